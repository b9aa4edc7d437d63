/*
 * Holds one drop-off stop's coordinates, contact, payment and status data, and is Parcelable so
 * Android components can pass it between each other. Derived properties read the attributes list
 * by submit key, build a map LatLng from the coordinates, and compare status with DeliveryStatus
 * values. Because status is a var, the status checks change when it is reassigned.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.android.gms.maps.model.LatLng

@Parcelize
data class DropOffInformation(
    val dropOffLatitude: Double, val dropOffLongitude: Double, var dropOffName: String? = null,
    val dropOffAddress: String? = null, val dropOffPhoneNo: String? = null, val dropOffImage: String? = null,
    val userName: String? = null, val isCod: Boolean? = false, val codAmount: Double? = 0.0, val description: String? = null,
    val cancelReason: String? = null, val dropTime: String? = null, var status: Int? = null, val priority: Int? = null,
    val deliveryId: Int? = null, val orderId: Int? = null, val isMultiple: Boolean? = false,
    var isClickable: Boolean? = true, val markerId: Int? = null, val type: OrderType? = OrderType.NONE,
    val attributes: List<AttributesData>? = null, var paymentInformation: PaymentInformation? = null,
    var paymentDetail: PaymentDetail? = null, var giftAttribute: GiftAttribute? = null,
    val bookerName: String? = null,
    val addressInfo: String? = null, val isDoorToDoorDelivery: Boolean? = null,
) : Parcelable {
    /**
     * Returns the values of the first attribute whose submitKey matches, or an empty string when
     * attributes is null or nothing matches.
     */
    val attributesCategory: String
        get() = attributes?.find { it.submitKey == AttributeKey.CATEGORY.value }?.values ?: ""

    val attributesWeight: String
        get() = attributes?.find { it.submitKey == AttributeKey.WEIGHT.value }?.values ?: ""

    private fun isDeliveryFailed(): Boolean = (status == DeliveryStatus.CANCELLED.value)
    private fun isDeliverySuccess(): Boolean = (status == DeliveryStatus.COMPLETED.value)
    /**
     * A null codAmount counts as 0.0, so only a strictly positive amount gives true; isCod is not
     * read.
     */
    val hasCod: Boolean
        get() = (codAmount ?: 0.0) > 0.0

    val location: LatLng
        get() = LatLng(dropOffLatitude, dropOffLongitude)

    /**
     * True for cancelled or completed; a null status matches neither.
     */
    fun isDeliveryFinished(): Boolean {
        return isDeliveryFailed() || isDeliverySuccess()
    }

    fun isDeliveryInProgress(): Boolean {
        return status == DeliveryStatus.DELIVERY_IN_PROGRESS.value
    }

    fun isDeliveryPending(): Boolean {
        return status == DeliveryStatus.PENDING_DELIVERY.value
    }

    /**
     * Null, empty or whitespace-only descriptions give false.
     */
    val isDescription: Boolean
        get() = !description.isNullOrBlank()
}
