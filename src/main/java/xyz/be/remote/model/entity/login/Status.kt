/*
 * Gson builds this entity from a JSON object, nesting engagement, scheduled-booking and
 * cash-collecting entities from other packages.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.cash_collecting.CashCollectingInfoEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation
import xyz.be.remote.model.entity.scheduleBooking.ScheduleBooking

/**
 * Gson fills the Any-typed activeRequests and orderReturn with generic values such as maps, lists,
 * strings or doubles. lastEngagementInfo and perfectRideInfo share one type, as a list and as a
 * single object.
 */
data class Status(

	@field:SerializedName("active_requests")
	val activeRequests: List<Any?>?,

	@field:SerializedName("flag")
	val flag: Int?,

	@field:SerializedName("last_engagement_info")
	val lastEngagementInfo: List<LastEngagementInformation>?,

	@field:SerializedName("perfect_ride_info")
	val perfectRideInfo: LastEngagementInformation?,

	@field:SerializedName("upcoming_scheduled_bookings")
	val upcomingScheduledBookings: List<ScheduleBooking>,

	@field:SerializedName("cash_collecting_info")
	val cashCollectingInfo : CashCollectingInfoEntity?,

	@field:SerializedName("order_return")
	val orderReturn: Any?

)
