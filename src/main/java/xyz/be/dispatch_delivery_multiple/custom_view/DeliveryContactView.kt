/*
 * A ConstraintLayout that inflates a delivery contact layout and sends taps on its arrive-group,
 * started-group and receiver buttons to an optional OnDeliveryContactListener. The constructors
 * all reach init, which builds the binding and attaches the click handlers. Callers then drive the
 * chat badge and free-call button of both groups together and supply a CustomerInformation for
 * data binding. Because the listener is looked up on each tap, replacing or clearing it takes
 * effect immediately.
 */
package xyz.be.dispatch_delivery_multiple.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.listener.OnDeliveryContactListener
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.databinding.DeliveryContactLayoutBinding
import xyz.be.model.CustomerInformation

class DeliveryContactView: ConstraintLayout {
    lateinit var mBinding: DeliveryContactLayoutBinding

    var listener: OnDeliveryContactListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain into this one, passing a null attribute set and a style
     * attribute of 0 as needed.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DeliveryContactLayoutBinding.inflate(inflater, this, true)

        mBinding.viewContactArrive.apply {
            btnCall.setSafeOnClickListener {
                listener?.onCallSender()
            }

            btnFreeCall.setSafeOnClickListener {
                listener?.onFreeCall()
            }
            btnChat.setSafeOnClickListener {
                listener?.onChat()
            }
        }
        mBinding.viewContactStarted.apply {
            btnCall.setSafeOnClickListener {
                listener?.onCallSender()
            }

            btnFreeCall.setSafeOnClickListener {
                listener?.onFreeCall()
            }

            btnChat.setSafeOnClickListener {
                listener?.onChat()
            }
        }
        mBinding.btnCallReceiver.setSafeOnClickListener {
            // This is the only handler that calls onCalReceiver, and it is outside both groups.
            listener?.onCalReceiver()
        }
    }

    fun setChatCount(count: Int?) {
        // For example, a count of null becomes 0, and 0 > 0 yields false for both badges.
        mBinding.viewContactArrive.viewCountChat.beVisibleIf(count ?: 0 > 0)
        mBinding.viewContactStarted.viewCountChat.beVisibleIf(count ?: 0 > 0)
    }

    fun setCustomerInformation(customerInformation: CustomerInformation?){
        customerInformation?.let {
            mBinding.customerInformation = it
            // This applies the new variable to the views right away instead of waiting for the
            // next frame.
            mBinding.executePendingBindings()
        }
    }

    fun setFreeCallVisible(visible: Boolean? = false){
        // visible defaults to false, so calling with no argument hides the free-call button in
        // both groups.
        mBinding.viewContactArrive.btnFreeCall.visibility = if (true == visible) VISIBLE else GONE
        mBinding.viewContactStarted.btnFreeCall.visibility = if (true == visible) VISIBLE else GONE
    }
}
