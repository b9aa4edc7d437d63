package xyz.be.repository.mapping

import xyz.be.model.BlockServiceInformation
import xyz.be.model.CancelRideInfo
import xyz.be.model.CashCollectingInformation
import xyz.be.model.ChatSupportInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.DriverLendingInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.MessageRideInfo
import xyz.be.model.PaymentMethod
import xyz.be.model.PickUpInformation
import xyz.be.model.PreTip
import xyz.be.model.PreTipInformation
import xyz.be.model.RedDotInformation
import xyz.be.model.RequestRideInfo
import xyz.be.model.ScheduledRideInfo
import xyz.be.model.ScheduledTrip
import xyz.be.model.StringeeInformation
import xyz.be.model.VehicleType
import xyz.be.remote.model.entity.AccountBlockedEntity
import xyz.be.remote.model.entity.BlockServiceEntity
import xyz.be.remote.model.entity.ChatSupportNotificationEntity
import xyz.be.remote.model.entity.CustomerInfoNotificationEntity
import xyz.be.remote.model.entity.StringeeNotificationEntity
import xyz.be.remote.model.entity.cash_collecting.CashCollectingEntity
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.PreTipStatus
import xyz.be.remote.model.entity.driver_lending.DriverLendingEntity
import xyz.be.remote.model.entity.pre_tip.PreTipEntity
import xyz.be.repository.utils.ApiResponseFlags

/**
 * numberOfStops is always 0 here, even when stopPoints adds entries to dropOffInformation. message
 * falls back to msg when absent. The pickup and current coordinates default to 0.0, so a missing
 * position cannot be told apart from a real 0.0 one.
 */
fun CustomerInfoNotificationEntity.collectCancelRideInfo(): CancelRideInfo = CancelRideInfo(
    flag = flag ?: ApiResponseFlags.UNKNOWN.flag,
    title = title,
    engagementId = engagementId ?: 0,
    isDelivery = isDelivery == 1,
    pickUpInformation = PickUpInformation(
        latitude = latitude ?: 0.0,
        longitude = longitude ?: 0.0,
        scheduledDateTime = pickupDatetime,
        latitudeCurrent = currentLatitude ?: 0.0,
        longitudeCurrent = currentLongitude ?: 0.0,
        nameLocation = pickupLocationAddressName ?: "",
        addressLocation = pickupAddress ?: "",
        null,
        null,
        ""
    ),
    dropOffInformation = getDropOffMapping(),
    message = message ?: msg,
    fareFactor = fareFactor ?: 0.0,
    preferredPaymentMethod = preferredPaymentMethod ?: PaymentMethod.CASH.value,
    fareInformation = mapToFareInfo(),
    numberOfStops = 0,
    serviceType = serviceTypeRequest,
    currency = currency,
    scheduledTrip = ScheduledTrip(
        bookingId = bookingId ?: "",
        scheduledFor = scheduledFor,
        scheduledFrom = scheduledFrom,
        scheduledTo = scheduledTo,
    )
)

fun CustomerInfoNotificationEntity.collectMessageRideInfo(): MessageRideInfo = MessageRideInfo(
    flag = flag ?: ApiResponseFlags.UNKNOWN.flag,
    title = title,
    message = message ?: msg
)

/**
 * Every Int flag compared with == 1 reads as false when it is null or any value other than 1.
 * rejectedTime records when this mapping ran, not a time sent by the server. A missing timeToLive
 * becomes 120, and missing ids become 0.
 */
fun CustomerInfoNotificationEntity.collectRequestRideInfo(): RequestRideInfo = RequestRideInfo(
    engagementId = engagementId ?: 0,
    userId = userId ?: 0,
    isDelivery = isDelivery == 1,
    isBeNow = isBeNow == 1,
    isFoodDelivery = isFoodDelivery == 1,
    pickupInformation = PickUpInformation(
        latitude = latitude ?: 0.0,
        longitude = longitude ?: 0.0,
        scheduledDateTime = pickupDatetime,
        latitudeCurrent = currentLatitude ?: 0.0,
        longitudeCurrent = currentLongitude ?: 0.0,
        nameLocation = pickupLocationAddressName ?: "",
        addressLocation = pickupAddress ?: "",
        null,
        null,
        ""
    ),
    dropOffInformation = getDropOffMapping(),
    vehicleName = vehicleName ?: "",
    fareFactor = fareFactor ?: 0.0,
    timeToLive = timeToLive ?: 120,
    vehicleImage = vehicleImage ?: "",
    referenceId = referenceId ?: 0,
    rideType = rideType ?: 0,
    preferredPaymentMethod = preferredPaymentMethod ?: PaymentMethod.CASH.value,
    fareInformation = mapToFareInfo(),
    totalDeliveries = totalDeliveries,
    estimatedDistance = estimatedDistance,
    waitingTime = waitingTime,
    rider = rider?.mapToDomain(),
    homeDispatchEligible = homeDispatchEligible,
    destinationSessionId = destinationSessionId,
    destinationId = destinationId,
    totalOrder = totalOrder,
    rejectedTime = System.currentTimeMillis(),
    isScheduledBooking = isScheduledBooking == 1,
    scheduledTrip = ScheduledTrip(
        bookingId = bookingId ?: "",
        scheduledFor = scheduledFor,
        scheduledFrom = scheduledFrom,
        scheduledTo = scheduledTo,
    ),
    transportType = VehicleType.find(vehicleType),
    isSmartLogistic = isSmartLogistic == 1,
    isStackingLogistic = isStackingLogistic == 1,
    isPartnerOrder = isPartnerOrder == 1,
    nearbyPointCaptured = nearbyPointCaptured,
    preTip = preTipStatus?.mapToPreTip(),
    sessionId = sessionId ?: 0,
    isGiftOrder = isGiftOrder == 1,
    comingBackTime = comingBackTime,
    earningAmount = earningAmount,
    tripFare = tripFare
)

