/*
 * Converts the remote entities for an accepted ride into the app's domain models. mapToDomain on
 * CustomerAcceptRideEntity is the entry point. It picks the pickup source from the delivery and
 * clean flags and the drop-off list from the delivery flag. It then calls the smaller mappers in
 * this file for user data, round-trip data and the dispatch screen, and the dispatch mapper in
 * turn calls the header mapper. Missing numbers become 0 or 0.0 and missing text becomes an empty
 * string, so the domain objects get non-null values for those fields.
 */
package xyz.be.repository.mapping

import xyz.be.model.CustomerData
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.PaymentMethod
import xyz.be.model.PickUpInformation
import xyz.be.model.RoundBeFar
import xyz.be.model.VehicleType
import xyz.be.model.dynamic_service.DispatchData
import xyz.be.model.dynamic_service.HeaderInfo
import xyz.be.model.dynamic_service.TripItemTag
import xyz.be.model.formatter.toRating
import xyz.be.remote.model.entity.customer.current_status.last_engagement.RoundBeFarDTO
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.CustomerAcceptRideEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.DispatchScreenEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.HeaderInfoEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.UserData
import xyz.be.repository.utils.ApiResponseFlags

/**
 * Builds the drop-off list with every stop point first, in the order the entity gives them, and
 * the final drop point always appended last. The result is never empty: with two stop points it
 * has three entries, with the final drop at index 2. The final drop gets no drop time, status or
 * id here.
 */
fun CustomerAcceptRideEntity.getDropOffMapping() : MutableList<DropOffInformation> {
    val dropList = mutableListOf<DropOffInformation>()
    //Add stop point
    this.stopPoints?.forEach {stopPoint ->
        dropList.add(
            DropOffInformation(
                latitude = stopPoint.latitude ?: 0.0,
                longitude = stopPoint.longitude ?: 0.0,
                addressName = stopPoint.addressName ?: "",
                address = stopPoint.locationAddress ?: "",
                dropTime = stopPoint.dropTime,
                status = stopPoint.status,
                id = stopPoint.id
            )
        )
    }

    //add final drop point
    dropList.add(
        DropOffInformation(
            latitude = this.opDropLatitude ?: 0.0,
            longitude = this.opDropLongitude ?: 0.0,
            addressName = this.dropLocationAddressName ?: "",
            address = this.dropAddress ?: ""
        )
    )

    return dropList
}

fun CustomerAcceptRideEntity.mapToDomain() : CustomerInformation {
    // Integer flags count as true only when they equal 1, so null, 0 or any other value gives
    // false. When hasAddnData is set, engagementId, fare factor, fareInfo and googleDistance come
    // from addnData; otherwise they come from userData, fareFactor or poolFare. The message is the
    // first non-null of message, error, title and log.
    return CustomerInformation(
        flag = flag ?: ApiResponseFlags.RIDE_ACCEPTED.flag,
        orderId = userData?.orderId ?: 0,
        engagementId = if (hasAddnData) addnData?.userId ?: 0 else userData?.userId ?: 0,
        isDelivery = isDelivery == 1,
        isBeNow = isBeNow == 1,
        isBefar = isBefar == 1,
        isClean = isClean == 1,
        isFoodDelivery = isFoodDelivery == 1,
        pickup = when {
            // The branch order sets the priority: if both isDelivery and isClean are 1, the
            // delivery branch wins and cleanData is ignored. Only this branch passes no
            // pickupDateTime.
            isDelivery == 1 -> PickUpInformation(
                latitude = userData?.latitude ?: 0.0,
                longitude = userData?.longitude ?: 0.0,
                driverLatitude = currentLatitude ?: 0.0,
                driverLongitude = currentLongitude ?: 0.0,
                pickupAddressName = userData?.addressName ?: "",
                pickupAddress = userData?.address ?: "",
                customerPhone = userData?.phone,
                customerName = userData?.name ?: "",
                dob = get_dob(),
                userHomeAddress = get_userHomeAddress()
            )
            // Cleaning jobs read location, name and phone from cleanData instead of userData.
            isClean == 1 -> PickUpInformation(
                latitude = cleanData?.latitude ?: 0.0,
                longitude = cleanData?.longitude ?: 0.0,
                driverLatitude = currentLatitude ?: 0.0,
                driverLongitude = currentLongitude ?: 0.0,
                pickupAddressName = cleanData?.addressName ?: "",
                pickupAddress = cleanData?.address ?: "",
                pickupDateTime = pickupDatetime,
                customerPhone = cleanData?.phone,
                customerName = cleanData?.name ?: "",
                dob = get_dob(),
                userHomeAddress = get_userHomeAddress()
            )
            else -> PickUpInformation(
                latitude = pickupLatitude ?: 0.0,
                longitude = pickupLongitude ?: 0.0,
                driverLatitude = currentLatitude ?: 0.0,
                driverLongitude = currentLongitude ?: 0.0,
                pickupAddressName = pickupLocationAddressName ?: address ?: "",
                pickupAddress = address ?: "",
                customerPhone = userData?.phoneNo,
                customerName = userData?.userName ?: "",
                pickupDateTime = pickupDatetime,
                dob = get_dob(),
                userHomeAddress = get_userHomeAddress()
            )
        },
        dropOff = when {
            // Deliveries take their stops from deliveryData; every other ride type uses the stop
            // points plus the final drop built by getDropOffMapping.
            isDelivery == 1 -> deliveryData.getDropOffList()
            else -> getDropOffMapping()
        },
        dateTime = "",
        customerReview = userData?.userRating?.toRating() ?: "",
        customerData = userData?.mapToDomain(),
        message = message ?: error ?: title ?: log,
        customerFareFactor = if (hasAddnData) addnData?.customerFareFactor ?: 0.0 else fareFactor ?: 0.0,
        vehicleType = VehicleType.find(addnData?.vehicleType),
        refrenceId = referenceId ?: 0,
        rideType = rideType ?: 0,
        paymentMode = preferredPaymentMode ?: PaymentMethod.CASH.value,
        serviceTypeName = serviceTypeName ?: "beDelivery",
        customerNote = if (isDelivery == 1) addnData?.orderDetails ?: "" else customerNote ?: "",
        acceptStatus = EngagementStatus.ACCEPTED.value,
        fareInfo = if (hasAddnData) mapToFareInfo() else poolFare?.mapToDomain(),
        googleDistance = if (hasAddnData) addnData?.googleDistance else poolFare?.distance,
        isVerified = (addnData?.isVerified == 1),
        rentalDuration = rentalDuration,
        pickUpDateTime = pickupDatetime,
        serviceTypeRequest = serviceTypeRequest,
        totalDeliveries = totalDeliveries,
        isCategory = category == 1,
        isPaidByCustomer = paidByRecipient == 1,
        currency = currency,
        rideTime = poolFare?.rideTime,
        roundBeFar = befar?.mapToDomain(),
        rider = rider?.mapToDomain(),
        enableCustomerCall = true,
        dispatchOpen = true,
        planGroupEngagements = emptyList(),
        isStackedTrip = isStackedTrip ?: false,
        enableDropdownIcon = addnData?.enableDropdownIcon ?: false,
        enableDropdownIconEndTrip = addnData?.enableDropdownIconEndTrip ?: false,
        partnerInfo = partnerInfo?.mapToInfo(),
        chatId = addnData?.chatId ?: "",
        isLimitedSpeed = isLimitedSpeed == 1,
        limitedSpeed = limitedSpeed ?: 0.0,
        isUnifiedPool = isUnifiedPool == 1,
        dispatchDetail = dispatchScreenData?.mapToDomain(),
        popupTitle = popupTitle ?: "",
        popupMessage = popupMessage ?: ""
    )
}

