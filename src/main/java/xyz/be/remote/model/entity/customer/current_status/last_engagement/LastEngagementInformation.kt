/*
 * Carries the state of one engagement as a server sends it, mapped from JSON by Gson through the
 * SerializedName keys. Every constructor property is nullable, so a key missing from the payload
 * leaves that value null. It is a data class, but toString, equals and hashCode are written by
 * hand: equals compares all 105 constructor properties in declaration order, while toString and
 * hashCode cover only the first 101 and leave out subTrips, sharePoints, routeDetails and
 * activeState. The derived hasAddnData counts a delivery flag as set only when it equals 1, so
 * isDelivery null with isFoodDelivery 1 gives true. All properties are val and never reassigned.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.customer.current_status.PaymentDetailEntity
import xyz.be.remote.model.entity.customer.current_status.PoolFare
import xyz.be.remote.model.entity.customer.current_status.Sections
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.DeliveryData
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.StopPoint
import xyz.be.remote.model.entity.share_service.ActiveStateEntity
import xyz.be.remote.model.entity.share_service.RouteDetailsEntity
import xyz.be.remote.model.entity.share_service.SharePointEntity
import xyz.be.remote.model.entity.share_service.SubTripEntity

/**
 * Only the last four parameters default to null, so Kotlin code that builds this type directly
 * must pass every other argument, by name or in order. The data class still generates copy and
 * componentN functions from this parameter list, and the overrides below do not change them.
 * Because toString, equals and hashCode are written by hand, a new parameter must be added to
 * equals. It must also go into hashCode and toString if it should affect hashing and logging.
 */
