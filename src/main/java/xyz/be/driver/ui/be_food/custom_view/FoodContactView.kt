/*
 * Compound view that shows who the driver's contact is and offers call, chat and free-call
 * actions. The layout is inflated into this ConstraintLayout at construction. init forwards each
 * ContactActionView callback to the settable listener and the giftee button to
 * onCallGifteeListener; both are read when the event fires, so handlers can be replaced at any
 * time. bind picks one of three label states from the engagement status and gift flag, and
 * setChatCount passes a badge count to the action view.
 */
package xyz.be.driver.ui.be_food.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import xyz.be.common.customerView.ContactActionView
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.FoodContactViewLayoutBinding
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus

class FoodContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * attachToRoot is true, so the layout's views become children of this view.
     */
    var binding: FoodContactViewLayoutBinding = FoodContactViewLayoutBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true
    )

    var listener: OnContactActionListener? = null

    /**
     * The setter only stores the value; the click handler in init reads it when a click happens.
     */
    var onCallGifteeListener: ((View) -> Unit)? = null
        set(value) {
            field = value
        }

    val btnCallGiftee: AppCompatImageButton get() = binding.btnCallGiftee

    val contactActionView: ContactActionView get() = binding.vContactAction

    init {
        binding.vContactAction.setListener(object : OnContactActionListener {
            override fun onCall() {
                listener?.onCall()
            }

            override fun onChat() {
                listener?.onChat()
            }

            override fun onFreeCall() {
                listener?.onFreeCall()
            }
        })

        binding.btnCallGiftee.setSafeOnClickListener {
            onCallGifteeListener?.invoke(it)
        }
    }

    fun bind(customerInformation: CustomerInformation, showCustomerRating: Boolean) {
        val dropOffInformation = customerInformation.firstDropOffInformation
        // While the engagement status equals the ACCEPTED or ARRIVED value, only a generic contact
        // label shows, with no name or rating.
        val hideInfo = arrayOf(EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value)
            .contains(customerInformation.engagementStatus)

        if (hideInfo) {
            binding.tvSenderName.text = context.getString(R.string.contact)
            binding.tvSender.visibility = View.GONE
            binding.tvSenderRating.visibility = View.GONE
        } else if (customerInformation.isGiftOrder) {
            binding.tvSender.text = context.getString(R.string.lb_giftee)
            binding.tvSenderName.text =
                customerInformation.giftInformation?.receiverName.orEmpty().shortenName()
            binding.tvSenderRating.text = customerInformation.rating
            binding.tvSenderRating.visibility = View.GONE
        } else {
            binding.tvSender.text = context.getString(R.string.lb_customer)
            // A name of 20 characters shows its first 15 characters, then "...", then " -".
            binding.tvSenderName.text =
                "${dropOffInformation.userName.orEmpty().shortenName()} -"
            binding.tvSenderRating.text = customerInformation.rating
            binding.tvSenderRating.isVisible = showCustomerRating
        }
        // tvSender is hidden in the first branch and shown in the other two.
        binding.tvSender.isVisible = !hideInfo
    }

    fun setChatCount(count: Int?) {
        // A null count is shown as 0.
        binding.vContactAction.setChatCount(count ?: 0)
    }

    companion object {
        /**
         * Names over 15 characters are cut to 15 and given "...", so a 16-character name becomes
         * 18 characters; shorter names are unchanged.
         */
        private fun String.shortenName() = if (this.length > 15) "${substring(0, 15)}..." else this
    }
}
