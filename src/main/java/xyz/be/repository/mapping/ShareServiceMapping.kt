/*
 * SubTripEntity.mapToDomain is the root mapper; it calls the contact, service, fare, point,
 * display and scheduled-confirm mappers below. Each SharePoint in turn carries its own contact,
 * location, service and additional details. Display items nest through mapToDisplayAction calling
 * itself, and ActiveStateEntity uses the same display mapper. Most lists default to empty, but
 * nested objects and the displayData lists stay null when absent. The contact mapper works on a
 * nullable receiver, so sub-trips and points get a ContactDetail even without contact data.
 */
package xyz.be.repository.mapping

import xyz.be.model.FareDetailInfo
import xyz.be.model.FareDetailItems
import xyz.be.model.RiderLabel
import xyz.be.model.dynamic_service.ActiveStateData
import xyz.be.model.dynamic_service.AdditionalDetails
import xyz.be.model.dynamic_service.ContactDetail
import xyz.be.model.dynamic_service.DisplayAction
import xyz.be.model.dynamic_service.DisplayItems
import xyz.be.model.dynamic_service.FareDetail
import xyz.be.model.dynamic_service.ItemsData
import xyz.be.model.dynamic_service.LocationDetail
import xyz.be.model.dynamic_service.PointFareInfo
import xyz.be.model.dynamic_service.PointType
import xyz.be.model.dynamic_service.RouteDetails
import xyz.be.model.dynamic_service.ServiceDetail
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.model.schedule.ScheduledBookingConfirmData
import xyz.be.remote.model.entity.customer.delivery_accept_request_ride.ScheduledBookingConfirmEntity
import xyz.be.remote.model.entity.share_service.ActiveStateEntity
import xyz.be.remote.model.entity.share_service.AdditionalEntity
import xyz.be.remote.model.entity.share_service.ContactDetailsEntity
import xyz.be.remote.model.entity.share_service.DisplayActionEntity
import xyz.be.remote.model.entity.share_service.DisplayItemEntity
import xyz.be.remote.model.entity.share_service.FareDetailsEntity
import xyz.be.remote.model.entity.share_service.ItemsDataEntity
import xyz.be.remote.model.entity.share_service.LocationDetailsEntity
import xyz.be.remote.model.entity.share_service.RouteDetailsEntity
import xyz.be.remote.model.entity.share_service.ServiceDetailsEntity
import xyz.be.remote.model.entity.share_service.SharePointEntity
import xyz.be.remote.model.entity.share_service.SubTripEntity
import xyz.be.remote.model.entity.share_service.TripFareDetailEntity

/**
 * The share-service entities (sub-trips, share points, display items) as the model's
 * dynamic_service types: absent texts become "", absent numbers 0 and absent flags false.
 */
fun SubTripEntity.mapToDomain() = SubTripDetail(
    vehicleType = vehicleType ?: 0,
    rideType = rideType ?: 0,
    referenceId = referenceId ?: 0,
    sessionId = sessionId ?: "",
    engagementId = engagementId ?: "",
    orderId = orderId ?: 0,
    label = label ?: "",
    numericLabel = numericLabel ?: 0,
    icon = icon ?: "",
    userId = userId ?: 0,
    bookingId = bookingId ?: 0,
    status = status ?: 0,
    contactDetail = contactDetailsEntity.mapToDomain(),
    serviceDetail = serviceDetails?.mapToDomain(),
    fareDetail = fareDetails?.mapToDomain(),
    points = points?.map { it.mapToDomain() } ?: emptyList(),
    displayData = displayData?.map { it.mapToDisplayAction() },
    endRideRequired = endRideRequired ?: false,
    showPaymentRequired = showPaymentRequired ?: false,
    scheduledBookingConfirmRequired = scheduledBookingConfirmRequired ?: false,
    scheduledBookingConfirmData = scheduledBookingConfirmEntity?.mapToDomain()
)

/**
 * The type is resolved by PointType.find instead of being defaulted here. contactDetails goes to
 * the nullable-receiver mapper, so each point gets a ContactDetail even when none is sent.
 */
