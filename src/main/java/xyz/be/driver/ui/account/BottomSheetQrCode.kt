package xyz.be.driver.ui.account

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The driver's QR code shown large in a bottom sheet, opened from the QR image of the profile.
 */
class BottomSheetQrCode : BottomSheetDialogFragment() {

    // Kept in the arguments, so a sheet the fragment manager makes again reads it back.
    private val qrCode: Bitmap? by lazy { arguments?.getParcelable<Bitmap>("qrCode") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AppCompatImageView(inflater.context).apply {
            adjustViewBounds = true
            setImageBitmap(qrCode)
        }

    companion object {
        fun getInstance(qrCode: Bitmap?) = BottomSheetQrCode().apply { arguments = Bundle().apply { putParcelable("qrCode", qrCode) } }
    }
}
