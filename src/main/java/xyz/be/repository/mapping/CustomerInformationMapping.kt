/*
 * Converts remote engagement entities (a last-engagement status or a ride-accept response) into
 * the domain `CustomerInformation` and the drop-off, pickup, restaurant, dish, payment and
 * 4h-delivery objects it holds, filling missing values with defaults such as 0.0, "", false or -1.
 * The two `mapToDomain` entry points choose where pickup data comes from using the `isDelivery`
 * and `isFoodDelivery` flags. They choose where drop-offs come from using `hasAddnData` or
 * `isDelivery`, then hand each nested part to the smaller mappers below. `getDelivery4hMapping`
 * first builds one record per 4h order, then patches pickup and drop fields from `deliveryData`
 * entries with the same `orderId`, and `getCurrentOrder` picks one of those records. In the other
 * direction, `revertToJsonString` rebuilds a `CustomerInformationContract` from a
 * `CustomerInformation` and serializes it with Gson, and `revertToJson` supplies its stop points.
 */
package xyz.be.repository.mapping

import android.graphics.Color

import com.google.gson.Gson

import xyz.be.common.utils.Log
import xyz.be.model.AttributesData
import xyz.be.model.CustomerData
import xyz.be.model.CustomerInformation
import xyz.be.model.Delivery4hInformation
import xyz.be.model.DeliveryFailedConfig
import xyz.be.model.DropOffInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.GiftAttribute
import xyz.be.model.GiftInformation
import xyz.be.model.OrderType
import xyz.be.model.PaymentDetail
import xyz.be.model.PaymentDetailItem
import xyz.be.model.PaymentDetailItemType
import xyz.be.model.PaymentInformation
import xyz.be.model.PaymentMethod
import xyz.be.model.PickUpInformation
import xyz.be.model.RoundBeFar
import xyz.be.model.ScheduledTrip
import xyz.be.model.VehicleGroup
import xyz.be.model.VehicleType
import xyz.be.model.contract.CustomerInformationContract
import xyz.be.model.food.Dish
import xyz.be.model.food.Promotion
import xyz.be.model.food.Restaurant
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode
import xyz.be.model.formatter.toRating
import xyz.be.remote.model.entity.customer.current_status.PaymentDetailEntity
import xyz.be.remote.model.entity.customer.current_status.PaymentDetailItemEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.AddnData
import xyz.be.remote.model.entity.customer.current_status.last_engagement.AppliedOffer
import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RestaurantData
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RoundBeFarDTO
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.AttributesEntity
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.DeliveryData
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.GiftOrderEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.CustomerAcceptRideEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.UserData
import xyz.be.repository.utils.ApiResponseFlags

/**
 * A null receiver yields an empty list and null elements are skipped. `isMultiple` is based on the
 * size of the raw list, and that size counts null entries too. For example, `[a, null]` yields one
 * drop-off whose `isMultiple` is true.
 */
fun List<DeliveryData>?.mapToDomain(): List<DropOffInformation> {
    val list = mutableListOf<DropOffInformation>()
    this?.forEach {
        // Elements of the list are nullable, so a safe call is needed before mapping each one.
        val deliveryData = it?.mapToDomain(this.size > 1)
        deliveryData?.let { data -> list.add(data) }
    }
    return list
}

/**
 * For a null argument the safe call yields null and the elvis turns it into an empty list, so
 * callers never receive null.
 */
fun getDropOffList(deliveryData: List<DeliveryData>?): List<DropOffInformation> =
    deliveryData?.mapToDomain() ?: emptyList()

/**
 * Missing coordinates become 0.0 and missing names and addresses become "". `isCod` is true only
 * when the raw value is exactly 1. `dropOffImage` is always null here. A missing `paymentInfo`
 * still yields a `PaymentInformation`, with all three fields set to -1 rather than null. The
 * payment detail uses the recipient side of the entity.
 */
fun DeliveryData.mapToDomain(isMultiple: Boolean) = DropOffInformation(
    dropOffLatitude = latitude ?: 0.0,
    dropOffLongitude = longitude ?: 0.0,
    dropOffName = addressName ?: "",
    dropOffAddress = address ?: "",
    dropOffPhoneNo = phone,
    userName = name,
    isCod = (isCod == 1),
    description = description,
    status = status,
    priority = priority,
    cancelReason = cancelReason,
    dropOffImage = null,
    deliveryId = deliveryId,
    orderId = orderId,
    isMultiple = isMultiple,
    markerId = markerId,
    type = OrderType.find(type),
    attributes = attributes?.mapToAttributesData(),
    paymentInformation = PaymentInformation(
        chargeSender = paymentInfo?.chargeSender ?: -1,
        reimburseSender = paymentInfo?.reimburseSender ?: -1,
        chargeRecipient = paymentInfo?.chargeRecipient ?: -1
    ),
    codAmount = codAmount,
    paymentDetail = paymentDetail?.mapToRecipientPaymentDetail(),
    giftAttribute = giftAttribute?.mapToGiftAttribute()
)

/**
 * A null list becomes an empty list, and null attribute entries are dropped instead of being
 * mapped.
 */
fun List<AttributesEntity>?.mapToAttributesData(): List<AttributesData> = this?.mapNotNull {
    it?.mapToDomain()
} ?: listOf()

/**
 * If `deliveryData` is non-null, even when it is empty, `forEach` returns `Unit`, so the elvis
 * branch is skipped and only delivery entries are used; an empty list therefore gives an empty
 * result. Only a null `deliveryData` falls through to the stop-point and final-drop branch.
 * `isMultiple` is true when `deliveryData` holds more than one entry, null entries included.
 */
