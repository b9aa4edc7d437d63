/*
 * A ConstraintLayout that inflates the contact layout into itself and forwards taps on its SMS,
 * call, free-call and rider-call buttons to an optional listener. An isCollapsed XML attribute is
 * read once at construction to hide the customer content section. Afterwards, the host pushes
 * customer data, the chat count and free-call visibility through the setters. The binding is
 * assigned in init, so the setters can be used right after construction.
 */
package xyz.be.dispatch_transport_multiple.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import xyz.be.common.extension.beGoneIf
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.listener.OnTransportContactListener
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_transport_multiple.R
import xyz.be.dispatch_transport_multiple.databinding.LayoutContactOtherBinding
import xyz.be.model.CustomerInformation

class TransportContactOtherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    lateinit var binding: LayoutContactOtherBinding

    /**
     * Stays null until the host assigns it; every handler uses a safe call, so taps before then do
     * nothing.
     */
    var listener: OnTransportContactListener? = null

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = LayoutContactOtherBinding.inflate(layoutInflater, this, true)
        binding.btnSms.setSafeOnClickListener() {
            listener?.onChat()
        }
        binding.btnCall.setSafeOnClickListener() {
            listener?.onCall()
        }
        binding.btnCallFree.setSafeOnClickListener() {
            listener?.onFreeCall()
        }
        binding.btnCallRider.setSafeOnClickListener() {
            listener?.onCallRider()
        }

        // Only views inflated from XML get attrs. isCollapsed defaults to false, so the customer
        // section stays visible unless it is set to true, and recycle frees the TypedArray after
        // this single read.
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.TransportContactOtherView, 0, 0
            )
            binding.viewContentCustomer.beGoneIf(
                ta.getBoolean(
                    R.styleable.TransportContactOtherView_isCollapsed,
                    false
                )
            )
            ta.recycle()
        }
    }

    /**
     * Null counts as 0 for visibility: 3 shows the badge with "3", while 0 or null hides it. The
     * text is written either way, as "null" for a null count.
     */
    fun setChatCount(count: Int?) {
        binding.tvCountMessageStatus.beVisibleIf((count ?: 0) > 0)
        binding.tvCountMessageStatus.text = count.toString()
    }

    /**
     * Does nothing when the information or its rider is null, so earlier bound data stays;
     * otherwise it binds, shows the view and ends with the badge hidden, since the last call
     * passes 0.
     */
    fun setCustomerInformation(customerInformation: CustomerInformation?) {
        customerInformation?.rider?.let {
            binding.customerInformation = customerInformation
            binding.view.beVisible()
            setChatCount(1)
            setChatCount(0)
        }
    }

    /**
     * Only an explicit true shows the button; false and null use GONE, so it takes no layout
     * space.
     */
    fun setFreeCallVisible(status: Boolean? = false) {
        binding.btnCallFree.visibility = if (status == true) View.VISIBLE else View.GONE
    }
}
