/*
 * Shows one drop-off stop from a DropOffInformation. It binds the object to the layout, fills the
 * note and cash-on-delivery texts, picks a marker bitmap, wires the call button and hands the
 * attribute list to an AttributesAdapter. The is_hide_bottom XML attribute is read once at
 * construction. That attribute and later data together decide whether the deliver button is
 * hidden, and each setDropOffInformation call rebuilds all of this from the given object.
 */
package xyz.be.dispatch_delivery_multiple.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beGoneIf
import xyz.be.common.extension.formatCurrencyKValue
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.vectorDrawableToBitmap
import xyz.be.common.extension.vectorDrawableToBitmapWithText
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.custom_view.adapter.AttributesAdapter
import xyz.be.dispatch_delivery_multiple.databinding.DeliveryDropOffPointLayoutBinding
import xyz.be.model.Data
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation

class DeliveryDropOffPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var mBinding: DeliveryDropOffPointLayoutBinding
    /**
     * Starts true, so a view built in code without attributes keeps the deliver button hidden.
     * When attributes exist, the constructor overwrites it with is_hide_bottom, which defaults to
     * false.
     */
    var isHideBottom = true

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DeliveryDropOffPointLayoutBinding.inflate(inflater, this, true)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DeliveryDropOffPointView, 0, 0)

            isHideBottom = typedArray.getBoolean(R.styleable.DeliveryDropOffPointView_is_hide_bottom, false)
            if (isHideBottom) mBinding.btnDeliverThisOrder.beGone()

            typedArray.recycle()
        }
    }

    fun setDropOffInformation(dropOffInformation: DropOffInformation?) {
        // A null argument leaves whatever an earlier call displayed untouched.
        if (dropOffInformation == null) return
        mBinding.dropOffInformation = dropOffInformation
        mBinding.txtNote.setFormatText(context.getString(R.string.delivery_note, dropOffInformation.description))
        // A missing COD amount is shown as 0.0 rather than skipped.
        mBinding.txtCod.setFormatText(context.getString(R.string.delivery_cod, (dropOffInformation.codAmount ?: 0.0).formatCurrencyKValue()))

        mBinding.ivDropOff.setImageBitmap(
            if (dropOffInformation.isMultiple == true) {
                ContextCompat.getDrawable(
                    context, when (dropOffInformation.status) {
                        DeliveryStatus.COMPLETED.value -> R.drawable.ic_destination_green
                        DeliveryStatus.CANCELLED.value -> R.drawable.ic_destination_red
                        else -> R.drawable.ic_destination_yellow}
                ).vectorDrawableToBitmapWithText(
                    context = context,
                    text = dropOffInformation.priority.toString()
                )
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_drop_off_location).vectorDrawableToBitmap(context)
            }
        )

        // With no phone number, the call button is left with no click listener.
        mBinding.btnCallReceiver.setOnClickListener(null)
        // Clearing first matters because the view can be rebound; without it, the previous stop's
        // number would still be dialled.
        dropOffInformation.dropOffPhoneNo?.let { dropOffPhoneNo ->
            mBinding.btnCallReceiver.setSafeOnClickListener {
                context.callPhoneNumber(dropOffPhoneNo)
            }
        }

        //=== Setup deliver button
        mBinding.btnDeliverThisOrder.beGoneIf(isHideBottom || dropOffInformation.isDeliveryFinished()
                || Data.customerData?.doneTakePhoto == false || dropOffInformation.isClickable == false
        )

        // A fresh adapter is attached on every call, so attributes from an earlier binding never
        // mix with the new list.
        val adapter = AttributesAdapter(context)
        mBinding.rvAttributes.adapter = adapter
        adapter.setData(dropOffInformation.attributes)
    }
}
