/*
 * Builds a list key from an item's engagementId and ignores the index; items with a null
 * engagementId all get the key 0.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

object EngagementIdKey : (Int, Delivery4hInformation) -> Any {
    override fun invoke(index: Int, item: Delivery4hInformation): Any {
        return item.engagementId ?: 0
    }
}
