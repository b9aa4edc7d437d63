/*
 * Turns raw notification entities into domain models, one extension function per target type,
 * swapping each missing field for a fixed default (0, 0.0, "", false or an unknown flag).
 * CustomerInfoNotificationEntity feeds several builders: the cancel, message, request, scheduled
 * and red-dot views each read a different subset of its fields. The cancel and request builders
 * both take their stop list from getDropOffMapping and share the same PickUpInformation layout.
 * The functions hold no state, so they can run in any order; the only input outside the entity is
 * the clock read in collectRequestRideInfo.
 */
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
 * The notification carries no order id, so orderId is 0. message falls back to msg when absent. The pickup and current coordinates default to 0.0, so a missing
 * position cannot be told apart from a real 0.0 one.
 */
fun CustomerInfoNotificationEntity.collectCancelRideInfo(): CancelRideInfo = CancelRideInfo(
    flag = flag ?: ApiResponseFlags.UNKNOWN.flag,
    title = title,
    engagementId = engagementId ?: 0,
    orderId = 0,
    isDelivery = isDelivery == 1,
    pickUpInformation = PickUpInformation(
        pickUpLatitude = latitude ?: 0.0,
        pickUpLongitude = longitude ?: 0.0,
        pickupDateTime = pickupDatetime,
        currentLatitude = currentLatitude ?: 0.0,
        currentLongitude = currentLongitude ?: 0.0,
        pickUpName = pickupLocationAddressName ?: "",
        pickUpAddress = pickupAddress ?: "",
        null,
        null,
        ""
    ),
    dropOffInformation = getDropOffMapping(),
    message = message ?: msg,
    fareFactor = fareFactor ?: 0.0,
    paymentMethod = preferredPaymentMethod ?: PaymentMethod.CASH.value,
    fareInformation = mapToFareInfo(),
    serviceTypeRequest = serviceTypeRequest,
    currency = currency,
    scheduledTrip = ScheduledTrip(
        bookingId = bookingId ?: "",
        scheduledFor = scheduledFor,
        scheduledFrom = scheduledFrom,
        scheduledTo = scheduledTo,
    )
)

/**
 * Keeps only flag, title and message. A missing flag becomes the UNKNOWN flag value, and message
 * falls back to msg as in the cancel builder, so no location or fare data is read.
 */
fun CustomerInfoNotificationEntity.collectMessageRideInfo(): MessageRideInfo = MessageRideInfo(
    flag = flag ?: ApiResponseFlags.UNKNOWN.flag,
    title = title,
    message = message ?: msg
)

/**
 * Every Int flag compared with == 1 reads as false when it is null or any value other than 1.
 * receiveNewRequestTime records when this mapping ran, not a time sent by the server. A missing timeToLive
 * becomes 120, and missing ids become 0.
 */