fun CustomerInfoNotificationEntity.collectScheduledRideInfo(): ScheduledRideInfo = ScheduledRideInfo(
    engagementId = engagementId ?: 0,
    bookingId = bookingId ?: "",
    scheduledFor = scheduledFor,
    scheduledFrom = scheduledFrom,
    scheduledTo = scheduledTo,
    isDelivery = isDelivery == 1
)

/**
 * The returned list is never empty: stop points come first in the order received, and the final
 * destination always comes last, so a missing stopPoints yields a one-element list. Only stop
 * points carry dropTime.
 */
fun CustomerInfoNotificationEntity.getDropOffMapping(): List<DropOffInformation> {
    val dropOffs = mutableListOf<DropOffInformation>()
    stopPoints?.forEach {
        dropOffs.add(
            DropOffInformation(
                latitude = it.latitude ?: 0.0,
                longitude = it.longitude ?: 0.0,
                nameLocation = it.addressName ?: "",
                addressLocation = it.locationAddress ?: "",
                dropOffName = null,
                destinationPlaceSessionId = null,
                dropTime = it.dropTime
            )
        )
    }
    // The final destination is appended after the stop points, without coordinates
    dropOffs.add(
        DropOffInformation(
            latitude = 0.0,
            longitude = 0.0,
            nameLocation = dropLocationAddressName ?: "",
            addressLocation = dropAddress ?: "",
            dropOffName = null,
            destinationPlaceSessionId = null
        )
    )
    return dropOffs
}

/**
 * Masking is on only for the exact string "1". A null value, "true" or " 1" all leave it off.
 */
fun StringeeNotificationEntity.mapToDomain(): StringeeInformation {
    return StringeeInformation(
        callId = callId ?: "",
        eventPush = eventPush ?: "",
        callStatus = callStatus ?: "",
        isAutoUseMasking = autoUseMasking == "1"
    )
}

/**
 * An absent availability counts as not available, and an absent amount counts as 0.0.
 */
fun PreTipStatus.mapToPreTip(): PreTipInformation {
    return PreTipInformation(
        preTipAmount = preTipAmount ?: 0.0,
        preTipAvailable = preTipAvailable ?: false
    )
}

/**
 * Absent coordinates become 0.0 and an absent engagementId becomes 0.
 */
fun CustomerInfoNotificationEntity.mapToRedDotDomain(): RedDotInformation {
    return RedDotInformation(
        engagementId = engagementId ?: 0,
        latitudeCurrent = currentLatitude ?: 0.0,
        longitudeCurrent = currentLongitude ?: 0.0
    )
}

fun ChatSupportNotificationEntity.mapToDomain(): ChatSupportInformation {
    return ChatSupportInformation(
        messageId = message ?: "",
        referenceId = title ?: ""
    )
}

fun BlockServiceEntity.mapToDomain(): BlockServiceInformation {
    return BlockServiceInformation(
        message = this.message ?: "",
        typeId = this.vehicleType ?: 0,
        prevSelected = this.prevSelected ?: false
    )
}

fun CashCollectingEntity.mapToDomain(): CashCollectingInformation {
    return CashCollectingInformation(
        flag = this.flag ?: "",
        deepLink = this.message ?: "",
        fallback = this.title ?: ""
    )
}

/**
 * registrationId arrives as a string. An absent or non-numeric value becomes -1, and "12" becomes
 * 12. deepLink takes the entity's message, and id takes the entity's deepLink.
 */
fun DriverLendingEntity.mapToDomain(): DriverLendingInformation {
    return DriverLendingInformation(
        flag = this.flag ?: "",
        deepLink = this.message ?: "",
        fallback = this.title ?: "",
        id = this.deepLink ?: "",
        registrationId = this.registrationId?.toIntOrNull() ?: -1
    )
}

/**
 * A missing flag makes the !! throw NullPointerException. Every other field falls back to an empty
 * string.
 */
fun PreTipEntity.mapToDomain(): PreTip {
    return PreTip(
        flag = this.flag!!,
        message = this.message ?: "",
        title = this.title ?: "",
        pushTitle = this.deepLink ?: "",
        popupTitle = this.popupTitle ?: "",
        popupMessage = this.popupMessage ?: ""
    )
}

/**
 * A missing popup gives an empty message and no highlights. Null entries inside the highlight list
 * are dropped before mapping, so the result never holds nulls.
 */
fun AccountBlockedEntity.mapToDomain() = DisplayMessageWithHighlight(
    flag = this.flag ?: 0,
    title = this.title ?: "",
    message = this.message ?: "",
    popupMessage = this.popup?.content ?: "",
    highlights = this.popup?.highlight?.mapNotNull { it?.mapToModel() } ?: emptyList()
)
