/*
 * Holds the customer status payload that Gson fills from the JSON keys named in each
 * @SerializedName, covering engagement details, locale texts, upcoming scheduled bookings and a
 * latest flag.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation
import xyz.be.remote.model.entity.scheduleBooking.ScheduleBooking

/**
 * Every property is nullable, so a key missing from the JSON leaves null, and activeRequests is
 * typed Any?, so its shape is left to the caller.
 */
data class CurrentUserStatusDTO(
    @SerializedName("active_requests")
    val activeRequests: Any?,
    @SerializedName("last_engagement_info")
    val lastEngagementInfo: List<LastEngagementInformation>?,
    @SerializedName("perfect_ride_info")
    val perfectRideInfo: LastEngagementInformation?,
    @SerializedName("ended_engagement_info")
    val endedEngagementInfo: EndedEngagementInformation?,
    @SerializedName("locale_texts")
    val localeTexts: LocaleTexts?,
    @SerializedName("upcoming_scheduled_bookings")
    val upcomingScheduledBookings: List<ScheduleBooking>?,
    @SerializedName("latest")
    val latest: Boolean?
): BaseEntity()