fun LastEngagementInformation.getDropOffMapping(): List<DropOffInformation> {
    return mutableListOf<DropOffInformation>().apply {
        deliveryData?.forEach { data ->
            data?.let {
                this.add(
                    DropOffInformation(
                        dropOffLatitude = it.latitude ?: 0.0,
                        dropOffLongitude = it.longitude ?: 0.0,
                        dropOffName = it.addressName ?: "",
                        dropOffAddress = it.address ?: "",
                        isCod = (it.isCod ?: 0) == 1,
                        codAmount = it.codAmount,
                        description = it.description,
                        cancelReason = it.cancelReason,
                        status = it.status,
                        priority = it.priority,
                        deliveryId = it.deliveryId,
                        isMultiple = (deliveryData?.size ?: 0) > 1
                    )
                )
            }
        } ?: run {
            // Intermediate stops are added first, in server order, so that the final drop ends up
            // last. `revertToJson` treats the last element as the destination, and
            // `revertToJsonString` reads the last element's name and address.
            stopPoints?.forEach {
                add(
                    DropOffInformation(
                        dropOffLatitude = it.latitude ?: 0.0,
                        dropOffLongitude = it.longitude ?: 0.0,
                        dropOffName = it.addressName ?: "",
                        dropOffAddress = it.locationAddress ?: "",
                        dropTime = it.dropTime
                    )
                )
            }
            // In this branch the final drop is always appended, so the result has at least one
            // entry. This entry also carries the top-level `phoneNo`.
            add(
                DropOffInformation(
                    dropOffLatitude = opDropLatitude ?: 0.0,
                    dropOffLongitude = opDropLongitude ?: 0.0,
                    dropOffName = dropLocationAddressName ?: "",
                    dropOffAddress = dropAddress ?: "",
                    dropOffPhoneNo = phoneNo
                )
            )
        }
    }
}

/**
 * Like the stop-point branch of the last-engagement mapping, but this one never consults
 * `deliveryData`. The result always ends with the final drop and holds at least one element; the
 * final drop carries no phone number.
 */
fun CustomerAcceptRideEntity.getDropOffMapping(): List<DropOffInformation> {
    return mutableListOf<DropOffInformation>().apply {
        stopPoints?.forEach {
            this.add(
                DropOffInformation(
                    dropOffLatitude = it.latitude ?: 0.0,
                    dropOffLongitude = it.longitude ?: 0.0,
                    dropOffName = it.addressName ?: "",
                    dropOffAddress = it.locationAddress ?: "",
                    dropTime = it.dropTime
                )
            )
        }
        add(
            DropOffInformation(
                dropOffLatitude = opDropLatitude ?: 0.0,
                dropOffLongitude = opDropLongitude ?: 0.0,
                dropOffName = dropLocationAddressName ?: "",
                dropOffAddress = dropAddress ?: ""
            )
        )
    }
}

/**
 * `flag` and `message` come from the caller, not from the entity. `hasAddnData` switches the
 * source for `userId`, drop-offs, rating, `fareFactor`, distance and `fareInformation` between
 * `addnData`/`userData` and the top-level fields.
 */
