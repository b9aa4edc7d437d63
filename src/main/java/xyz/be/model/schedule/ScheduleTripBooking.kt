/*
 * Holds one scheduled trip booking as mutable fields and derives its trip status from the numeric
 * status code. Because the derived properties are recomputed on every read, changing status
 * immediately changes scheduleTripStatus, isAvailable and isCancelled.
 */
package xyz.be.model.schedule

/**
 * As a data class, equality, hashCode and copy cover every constructor field, including isExpired,
 * which defaults to false when omitted.
 */
data class ScheduleTripBooking(
    var bookingId: Long,
    var cityId: Int,
    var rideType: Int,
    var vehicleType: Int,
    var userId: Long,
    var vehicleName: String,
    var requestAddress: String,
    var dropAddress: String,
    var pickupLocationAddressName: String,
    var dropLocationAddressName: String,
    var scheduledFor: String,
    var scheduledDate: String,
    var estimatedLowerFare: Double,
    var estimatedUpperFare: Double,
    var discount: Double,
    var status: Int,
    var totalDeliveries: Int,
    var orderId: Int,
    var totalCodAmount: Double,
    var totalTipAmount: Double,
    var campaignId: Int,
    var stopPoints: List<ScheduleTripStopPoint>,
    var packageName : String,
    var formattedTotalDuration: String,
    var isPrioritizedBooking: Boolean,
    var timeSlots: Int,
    var timeSlotsId:Int?,
    var note: String,
    var isLastMinute: Boolean,
    var isExpired: Boolean = false

) {
    // Maps the raw status code to a trip status; unknown codes count as available
    val scheduleTripStatus: ScheduleTripDetailStatus
        get() {
            return when (status) {
                0 -> {
                    ScheduleTripDetailStatus.AvailableOnMarketPlace
                }
                // Three distinct codes all collapse to Accepted, so the original code cannot be
                // recovered from the status.
                1, 14, 40 -> {
                    ScheduleTripDetailStatus.Accepted
                }
                8 -> {
                    ScheduleTripDetailStatus.CancelledByDriver
                }
                13 -> {
                    ScheduleTripDetailStatus.CancelledByCustomer
                }
                else -> {
                    // For example, status 99 lands here, so isAvailable reports true.
                    ScheduleTripDetailStatus.AvailableOnMarketPlace
                }
            }
        }

    val isAvailable: Boolean
        get() = scheduleTripStatus == ScheduleTripDetailStatus.AvailableOnMarketPlace

    /**
     * True only for codes 8 and 13; an accepted trip has both isAvailable and isCancelled false.
     */
    val isCancelled: Boolean
        get() = scheduleTripStatus == ScheduleTripDetailStatus.CancelledByDriver || scheduleTripStatus == ScheduleTripDetailStatus.CancelledByCustomer

}
