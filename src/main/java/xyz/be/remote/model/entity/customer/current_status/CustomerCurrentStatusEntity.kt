/*
 * Moshi model for a customer's current status that maps snake_case JSON keys to camelCase
 * properties and extends BaseEntity; every property is nullable, so a missing key yields null.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.squareup.moshi.Json
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation
import xyz.be.remote.model.entity.scheduleBooking.ScheduleBooking

data class CustomerCurrentStatusEntity(
    @Json(name = "active_requests") val activeRequests: Any?,
    @Json(name = "last_engagement_info") val lastEngagementInfo: List<LastEngagementInformation>?,
    @Json(name = "perfect_ride_info") val perfectRideInfo: LastEngagementInformation?,
    @Json(name = "locale_texts") val localeTexts: LocaleTexts?,
    @Json(name = "upcoming_scheduled_bookings") val upcomingScheduledBookings: List<ScheduleBooking>?
) : BaseEntity()