fun LastEngagementInformation.mapToDomain(
    flag: Int,
    message: String
): CustomerInformation {
    // Most nullable values fall back to 0, "" or false. The exceptions: `serviceTypeName` falls
    // back to "beDelivery", `distanceBlockCompleteTripPad` to 1000.0 and `freeCallAvailable` to
    // true. `vehicleType` uses `addnData`'s value only when the top-level one is null. `notes`
    // come from `orderDetails` for deliveries, from `addnData`'s `customerNote` for food
    // deliveries, and from the top-level `customerNote` otherwise. `currentOrder` is chosen from
    // the same 4h list that `getDelivery4hMapping` builds.
    return CustomerInformation(
        flag = flag,
        engagementId = engagementId ?: 0,
        orderId = userData?.orderId ?: 0,
        userId = if (hasAddnData) addnData?.userId ?: 0 else userId ?: 0,
        referenceId = referenceId ?: 0,
        isDelivery = (isDelivery == 1),
        isBeFar = (isBefar == 1),
        isBeNow = isBeNow ?: false,
        isFoodDelivery = (isFoodDelivery == 1),
        pickUpInformation = when {
            // `isDelivery` is tested before `isFoodDelivery`, so when both equal 1 the pickup
            // comes from `userData` rather than from the restaurant.
            isDelivery == 1 -> PickUpInformation(
                pickUpLatitude = userData?.latitude ?: 0.0,
                pickUpLongitude = userData?.longitude ?: 0.0,
                currentLatitude = currentLatitude ?: 0.0,
                currentLongitude = currentLongitude ?: 0.0,
                pickUpName = userData?.addressName ?: "",
                pickUpAddress = userData?.address ?: "",
                pickUpPhoneNo = userData?.phone,
                pickUpImage = userImage,
                userName = userData?.name ?: "",
                pickupDateTime = pickupDatetime,
                dob = _dob,
                userHomeAddress = _userHomeAddress,
                partnerRemarks = addnData?.partnerRemarks
            )
            // For food deliveries the pickup location, name, address and phone come from
            // `restaurantData`, while `userName` is still taken from `userData`.
            isFoodDelivery == 1 -> PickUpInformation(
                pickUpLatitude = restaurantData?.latitude ?: 0.0,
                pickUpLongitude = restaurantData?.longitude ?: 0.0,
                currentLatitude = currentLatitude ?: 0.0,
                currentLongitude = currentLongitude ?: 0.0,
                pickUpName = restaurantData?.name ?: "",
                pickUpAddress = restaurantData?.address ?: "",
                pickUpPhoneNo = restaurantData?.phone,
                pickUpImage = userImage,
                userName = userData?.name ?: "",
                pickupDateTime = pickupDatetime,
                dob = _dob,
                userHomeAddress = _userHomeAddress,
                partnerRemarks = addnData?.partnerRemarks
            )
            else -> PickUpInformation(
                pickUpLatitude = pickupLatitude ?: 0.0,
                pickUpLongitude = pickupLongitude ?: 0.0,
                currentLatitude = currentLatitude ?: 0.0,
                currentLongitude = currentLongitude ?: 0.0,
                pickUpName = pickupLocationAddressName ?: "",
                pickUpAddress = address ?: "",
                pickUpPhoneNo = phoneNo,
                pickUpImage = userImage,
                userName = userName ?: "",
                pickupDateTime = pickupDatetime,
                dob = _dob,
                userHomeAddress = _userHomeAddress,
                partnerRemarks = addnData?.partnerRemarks
            )
        },
        dropOffInformation = if (hasAddnData) getDropOffList(deliveryData) else getDropOffMapping(),
        rating = if (hasAddnData) userData?.userRating?.toRating() ?: "" else userRating?.toRating() ?: "",
        userData = userData?.mapToDomain(),
        message = message, vehicleName = "", timeToLive = 0,
        fareFactor = if (hasAddnData) addnData?.customerFareFactor ?: 0.0 else fareFactor ?: 0.0,
        vehicleImage = userImage ?: "",
        rideType = rideType ?: 0,
        paymentMethod = preferredPaymentMode ?: PaymentMethod.CASH.value,
        serviceTypeName = serviceTypeName ?: "beDelivery",
        notes = if (isDelivery == 1) addnData?.orderDetails ?: "" else if (isFoodDelivery == 1) addnData?.customerNote ?: "" else customerNote ?: "",
        engagementStatus = status ?: EngagementStatus.DEFAULT.value,
        rentalDuration = rentalDuration,
        distance = if (hasAddnData) addnData?.googleDistance else poolFare?.distance,
        fareInformation = if (hasAddnData) mapToFareInfo() else poolFare?.mapToDomain(),
        isDeliveryVerified = isVerified == 1,
        pickupDateTime = pickupDatetime,
        serviceTypeRequest = serviceTypeRequest,
        totalDeliveries = totalDeliveries,
        completedDeliveries = completedDeliveries,
        failedDeliveries = failedDeliveries,
        cancelledDeliveries = cancelledDeliveries,
        statusVersion = statusVersion,
        kycStatus = kycStatus,
        isBeMarket = category == 1,
        paidByRecipient = paidByRecipient == 1,
        rider = rider?.mapToDomain(),
        currency = currency,
        rideTime = poolFare?.rideTime,
        roundBeFar = befar?.mapToDomain(),
        canUseMaskingCallDelivery = canUseMaskingCall,
        isHomeDispatchTrip = (homeDispatchInfo?.destinationSessionId ?: 0) > 0,
        isScheduleBooking = isScheduledBooking == 1,
        scheduledTrip = ScheduledTrip(
            bookingId = bookingId.toString(),
            scheduledFor = scheduledFor,
            scheduledFrom =scheduleFrom,
            scheduledTo = scheduleTo,
            scheduledStatus = scheduleStatus
        ),
        freeCallAvailable = freeCallAvailable ?: true,
        textMessageAvailable = chatEnabled == 1,
        vehicleType = if (vehicleType == null) VehicleType.find(addnData?.vehicleType)
                        else VehicleType.find(vehicleType),
        isSmartLogistic = isSmartLogistic == 1,
        isStackingLogistic = isStackingLogistic == 1,
        parentEndRideRequired = addnData?.parentEndRideRequired,
        parentCancelRideRequired  = addnData?.parentCancelRideRequired,
        delivery4hInformation = getDelivery4hMapping(),
        currentOrder = getCurrentOrder(getDelivery4hMapping()),
        dishes = addnData?.mapToDishes() ?: listOf(),
        restaurantData = restaurantData?.mapToDomain(),
        doorstepDeliveryFee = addnData?.doorstepDeliveryFee ?: 0.0,
        doorstepDeliveryEnable = addnData?.doorstepDeliveryEnable?.run { this == 1 } ?: false,
        isPartnerOrder = addnData?.isPartnerOrder?.run { this == 1 } ?: false,
        showQR = showQR ?: false,
        enableDropdownIcon = addnData?.enableDropdownIcon ?: false,
        enableDropdownIconEndTrip = addnData?.enableDropdownIconEndTrip ?: false,
        isAnonymousUser = addnData?.isAnonymousUser ?: false,
        isEnableOrderModification = addnData?.isEnableOrderModification ?: false,
        paymentInformation = when {
            // This reads `deliveryData` directly, whatever `hasAddnData` is. When it maps to
            // exactly one drop-off, that drop-off's payment values are used; these are themselves
            // -1 when its `paymentInfo` was absent. With zero or several drop-offs, the top-level
            // `paymentInfo` is used instead.
            getDropOffList(deliveryData).size == 1 -> PaymentInformation(
                chargeSender = getDropOffList(deliveryData)[0].paymentInformation?.chargeSender ?: -1,
                reimburseSender = getDropOffList(deliveryData)[0].paymentInformation?.reimburseSender ?: -1,
                chargeRecipient = getDropOffList(deliveryData)[0].paymentInformation?.chargeRecipient ?: -1
            )
            else -> PaymentInformation(
                chargeSender = paymentInfo?.chargeSender ?: -1,
                reimburseSender = paymentInfo?.reimburseSender ?: -1,
                chargeRecipient = paymentInfo?.chargeRecipient ?: -1
            )
        },
        deliveryDiscount = addnData?.appliedOffers?.mapToDeliveryDiscount(),
        foodDiscount = addnData?.appliedOffers?.mapToFoodDiscount(),
        preTipAmount = preTipAmount ?: 0.0,
        totalTipAmount = totalTipAmount ?: 0.0,
        distanceBlockCompleteTripPad = addnData?.distanceBlockCompleteTripPad ?: 1_000.0,
        isRecipientBooking = addnData?.isRecipientBooking ?: false,
        bookingCurrentLatitude = addnData?.bookingCurrentLatitude ?: 0.0,
        bookingCurrentLongitude = addnData?.bookingCurrentLongitude ?: 0.0,
        scheduledTimeText = addnData?.scheduledTimeText,
        addressNote = addnData?.addressNote,
        sessionId = sessionId ?: 0,
        isGiftOrder = addnData?.isGiftOrder?.run { this == 1 } ?: false,
        giftInformation = addnData?.mapToGift(),
        deliveryFailedConfig = addnData?.mapToFailedConfig(),
        earningAmount = earningAmount ?: 0.0,
        tripFare = tripFare ?: 0.0,
        insuranceFee = addnData?.insuranceFee ?: 0.0,
        isChangePickUp = isChangePickUp ?: 0,
        isPartnerTrip = isPartnerTrip ?: 0,
        isInternationalPhone = isInternationalPhone ?: false,
        fareSectionInfo = sections?.mapToTripFare(),
        paymentDetail = paymentDetail?.mapToSenderPaymentDetail(),
        isBulkyOrder = addnData?.isBulky ?: false,
        vehicleGroup = VehicleGroup.find(vehicleGroup)
    ).also {
        // The share points, sub-trips and route of a unified-pool trip live outside the constructor
        it.listSharePoint = sharePoints?.map { point -> point.mapToDomain() } ?: emptyList()
        it.subTrips = subTrips?.map { subTrip -> subTrip.mapToDomain() } ?: emptyList()
        // `routeDetails` and `activeStateData` stay null when the source is absent, whereas the
        // two lists above default to empty.
        it.routeDetails = routeDetails?.mapToDomain()
        it.activeStateData = activeState?.mapToDomain()
    }
}

