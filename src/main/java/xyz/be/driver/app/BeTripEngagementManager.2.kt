package xyz.be.driver.app

import xyz.be.core.TripEngagementManager
import xyz.be.core.data.EngagementData
import xyz.be.core.data.FinishedEngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.data.UpdateEngagementData
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus

/**
 * Any engagement data other than an update yields the status for code 0.
 */
val TripEngagementManager.currentStatus: EngagementStatus
    get() = EngagementStatus.from((engagementData as? UpdateEngagementData)?.customerData?.engagementStatus ?: 0)

val TripEngagementManager.updatedCustomerData: CustomerInformation?
    get() = (engagementData as? UpdateEngagementData)?.customerData

val TripEngagementManager.startedCustomerData: CustomerInformation?
    get() = (engagementData as? StartedEngagementData)?.customerData

val TripEngagementManager.finishedCustomerData: CustomerInformation?
    get() = (engagementData as? FinishedEngagementData)?.customerData

val TripEngagementManager.canceledCustomerData: CustomerInformation?
    get() = (engagementData as? FinishedEngagementData)?.customerData

/**
 * False whenever the engagement data is not an update or carries no customer data.
 */
val TripEngagementManager.isDelivery2h: Boolean
    get() = (engagementData as? UpdateEngagementData)?.customerData?.isDelivery2h ?: false
