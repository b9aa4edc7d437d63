/*
 * Returns a drop-off's delivery id, or 0 when null; the index is unused.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import xyz.be.model.DropOffInformation

val DeliveryIdSelector: (Int, DropOffInformation) -> Int = { _, item ->
    item.deliveryId ?: 0
}
