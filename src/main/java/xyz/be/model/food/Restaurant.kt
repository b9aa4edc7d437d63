/*
 * Holds one restaurant stop of a food order, with driverOrderImages as its only reassignable
 * field, and derives whether it is a partner pay-now merchant.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties to the parcel, so isPartnerPayNow is recomputed
 * after unparceling rather than stored.
 */
@Parcelize
data class Restaurant(
    val name: String,
    val orderId: Int,
    val restaurantId: Int,
    val phone: String,
    val address: String,
    val addressName: String,
    val latitude: Double,
    val longitude: Double,
    val pickupId: Int,
    val totalDeliveries: Int,
    val estimatedFare: Double,
    val falseDeliveries: Double,
    val vendorMessage: String,
    var driverOrderImages: List<String>,
    val hasTakePhoto: Boolean? = false,
    val isPayNowMerchant: Boolean,
    val confirmProcessedRequired: Boolean,
    val toPay: Double,
    val messageReminder: String,
    val restaurantClassificationId: RestaurantClassification,
    val restaurantPaymentMode: RestaurantPaymentMode,
    val isDriverPaysRequired: Boolean,
    val partnerIconUrl: String?
) :
    Parcelable {
    /**
     * True only when both conditions hold; a pay-now merchant with any classification other than
     * PARTNER yields false.
     */
    val isPartnerPayNow: Boolean
        get() = isPayNowMerchant && restaurantClassificationId == RestaurantClassification.PARTNER
}