/**
 * Every field except `step` gets a non-null default, so `step` may stay null in the domain object.
 */
fun RoundBeFarDTO.mapToDomain() = RoundBeFar(
    goingForthDropAddress = goingForthDropAddress ?: "",
    goingForthDropAddressName = goingForthDropAddressName ?: "",
    goingBackPickupAddress = goingBackPickupAddress ?: "",
    goingBackPickupAddressName = goingBackPickupAddressName ?: "",
    goingForthDropLatitude = goingForthDropLatitude ?: 0.0,
    goingForthDropLongitude = goingForthDropLongitude ?: 0.0,
    waitingTime = waitingTime ?: 0L,
    comingBackTime = comingBackTime ?: 0L,
    actualWaitingTime = actualWaitingTime ?: 0.0,
    step = step,
    goingForthRideTime = goingForthRideTime ?: 0.0,
    goingBackRideTime= goingBackRideTime ?: 0.0,
    goingForthRideDistance = goingForthRideDistance ?: 0.0,
    goingBackRideDistance = goingBackRideDistance ?: 0.0,
    goingForthEndTime = goingForthEndTime ?: "",
    goingBackStartTime = goingBackStartTime ?: "",
    pickupAddress = pickupAddress ?: "",
    pickupAddressName = pickupAddressName ?: "",
    dropAddress = dropAddress ?: "",
    dropAddressName = dropAddressName ?: ""
)

/**
 * Returns null when the entity has no `deliveryFailedConfig`. Otherwise `isValid` defaults to
 * false and `message` to "".
 */
fun AddnData.mapToFailedConfig() = deliveryFailedConfig?.run {
    DeliveryFailedConfig(
        isValid = isValid ?: false,
        message = message ?: ""
    )
}

/**
 * Returns null when there is no gift block, so callers can tell "no gift" apart from a gift whose
 * fields are all empty.
 */
fun AddnData.mapToGift() = gift?.let { giftData ->
    GiftInformation(
        orderId = giftData.orderId ?: 0,
        receiverName = giftData.receiverName ?: "",
        receiverPhoneNumber = giftData.receiverPhoneNumber ?: "",
        message = giftData.message ?: "",
        senderName = giftData.senderName ?: "",
        senderPhoneNumber = giftData.senderPhoneNumber ?: "",
        link = giftData.link ?: "",
        isSentMessage = giftData.isSentMessage ?: false,
        isAnonymous = giftData.isAnonymous ?: false
    )
}

/**
 * Returns null when the applied offer has no delivery discount. Missing numeric fields become 0
 * and missing text becomes "".
 */
fun AppliedOffer.mapToDeliveryDiscount() = deliveryDiscount?.run {
    Promotion(
        id = id ?: 0,
        distributionId = distributionId ?: 0,
        title = title ?: "",
        discountValue = discountValue ?: 0,
        type = type ?: ""
    )
}

/**
 * A null `dishEntities` gives an empty list, and dishes keep the server order. `customizeJson`
 * becomes an empty list when absent.
 */
