/*
 * Holds one delivery order as read through Gson, whose SerializedName annotations map JSON keys
 * onto properties, and passed between Android components as a Parcelable. Map points, attribute
 * lookups, fare and cash-on-delivery sums and status checks are all recomputed from the stored
 * fields on every call, so changing a var field changes later results. None of the methods modify
 * the object.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes only primary-constructor properties, and every type used there must be one it
 * can write. Callers must supply the six coordinates, chooseDeliveryEnabled, inProgress,
 * endRideRequired, useRating and onlyCashCollect, since these have no defaults.
 */
@Parcelize
data class Delivery4hInformation(
	var pickUpName: String? = null,
	var pickUpAddress: String? = null,
	var pickUpLatitude: Double,
	var pickUpLongitude: Double,
	var pickUpStatus: Int? = null,
	var pickUpPhoneNo: String? = null,
	@SerializedName("banner") val pickUpImage: String? = null,
	@SerializedName("from_username") val pickUpUserName: String? = null,
	@SerializedName("from_rating") val pickUpRating: Double? = 0.0,
	var dropOffName: String? = null,
	var dropOffAddress: String? = null,
	var dropOffLatitude: Double,
	var dropOffLongitude: Double,
	var dropOffStatus: Int? = null,
	var dropOffPhoneNo: String? = null,
	@SerializedName("other_banner") val dropOffImage: String? = null,
	@SerializedName("to_username") val dropOffUserName: String? = null,
	@SerializedName("to_rating") val dropOffRating: Double? = 0.0,
	var dropOffNotes: String? = null,
	var currentLatitude: Double,
	var currentLongitude: Double,
	@SerializedName("is_cod_order") val isCod: Boolean? = false,
	@SerializedName("cod_amount") val codAmount: Double? = 0.0,
	@SerializedName("remarks") val notes: String? = null,
	@SerializedName("drop_time") val dropTime: String? = null,
	var status: Int? = null,
	var deliveryStatus: Int? = null,
	val priority: Int? = null,
	var deliveryId: Int? = null,
	val orderId: Int? = null,
	val userId: Int? = null,
	@SerializedName("ongoing_session_id") val sessionId: Int? = null,
	@SerializedName("engage_id") val engagementId: Int? = null,
	val isMultiple: Boolean? = false,
	val isClickable: Boolean? = true,
	var markerId: Int? = null,
	var type: OrderType? = OrderType.NONE,
	val totalDistance: Double = 0.0,
	val totalTime: Int? = 0,
	val fareInformation: FareInformation? = null,
	@SerializedName("free_call_available") val freeCallAvailable: Boolean? = false,
	val originalDeliveryCharges: Int? = null,
	val discount: Int? = null,
	@SerializedName("total_delivery_charges") val deliveryCharges: Int? = null,
	@SerializedName("payment_mode") val paymentMode: Int? = null,
	var images: List<String>? = null,
	val statusColor: Int? = null,
	val statusText: String? = null,
	val statusTextColor: Int? = null,
	val chooseDeliveryEnabled: Boolean?,
	var inProgress: Boolean?,
	var endRideRequired: Boolean?,
	var engagementStatus: Int = EngagementStatus.DEFAULT.value,
	@SerializedName("paid_by_recipient") val paidByRecipient: Boolean? = false,
	@SerializedName("from_user_image") val userImage: String? = null,
	@SerializedName("from_name") val userName: String? = null,
	@SerializedName("from_phone") val userPhoneNo: String? = null,
	@SerializedName("from_user_rating") val useRating: Double,
	var attributes: List<AttributesData>? = null,
	var isOrderUpdated: Boolean? = false,
	var showQR: Boolean? = false,
	var partnerRemarks: String? = null,
	var isPartnerOrder: Boolean? = false,
	var isAnonymousUser: Boolean? = false,
	var paymentInformation: PaymentInformation? = null,
	@SerializedName("b4h_pending_amount") var collectCash: Double? = null,
	@SerializedName("pre_tip_amount") var preTipAmount: Double? = null,
	@SerializedName("earning_amount") var earningAmount: Double? = null,
	var tripFare: Double? = null,
	@SerializedName("kyc_status_id") var kycStatus: Int? = null,
	@SerializedName("distance_based_block_complete_trip_pad") var distanceBlockCompleteTripPad: Double = 1000.0,
	var isRecipientBooking: Boolean = false,
	@SerializedName("current_lat") var bookingCurrentLatitude: Double = 0.0,
	@SerializedName("current_lon") var bookingCurrentLongitude: Double = 0.0,
	@SerializedName("helper_reason") var cancelReason: String = "",
	@SerializedName("is_only_receipt_bool") var onlyCashCollect: Boolean,
	var completedTime: Long = 0,
	var senderPaymentDetail: PaymentDetail? = null,
	var receiverPaymentDetail: PaymentDetail? = null,
	@SerializedName("gift_attribute") var giftAttribute: GiftAttribute? = null
) : Parcelable {
	// Has no backing field, so it is never parceled and a new LatLng is built on each access.
	val pickUpLocation: LatLng
		get() = LatLng(pickUpLatitude, pickUpLongitude)

	val dropOffLocation: LatLng
		get() = LatLng(dropOffLatitude, dropOffLongitude)

	// Returns the values of the first attribute whose submitKey matches, or an empty string when
	// attributes is null or nothing matches.
	fun getAttributesCategory(): String {
		return attributes?.firstOrNull { it.submitKey == AttributeKey.CATEGORY.value }?.values ?: ""
	}

	// Same lookup as the category, keyed on the weight attribute.
	fun getAttributesWeight(): String {
		return attributes?.firstOrNull { it.submitKey == AttributeKey.WEIGHT.value }?.values ?: ""
	}

	// Missing amounts count as zero: original 30000 with discount 5000 gives 25000, and a null
	// discount gives 30000.
	fun getTempFare(): Int {
		return (originalDeliveryCharges ?: 0) - (discount ?: 0)
	}

	// Returns 0.0 for the five listed non-cash payment modes; any other mode, including null,
	// yields deliveryCharges, e.g. 25000 becomes 25000.0.
	fun getMoneyInCash(): Double {
		return if (paymentMode in listOf(
				PaymentMethod.CORP.value, PaymentMethod.CARD.value,
				PaymentMethod.BE_CREDIT.value, PaymentMethod.VNPAY_QR.value,
				PaymentMethod.SMART_PAY.value
			)
		) 0.0 else deliveryCharges?.toDouble() ?: 0.0
	}

	// Null parts count as zero: codAmount 100.0 with a null collectCash gives 100.0.
	fun getTotalCod(): Double {
		return (codAmount ?: 0.0) + (collectCash ?: 0.0)
	}

	// Only a strictly positive total counts, so a zero or negative sum gives false.
	fun getHasCod(): Boolean {
		return getTotalCod() > 0.0
	}

	// Treats a whitespace-only remark the same as none.
	fun getShouldDisplayNotes(): Boolean {
		return !notes.isNullOrBlank()
	}

	// A null deliveryStatus matches neither value and gives false.
	fun isDeliveryFailed(): Boolean {
		return deliveryStatus == DeliveryStatus.CANCELLED.value || deliveryStatus == DeliveryStatus.RETURN.value
	}

	fun isDeliverySuccess(): Boolean {
		return deliveryStatus == DeliveryStatus.COMPLETED.value
	}

	// A status that is neither failed nor completed, null included, leaves the delivery
	// unfinished.
	fun isDeliveryFinished(): Boolean {
		return isDeliveryFailed() || isDeliverySuccess()
	}

	// Reads the per-stop statuses rather than deliveryStatus, so either stop being in progress is
	// enough.
	fun isDeliveryInProgress(): Boolean {
		return (pickUpStatus == DeliveryStatus.DELIVERY_IN_PROGRESS.value
				|| dropOffStatus == DeliveryStatus.DELIVERY_IN_PROGRESS.value)
	}

	// A null or empty image list means no pickup photos.
	fun isTakenPickupPhotos(): Boolean {
		return (images?.size ?: 0) > 0
	}

	// Checks dropOffNotes, not the notes remark used by getShouldDisplayNotes.
	fun isDescription(): Boolean {
		return !dropOffNotes.isNullOrBlank()
	}

	// Computes the same sum as getTotalCod, so it agrees with getHasCod.
	fun isShowCod(): Boolean {
		return (codAmount ?: 0.0) + (collectCash ?: 0.0) > 0.0
	}

	// True only for the five listed pending, in-progress and picked-up statuses; null or any other
	// status gives false.
	fun getCanCallSender(): Boolean {
		return (deliveryStatus == DeliveryStatus.PENDING_DELIVERY.value
				|| deliveryStatus == DeliveryStatus.DELIVERY_IN_PROGRESS.value
				|| deliveryStatus == DeliveryStatus.PENDING_PICKUP.value
				|| deliveryStatus == DeliveryStatus.PICKUP_IN_PROGRESS.value
				|| deliveryStatus == DeliveryStatus.PICKED_UP.value)
	}

	// Checks exactly the same five statuses as getCanCallSender, so both results always match.
	fun getCanCallRecipient(): Boolean {
		return (deliveryStatus == DeliveryStatus.PENDING_DELIVERY.value
				|| deliveryStatus == DeliveryStatus.DELIVERY_IN_PROGRESS.value
				|| deliveryStatus == DeliveryStatus.PENDING_PICKUP.value
				|| deliveryStatus == DeliveryStatus.PICKUP_IN_PROGRESS.value
				|| deliveryStatus == DeliveryStatus.PICKED_UP.value)
	}

	// True only when kycStatus equals that one enum value; a null kycStatus gives false.
	fun isTrustedOrder(): Boolean {
		return kycStatus == KycStatus.TRUSTED_BY_ADMIN.value
	}
}
