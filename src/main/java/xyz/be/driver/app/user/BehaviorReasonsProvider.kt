/*
 * Declares the read-only reason lists, allowed cancellation statuses and suggested in-trip chat
 * text that a driver flow can query.
 */
package xyz.be.driver.app.user

import xyz.be.model.Reason

interface BehaviorReasonsProvider {

    val cancellationAllowedStatuses: List<Int>

    val deleteAccountReasons: List<String>

    val deliveryFailedReasons: List<String>

    val inTripSuggestedChat: String

    val newFoodCancelReasons: List<Reason>

    val newFoodDeliveryFailedReasons: List<Reason>
}