fun SharePointEntity.mapToDomain() = SharePoint(
    referenceId = referenceId ?: 0,
    sessionId = sessionId ?: "",
    marker = marker ?: "",
    label = label ?: "",
    icon = icon ?: "",
    type = PointType.find(type),
    status = status ?: 0,
    inProgress = inProgress ?: false,
    completed = completed ?: false,
    contactDetail = contactDetails.mapToDomain(),
    locationDetail = locationDetails?.mapToDomain(),
    serviceDetail = serviceDetails?.mapToDomain(),
    listAdditionalDetails = additionalDetails?.map { it.mapToDomain() } ?: emptyList()
)

/**
 * Declared on a nullable receiver so callers can pass an absent entity: null maps to empty texts,
 * rating 0.0, every flag false and bookerDetails null.
 */
fun ContactDetailsEntity?.mapToDomain(): ContactDetail = ContactDetail(
    name = this?.name ?: "",
    phoneNo = this?.phoneNo ?: "",
    label = this?.label ?: "",
    icon = this?.icon ?: "",
    rating = this?.rating ?: 0.0,
    isBookForOther = this?.isBookForOther ?: false,
    isInternationalPhone = this?.isInternationalPhone ?: false,
    freeCallAvailable = this?.freeCallAvailable ?: false,
    chatAvailable = this?.chatAvailable ?: false,
    bookerDetails = this?.bookerDetails?.mapToDomain()
)

/**
 * A point without coordinates maps to 0.0, 0.0, and missing address texts become empty.
 */
fun LocationDetailsEntity.mapToDomain() = LocationDetail(
    latitude = latitude ?: 0.0,
    longitude = longitude ?: 0.0,
    address = address ?: "",
    addressName = addressName ?: ""
)

/**
 * The three free-call fields are flattened from the nested freeCallInfo; each defaults on its own
 * when freeCallInfo or that field is absent. isDelivery is numeric and defaults to 0, not false.
 */
fun ServiceDetailsEntity.mapToDomain() = ServiceDetail(
    orderId = orderId ?: 0,
    deliveryId = deliveryId ?: 0,
    deliveryStatus = deliveryStatus ?: 0,
    codAmount = codAmount ?: 0.0,
    collectCashAmount = collectCashAmount ?: 0.0,
    customerNote = customerNote ?: "",
    serviceName = serviceName ?: "",
    rideDistance = rideDistance ?: 0.0,
    rideTime = rideTime ?: 0.0,
    images = images ?: listOf(),
    distanceBlockCompleteTripPad = distanceBlockCompleteTripPad ?: 0.0,
    startRideReminder = startRideReminder ?: false,
    pickupChanged = pickupChanged ?: false,
    destinationChanged = destinationChanged ?: false,
    sendAboutToCome = sendAboutToCome ?: false,
    isDelivery = isDelivery ?: 0,
    multiDesStopId = multiDesStopId ?: 0,
    freeCallName = freeCallInfo?.name ?: "",
    freeCallPhoneNo = freeCallInfo?.phoneNo ?: "",
    isInternationalPhone = freeCallInfo?.isInternationalPhone ?: false,
    chooseDeliveryEnabled = chooseDeliveryEnabled ?: false,
    watermark = watermark ?: false
)

/**
 * Absent factors and amounts become 0.0, an absent payment mode 0, and an absent summary an empty
 * list.
 */
fun FareDetailsEntity.mapToDomain() = FareDetail(
    preferredPaymentMode = preferredPaymentMode ?: 0,
    fareFactor = fareFactor ?: 0.0,
    discount = discount ?: 0.0,
    pretipAmount = pretipAmount ?: 0.0,
    summary = summary?.map { it.mapToDomain() } ?: emptyList()
)

fun AdditionalEntity.mapToDomain() = AdditionalDetails(
    key = key ?: "",
    icon = icon ?: "",
    label = label ?: "",
    value = value ?: ""
)

/**
 * Each total and flag defaults independently, so an absent block gives 0 sub-trips, 0.0 totals,
 * stackable false and an empty message.
 */
fun RouteDetailsEntity.mapToDomain() = RouteDetails(
    totalSubTrips = totalSubTrips ?: 0,
    totalCodAmount = totalCodAmount ?: 0.0,
    totalRideDistance = totalRideDistance ?: 0.0,
    totalRideTime = totalRideTime ?: 0.0,
    stackable = stackable ?: false,
    stackableMessage = stackableMessage ?: ""
)