fun AddnData.mapToDishes(): List<Dish> {
    return mutableListOf<Dish>().apply {
        dishEntities?.forEach {
            add(
                Dish(
                    orderItemId = it.orderItemId ?: 0,
                    itemId = it.itemId ?: 0,
                    name = it.name ?: "",
                    quantity = it.quantity ?: 0,
                    price = it.price ?: 0.0,
                    unitPrice = it.unitPrice ?: 0.0,
                    notes = it.notes ?: "",
                    custom = it.custom ?: "",
                    customizeJson = it.customizeJson?.mapToJsonList() ?: listOf(),
                    modifyStatus = it.modifyStatus ?: 0
                )
            )
        }
    }
}

/**
 * Same mapping as the delivery discount, but it reads the food-discount block, and it is null when
 * that block is absent.
 */
fun AppliedOffer.mapToFoodDiscount() = foodDiscount?.run {
    Promotion(
        id = id ?: 0,
        distributionId = distributionId ?: 0,
        title = title ?: "",
        discountValue = discountValue ?: 0,
        type = type ?: ""
    )
}

/**
 * `Color.parseColor` throws `IllegalArgumentException` for strings it cannot parse. Both that case
 * and a null input resolve to `Color.TRANSPARENT`, so for example "not-a-color" yields 0 instead
 * of crashing the mapping.
 */
private fun parseColorOrTransparent(color: String?): Int = try {
    if (color == null) Color.TRANSPARENT else Color.parseColor(color)
} catch (e: IllegalArgumentException) {
    // Only the parse failure is caught; any other exception from inside the try still propagates.
    Color.TRANSPARENT
}

/**
 * Produces one record per `order4hData` entry, in order, and returns an empty list when that data
 * is null. Pickup and drop coordinates start at 0.0 and are filled afterwards from the
 * `deliveryData` entries that share the order's `orderId`. Recipient name, rating, phone and notes
 * come only from the first element of `recipientData`.
 */
