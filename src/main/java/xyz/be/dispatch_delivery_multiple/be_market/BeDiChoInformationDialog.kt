/*
 * Full-screen, non-cancellable dialog that explains the market service, with a COD limit filled
 * into its text. Callers go through getInstanceAndShow. It dismisses any dialog still held in the
 * companion slot, builds a new one, fills in the limit via setMaxCod and shows it.
 */
package xyz.be.dispatch_delivery_multiple.be_market

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil

import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.BottomSheetBeDiChoInfomationBinding

class BeDiChoInformationDialog(context: Context) :
    Dialog(context) {
    private val binding: BottomSheetBeDiChoInfomationBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.bottom_sheet_be_di_cho_infomation,
            null,
            false
        )

    init {
        setContentView(binding.root)
        // Back presses and outside taps do nothing, so the title's click listener is the only
        // dismiss path set here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvTittle.setSafeOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // A transparent background and MATCH_PARENT on both axes let the layout's own
            // background fill the screen without the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window.setLayout(width, height)
        }
    }

    /**
     * Returns this so the call can be chained after construction. The same value fills both
     * placeholders of the string.
     */
    fun setMaxCod(maxCod: String): BeDiChoInformationDialog = this.also {
        binding.tvInfo.text = context.getString(R.string.be_di_cho_info, maxCod, maxCod)
    }

    companion object {
        @Volatile
        private var instance: BeDiChoInformationDialog? = null

        fun getInstanceAndShow(
            context: Context,
            maxCod: String
        ): BeDiChoInformationDialog? {
            // The previous dialog is dismissed only if it is still showing, and the slot is
            // cleared before it is replaced.
            instance?.run {
                if (isShowing) {
                    dismiss()
                }
                instance = null
            }
            synchronized(this) {
                instance = BeDiChoInformationDialog(context).setMaxCod(maxCod)
            }
            instance?.show()
            return instance
        }
    }
}
