/*
 * Shows a bottom sheet of fixed content that closes on its close button. It has the same flow as
 * the vehicle intro dialog but takes no arguments: the binding is inflated once in onCreateView
 * and wired in onViewCreated.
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
import xyz.be.driver.profile.databinding.DialogDeliveryIntroBinding

class DeliveryIntroDialog : BottomSheetDialogFragment() {

    private lateinit var mBinding: DialogDeliveryIntroBinding

    override fun getTheme(): Int = R.style.AppTheme_MaterialBottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_delivery_intro, container, false)
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // dismissAllowingStateLoss closes the sheet even after the host has saved its state, where
        // dismiss would throw.
        mBinding.btnClose.setSafeOnClickListener { dismissAllowingStateLoss() }
    }

}