/**
 * displayData stays null when absent, as in SubTripEntity.mapToDomain, while the other fields
 * default to empty or 0.
 */
fun ActiveStateEntity.mapToDomain() = ActiveStateData(
    sessionId = sessionId ?: "",
    engagementId = engagementId ?: "",
    referenceId = referenceId ?: 0,
    customerNote = customerNote ?: "",
    manualChooseDelivery = manualChooseDelivery ?: false,
    displayData = displayData?.map { it.mapToDisplayAction() }
)

/**
 * Recursive: each nested item goes through this same function, so a tree of display items keeps
 * its depth, and an absent items list ends the branch with an empty list. data and action stay
 * null when absent.
 */
fun DisplayItemEntity.mapToDisplayAction(): DisplayItems = DisplayItems(
    tag = tag ?: "",
    label = label ?: "",
    key = key ?: "",
    value = value ?: "",
    icon = icon ?: "",
    data = data?.mapToDomain(),
    action = action?.mapToDomain(),
    items = items?.map { it.mapToDisplayAction() } ?: emptyList()
)

/**
 * A missing deepLink becomes an empty string rather than null.
 */
fun DisplayActionEntity.mapToDomain() = DisplayAction(
    tag = tag ?: "",
    key = key ?: "",
    deepLink = deepLink ?: "",
    icon = icon ?: ""
)

/**
 * Each label copies its key and value as given, with no default applied. scheduledTimestamp
 * defaults to 0L, and an absent images list becomes empty.
 */
fun ItemsDataEntity.mapToDomain() = ItemsData(
    totalSubTrips = totalSubTrips ?: 0,
    totalStops = totalStops ?: 0,
    status = status ?: 0,
    serviceName = serviceName ?: "",
    limit = limit ?: 0,
    bookingId = bookingId ?: 0,
    scheduledTimestamp = scheduledTimestamp ?: 0L,
    partnerId = partnerId ?: 0,
    partnerName = partnerName ?: "",
    images = images ?: emptyList(),
    badge = badge ?: "",
    address = address ?: "",
    addressName = addressName ?: "",
    addressNote = addressNote ?: "",
    name = name ?: "",
    classifiedIcon = classifiedIcon ?: "",
    preferredPaymentMode = preferredPaymentMode ?: 0,
    phoneNo = phoneNo ?: "",
    isInternationalPhone = isInternationalPhone ?: false,
    deliveryId = deliveryId ?: 0,
    type = type ?: "",
    latitude = latitude ?: 0.0,
    longitude = longitude ?: 0.0,
    labels = labels?.map { RiderLabel(it.key, it.value) } ?: emptyList()
)

/**
 * Every text defaults to empty, so an entity with no fields yields six empty strings.
 */
fun ScheduledBookingConfirmEntity.mapToDomain() = ScheduledBookingConfirmData(
    title = title ?: "",
    subtitle = subtitle ?: "",
    service = service ?: "",
    time = time ?: "",
    location = location ?: "",
    note = note ?: ""
)

/**
 * Both lists become empty when absent; each fare line and each point applies its own defaults.
 */
fun TripFareDetailEntity.mapToDomain() = FareDetailInfo(
    paymentDetails = paymentDetail?.map {
        // value defaults to 0.0 and formattedValue to an empty string; the two are kept apart,
        // together with the formatted flag.
        FareDetailItems(
            itemKey = it.itemKey ?: "",
            text = it.text ?: "",
            value = it.value ?: 0.0,
            icon = it.icon ?: "",
            isSub = it.isSub ?: false,
            hideOnEmpty = it.hideOnEmpty ?: false,
            formattedValue = it.formattedValue ?: "",
            formatted = it.formatted ?: false
        )
    } ?: emptyList(),
    pointsFareInfo = points?.map {
        // An absent deliveryId gives 0 and an absent type an empty string. paymentDetails is
        // mapped by a further mapToDomain and stays null when absent.
        PointFareInfo(deliveryId = it.deliveryId ?: 0, type = it.type ?: "", paymentDetails = it.paymentDetails?.mapToDomain())
    } ?: emptyList()
)
