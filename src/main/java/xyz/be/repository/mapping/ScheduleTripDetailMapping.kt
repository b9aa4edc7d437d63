/*
 * Turns the server's scheduled-booking entities into the model's schedule types, replacing absent
 * texts, numbers, flags and lists with empty or zero defaults. Nested entities go through the
 * sibling mapToDomain extensions; for example, stop points use ScheduleStopPointEntity.mapToDomain
 * and time slots use MultipleTimeSlotEntity.mapToDomain. One ScheduleTripDetailBookingEntity feeds
 * two shapes: mapToDomain builds the full ScheduleTripDetail, and mapToBooking builds the lighter
 * ScheduleTripBooking that ScheduleTripsEntity.mapToDomain uses for its three booking lists. In
 * that page mapper, scheduledBookingEnabled is true only when the server sends 1; 0, 2 or null all
 * give false.
 */
package xyz.be.repository.mapping

import xyz.be.model.AddOnServiceData
import xyz.be.model.AddOnServiceItem
import xyz.be.model.PaymentDetail
import xyz.be.model.Reason
import xyz.be.model.schedule.ScheduleLocaleTexts
import xyz.be.model.schedule.ScheduleTimeSlot
import xyz.be.model.schedule.ScheduleTimeSlotNote
import xyz.be.model.schedule.ScheduleTripBooking
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.model.schedule.ScheduleTripPopUp
import xyz.be.model.schedule.ScheduleTripStopPoint
import xyz.be.model.schedule.ScheduleUserData
import xyz.be.remote.model.entity.customer.current_status.AddOnServiceEntity
import xyz.be.remote.model.entity.customer.current_status.PaymentCustomerEntity
import xyz.be.remote.model.entity.scheduleBooking.MultipleTimeSlotEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleLocaleTextsEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleStopPointEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleTripDetailBookingEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleTripResultEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleTripsEntity

/**
 * Missing numbers become 0, missing texts "" and missing lists empty; the delivery points are
 * multiple when there are more than one.
 */
fun ScheduleTripDetailBookingEntity.mapToDomain() = ScheduleTripDetail(
    bookingId = bookingId,
    cityId = cityId,
    rideType = rideType ?: 0,
    vehicleType = vehicleType,
    userId = userId,
    vehicleName = vehicleName.orEmpty(),
    userName = userName.orEmpty(),
    phoneNo = phoneNo.orEmpty(),
    userRating = userRating ?: 0.0,
    requestAddress = requestAddress.orEmpty(),
    dropAddress = dropAddress.orEmpty(),
    pickupLocationAddressName = pickupLocationAddressName.orEmpty(),
    dropLocationAddressName = dropLocationAddressName.orEmpty(),
    scheduledFor = scheduledFor.orEmpty(),
    scheduledDate = scheduledDate.orEmpty(),
    estimatedLowerFare = estimatedLowerFare,
    estimatedUpperFare = estimatedUpperFare,
    discount = discount,
    status = status,
    totalDeliveries = totalDeliveries ?: 0,
    orderId = orderId ?: 0,
    totalCodAmount = totalCodAmount ?: 0.0,
    totalTipAmount = totalTipAmount ?: 0.0,
    campaignId = campaignId ?: 0,
    packageName = packageName.orEmpty(),
    formattedTotalDuration = formattedTotalDuration.orEmpty(),
    incentivePoints = incentivePoints ?: 0.0,
    formattedScheduledFor = formattedScheduledFor.orEmpty(),
    locationNote = locationNote.orEmpty(),
    customerNote = customerNote.orEmpty(),
    pickUpNote = pickUpNote.orEmpty(),
    orderDetailNote = orderDetailNote.orEmpty(),
    paymentDetail = paymentDetail?.mapToDomain(),
    sessionId = sessionId,
    engagementId = engagementId,
    addOnServiceData = addons?.mapToDomain(),
    stopPoints = stopPoints?.map { it.mapToDomain() }.orEmpty(),
    completedBookings = completedBookings ?: 0,
    totalBookings = totalBookings ?: 0,
    rider = rider?.mapToDomain(),
    distance = distance ?: 0.0,
    dropOffInformation = deliveryData?.map { it.mapToDomain(deliveryData.size > 1) }.orEmpty(),
    isSenderPlacingOrder = isSenderPlacingOrder ?: false,
    userData = userData?.let { ScheduleUserData(it.name.orEmpty(), it.phoneNo.orEmpty()) },
    isPrioritizedBooking = isPrioritizedBooking ?: false,
    timeSlots = timeSlots?.map { it.mapToDomain() }.orEmpty(),
    multipleTimeSlotNote = multipleTimeSlotNote?.let { ScheduleTimeSlotNote(it.title.orEmpty(), it.message.orEmpty()) },
    localeTexts = localeTexts?.mapToDomain(),
    latitude = latitude ?: 0.0,
    longitude = longitude ?: 0.0,
    isLastMinute = isLastMinute ?: false
)

/**
 * Header and footer stay null when absent, while a missing body or missing item list becomes an
 * empty list; each entry is converted by mapToPaymentDetailItem.
 */
fun PaymentCustomerEntity.mapToDomain() = PaymentDetail(
    header = header?.mapToPaymentDetailItem(),
    body = body?.items?.map { it.mapToPaymentDetailItem() }.orEmpty(),
    footer = footer?.mapToPaymentDetailItem()
)

