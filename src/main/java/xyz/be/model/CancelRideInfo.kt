/*
 * Cancellation payload for a ride or a delivery, combining pickup, a drop-off list, fare and
 * payment details. Several fields are var, so holders can change them after construction.
 */
package xyz.be.model

class CancelRideInfo(
    val flag: Int,
    val title: String? = null,
    var engagementId: Int,
    val orderId: Int,
    var isDelivery: Boolean,
    val pickUpInformation: PickUpInformation,
    var dropOffInformation: List<DropOffInformation>,
    var message: String?,
    val fareFactor: Double,
    var paymentMethod: Int,
    var fareInformation: FareInformation?,
    val distance: Double?=null,
    val serviceTypeRequest: Int?,
    val currency:String?,
    var scheduledTrip:ScheduledTrip? =null
) {
    fun getFirstDropOffInformation(): DropOffInformation {
        // Returns the first drop-off, or a placeholder with zero coordinates and empty strings
        // when the list is empty, so callers never receive null.
        return dropOffInformation.firstOrNull() ?: DropOffInformation(0.0, 0.0, "", "", "", "")
    }

}
