/*
 * Shows a bottom sheet naming a vehicle, closed by its close button. newInstance puts the name in
 * the arguments. onCreateView inflates the layout once and keeps the binding, which onViewCreated
 * fills with the name before hooking up the button.
 */
package xyz.be.driver.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.profile.R
import xyz.be.driver.profile.databinding.DialogDelivery4hIntroBinding

class Delivery4hIntroDialog : BottomSheetDialogFragment() {

    // Kept in the arguments, so a dialog the fragment manager makes again after a rotation or
    // process restore reads it back.
    private val vehicle: String by lazy { requireArguments().getString(VEHICLE)!! }

    private lateinit var mBinding: DialogDelivery4hIntroBinding

    override fun getTheme(): Int = R.style.AppTheme_MaterialBottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A binding kept from an earlier view creation is reused, so its root is returned again
        // rather than inflated anew.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_delivery_4h_intro, container, false)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.apply {
            setVehicleName(vehicle)
            btnClose.setSafeOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        private const val VEHICLE = "vehicle"

        /**
         * Use this factory: a dialog built with the bare constructor has no arguments, and the
         * first read of vehicle then throws.
         */
        fun newInstance(vehicle: String) = Delivery4hIntroDialog().apply {
            arguments = Bundle().apply { putString(VEHICLE, vehicle) }
        }
    }
}
