/*
 * Contract that exposes the current EngagementData and an Int id, adds and removes update
 * listeners, and offers two update triggers and two Boolean status checks.
 */
package xyz.be.core

import xyz.be.core.data.EngagementData

interface TripEngagementManager {
    val engagementData: EngagementData
    val engagementId: Int
    fun subscribeUpdate(listener: EngagementUpdateListener)
    fun unsubscribeUpdate(listener: EngagementUpdateListener)
    fun requestUpdateEngagement()
    fun forceUpdateEngagement()
    fun hasUpdatedData(): Boolean
    fun isInTrip(): Boolean
}
