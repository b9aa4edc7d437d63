/*
 * A ConstraintLayout that shows one delivery drop-off point: receiver name and phone, address, COD
 * amount, note, a map marker and an attribute list. The constructor inflates the layout and reads
 * one XML boolean that hides the deliver button. setDropOffInformation fills the views from a
 * DropOffInformation and attaches the click handlers. hideBottom only changes the flag, so it
 * takes effect on the next setDropOffInformation call.
 */
package xyz.be.driver.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import xyz.be.common.base.AppEventCenter
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beGoneIf
import xyz.be.common.extension.formatCurrencyKValue
import xyz.be.common.extension.setFormatText
import xyz.be.common.extension.vectorDrawableToBitmap
import xyz.be.common.extension.vectorDrawableToBitmapWithText
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.DeliveryDropOffPointLayoutBinding
import xyz.be.model.DeliveryStatus
import xyz.be.model.DropOffInformation
import unnamed.o20

class DeliveryDropOffPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts true, and init replaces it with the XML value (false when unset) only when attributes
     * are given, so a view built in code keeps it true.
     */
    var isHideBottom = true
    var mBinding: DeliveryDropOffPointLayoutBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DeliveryDropOffPointLayoutBinding.inflate(inflater, this, true)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DeliveryDropOffPointView, 0, 0)
            // first styleable attribute: hide the bottom button
            isHideBottom = typedArray.getBoolean(0, false)
            if (isHideBottom) {
                mBinding.btnDeliverThisOrder.beGone()
            }
            // Returns the TypedArray to the framework, which must happen after all reads.
            typedArray.recycle()
        }
    }

    fun setDropOffInformation(dropOffInformation: DropOffInformation?, hideBottom: Boolean = false) {
        // A null argument leaves every view as it was.
        if (dropOffInformation != null) {
            with(mBinding) {
                val isFinishOrder = dropOffInformation.isDeliveryFinished
                viewRightSide.visibility = if (isFinishOrder) GONE else VISIBLE
                tvReceiverName.text = dropOffInformation.userName ?: ""
                val phoneNo = dropOffInformation.dropOffPhoneNo ?: ""
                // A missing number still fills the format, with an empty string.
                tvReceiverPhone.text = context?.getString(R.string.name_mobile_number)?.let { strValue -> String.format(strValue, phoneNo) }
                tvDropOffAddress.text = dropOffInformation.dropOffAddress?.trim()
                hasCodContainer.visibility = if (dropOffInformation.hasCod) View.VISIBLE else View.GONE
                descriptionContainer.visibility = if (dropOffInformation.isDescription) View.VISIBLE else View.GONE
                txtNote.setFormatText(context.getString(R.string.delivery_note, dropOffInformation.description))
                txtCod.setFormatText(context.getString(R.string.delivery_cod, formatCurrencyKValue(dropOffInformation.codAmount ?: 0.0)))

                // The fare group starts hidden with a down arrow, and tapping its header toggles
                // it through toggleViewExpand.
                contentFareRecipient.groupFare.beGone()
                mBinding.contentFareRecipient.imgExpanded.setImageResource(R.drawable.ic_arrow_down)
                contentFareRecipient.groupExpanded.setOnClickListener { contentFareRecipient.toggleViewExpand() }
                contentFareRecipient.btnInfo.setOnClickListener { AppEventCenter.sendShowBottomFare() }

                // The button is hidden if any condition holds. isClickable is compared with false,
                // so null does not hide it.
                btnDeliverThisOrder.beGoneIf(isHideBottom || isFinishOrder || hideBottom || dropOffInformation.isClickable == false || dropOffInformation.isDeliveryInProgress)
                ivDropOff.setImageBitmap(
                    if (dropOffInformation.isMultiple == true) {
                        ContextCompat.getDrawable(
                            context, when (dropOffInformation.status) {
                                DeliveryStatus.COMPLETED.value -> R.drawable.ic_destination_green
                                DeliveryStatus.CANCELLED.value -> R.drawable.ic_destination_red
                                else -> R.drawable.ic_destination_yellow
                            }
                        ).vectorDrawableToBitmapWithText(context, dropOffInformation.priority.toString(), deliveryFinished = dropOffInformation.isDeliveryFinished, multipleRoute = true)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.ic_drop_off_location).vectorDrawableToBitmap(context)
                    }
                )

                // With no number, no call listener is attached here.
                dropOffInformation.dropOffPhoneNo?.let { phoneNo ->
                    btnCallReceiver.setSafeOnClickListener {
                        context.callPhoneNumber(phoneNo)
                    }
                }
                context.let {
                    // A new adapter is made on every call, so rows from an earlier bind never
                    // carry over, and a null attribute list leaves it empty.
                    val adapter = AttributesAdapter(context)
                    rvAttributes.adapter = adapter
                    adapter.setData(dropOffInformation.attributes)
                }
            }
        }
    }

    fun hideBottom(isHide: Boolean) {
        isHideBottom = isHide
    }
}
