package xyz.be.driver.ui.be_food.custom_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.base.SharedBottomSheetDialogFragment
import xyz.be.driver.databinding.BottomSheetCallSelectionBinding

/**
 * Who to call about a food order before its trip starts: the merchant, or the customer by phone
 * or by free call. Each choice closes the sheet and goes to optionListener.
 */
class SelectionCallBottomSheet : SharedBottomSheetDialogFragment() {

    /** Read at tap time; null after the sheet is recreated. */
    var optionListener: CallOptionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomSheetCallSelectionBinding.inflate(inflater, container, false)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnCallMerchant.setSafeOnClickListener {
            optionListener?.onCallMerchant()
            dismiss()
        }
        binding.vContactAction.setListener(object : OnContactActionListener {
            override fun onChat() {
                dismiss()
            }

            override fun onFreeCall() {
                optionListener?.onFreeCall()
                dismiss()
            }

            override fun onCall() {
                optionListener?.onCallCustomer()
                dismiss()
            }
        })
        return binding.root
    }

    fun show(manager: FragmentManager, listener: CallOptionListener) {
        optionListener = listener
        show(manager, SelectionCallBottomSheet::class.java.name)
    }

    companion object {
        fun newInstance() = SelectionCallBottomSheet()
    }
}
