/*
 * Binding adapter for the customerInfo attribute that picks a customer's map marker: a pickup icon
 * until the engagement starts, then a drop-off icon, or for multi-transport rides a destination
 * bitmap labelled 2 when the trip can end, else 1.
 */
package xyz.be.dispatch_transport_multiple

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import xyz.be.common.extension.vectorDrawableToBitmapWithText
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus

@BindingAdapter("customerInfo")
fun AppCompatImageView.setImageResource(customerInformation: CustomerInformation?) {
    // A null customer also fails this check and gets the pickup icon, so the else branch can use
    // customerInformation as non-null.
    if (customerInformation?.engagementStatus != EngagementStatus.STARTED.value){
        this.setImageResource(R.drawable.ic_pick_up_location)
    }else{
        if (customerInformation.isTransportMultiple){
            val vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_destination_yellow)
            this.setImageBitmap(vectorDrawable.vectorDrawableToBitmapWithText(context, if (customerInformation.isTransportCanEndTrip) "2" else "1"))
        }else{
            this.setImageResource(R.drawable.ic_drop_off_location)
        }
    }
}
