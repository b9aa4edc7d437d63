/*
 * Data-binding adapters that pick image-view icons from customer information. "setImage" chooses
 * between a round-trip and a one-way arrow icon, and "customerInfo" chooses between drop-off and
 * pick-up icons by ride step.
 */
package xyz.be.dispatch_far

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import xyz.be.model.BeFarStep
import xyz.be.model.CustomerInformation

@BindingAdapter("setImage")
fun AppCompatImageView.setImage(customerInformation: CustomerInformation?) {
    setImageResource(
        if (customerInformation != null && customerInformation.isRoundTripBeFar)
            R.drawable.ic_roundtrip
        else R.drawable.ic_expand_double_right
    )
}

@BindingAdapter("customerInfo")
fun AppCompatImageView.setImageResource(customerInformation: CustomerInformation?) {
    setImageResource(
        when (customerInformation?.roundBeFar?.step) {
            // A null customer, null roundBeFar, or any other step falls through to the pick-up
            // icon.
            BeFarStep.IN_GOING_FORTH.value, BeFarStep.IN_GOING_BACK.value -> {
                R.drawable.ic_drop_off_location
            }
            else -> {
                R.drawable.ic_pick_up_location
            }
        })
}