fun LastEngagementInformation.getDelivery4hMapping(): List<Delivery4hInformation> {
    val list = mutableListOf<Delivery4hInformation>()
    order4hData?.forEach { data ->
        list.add(
            with(data) {
                // `status` keeps the raw value, while `engagementStatus` falls back to
                // `EngagementStatus.DEFAULT` when it is null. Colours are resolved here into ints
                // through `parseColorOrTransparent`.
                Delivery4hInformation(
                    pickUpLatitude = 0.0,
                    pickUpLongitude = 0.0,
                    dropOffLatitude = 0.0,
                    dropOffLongitude = 0.0,
                    pickUpUserName = senderData?.senderName ?: "",
                    pickUpRating = senderData?.rating ?: 0.0,
                    pickUpPhoneNo = senderData?.phoneNo,
                    dropOffUserName = recipientData?.get(0)?.recipientName ?: "",
                    dropOffRating = recipientData?.get(0)?.rating ?: 0.0,
                    dropOffPhoneNo = recipientData?.get(0)?.phoneNo,
                    dropOffNotes = recipientData?.get(0)?.notes,
                    currentLatitude = currentLatitude ?: 0.0,
                    currentLongitude = currentLongitude ?: 0.0,
                    totalDistance = totalDistance ?: 0.0,
                    // general
                    orderId = orderId,
                    userId = userId,
                    sessionId = sessionId,
                    engagementId = engagementId,
                    isCod = (isCod ?: 0) == 1,
                    codAmount = codAmount,
                    notes = notes,
                    status = status,
                    deliveryStatus = deliveryStatus,
                    totalTime = totalTime,
                    originalDeliveryCharges = originalDeliveryCharges,
                    discount = discount,
                    deliveryCharges = deliveryCharges,
                    paymentMode = paymentMode,
                    images = images,
                    statusColor = parseColorOrTransparent(statusColor),
                    statusText = statusText,
                    statusTextColor = parseColorOrTransparent(statusTextColor),
                    freeCallAvailable = freeCallAvailable,
                    chooseDeliveryEnabled = chooseDeliveryEnabled,
                    inProgress = inProgress,
                    endRideRequired = endRideRequired,
                    engagementStatus = status ?: EngagementStatus.DEFAULT.value,
                    paidByRecipient = paidByRecipient == 1,
                    userImage = userImage,
                    userName = userName,
                    userPhoneNo = userPhoneNo,
                    useRating = useRating ?: 0.0,
                    showQR = showQR,
                    partnerRemarks = partnerRemarks,
                    isPartnerOrder = isPartnerOrder == 1,
                    isAnonymousUser = isAnonymousUser,
                    paymentInformation = PaymentInformation(
                        chargeSender = paymentInfo?.chargeSender ?: -1,
                        reimburseSender = paymentInfo?.reimburseSender ?: -1,
                        chargeRecipient = paymentInfo?.chargeRecipient ?: -1
                    ),
                    collectCash = collectCash,
                    preTipAmount = preTipAmount,
                    earningAmount = earningAmount,
                    tripFare = tripFare,
                    kycStatus = kycStatus,
                    distanceBlockCompleteTripPad = distanceBlockCompleteTripPad ?: 1_000.0,
                    isRecipientBooking = isRecipientBooking ?: false,
                    bookingCurrentLatitude = bookingCurrentLatitude ?: 0.0,
                    bookingCurrentLongitude = bookingCurrentLongitude ?: 0.0,
                    onlyCashCollect = onlyCashCollect == 1,
                    senderPaymentDetail = paymentDetail?.mapToSenderPaymentDetail(),
                    receiverPaymentDetail = paymentDetail?.mapToRecipientPaymentDetail()
                )
            }.apply {
                // Inside `apply`, `this` is the new record, so the label is needed to reach the
                // engagement's `deliveryData`. Every entry is scanned, so when several entries
                // match, the later ones overwrite the fields set by earlier ones.
                this@getDelivery4hMapping.deliveryData?.forEach {
                    it?.let {
                        // Kotlin's `==` treats two nulls as equal, so an order without an
                        // `orderId` is matched to every delivery entry that also lacks one.
                        if (it.orderId == data.orderId) {
                            // `type` is assigned for every matching entry, so the record ends up
                            // with the type of the last match. Entries that are neither a pickup
                            // nor a drop point change only `type`.
                            type = OrderType.find(it.type)
                            when (it.type) {
                                // A pickup-point entry fills the pickup fields and the marker. A
                                // later drop-point match for the same order overwrites `markerId`.
                                OrderType.PICKUP_POINT.value -> {
                                    pickUpLatitude = it.latitude ?: 0.0
                                    pickUpLongitude = it.longitude ?: 0.0
                                    pickUpName = it.addressName
                                    pickUpAddress = it.address
                                    pickUpStatus = it.status
                                    markerId = it.markerId
                                    // A blank or null reason never clears a reason already set by
                                    // an earlier matching entry.
                                    if (!it.cancelReason.isNullOrEmpty()) {
                                        cancelReason = it.cancelReason
                                    }
                                    // A `completedTime` of 0 counts as not completed and leaves
                                    // the existing value in place.
                                    it.completedTime?.takeIf { time -> time != 0L }?.let { time ->
                                        completedTime = time
                                    }
                                }
                                // Drop entries also supply `deliveryId`, attributes and the gift
                                // flag, which pickup entries never set.
                                OrderType.DROP_POINT.value -> {
                                    dropOffLatitude = it.latitude ?: 0.0
                                    dropOffLongitude = it.longitude ?: 0.0
                                    dropOffName = it.addressName
                                    dropOffAddress = it.address
                                    dropOffStatus = it.status
                                    markerId = it.markerId
                                    deliveryId = it.deliveryId
                                    // A null attribute list maps to an empty list here, so after a
                                    // drop match `attributes` is never null.
                                    attributes = it.attributes.mapToAttributesData()
                                    giftAttribute = it.giftAttribute?.mapToGiftAttribute()
                                    if (!it.cancelReason.isNullOrEmpty()) {
                                        cancelReason = it.cancelReason
                                    }
                                    it.completedTime?.takeIf { time -> time != 0L }?.let { time ->
                                        completedTime = time
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }
    // The list keeps the order of `order4hData`, which `getCurrentOrder` relies on when it falls
    // back to the first element.
    return list
}

/**
 * Refers to the last-engagement `UserData` by its full package name, because the bare `UserData`
 * import points to the ride-accept type. `hasTakePhoto` is true when `driverOrderImages` is
 * neither null nor blank.
 */
fun xyz.be.remote.model.entity.customer.current_status.last_engagement.UserData.mapToDomain(): CustomerData {
    return CustomerData(
        address = address ?: "",
        phoneNo = phone ?: "",
        userId = userId ?: 0,
        userImage = userImage ?: "",
        userName = name ?: "",
        userRating = userRating ?: "",
        hasTakePhoto = !this.driverOrderImages.isNullOrBlank()
    )
}

/**
 * Maps the ride-accept `UserData`. Unlike the last-engagement variant, it has no photo flag, so
 * `hasTakePhoto` keeps the `CustomerData` default.
 */
fun UserData.mapToDomain(): CustomerData {
    return CustomerData(
        address = address ?: "",
        phoneNo = phoneNo ?: "",
        userId = userId ?: 0,
        userImage = userImage ?: "",
        userName = userName ?: "",
        userRating = userRating ?: ""
    )
}

/**
 * `totalDeliveries` defaults to 1 rather than 0. `hasTakePhoto` is true only when the images list
 * is non-empty. The integer flags become true only when they equal exactly 1.
 */
fun RestaurantData.mapToDomain(): Restaurant {
    return Restaurant(
        name = name ?: "",
        orderId = orderId ?: 0,
        restaurantId = restaurantId ?: 0,
        phone = phone ?: "",
        address = address ?: "",
        addressName = addressName ?: "",
        latitude = latitude ?: 0.0,
        longitude = longitude ?: 0.0,
        pickupId = pickupId ?: 0,
        totalDeliveries = totalDeliveries ?: 1,
        estimatedFare = estimatedFare ?: 0.0,
        falseDeliveries = falseDeliveries ?: 0.0,
        vendorMessage = vendorMessage ?: "",
        driverOrderImages = driverOrderImagesList ?: listOf(),
        hasTakePhoto = driverOrderImagesList.isNullOrEmpty().not(),
        isPayNowMerchant = isPayNowMerchant == 1,
        confirmProcessedRequired = confirmProcessedRequired == 1,
        toPay = toPay ?: 0.0,
        messageReminder = messageReminder ?: "",
        restaurantClassificationId = RestaurantClassification.valueOf(restaurantClassificationId),
        restaurantPaymentMode = RestaurantPaymentMode.valueOf(restaurantPaymentMode),
        isDriverPaysRequired = isDriverPaysRequired == 1,
        partnerIconUrl = partnerIconUrl
    )
}

/**
 * Returns null when there is exactly one drop-off, because the final drop travels separately as
 * `drop_address`. Otherwise every drop-off except the last becomes a stop point. For example,
 * `[s1, s2, final]` yields `[s1, s2]`, and an empty `dropOffInformation` yields an empty list.
 */
fun CustomerInformation.revertToJson(): List<xyz.be.model.contract.StopPoint>? {
    if (dropOffInformation.size == 1) {
        return null
    }

    val list = mutableListOf<xyz.be.model.contract.StopPoint>()
    // `apply` brings the drop-off's fields into scope for building the contract stop point.
    for (stop in dropOffInformation.dropLast(1)) stop.apply {
        list.add(
            xyz.be.model.contract.StopPoint(
                location_address = dropOffAddress,
                address_name = dropOffName,
                drop_time = dropTime
            )
        )
    }
    return list
}

/**
 * dropOffAddress and dropOffName are both taken from the last drop-off. With no drop-offs both
 * become "".
 */
fun CustomerInformation.revertToJsonString(): String {
    // Amounts are truncated by `toInt`, so a tip of 12.9 is sent as 12. `rental_duration` defaults
    // to 0.
    val contract = CustomerInformationContract(
        address = pickUpInformation.pickUpAddress,
        befar = if (roundBeFar != null) {
            // Only part of `RoundBeFar` is written back: ride times, distances, the going-forth
            // coordinates and the timestamps are left out.
            xyz.be.model.contract.RoundBeFarDTO(
                going_forth_drop_address = roundBeFar?.goingForthDropAddress ?: "",
                going_forth_drop_address_name = roundBeFar?.goingForthDropAddressName ?: "",
                going_back_pickup_address = roundBeFar?.goingBackPickupAddress ?: "",
                going_back_pickup_address_name = roundBeFar?.goingBackPickupAddressName ?: "",
                waiting_time = roundBeFar?.waitingTime ?: 0L,
                actual_waiting_time = roundBeFar?.actualWaitingTime ?: 0.0,
                pickup_address = roundBeFar?.pickupAddress ?: "",
                pickup_address_name = roundBeFar?.pickupAddressName ?: "",
                drop_address = roundBeFar?.dropAddress ?: "",
                drop_address_name = roundBeFar?.dropAddressName ?: "",
                step = roundBeFar?.step ?: 0
            )
        } else null,
        currency = this.currency,
        drop_address = dropOffInformation.lastOrNull()?.dropOffAddress ?: "",
        is_befar = if (isBeFar) 1 else 0,
        phone_no = pickUpInformation.pickUpPhoneNo,
        pickup_datetime = pickUpInformation.pickupDateTime,
        service_type_name = this.serviceTypeName,
        service_type_request = this.serviceTypeRequest,
        user_name = pickUpInformation.userName,
        drop_location_address_name = dropOffInformation.lastOrNull()?.dropOffName ?: "",
        engagement_id = this.engagementId,
        pickup_location_address_name = pickUpInformation.pickUpName,
        preferred_payment_mode = this.paymentMethod,
        ride_type = this.rideType,
        status = this.engagementStatus,
        total_tip_amount = this.totalTipAmount?.toInt(),
        pretip_amount = this.preTipAmount?.toInt(),
        rental_duration = rentalDuration ?: 0L,
        pool_fare = xyz.be.model.contract.PoolFare(
            distance = this.distance,
            fare = this.fareInformation?.fareOriginal?.toInt(),
            final_fare = this.fareInformation?.fareFinal?.toInt(),
            pool_fare_customer_discount = this.fareInformation?.fareDiscount?.toInt(),
            preferred_payment_mode = this.fareInformation?.preferredPaymentMode,
            ride_time = this.rideTime
        ),
        stop_points = this.revertToJson(),
        rider = this.rider?.run {
            // Only the rider's name and phone number are written back.
            xyz.be.model.contract.Rider(
                name = name,
                phone_no = phoneNo
            )
        }, dob = pickUpInformation.dob,
        user_home_address = pickUpInformation.userHomeAddress
    )
    // With Gson's default settings, null properties are left out of the JSON.
    val json = Gson().toJson(contract)
    // The full JSON contract, including pickup phone, user name, date of birth and home address,
    // is written to the log at error level.
    Log.e("JSON-CONTRACT", json)
    return json
}

/**
 * `engagementId` is always 0, `engagementStatus` is always ACCEPTED, `delivery4hInformation` is
 * always empty and `freeCallAvailable` is always true. `flag` falls back to `RIDE_ACCEPTED`, and
 * `message` takes the first non-null of `message`, `error`, `title` and `log`.
 */
fun CustomerAcceptRideEntity.mapToDomain(): CustomerInformation {
    return CustomerInformation(
        engagementId = 0,
        orderId = userData?.orderId ?: 0,
        userId = if (hasAddnData) addnData?.userId ?: 0 else userData?.userId ?: 0,
        flag = flag ?: ApiResponseFlags.RIDE_ACCEPTED.flag,
        isDelivery = (isDelivery == 1),
        isBeNow = (isBeNow == 1),
        isBeFar = (isBefar == 1),
        isFoodDelivery = (isFoodDelivery == 1),
        pickUpInformation = when {
            // For deliveries the pickup comes from `userData` and `pickupDateTime` is null. There
            // is no food-delivery branch here, so food orders use the generic pickup fields below.
            // In that branch the name falls back to the address and then to "".
            isDelivery == 1 -> PickUpInformation(
                pickUpLatitude = userData?.latitude ?: 0.0,
                pickUpLongitude = userData?.longitude ?: 0.0,
                pickUpPhoneNo = userData?.phone,
                pickUpName = userData?.addressName ?: "",
                pickUpAddress = userData?.address ?: "",
                currentLatitude = currentLatitude ?: 0.0,
                currentLongitude = currentLongitude ?: 0.0,
                pickUpImage = null,
                userName = userData?.name ?: "",
                pickupDateTime = null,
                userHomeAddress = _userHomeAddress,
                dob = _dob
            )

            else -> PickUpInformation(
                pickUpLatitude = pickupLatitude ?: 0.0,
                pickUpLongitude = pickupLongitude ?: 0.0,
                pickUpPhoneNo = userData?.phoneNo,
                pickUpName = pickupLocationAddressName ?: address ?: "",
                pickUpAddress = address ?: "",
                currentLatitude = currentLatitude ?: 0.0,
                currentLongitude = currentLongitude ?: 0.0,
                pickUpImage = null,
                userName = userData?.userName ?: "",
                pickupDateTime = pickupDatetime,
                userHomeAddress = _userHomeAddress,
                dob = _dob
            )
        },
        dropOffInformation = when {
            // Delivery orders take their drop-offs from `deliveryData` alone. Other orders get
            // their stop points followed by the final drop, so they always have at least one
            // drop-off.
            isDelivery == 1 -> getDropOffList(deliveryData)
            else -> getDropOffMapping()
        },
        message = message ?: error ?: title ?: log, vehicleName = "", timeToLive = 0,
        rating = userData?.userRating?.toRating() ?: "",
        fareFactor = if (hasAddnData) addnData?.customerFareFactor ?: 0.0 else fareFactor
            ?: 0.0,
        vehicleImage = "",
        referenceId = referenceId ?: 0,
        rideType = rideType ?: 0,
        paymentMethod = preferredPaymentMode ?: PaymentMethod.CASH.value,
        serviceTypeName = serviceTypeName ?: "beDelivery",
        notes = when (isDelivery) {
            // Only the delivery flag is checked here, so food orders use the top-level
            // `customerNote`, unlike the last-engagement mapping.
            1 -> addnData?.orderDetails ?: ""
            else -> customerNote ?: ""
        },
        userData =
        userData?.mapToDomain(),
        engagementStatus = EngagementStatus.ACCEPTED.value,
        distance = if (hasAddnData) addnData?.googleDistance else poolFare?.distance,
        rentalDuration = rentalDuration,
        pickupDateTime = pickupDatetime,
        fareInformation = if (hasAddnData) mapToFareInfo() else poolFare?.mapToDomain(),
        serviceTypeRequest = serviceTypeRequest,
        roundBeFar = befar?.mapToDomain(),
        rider = rider?.mapToDomain(),
        totalDeliveries = totalDeliveries,
        isDeliveryVerified = addnData?.isVerified == 1,
        isBeMarket = category == 1,
        paidByRecipient = paidByRecipient == 1,
        currency = currency,
        rideTime = poolFare?.rideTime,
        delivery4hInformation = emptyList(),
        vehicleType = VehicleType.find(addnData?.vehicleType),
        freeCallAvailable = true,
        enableDropdownIcon = addnData?.enableDropdownIcon ?: false,
        enableDropdownIconEndTrip = addnData?.enableDropdownIconEndTrip ?: false
    )
}

/**
 * Missing text becomes "", a missing value becomes 0.0 and missing flags become false.
 */
fun PaymentDetailItemEntity.mapToPaymentDetailItem() = PaymentDetailItem(
    text = text ?: "",
    value = value ?: 0.0,
    isShow = isShow ?: false,
    textHighlight = textHighlight ?: "",
    hasDivider = hasDivider ?: false,
    isHighlight = isHighlight ?: false,
    type = PaymentDetailItemType.valueOf(type)
)

/**
 * Reads only the sender side. Without a sender block, the header and footer are null and the body
 * is empty. Null body items are dropped.
 */
fun PaymentDetailEntity.mapToSenderPaymentDetail() = PaymentDetail(
    header = sender?.header?.mapToPaymentDetailItem(),
    body = sender?.body?.items?.mapNotNull { it?.mapToPaymentDetailItem() } ?: listOf(),
    footer = sender?.footer?.mapToPaymentDetailItem()
)

/**
 * Same shape as the sender mapping, but reads the recipient block. Drop-offs and 4h records use it
 * for the receiver's view.
 */
fun PaymentDetailEntity.mapToRecipientPaymentDetail() = PaymentDetail(
    header = recipient?.header?.mapToPaymentDetailItem(),
    body = recipient?.body?.items?.mapNotNull { it?.mapToPaymentDetailItem() } ?: listOf(),
    footer = recipient?.footer?.mapToPaymentDetailItem()
)

/**
 * Missing flags become false and a missing note becomes "".
 */
fun GiftOrderEntity.mapToGiftAttribute() = GiftAttribute(
    isAnonymous = isAnonymous ?: false,
    isGift = isGift ?: false,
    note = note ?: "",
    isShow = isShow ?: false
)

/**
 * Values are copied as-is with no defaults, so null attribute fields stay null.
 */
fun AttributesEntity.mapToDomain() = AttributesData(
    attributeName = attributeName,
    icon = icon,
    submitKey = submitKey,
    values = values
)

/**
 * An empty list yields null. Otherwise the first record whose `inProgress` is exactly true is
 * returned, where null or false do not count. If none is in progress, the first record is
 * returned. For example, with `inProgress` values `[false, null, true, true]` the third record is
 * returned, and with `[false, null]` the first.
 */
fun getCurrentOrder(list: List<Delivery4hInformation>): Delivery4hInformation? {
    with(list) {
        return when {
            isEmpty() -> null
            else -> find { it.inProgress == true } ?: get(0)
        }
    }
}
