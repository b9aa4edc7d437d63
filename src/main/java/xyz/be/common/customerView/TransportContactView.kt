/*
 * Compound view that inflates the transport-contact layout into itself and forwards its SMS, call
 * and free-call buttons to an optional listener; setters update the unread badge, the bound
 * customer data and the free-call button.
 */
package xyz.be.common.customerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import xyz.be.common.databinding.LayoutTransportContactBinding
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.listener.OnTransportContactListener
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.CustomerInformation

class TransportContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: LayoutTransportContactBinding

    var listener: OnTransportContactListener? = null

    init {
        // attachToRoot true places the layout's views inside this ConstraintLayout; the binding is
        // assigned once, here.
        binding = LayoutTransportContactBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
        // Clicks do nothing while listener is null; it is read at click time, so it can be set
        // after construction.
        binding.btnSms.setSafeOnClickListener {
            listener?.onChat()
        }
        binding.btnCall.setSafeOnClickListener {
            listener?.onCall()
        }
        binding.btnCallFree.setSafeOnClickListener {
            listener?.onFreeCall()
        }
    }

    fun setChatCount(count: Int?) {
        binding.tvCountMessageStatus.apply {
            // The badge shows only for counts above zero: 3 shows "3", while 0 or null hides it.
            beVisibleIf((count ?: 0) > 0)
            text = "$count"
        }

    }

    fun setCustomerInformation(customerInformation: CustomerInformation?) {
        // Reset to visible first, so a view hidden by an earlier call with a rider reappears; null
        // input leaves it visible with the previous binding.
        binding.view.beVisible()
        customerInformation?.let {
            if (customerInformation.rider != null) binding.view.beGone() else binding.customerInformation = customerInformation
        }
    }

    fun setFreeCallVisible(visible: Boolean? = false) {
        val visibility = if (visible == true) View.VISIBLE else View.GONE
        // Null and false both give GONE; the visibility is written only when it differs from the
        // current one.
        if (binding.btnCallFree.visibility != visibility) binding.btnCallFree.visibility = visibility
    }
}