data class LastEngagementInformation(
    @SerializedName("address") val address: String?,
    @SerializedName("befar") val befar: RoundBeFarDTO?,
    @SerializedName("business_id") val businessId: Int?,
    @SerializedName("cached_api_enabled") val cachedApiEnabled: Int?,
    @SerializedName("chat_enabled") val chatEnabled: Int?,
    @SerializedName("convenience_charge") val convenienceCharge: Int?,
    @SerializedName("convenience_charge_waiver") val convenienceChargeWaiver: Int?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("customer_note") val customerNote: String?,
    @SerializedName("drop_address") val dropAddress: String?,
    @SerializedName("eta") val eta: Int?,
    @SerializedName("fare_factor") val fareFactor: Double?,
    @SerializedName("free_ride") val freeRide: Int?,
    @SerializedName("get_jugnoo_fare_enabled") val getJugnooFareEnabled: Int?,
    @SerializedName("is_befar") val isBefar: Int?,
    @SerializedName("is_pooled") val isPooled: Int?,
    @SerializedName("jugnoo_balance") val jugnooBalance: Int?,
    @SerializedName("luggage_charges") val luggageCharges: Int?,
    @SerializedName("luggage_charges_applicable") val luggageChargesApplicable: Int?,
    @SerializedName("luggage_count") val luggageCount: Int?,
    @SerializedName("meter_fare_applicable") val meterFareApplicable: Int?,
    @SerializedName("op_drop_latitude") val opDropLatitude: Double?,
    @SerializedName("op_drop_longitude") val opDropLongitude: Double?,
    @SerializedName("phone_no") val phoneNo: String?,
    @SerializedName("pickup_datetime") val pickupDatetime: String?,
    @SerializedName("pickup_latitude") val pickupLatitude: Double?,
    @SerializedName("pickup_longitude") val pickupLongitude: Double?,
    @SerializedName("service_type_name") val serviceTypeName: String?,
    @SerializedName("service_type_request") val serviceTypeRequest: Int?,
    @SerializedName("tip_amount") val tipAmount: Int?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("user_image") val userImage: String?,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("user_rating") val userRating: String?,
    @SerializedName("waiting_charges_applicable") val waitingChargesApplicable: Int?,
    @SerializedName("addn_data") val addnData: AddnData?,
    @SerializedName("can_use_masking_call") val canUseMaskingCall: Int?,
    @SerializedName("category") val category: Int?,
    @SerializedName("current_latitude") val currentLatitude: Double?,
    @SerializedName("current_longitude") val currentLongitude: Double?,
    @SerializedName("delivery_data") val deliveryData: List<DeliveryData>?,
    @SerializedName("drop_location_address_name") val dropLocationAddressName: String?,
    @SerializedName("end_delivery_forced") val endDeliveryForced: Int?,
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("is_delivery") val isDelivery: Int?,
    @SerializedName("is_food_delivery") val isFoodDelivery: Int?,
    @SerializedName("is_verified") val isVerified: Int?,
    @SerializedName("kyc_status") val kycStatus: Int?,
    @SerializedName("paid_by_recipient") val paidByRecipient: Int?,
    @SerializedName("pickup_location_address_name") val pickupLocationAddressName: String?,
    @SerializedName("preferred_payment_mode") val preferredPaymentMode: Int?,
    @SerializedName("received_cod_full") val receivedCodFull: Int?,
    @SerializedName("reference_id") val referenceId: Int?,
    @SerializedName("returnObj") val returnObj: ReturnObj?,
    @SerializedName("ride_type") val rideType: Int?,
    @SerializedName("session_id") val sessionId: Int?,
    @SerializedName("show_cod_amount") val showCodAmount: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("success_full_deliveries") val successFullDeliveries: Int?,
    @SerializedName("total_cod_amount") val totalCodAmount: Double?,
    @SerializedName("total_cod_success") val totalCodSuccess: Double?,
    @SerializedName("total_deliveries") val totalDeliveries: Int?,
    @SerializedName("completed_deliveries") val completedDeliveries: Int?,
    @SerializedName("failed_deliveries") val failedDeliveries: Int?,
    @SerializedName("cancelled_deliveries") val cancelledDeliveries: Int?,
    @SerializedName("total_success_deliveries") val totalSuccessDeliveries: Int?,
    @SerializedName("user_data") val userData: UserData?,
    @SerializedName("rental_duration") val rentalDuration: Long?,
    @SerializedName("pool_fare") val poolFare: PoolFare?,
    @SerializedName("stop_points") val stopPoints: List<StopPoint>?,
    @SerializedName("status_version") val statusVersion: String?,
    @SerializedName("rider") val rider: Rider?,
    @SerializedName("dob") val _dob: String?,
    @SerializedName("user_home_address") val _userHomeAddress: String?,
    @SerializedName("home_dispatch_info") val homeDispatchInfo: HomeDispatchInfo?,
    @SerializedName("is_scheduled_booking") val isScheduledBooking: Int?,
    @SerializedName("booking_id") val bookingId: String?,
    @SerializedName("scheduled_for") val scheduledFor: String?,
    @SerializedName("scheduled_booking_pickup_from") val scheduleFrom: String?,
    @SerializedName("scheduled_booking_pickup_to") val scheduleTo: String?,
    @SerializedName("scheduled_booking_status") val scheduleStatus: Int?,
    @SerializedName("is_be_now") val isBeNow: Boolean?,
    @SerializedName("free_call_available") val freeCallAvailable: Boolean?,
    @SerializedName("vehicle_type") val vehicleType: Int?,
    @SerializedName("is_smart_logistic") val isSmartLogistic: Int?,
    @SerializedName("is_stacking_logistic") val isStackingLogistic: Int?,
    @SerializedName("orders") val order4hData: List<Order4hData>?,
    @SerializedName("restaurant_data") val restaurantData: RestaurantData?,
    @SerializedName("driver_pays") val driverPays : Double?,
    @SerializedName("show_qr") val showQR : Boolean?,
    @SerializedName("payment_info") val paymentInfo : PaymentInfo?,
    @SerializedName("total_tip_amount") val totalTipAmount : Double?,
    @SerializedName("pretip_amount") val preTipAmount : Double?,
    @SerializedName("earning_amount") val earningAmount : Double?,
    @SerializedName("trip_fare") val tripFare : Double?,
    @SerializedName("is_change_pickup") val isChangePickUp : Int?,
    @SerializedName("is_partner_trip") val isPartnerTrip : Int?,
    @SerializedName("is_international_phone") val isInternationalPhone : Boolean?,
    @SerializedName("details_sections") val sections : Sections?,
    @SerializedName("payment_detail") val paymentDetail : PaymentDetailEntity?,
    @SerializedName("vehicle_group") val vehicleGroup : String?,
    @SerializedName("sub_trips") val subTrips : List<SubTripEntity>? = null,
    @SerializedName("points") val sharePoints : List<SharePointEntity>? = null,
    @SerializedName("route_details") val routeDetails : RouteDetailsEntity? = null,
    @SerializedName("active_state") val activeState : ActiveStateEntity? = null,
) {

    // True for delivery and food delivery engagements
    val hasAddnData : Boolean
        get() = (isDelivery == 1 || isFoodDelivery == 1)

    // Builds one line of the form LastEngagementInformation(name=value, ...) with an entry for
    // each constructor property in declaration order, ending at vehicleGroup; subTrips,
    // sharePoints, routeDetails and activeState are not written. A null property appears as the
    // text null, so a null currency gives ", currency=null". Nested objects and lists appear
    // through their own toString.
    override fun toString(): String {
        // buildString passes a fresh StringBuilder to the block and returns its content, so the
        // chain below only appends and its own result is ignored.
        return buildString {
            // Only the first entry carries the class name and the opening parenthesis, and every
            // later entry starts with a comma and a space, so a new property should copy the ",
            // name=" pattern to keep the output consistent.
            append("LastEngagementInformation(address=").append(address)
                .append(", befar=").append(befar)
                .append(", businessId=").append(businessId)
                .append(", cachedApiEnabled=").append(cachedApiEnabled)
                .append(", chatEnabled=").append(chatEnabled)
                .append(", convenienceCharge=").append(convenienceCharge)
                .append(", convenienceChargeWaiver=").append(convenienceChargeWaiver)
                .append(", currency=").append(currency)
                .append(", customerNote=").append(customerNote)
                .append(", dropAddress=").append(dropAddress)
                .append(", eta=").append(eta)
                .append(", fareFactor=").append(fareFactor)
                .append(", freeRide=").append(freeRide)
                .append(", getJugnooFareEnabled=").append(getJugnooFareEnabled)
                .append(", isBefar=").append(isBefar)
                .append(", isPooled=").append(isPooled)
                .append(", jugnooBalance=").append(jugnooBalance)
                .append(", luggageCharges=").append(luggageCharges)
                .append(", luggageChargesApplicable=").append(luggageChargesApplicable)
                .append(", luggageCount=").append(luggageCount)
                .append(", meterFareApplicable=").append(meterFareApplicable)
                .append(", opDropLatitude=").append(opDropLatitude)
                .append(", opDropLongitude=").append(opDropLongitude)
                .append(", phoneNo=").append(phoneNo)
                .append(", pickupDatetime=").append(pickupDatetime)
                .append(", pickupLatitude=").append(pickupLatitude)
                .append(", pickupLongitude=").append(pickupLongitude)
                .append(", serviceTypeName=").append(serviceTypeName)
                .append(", serviceTypeRequest=").append(serviceTypeRequest)
                .append(", tipAmount=").append(tipAmount)
                .append(", userId=").append(userId)
                .append(", userImage=").append(userImage)
                .append(", userName=").append(userName)
                .append(", userRating=").append(userRating)
                .append(", waitingChargesApplicable=").append(waitingChargesApplicable)
                .append(", addnData=").append(addnData)
                .append(", canUseMaskingCall=").append(canUseMaskingCall)
                .append(", category=").append(category)
                .append(", currentLatitude=").append(currentLatitude)
                .append(", currentLongitude=").append(currentLongitude)
                .append(", deliveryData=").append(deliveryData)
                .append(", dropLocationAddressName=").append(dropLocationAddressName)
                .append(", endDeliveryForced=").append(endDeliveryForced)
                .append(", engagementId=").append(engagementId)
                .append(", isDelivery=").append(isDelivery)
                .append(", isFoodDelivery=").append(isFoodDelivery)
                .append(", isVerified=").append(isVerified)
                .append(", kycStatus=").append(kycStatus)
                .append(", paidByRecipient=").append(paidByRecipient)
                .append(", pickupLocationAddressName=").append(pickupLocationAddressName)
                .append(", preferredPaymentMode=").append(preferredPaymentMode)
                .append(", receivedCodFull=").append(receivedCodFull)
                .append(", referenceId=").append(referenceId)
                .append(", returnObj=").append(returnObj)
                .append(", rideType=").append(rideType)
                .append(", sessionId=").append(sessionId)
                .append(", showCodAmount=").append(showCodAmount)
                .append(", status=").append(status)
                .append(", successFullDeliveries=").append(successFullDeliveries)
                .append(", totalCodAmount=").append(totalCodAmount)
                .append(", totalCodSuccess=").append(totalCodSuccess)
                .append(", totalDeliveries=").append(totalDeliveries)
                .append(", completedDeliveries=").append(completedDeliveries)
                .append(", failedDeliveries=").append(failedDeliveries)
                .append(", cancelledDeliveries=").append(cancelledDeliveries)
                .append(", totalSuccessDeliveries=").append(totalSuccessDeliveries)
                .append(", userData=").append(userData)
                .append(", rentalDuration=").append(rentalDuration)
                .append(", poolFare=").append(poolFare)
                .append(", stopPoints=").append(stopPoints)
                .append(", statusVersion=").append(statusVersion)
                .append(", rider=").append(rider)
                .append(", _dob=").append(_dob)
                .append(", _userHomeAddress=").append(_userHomeAddress)
                .append(", homeDispatchInfo=").append(homeDispatchInfo)
                .append(", isScheduledBooking=").append(isScheduledBooking)
                .append(", bookingId=").append(bookingId)
                .append(", scheduledFor=").append(scheduledFor)
                .append(", scheduleFrom=").append(scheduleFrom)
                .append(", scheduleTo=").append(scheduleTo)
                .append(", scheduleStatus=").append(scheduleStatus)
                .append(", isBeNow=").append(isBeNow)
                .append(", freeCallAvailable=").append(freeCallAvailable)
                .append(", vehicleType=").append(vehicleType)
                .append(", isSmartLogistic=").append(isSmartLogistic)
                .append(", isStackingLogistic=").append(isStackingLogistic)
                .append(", order4hData=").append(order4hData)
                .append(", restaurantData=").append(restaurantData)
                .append(", driverPays=").append(driverPays)
                .append(", showQR=").append(showQR)
                .append(", paymentInfo=").append(paymentInfo)
                .append(", totalTipAmount=").append(totalTipAmount)
                .append(", preTipAmount=").append(preTipAmount)
                .append(", earningAmount=").append(earningAmount)
                .append(", tripFare=").append(tripFare)
                .append(", isChangePickUp=").append(isChangePickUp)
                .append(", isPartnerTrip=").append(isPartnerTrip)
                .append(", isInternationalPhone=").append(isInternationalPhone)
                .append(", sections=").append(sections)
                .append(", paymentDetail=").append(paymentDetail)
                .append(", vehicleGroup=").append(vehicleGroup)
                .append(')')
        }
    }

    // Returns false at the first property that differs and true only after all 105 checks pass.
    // The hasAddnData getter is not compared directly, but it follows from isDelivery and
    // isFoodDelivery, which are compared.
    override fun equals(other: Any?): Boolean {
        // The same reference ends the comparison at once, which skips walking the nested objects
        // and the lists below, whose equality visits every element.
        if (this === other) return true
        // Also rejects null, since null is not an instance of any type. A data class cannot be
        // open, so this check admits only LastEngagementInformation itself, and a.equals(b) and
        // b.equals(a) agree.
        if (other !is LastEngagementInformation) return false

        // Each != is Kotlin's null-safe equality: two nulls count as equal, a null and a non-null
        // value count as different, and otherwise the left value's equals decides.
        if (address != other.address) return false
        if (befar != other.befar) return false
        // Int? values are boxed, and != compares them by value rather than by reference, so 1000
        // on both sides matches even when the two boxes are distinct objects.
        if (businessId != other.businessId) return false
        if (cachedApiEnabled != other.cachedApiEnabled) return false
        if (chatEnabled != other.chatEnabled) return false
        if (convenienceCharge != other.convenienceCharge) return false
        if (convenienceChargeWaiver != other.convenienceChargeWaiver) return false
        if (currency != other.currency) return false
        if (customerNote != other.customerNote) return false
        if (dropAddress != other.dropAddress) return false
        if (eta != other.eta) return false
        // fareFactor is Double?, and this check and the later Double ones (coordinates,
        // cash-on-delivery totals and amounts) need exactly equal values, so 1.0 and 1.0000001
        // count as different.
        if (fareFactor != other.fareFactor) return false
        if (freeRide != other.freeRide) return false
        if (getJugnooFareEnabled != other.getJugnooFareEnabled) return false
        if (isBefar != other.isBefar) return false
        if (isPooled != other.isPooled) return false
        if (jugnooBalance != other.jugnooBalance) return false
        if (luggageCharges != other.luggageCharges) return false
        if (luggageChargesApplicable != other.luggageChargesApplicable) return false
        if (luggageCount != other.luggageCount) return false
        if (meterFareApplicable != other.meterFareApplicable) return false
        if (opDropLatitude != other.opDropLatitude) return false
        if (opDropLongitude != other.opDropLongitude) return false
        if (phoneNo != other.phoneNo) return false
        // pickupDatetime, like the scheduling strings further down, is held as text, so it is
        // compared character by character with no parsing of the time it holds.
        if (pickupDatetime != other.pickupDatetime) return false
        if (pickupLatitude != other.pickupLatitude) return false
        if (pickupLongitude != other.pickupLongitude) return false
        if (serviceTypeName != other.serviceTypeName) return false
        if (serviceTypeRequest != other.serviceTypeRequest) return false
        if (tipAmount != other.tipAmount) return false
        if (userId != other.userId) return false
        if (userImage != other.userImage) return false
        if (userName != other.userName) return false
        if (userRating != other.userRating) return false
        if (waitingChargesApplicable != other.waitingChargesApplicable) return false
        // addnData and the other nested entity properties compare through their own types' equals,
        // so whether two snapshots match here depends on how those types define equality.
        if (addnData != other.addnData) return false
        if (canUseMaskingCall != other.canUseMaskingCall) return false
        if (category != other.category) return false
        if (currentLatitude != other.currentLatitude) return false
        if (currentLongitude != other.currentLongitude) return false
        // List equality needs the same size and equal elements at each index, so the same
        // deliveries in a different order make the objects unequal, and an empty list differs from
        // null.
        if (deliveryData != other.deliveryData) return false
        if (dropLocationAddressName != other.dropLocationAddressName) return false
        if (endDeliveryForced != other.endDeliveryForced) return false
        // Two snapshots with the same engagementId are still unequal if any other property
        // differs, for example status or eta.
        if (engagementId != other.engagementId) return false
        if (isDelivery != other.isDelivery) return false
        if (isFoodDelivery != other.isFoodDelivery) return false
        if (isVerified != other.isVerified) return false
        if (kycStatus != other.kycStatus) return false
        if (paidByRecipient != other.paidByRecipient) return false
        if (pickupLocationAddressName != other.pickupLocationAddressName) return false
        if (preferredPaymentMode != other.preferredPaymentMode) return false
        if (receivedCodFull != other.receivedCodFull) return false
        if (referenceId != other.referenceId) return false
        if (returnObj != other.returnObj) return false
        if (rideType != other.rideType) return false
        if (sessionId != other.sessionId) return false
        if (showCodAmount != other.showCodAmount) return false
        if (status != other.status) return false
        if (successFullDeliveries != other.successFullDeliveries) return false
        if (totalCodAmount != other.totalCodAmount) return false
        if (totalCodSuccess != other.totalCodSuccess) return false
        if (totalDeliveries != other.totalDeliveries) return false
        if (completedDeliveries != other.completedDeliveries) return false
        if (failedDeliveries != other.failedDeliveries) return false
        if (cancelledDeliveries != other.cancelledDeliveries) return false
        if (totalSuccessDeliveries != other.totalSuccessDeliveries) return false
        if (userData != other.userData) return false
        // rentalDuration is the only Long property; like the Int checks, the boxed values compare
        // by value, so 3600L on both sides matches.
        if (rentalDuration != other.rentalDuration) return false
        if (poolFare != other.poolFare) return false
        if (stopPoints != other.stopPoints) return false
        if (statusVersion != other.statusVersion) return false
        if (rider != other.rider) return false
        // _dob and _userHomeAddress are compared as the raw strings received, so two strings that
        // differ only in formatting or whitespace count as different.
        if (_dob != other._dob) return false
        if (_userHomeAddress != other._userHomeAddress) return false
        if (homeDispatchInfo != other.homeDispatchInfo) return false
        if (isScheduledBooking != other.isScheduledBooking) return false
        if (bookingId != other.bookingId) return false
        if (scheduledFor != other.scheduledFor) return false
        if (scheduleFrom != other.scheduleFrom) return false
        if (scheduleTo != other.scheduleTo) return false
        if (scheduleStatus != other.scheduleStatus) return false
        // isBeNow and freeCallAvailable are Boolean?, so each has three states here: null differs
        // from both true and false.
        if (isBeNow != other.isBeNow) return false
        if (freeCallAvailable != other.freeCallAvailable) return false
        if (vehicleType != other.vehicleType) return false
        if (isSmartLogistic != other.isSmartLogistic) return false
        if (isStackingLogistic != other.isStackingLogistic) return false
        // order4hData, like deliveryData, stopPoints and the two trailing lists, is compared by
        // index, so element order matters.
        if (order4hData != other.order4hData) return false
        if (restaurantData != other.restaurantData) return false
        if (driverPays != other.driverPays) return false
        if (showQR != other.showQR) return false
        if (paymentInfo != other.paymentInfo) return false
        if (totalTipAmount != other.totalTipAmount) return false
        if (preTipAmount != other.preTipAmount) return false
        if (earningAmount != other.earningAmount) return false
        if (tripFare != other.tripFare) return false
        if (isChangePickUp != other.isChangePickUp) return false
        if (isPartnerTrip != other.isPartnerTrip) return false
        if (isInternationalPhone != other.isInternationalPhone) return false
        if (sections != other.sections) return false
        if (paymentDetail != other.paymentDetail) return false
        if (vehicleGroup != other.vehicleGroup) return false
        // The four properties that have defaults are compared here, although hashCode and toString
        // leave them out. Equal objects still get equal hashes, because hashCode reads only
        // properties that equals also compares. Two objects that differ only in subTrips,
        // sharePoints, routeDetails or activeState get the same hash.
        if (subTrips != other.subTrips) return false
        if (sharePoints != other.sharePoints) return false
        if (routeDetails != other.routeDetails) return false
        if (activeState != other.activeState) return false

        // Reached only when every one of the 105 comparisons above found its two values equal.
        return true
    }

    // Must hash only properties that equals compares, so objects that are equal by the
    // method above produce the same value. The properties are folded in the same order as the
    // constructor, and reordering the lines changes every hash value, which matters for any hash
    // stored outside the process.
    override fun hashCode(): Int {
        // Starting from 0 means a null address adds nothing, and the first non-null property sets
        // the running value.
        var result = 0
        // Each step multiplies the running value by 31 and adds the property's hash, or 0 when it
        // is null. Int arithmetic wraps on overflow without an error, and the folding relies on
        // that. For example, if address hashes to 5 and befar is null, the value is 5 after this
        // line and 155 after the next, and it is then multiplied by 31 at each of the remaining 99
        // steps.
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (befar?.hashCode() ?: 0)
        result = 31 * result + (businessId?.hashCode() ?: 0)
        result = 31 * result + (cachedApiEnabled?.hashCode() ?: 0)
        result = 31 * result + (chatEnabled?.hashCode() ?: 0)
        result = 31 * result + (convenienceCharge?.hashCode() ?: 0)
        result = 31 * result + (convenienceChargeWaiver?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (customerNote?.hashCode() ?: 0)
        result = 31 * result + (dropAddress?.hashCode() ?: 0)
        result = 31 * result + (eta?.hashCode() ?: 0)
        result = 31 * result + (fareFactor?.hashCode() ?: 0)
        result = 31 * result + (freeRide?.hashCode() ?: 0)
        result = 31 * result + (getJugnooFareEnabled?.hashCode() ?: 0)
        result = 31 * result + (isBefar?.hashCode() ?: 0)
        result = 31 * result + (isPooled?.hashCode() ?: 0)
        result = 31 * result + (jugnooBalance?.hashCode() ?: 0)
        result = 31 * result + (luggageCharges?.hashCode() ?: 0)
        result = 31 * result + (luggageChargesApplicable?.hashCode() ?: 0)
        result = 31 * result + (luggageCount?.hashCode() ?: 0)
        result = 31 * result + (meterFareApplicable?.hashCode() ?: 0)
        result = 31 * result + (opDropLatitude?.hashCode() ?: 0)
        result = 31 * result + (opDropLongitude?.hashCode() ?: 0)
        result = 31 * result + (phoneNo?.hashCode() ?: 0)
        result = 31 * result + (pickupDatetime?.hashCode() ?: 0)
        result = 31 * result + (pickupLatitude?.hashCode() ?: 0)
        result = 31 * result + (pickupLongitude?.hashCode() ?: 0)
        result = 31 * result + (serviceTypeName?.hashCode() ?: 0)
        result = 31 * result + (serviceTypeRequest?.hashCode() ?: 0)
        result = 31 * result + (tipAmount?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userImage?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (userRating?.hashCode() ?: 0)
        result = 31 * result + (waitingChargesApplicable?.hashCode() ?: 0)
        result = 31 * result + (addnData?.hashCode() ?: 0)
        result = 31 * result + (canUseMaskingCall?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (currentLatitude?.hashCode() ?: 0)
        result = 31 * result + (currentLongitude?.hashCode() ?: 0)
        // A list's hash combines its elements' hashes in order, which matches the index-by-index
        // comparison in equals, so a reordered list usually gives a different value.
        result = 31 * result + (deliveryData?.hashCode() ?: 0)
        result = 31 * result + (dropLocationAddressName?.hashCode() ?: 0)
        result = 31 * result + (endDeliveryForced?.hashCode() ?: 0)
        result = 31 * result + (engagementId?.hashCode() ?: 0)
        result = 31 * result + (isDelivery?.hashCode() ?: 0)
        result = 31 * result + (isFoodDelivery?.hashCode() ?: 0)
        result = 31 * result + (isVerified?.hashCode() ?: 0)
        result = 31 * result + (kycStatus?.hashCode() ?: 0)
        result = 31 * result + (paidByRecipient?.hashCode() ?: 0)
        result = 31 * result + (pickupLocationAddressName?.hashCode() ?: 0)
        result = 31 * result + (preferredPaymentMode?.hashCode() ?: 0)
        result = 31 * result + (receivedCodFull?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (returnObj?.hashCode() ?: 0)
        result = 31 * result + (rideType?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (showCodAmount?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (successFullDeliveries?.hashCode() ?: 0)
        result = 31 * result + (totalCodAmount?.hashCode() ?: 0)
        result = 31 * result + (totalCodSuccess?.hashCode() ?: 0)
        result = 31 * result + (totalDeliveries?.hashCode() ?: 0)
        result = 31 * result + (completedDeliveries?.hashCode() ?: 0)
        result = 31 * result + (failedDeliveries?.hashCode() ?: 0)
        result = 31 * result + (cancelledDeliveries?.hashCode() ?: 0)
        result = 31 * result + (totalSuccessDeliveries?.hashCode() ?: 0)
        result = 31 * result + (userData?.hashCode() ?: 0)
        // A Long hash folds its high and low 32 bits together, so a rentalDuration beyond the Int
        // range still changes the result.
        result = 31 * result + (rentalDuration?.hashCode() ?: 0)
        result = 31 * result + (poolFare?.hashCode() ?: 0)
        result = 31 * result + (stopPoints?.hashCode() ?: 0)
        result = 31 * result + (statusVersion?.hashCode() ?: 0)
        result = 31 * result + (rider?.hashCode() ?: 0)
        result = 31 * result + (_dob?.hashCode() ?: 0)
        result = 31 * result + (_userHomeAddress?.hashCode() ?: 0)
        result = 31 * result + (homeDispatchInfo?.hashCode() ?: 0)
        result = 31 * result + (isScheduledBooking?.hashCode() ?: 0)
        result = 31 * result + (bookingId?.hashCode() ?: 0)
        result = 31 * result + (scheduledFor?.hashCode() ?: 0)
        result = 31 * result + (scheduleFrom?.hashCode() ?: 0)
        result = 31 * result + (scheduleTo?.hashCode() ?: 0)
        result = 31 * result + (scheduleStatus?.hashCode() ?: 0)
        // Boolean? properties hash to fixed, distinct nonzero values for true and false and to 0
        // for null, so all three states feed different amounts into the running value.
        result = 31 * result + (isBeNow?.hashCode() ?: 0)
        result = 31 * result + (freeCallAvailable?.hashCode() ?: 0)
        result = 31 * result + (vehicleType?.hashCode() ?: 0)
        result = 31 * result + (isSmartLogistic?.hashCode() ?: 0)
        result = 31 * result + (isStackingLogistic?.hashCode() ?: 0)
        result = 31 * result + (order4hData?.hashCode() ?: 0)
        result = 31 * result + (restaurantData?.hashCode() ?: 0)
        result = 31 * result + (driverPays?.hashCode() ?: 0)
        result = 31 * result + (showQR?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        result = 31 * result + (totalTipAmount?.hashCode() ?: 0)
        result = 31 * result + (preTipAmount?.hashCode() ?: 0)
        result = 31 * result + (earningAmount?.hashCode() ?: 0)
        result = 31 * result + (tripFare?.hashCode() ?: 0)
        result = 31 * result + (isChangePickUp?.hashCode() ?: 0)
        result = 31 * result + (isPartnerTrip?.hashCode() ?: 0)
        result = 31 * result + (isInternationalPhone?.hashCode() ?: 0)
        result = 31 * result + (sections?.hashCode() ?: 0)
        result = 31 * result + (paymentDetail?.hashCode() ?: 0)
        // vehicleGroup is the last property folded in; changing only subTrips, sharePoints,
        // routeDetails or activeState leaves the result unchanged.
        result = 31 * result + (vehicleGroup?.hashCode() ?: 0)
        // The value is not cached, so each call walks all 101 properties and their nested hashes
        // again.
        return result
    }


}
