/*
 * Immutable holder of per-stop service fields. Order and delivery ids default to 0, images default
 * to an empty list, and watermark defaults to false but may also be null.
 */
package xyz.be.model.dynamic_service

/**
 * All other parameters have no default and must be passed explicitly.
 */
class ServiceDetail
(
    val orderId: Int = 0,
    val deliveryId: Int = 0,
    val deliveryStatus: Int,
    val codAmount: Double,
    val collectCashAmount: Double,
    val customerNote: String,
    val serviceName: String,
    val rideDistance: Double,
    val rideTime: Double,
    val images: List<String> = listOf(),
    val distanceBlockCompleteTripPad: Double,
    val startRideReminder: Boolean,
    val pickupChanged: Boolean,
    val destinationChanged: Boolean,
    val sendAboutToCome: Boolean,
    val isDelivery: Int,
    val multiDesStopId: Int,
    val freeCallName: String,
    val freeCallPhoneNo: String,
    val isInternationalPhone: Boolean,
    val chooseDeliveryEnabled: Boolean,
    val watermark: Boolean? = false
)
