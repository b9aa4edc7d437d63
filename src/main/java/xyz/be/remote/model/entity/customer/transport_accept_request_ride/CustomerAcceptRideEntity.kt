/*
 * Holds the server's reply when a customer's ride request is accepted, filled in by Gson, which
 * uses each SerializedName key to map a snake_case JSON field onto its camelCase property. Every
 * property is nullable, so a key missing from the JSON leaves that property null instead of
 * failing. Many flags are Int values and not Booleans, and the class body treats 1 as on. The
 * computed hasAddnData property reads isDelivery and isFoodDelivery to tell whether the ride is a
 * delivery. The toString override renders every constructor property in one readable line.
 */
package xyz.be.remote.model.entity.customer.transport_accept_request_ride

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.customer.current_status.PoolFare
import xyz.be.remote.model.entity.customer.current_status.last_engagement.Rider
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RoundBeFarDTO
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.AddnData
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.DeliveryData

/**
 * The equals, hashCode, copy and componentN functions that a data class generates use only these
 * primary-constructor properties, so hasAddnData plays no part in them and is worked out again on
 * each read. Flags such as isDelivery count as on only when they equal exactly 1. With isDelivery
 * = 0 and isFoodDelivery = 1, hasAddnData is true. With both null, or both 2, it is false. Nested
 * types such as Coupon, FareDetails, PoolFare, Rider and DeliveryData are deserialized by Gson
 * through the same annotation mapping.
 */