/**
 * The arguments are positional, so they must follow the AddOnServiceData constructor order:
 * formatted duration, seconds, then items. An item without an id gets 0, and its missing texts
 * become empty.
 */
fun AddOnServiceEntity.mapToDomain() = AddOnServiceData(
    formattedDuration.orEmpty(),
    durationInSeconds ?: 0,
    items?.map { AddOnServiceItem(it.id ?: 0, it.value.orEmpty(), it.icon.orEmpty()) }.orEmpty()
)

/**
 * Latitude and longitude stay texts here and default to empty strings rather than 0.0, while
 * distance and duration default to 0.0. The arguments are positional, so their order must match
 * ScheduleTripStopPoint.
 */
fun ScheduleStopPointEntity.mapToDomain() = ScheduleTripStopPoint(
    locationAddress.orEmpty(),
    latitude.orEmpty(),
    longitude.orEmpty(),
    addressLabel.orEmpty(),
    addressName.orEmpty(),
    distance ?: 0.0,
    duration ?: 0.0
)

/**
 * Every field has a default, so a slot sent with no data maps to slotId 0, empty texts, timestamp
 * 0L, fares 0.0 and isAvailable false.
 */
fun MultipleTimeSlotEntity.mapToDomain() = ScheduleTimeSlot(
    slotId = slotId ?: 0,
    scheduledFor = scheduledFor.orEmpty(),
    date = date.orEmpty(),
    time = time.orEmpty(),
    scheduledTimestamp = scheduledTimestamp ?: 0L,
    estimatedLowerFare = estimatedLowerFare ?: 0.0,
    estimatedUpperFare = estimatedUpperFare ?: 0.0,
    fare = fare ?: 0.0,
    isAvailable = isAvailable ?: false
)

/**
 * Unlike most lists in this file, cancellationReasons stays null when absent instead of becoming
 * empty. cancellationNote passes through unchanged and may be null.
 */
fun ScheduleLocaleTextsEntity.mapToDomain() = ScheduleLocaleTexts(
    cancellationReasons = cancellationReasons?.map {
        // isRetryDispatch is false for every reason whatever the entity holds. Missing photo
        // bounds become 1, so a reason that requires a photo but sends no bounds gets minPhoto 1
        // and maxPhoto 1.
        Reason(
            id = it.id ?: 0,
            isRequirePhoto = it.isRequirePhoto ?: false,
            isRetryDispatch = false,
            message = it.message ?: "",
            reason = it.reason ?: "",
            minPhoto = it.minPhoto ?: 1,
            maxPhoto = it.maxPhoto ?: 1,
        )
    },
    cancellationNote = cancellationNote
)

/**
 * The server's answer to accepting a booking: its flag and message, with the pop-up it asks for.
 */
fun ScheduleTripResultEntity.mapToDomain() = ScheduleTripError(
    flag ?: 0,
    message.orEmpty(),
    scheduleTripPopup?.let { ScheduleTripPopUp(it.flag ?: 0, it.title.orEmpty(), it.message.orEmpty()) }
)

/** A page of scheduled bookings; the texts are the policy the list shows when the page is empty. */
fun ScheduleTripsEntity.mapToDomain() = ScheduleTripData(
    flag = flag ?: 0,
    title = title.orEmpty(),
    note = note.orEmpty(),
    content = content.orEmpty(),
    scheduledBookingEnabled = scheduledBookingEnabled == 1,
    bookings = bookings?.map { it.mapToBooking() }.orEmpty(),
    preferredBookings = preferredBookings?.map { it.mapToBooking() }.orEmpty(),
    lastMinuteBookings = lastMinuteBookings?.map { it.mapToBooking() }.orEmpty()
)

/**
 * Converts timeSlots to a count instead of mapped slots: three slots give 3 and none give 0.
 * timeSlotsId starts as null, and note takes customerNote. Detail-only fields such as userName,
 * phoneNo, paymentDetail and rider are not carried over, while isExpired is read here but not in
 * mapToDomain.
 */
fun ScheduleTripDetailBookingEntity.mapToBooking() = ScheduleTripBooking(
    bookingId = bookingId,
    cityId = cityId,
    rideType = rideType ?: 0,
    vehicleType = vehicleType,
    userId = userId,
    vehicleName = vehicleName.orEmpty(),
    requestAddress = requestAddress.orEmpty(),
    dropAddress = dropAddress.orEmpty(),
    pickupLocationAddressName = pickupLocationAddressName.orEmpty(),
    dropLocationAddressName = dropLocationAddressName.orEmpty(),
    scheduledFor = scheduledFor.orEmpty(),
    scheduledDate = scheduledDate.orEmpty(),
    estimatedLowerFare = estimatedLowerFare,
    estimatedUpperFare = estimatedUpperFare,
    discount = discount,
    status = status,
    totalDeliveries = totalDeliveries ?: 0,
    orderId = orderId ?: 0,
    totalCodAmount = totalCodAmount ?: 0.0,
    totalTipAmount = totalTipAmount ?: 0.0,
    campaignId = campaignId ?: 0,
    stopPoints = stopPoints?.map { it.mapToDomain() }.orEmpty(),
    packageName = packageName.orEmpty(),
    formattedTotalDuration = formattedTotalDuration.orEmpty(),
    isPrioritizedBooking = isPrioritizedBooking ?: false,
    timeSlots = timeSlots?.size ?: 0,
    timeSlotsId = null,
    note = customerNote.orEmpty(),
    isLastMinute = isLastMinute ?: false,
    isExpired = isExpired ?: false
)
