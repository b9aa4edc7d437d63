/*
 * Sealed engagement update that wraps customer information. It stores none of the engagement id,
 * status version or in-trip flag; each is read from the wrapped data on every access.
 */
package xyz.be.core.data

import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus

/**
 * Engagement data built from a customer information update.
 */
sealed class UpdateEngagementData(val customerData: CustomerInformation) : EngagementData() {
    val engagementId: Int
        get() {
            return customerData.engagementId
        }

    val statusVersion: String?
        get() {
            return customerData.statusVersion
        }

    /**
     * In trip or not is decided by EngagementStatus from the customer's engagement status.
     */
    val isInTrip: Boolean
        get() {
            return EngagementStatus.isInTrip(this.customerData.engagementStatus)
        }
}
