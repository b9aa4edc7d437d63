/*
 * Receives the item whose deliver-this-order button was tapped.
 */
package xyz.be.dispatch_delivery_multiple.in_ride.adapter

import xyz.be.model.Delivery4hInformation

interface OnItem4hClickListener {
    fun onItemClick(item: Delivery4hInformation)
}
