/*
 * Holds one delivery row's view binding and fills it from a Delivery4hInformation. Binding sets
 * the layout's data variable and points the two call buttons at the pickup and drop-off phone
 * numbers. The deliver-this-order button passes the item on to the listener.
 */
package xyz.be.dispatch_delivery_multiple.in_ride.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.databinding.ItemDelivery4hPointBinding
import xyz.be.model.Delivery4hInformation

class DeliveryViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding = ItemDelivery4hPointBinding.bind(parent)

    fun bindTo(context: Context,deliveryInformation: Delivery4hInformation, listener: OnItem4hClickListener) {
        binding.delivery4hInformation = deliveryInformation

        // When a number is null, the button's click listener is set to null. Otherwise a reused
        // row could keep dialing the number of an item it showed before.
        deliveryInformation.pickUpPhoneNo?.let { phone ->
            binding.btnCallSender.setSafeOnClickListener {
                context.callPhoneNumber(phone)
            }
        } ?: binding.btnCallSender.setOnClickListener(null)

        deliveryInformation.dropOffPhoneNo?.let { phone ->
            binding.btnCallReceiver.setSafeOnClickListener {
                context.callPhoneNumber(phone)
            }
        } ?: binding.btnCallReceiver.setOnClickListener(null)

        binding.btnDeliveryThisOrder.setSafeOnClickListener {
            listener.onItemClick(deliveryInformation)
        }
    }
}