data class CustomerAcceptRideEntity(

    @SerializedName("address") val address: String?,
    @SerializedName("business_id") val businessId: Int?,
    @SerializedName("cached_api_enabled") val cachedApiEnabled: Int?,
    @SerializedName("chat_enabled") val chatEnabled: Int?,
    @SerializedName("convenience_charge") val convenienceCharge: Int?,
    @SerializedName("convenience_charge_waiver") val convenienceChargeWaiver: Int?,
    @SerializedName("coupon") val coupon: Coupon?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("current_latitude") val currentLatitude: Double?,
    @SerializedName("current_longitude") val currentLongitude: Double?,
    @SerializedName("customer_note") val customerNote: String?,
    @SerializedName("distance_unit") val distanceUnit: String?,
    @SerializedName("drop_address") val dropAddress: String?,
    @SerializedName("drop_location_address_name") val dropLocationAddressName: String?,
    @SerializedName("eta") val eta: Int?,
    @SerializedName("fare_details") val fareDetails: FareDetails?,
    @SerializedName("fare_factor") val fareFactor: Double?,
    @SerializedName("fare_flat_surge") val fareFlatSurge: Int?,
    @SerializedName("free_ride") val freeRide: Int?,
    @SerializedName("get_jugnoo_fare_enabled") val getJugnooFareEnabled: Int?,
    @SerializedName("is_be_now") val isBeNow: Int?,
    @SerializedName("is_befar") val isBefar: Int?,
    @SerializedName("befar") val befar: RoundBeFarDTO?,
    @SerializedName("is_pooled") val isPooled: Int?,
    @SerializedName("luggage_charges") val luggageCharges: Int?,
    @SerializedName("luggage_charges_applicable") val luggageChargesApplicable: Int?,
    @SerializedName("meter_fare_applicable") val meterFareApplicable: Int?,
    @SerializedName("op_drop_latitude") val opDropLatitude: Double?,
    @SerializedName("op_drop_longitude") val opDropLongitude: Double?,
    @SerializedName("pickup_latitude") val pickupLatitude: Double?,
    @SerializedName("pickup_location_address_name") val pickupLocationAddressName: String?,
    @SerializedName("pickup_longitude") val pickupLongitude: Double?,
    @SerializedName("pool_fare") val poolFare: PoolFare?,
    @SerializedName("preferred_payment_mode") val preferredPaymentMode: Int?,
    @SerializedName("promotion") val promotion: Promotion?,
    @SerializedName("reference_id") val referenceId: Int?,
    @SerializedName("request_e_invoiced") val requestEInvoiced: Int?,
    @SerializedName("reverse_bid") val reverseBid: Int?,
    @SerializedName("service_type_name") val serviceTypeName: String?,
    @SerializedName("service_type_request") val serviceTypeRequest: Int?,
    @SerializedName("user_data") val userData: UserData?,
    @SerializedName("vehicle_info") val vehicleInfo: VehicleInfo?,
    @SerializedName("waiting_charges_applicable") val waitingChargesApplicable: Int?,
    @SerializedName("rental_duration") val rentalDuration: Long?,
    @SerializedName("pickup_datetime") val pickupDatetime: String?,
    @SerializedName("stop_points") val stopPoints: List<StopPoint>?,
    @SerializedName("rider") val rider: Rider?,

    @SerializedName("is_delivery") val isDelivery: Int?,
    @SerializedName("is_food_delivery") val isFoodDelivery: Int?,
    @SerializedName("ride_type") val rideType: Int?,
    @SerializedName("addn_data") val addnData: AddnData?,
    @SerializedName("delivery_data") val deliveryData: List<DeliveryData>?,

    @SerializedName("paid_by_recipient") val paidByRecipient: Int?,

    @SerializedName("show_cod_amount") val showCodAmount: Int?,
    @SerializedName("total_cod_amount") val totalCodAmount: Double?,
    @SerializedName("total_cod_success") val totalCodSuccess: Double?,
    @SerializedName("total_deliveries") val totalDeliveries: Int?,
    @SerializedName("total_success_deliveries") val totalSuccessDeliveries: Int?,
    @SerializedName("category") val category: Int?,
    @SerializedName("dob") val _dob: String?,
    @SerializedName("user_home_address") val _userHomeAddress: String?,
)   : BaseEntity() {

    // True when the ride is a delivery or a food delivery
    val hasAddnData: Boolean
        get() = isDelivery == 1 || isFoodDelivery == 1

    // This hand-written override takes the place of the toString that the data class would
    // generate, so the compiler does not keep it in step with the constructor. A property added to
    // the constructor stays out of this output until a matching append pair is added here. The
    // pairs follow the order the constructor declares its properties in, which keeps the output
    // easy to compare against the class.
    override fun toString(): String {
        // buildString makes one StringBuilder, runs the block on it and returns the finished
        // String, so the whole text is built without creating intermediate strings.
        return buildString {
            append("CustomerAcceptRideEntity(address=")
            append(address)
            append(", businessId=")
            append(businessId)
            append(", cachedApiEnabled=")
            append(cachedApiEnabled)
            append(", chatEnabled=")
            append(chatEnabled)
            append(", convenienceCharge=")
            append(convenienceCharge)
            append(", convenienceChargeWaiver=")
            append(convenienceChargeWaiver)
            // A nested object such as coupon is appended through its own toString. What it shows
            // depends on that class, and a null value prints as the word null.
            append(", coupon=")
            append(coupon)
            append(", currency=")
            append(currency)
            // Double coordinates are appended in Kotlin's default decimal form. For example, 30.7
            // prints as 30.7 and a missing value prints as null, not as 0.
            append(", currentLatitude=")
            append(currentLatitude)
            append(", currentLongitude=")
            append(currentLongitude)
            append(", customerNote=")
            append(customerNote)
            append(", distanceUnit=")
            append(distanceUnit)
            append(", dropAddress=")
            append(dropAddress)
            append(", dropLocationAddressName=")
            append(dropLocationAddressName)
            append(", eta=")
            append(eta)
            append(", fareDetails=")
            append(fareDetails)
            append(", fareFactor=")
            append(fareFactor)
            append(", fareFlatSurge=")
            append(fareFlatSurge)
            append(", freeRide=")
            append(freeRide)
            append(", getJugnooFareEnabled=")
            append(getJugnooFareEnabled)
            append(", isBeNow=")
            append(isBeNow)
            append(", isBefar=")
            append(isBefar)
            append(", befar=")
            append(befar)
            append(", isPooled=")
            append(isPooled)
            append(", luggageCharges=")
            append(luggageCharges)
            append(", luggageChargesApplicable=")
            append(luggageChargesApplicable)
            append(", meterFareApplicable=")
            append(meterFareApplicable)
            append(", opDropLatitude=")
            append(opDropLatitude)
            append(", opDropLongitude=")
            append(opDropLongitude)
            append(", pickupLatitude=")
            append(pickupLatitude)
            append(", pickupLocationAddressName=")
            append(pickupLocationAddressName)
            append(", pickupLongitude=")
            append(pickupLongitude)
            append(", poolFare=")
            append(poolFare)
            append(", preferredPaymentMode=")
            append(preferredPaymentMode)
            append(", promotion=")
            append(promotion)
            append(", referenceId=")
            append(referenceId)
            append(", requestEInvoiced=")
            append(requestEInvoiced)
            append(", reverseBid=")
            append(reverseBid)
            append(", serviceTypeName=")
            append(serviceTypeName)
            append(", serviceTypeRequest=")
            append(serviceTypeRequest)
            append(", userData=")
            append(userData)
            append(", vehicleInfo=")
            append(vehicleInfo)
            append(", waitingChargesApplicable=")
            append(waitingChargesApplicable)
            // rentalDuration is a Long and is printed as plain digits with no unit added, so any
            // unit has to be known from elsewhere.
            append(", rentalDuration=")
            append(rentalDuration)
            append(", pickupDatetime=")
            append(pickupDatetime)
            // A list is appended through List.toString, which gives square brackets around the
            // elements' own toString output. An empty list prints as [] and a null list prints as
            // null, so the two cases can be told apart in the output.
            append(", stopPoints=")
            append(stopPoints)
            append(", rider=")
            append(rider)
            append(", isDelivery=")
            append(isDelivery)
            append(", isFoodDelivery=")
            append(isFoodDelivery)
            append(", rideType=")
            append(rideType)
            append(", addnData=")
            append(addnData)
            // deliveryData is printed like stopPoints, as a bracketed list in which each
            // DeliveryData element shows its own toString.
            append(", deliveryData=")
            append(deliveryData)
            append(", paidByRecipient=")
            append(paidByRecipient)
            append(", showCodAmount=")
            append(showCodAmount)
            append(", totalCodAmount=")
            append(totalCodAmount)
            append(", totalCodSuccess=")
            append(totalCodSuccess)
            append(", totalDeliveries=")
            append(totalDeliveries)
            append(", totalSuccessDeliveries=")
            append(totalSuccessDeliveries)
            append(", category=")
            append(category)
            // The labels keep the underscore names exactly as the properties are declared, so the
            // output matches the Kotlin names and not the JSON keys dob and user_home_address.
            append(", _dob=")
            append(_dob)
            append(", _userHomeAddress=")
            append(_userHomeAddress)
            // The closing parenthesis finishes the ClassName(name=value, ...) shape. It matches
            // the opening text appended first in this block.
            append(')')
        }
    }
}
