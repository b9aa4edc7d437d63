package xyz.be.driver.ui.be_food.in_ride.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.base.SharedBottomSheetDialogFragment
import xyz.be.driver.databinding.BottomSheetCallSelectionBinding
import xyz.be.driver.ui.be_food.custom_view.CallOptionListener

/**
 * The call choices of a food order: the merchant, the customer by phone or by free call. Each
 * choice closes the sheet and goes to the listener set with setListener.
 */
class CallCustomerBottomSheet : SharedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetCallSelectionBinding

    /** Read at tap time, so it may be set after show(). */
    private var listener: CallOptionListener? = null

    fun setListener(listener: CallOptionListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetCallSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.setOnClickListener { dismiss() }
            btnCallMerchant.setSafeOnClickListener {
                dismiss()
                listener?.onCallMerchant()
            }
            vContactAction.setListener(object : OnContactActionListener {
                override fun onChat() {
                    dismiss()
                }

                override fun onFreeCall() {
                    dismiss()
                    listener?.onFreeCall()
                }

                override fun onCall() {
                    dismiss()
                    listener?.onCallCustomer()
                }
            })
        }
    }
}