fun CustomerInfoNotificationEntity.collectRequestRideInfo(): RequestRideInfo = RequestRideInfo(
    engagementId = engagementId ?: 0,
    userId = userId ?: 0,
    isDelivery = isDelivery == 1,
    isBeNow = isBeNow == 1,
    isFoodDelivery = isFoodDelivery == 1,
    pickUpInformation = PickUpInformation(
        pickUpLatitude = latitude ?: 0.0,
        pickUpLongitude = longitude ?: 0.0,
        pickupDateTime = pickupDatetime,
        currentLatitude = currentLatitude ?: 0.0,
        currentLongitude = currentLongitude ?: 0.0,
        pickUpName = pickupLocationAddressName ?: "",
        pickUpAddress = pickupAddress ?: "",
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
    paymentMethod = preferredPaymentMethod ?: PaymentMethod.CASH.value,
    fareInformation = mapToFareInfo(),
    totalDeliveries = totalDeliveries,
    estimatedDistance = estimatedDistance,
    waitingTime = waitingTime,
    rider = rider?.mapToDomain(),
    homeDispatchEligible = homeDispatchEligible,
    destinationSessionId = destinationSessionId,
    destinationId = destinationId,
    totalOrder = totalOrder,
    receiveNewRequestTime = System.currentTimeMillis(),
    isScheduleBooking = isScheduledBooking == 1,
    scheduledTrip = ScheduledTrip(
        bookingId = bookingId ?: "",
        scheduledFor = scheduledFor,
        scheduledFrom = scheduledFrom,
        scheduledTo = scheduledTo,
    ),
    vehicleType = VehicleType.find(vehicleType),
    isSmartLogistic = isSmartLogistic == 1,
    isStackingLogistic = isStackingLogistic == 1,
    isPartnerOrder = isPartnerOrder == 1,
    nearbyPointCaptured = nearbyPointCaptured,
    preTipInformation = preTipStatus?.mapToPreTip(),
    sessionId = sessionId ?: 0,
    isGiftOrder = isGiftOrder == 1,
    comingBackTime = comingBackTime,
    earningAmount = earningAmount,
    tripFare = tripFare
)

/**
 * Flattens the same booking fields that the other builders wrap in ScheduledTrip. bookingId
 * becomes "" when absent, and the three schedule times pass through unchanged. isDelivery is true
 * only for exactly 1.
 */
fun CustomerInfoNotificationEntity.collectScheduledRideInfo(): ScheduledRideInfo = ScheduledRideInfo(
    engagementId = engagementId ?: 0,
    bookingId = bookingId ?: "",
    scheduledFor = scheduledFor,
    scheduledFrom = scheduledFrom,
    scheduledTo = scheduledTo,
    isDelivery = isDelivery == 1
)

/**
 * The result is never empty, because the destination entry is always appended last. Example:
 * stopPoints [A, null, B] gives [A, B, destination], and a null stopPoints gives [destination]
 * alone.
 */
fun CustomerInfoNotificationEntity.getDropOffMapping(): List<DropOffInformation> {
    // Entries are appended in arrival order, so list position gives the visiting order.
    val dropOffs = mutableListOf<DropOffInformation>()
    // The safe calls skip the loop when stopPoints is null, and filterNotNull drops null entries
    // without leaving gaps.
    stopPoints?.filterNotNull()?.forEach {
        // Missing stop coordinates become 0.0 and names become "", while dropTime is copied as is.
        dropOffs.add(
            DropOffInformation(
                dropOffLatitude = it.latitude ?: 0.0,
                dropOffLongitude = it.longitude ?: 0.0,
                dropOffName = it.addressName ?: "",
                dropOffAddress = it.locationAddress ?: "",
                dropTime = it.dropTime
            )
        )
    }
    // The final destination is appended after the stop points, without coordinates
    dropOffs.add(
        DropOffInformation(
            dropOffLatitude = 0.0,
            dropOffLongitude = 0.0,
            dropOffName = dropLocationAddressName ?: "",
            dropOffAddress = dropAddress ?: ""
        )
    )
    // The mutable list is returned under the read-only List type.
    return dropOffs
}

/**
 * Text fields default to "" when absent.
 */
fun StringeeNotificationEntity.mapToDomain(): StringeeInformation {
    // autoUseMasking is true only when the string is exactly "1"; "true", "01" or null all give
    // false.
    return StringeeInformation(
        callId = callId ?: "",
        eventPush = eventPush ?: "",
        callStatus = callStatus ?: "",
        autoUseMasking = autoUseMasking == "1"
    )
}

/**
 * Used by collectRequestRideInfo only through a safe call, so a missing status yields null there
 * instead of a zero-amount object.
 */
fun PreTipStatus.mapToPreTip(): PreTipInformation {
    // A missing amount becomes 0.0 and a missing availability becomes false, so an incomplete
    // status reads as "no pre-tip".
    return PreTipInformation(
        preTipAmount = preTipAmount ?: 0.0,
        preTipAvailable = preTipAvailable ?: false
    )
}

/**
 * Reads the current position, not the pickup one. Missing coordinates give 0.0, which cannot be
 * told apart from a real 0.0 position.
 */
fun CustomerInfoNotificationEntity.mapToRedDotDomain(): RedDotInformation {
    return RedDotInformation(
        engagementId = engagementId ?: 0,
        lat = currentLatitude ?: 0.0,
        lng = currentLongitude ?: 0.0
    )
}

/**
 * Both fields become "" when absent.
 */
fun ChatSupportNotificationEntity.mapToDomain(): ChatSupportInformation {
    return ChatSupportInformation(
        message = message ?: "",
        title = title ?: ""
    )
}

/**
 * vehicleType is stored as type, 0 when missing; prevSelected defaults to false.
 */
fun BlockServiceEntity.mapToDomain(): BlockServiceInformation {
    return BlockServiceInformation(
        message = this.message ?: "",
        type = this.vehicleType ?: 0,
        prevSelected = this.prevSelected ?: false
    )
}

/**
 * Here flag is a String defaulting to "", unlike the Int flags with an UNKNOWN fallback used by
 * the ride builders.
 */
fun CashCollectingEntity.mapToDomain(): CashCollectingInformation {
    return CashCollectingInformation(
        flag = this.flag ?: "",
        message = this.message ?: "",
        title = this.title ?: ""
    )
}

/**
 * registrationId arrives as a string. An absent or non-numeric value becomes -1, and "12" becomes
 * 12.
 */
fun DriverLendingEntity.mapToDomain(): DriverLendingInformation {
    // toIntOrNull also returns null for numbers outside the Int range, so "3000000000" ends up as
    // -1 as well.
    return DriverLendingInformation(
        flag = this.flag ?: "",
        message = this.message ?: "",
        title = this.title ?: "",
        deeplink = this.deepLink ?: "",
        registrationId = this.registrationId?.toIntOrNull() ?: -1
    )
}

/**
 * flag has no default: the !! throws a NullPointerException when it is null, so callers must only
 * pass entities that carry a flag. The other text fields fall back to "".
 */
fun PreTipEntity.mapToDomain(): PreTip {
    return PreTip(
        flag = this.flag!!,
        message = this.message ?: "",
        title = this.title ?: "",
        deeplink = this.deepLink ?: "",
        popupTitle = this.popupTitle ?: "",
        popupMessage = this.popupMessage ?: ""
    )
}

/**
 * Without a popup, messageHighlight is "" and highlight is an empty list. With one, null highlight
 * entries are skipped, and mapToModel results that come back null are dropped by mapNotNull. A
 * missing flag becomes 0.
 */
fun AccountBlockedEntity.mapToDomain() = DisplayMessageWithHighlight(
    flag = this.flag ?: 0,
    title = this.title ?: "",
    message = this.message ?: "",
    messageHighlight = this.popup?.content ?: "",
    highlight = this.popup?.highlight?.mapNotNull { it?.mapToModel() } ?: emptyList()
)