/**
 * Maps the header and both item lists one by one. A null list stays null rather than becoming
 * empty.
 */
fun DispatchScreenEntity.mapToDomain()  =
    DispatchData(
        header = this.header?.mapToDomain(),
        generalInfo = this.generalInfo?.map { it.mapToDisplayAction() },
        tripInfo = this.tripInfo?.map { it.mapToDisplayAction() },
        title = tripInfo?.find {
            // Here tripInfo is the entity's raw list, not the mapped one. The title is the label
            // of the first item whose tag matches the button-title tag. It is null when the list
            // is null or no item matches.
            it.tag == TripItemTag.TAG_BUTTON_TITLE.tag
        }?.label
    )

/**
 * isInternalTrip is true only when dynamicUi is exactly 1, and null counts as 0. The entity's
 * sessionId becomes the domain orderId.
 */
fun HeaderInfoEntity.mapToDomain() =
    HeaderInfo(
        flag = this.flag ?: 0,
        isInternalTrip = (this.dynamicUi ?: 0) == 1,
        orderId = this.sessionId ?: 0,
        engagementId = this.engagementId ?: 0,
        rideType = this.rideType ?: 0
    )

/**
 * Every field except step gets a default of 0, 0.0 or an empty string. step is passed through as
 * is, so it may stay null.
 */
fun RoundBeFarDTO.mapToDomain() = RoundBeFar(
    goingForthDropAddress = goingForthDropAddress ?: "",
    goingForthDropAddressName = goingForthDropAddressName ?: "",
    goingBackPickupAddress = goingBackPickupAddress ?: "",
    goingBackPickupAddressName = goingBackPickupAddressName ?: "",
    goingForthDropLatitude = goingForthDropLatitude ?: 0.0,
    goingForthDropLongitude = goingForthDropLongitude ?: 0.0,
    waitingTime = waitingTime ?: 0,
    comingBackTime = comingBackTime ?: 0,
    actualWaitingTime = actualWaitingTime ?: 0.0,
    step = step,
    goingForthRideTime = goingForthRideTime ?: 0.0,
    goingBackRideTime = goingBackRideTime ?: 0.0,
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
 * distanceToCustomer is always 0.0 from this mapper. userRating is copied as raw text, while
 * CustomerInformation.customerReview formats the same value with toRating.
 */
fun UserData.mapToDomain() = CustomerData(
    customerImage = userImage ?: "",
    customerId = userId ?: 0,
    address = address ?: "",
    distanceToCustomer = 0.0,
    customerName = userName ?: "",
    customerRating = userRating ?: "",
    customerPhone = phoneNo ?: ""
)
