/*
 * Holds one sub-trip's details in read-only fields and answers lookups over them. The point
 * finders scan points in list order and return the first match or null. The status checks compare
 * the Int status with EngagementStatus values. A separate pick-up lookup searches displayData
 * instead of points. No method changes anything, so calls may come in any order.
 */
package xyz.be.model.dynamic_service

import xyz.be.model.EngagementStatus
import xyz.be.model.schedule.ScheduledBookingConfirmData

data class SubTripDetail(
    val vehicleType: Int,
    val rideType: Int = 0,
    val referenceId: Int = 0,
    val sessionId: String,
    val engagementId: String,
    val orderId: Int,
    val label: String,
    val numericLabel: Int,
    val icon: String,
    val userId: Int,
    val bookingId: Int,
    val status: Int,
    val contactDetail: ContactDetail,
    val serviceDetail: ServiceDetail? = null,
    val fareDetail: FareDetail? = null,
    val points: List<SharePoint>,
    val displayData: List<DisplayItems>?,
    val endRideRequired: Boolean,
    val showPaymentRequired: Boolean,
    val scheduledBookingConfirmRequired: Boolean,
    val scheduledBookingConfirmData: ScheduledBookingConfirmData? = null
) {

    /**
     * If several points are in progress, only the earliest one in the list is returned.
     */
    fun getCurrentPoint(): SharePoint? {
        for (point in points) {
            if (point.inProgress) {
                return point
            }
        }
        return null
    }

    fun getDropOffPoint(sessionId: String): SharePoint? {
        for (point in points) {
            if (point.sessionId == sessionId && point.type == PointType.DROP_OFF) {
                return point
            }
        }
        return null
    }

    /**
     * A null sessionId matches any session, so the first pick-up in the list is returned.
     */
    fun getPickUpPoint(sessionId: String? = null): SharePoint? {
        for (point in points) {
            if ((sessionId == null || point.sessionId == sessionId) && point.type ==
                PointType.PICK_UP
            ) {
                return point
            }
        }
        return null
    }
    fun isAccepted() = status == EngagementStatus.ACCEPTED.value

    fun isArrived() = status == EngagementStatus.ARRIVED.value

    fun isStartedTrip() = EngagementStatus.isStarted(EngagementStatus.from(status))

    /**
     * A call to getPickUpPoint() with no arguments resolves to this overload. To search every
     * session for a SharePoint, pass null explicitly.
     */
    fun getPickUpPoint(): DisplayItems? {
        val datas = displayData ?: return null
        for (item in datas) {
            if (item.tag == TripItemTag.TAG_STOP_POINT.tag) {
                val data: ItemsData? = item.data
                if (data?.type == PointType.PICK_UP.value) {
                    return item
                }
            }
        }
        return null
    }

}
