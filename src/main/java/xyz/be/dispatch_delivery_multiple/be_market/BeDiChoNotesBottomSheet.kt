/*
 * Bottom sheet that shows the current order's total COD amount and its default drop-off
 * description, both read from Data.customerData when the view is created. The companion keeps one
 * sheet referenced. getInstanceAndShow dismisses the previous sheet before showing a new one, and
 * onDestroyView clears the slot.
 */
package xyz.be.dispatch_delivery_multiple.be_market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.BottomSheetBeDiChoNotesBinding
import xyz.be.model.Data

class BeDiChoNotesBottomSheet : BottomSheetDialogFragment() {
    lateinit var binding: BottomSheetBeDiChoNotesBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_be_di_cho_notes,
            container,
            false
        )
        // These values are read once. Null customer data leaves both bindings null, and later
        // changes to Data do not show until the sheet is recreated.
        binding.codAmount = Data.customerData?.fareInformation?.totalCodAmount
        binding.notes = Data.customerData?.defaultDropOffInformation?.description
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss avoids an exception if the tap lands after the host has saved
        // its state.
        binding.tvTittle.setSafeOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        synchronized(Companion) {
            // The identity check keeps a sheet that is destroyed after being replaced from
            // clearing the newer instance.
            if (instance === this) instance = null
        }
    }

    companion object {
        @Volatile
        private var instance: BeDiChoNotesBottomSheet? = null

        fun getInstanceAndShow(fragmentManager: FragmentManager) {
            instance?.run {
                this.dismissAllowingStateLoss()
                instance = null
            }
            synchronized(this) {
                instance = BeDiChoNotesBottomSheet()
            }
            instance?.show(fragmentManager, "BeDiChoNotesBottomSheet")
        }
    }
}
