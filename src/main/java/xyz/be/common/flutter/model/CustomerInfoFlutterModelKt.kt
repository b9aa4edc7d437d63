/*
 * Converts the app's CustomerInformation and its nested pick-up, drop-off, fare and round-trip
 * objects into the flat CustomerInfo holder classes. mapToCustomerInfoFlutterModel is the entry
 * point and calls each nested mapper for its part, turning nullable source fields into zero, false
 * or fixed defaults. The JvmName annotation gives Java callers a fixed class name for these
 * top-level functions.
 */
@file:JvmName("CustomerInfoFlutterModelKt")

package xyz.be.common.flutter.model

import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.FareInformation
import xyz.be.model.PickUpInformation
import xyz.be.model.RoundBeFar

/**
 * Builds a fresh model on each call by copying field by field; a null serviceTypeRequest or
 * rentalDuration becomes 0, and a null isDeliveryVerified becomes false.
 */
fun mapToCustomerInfoFlutterModel(customerInformation: CustomerInformation): CustomerInfoFlutterModel {
    val customerInfoFlutterModel = CustomerInfoFlutterModel()
    customerInfoFlutterModel.displayDistance = customerInformation.displayDistance
    // Each drop-off stop is mapped in order, so an empty source list gives an empty list rather
    // than null.
    customerInfoFlutterModel.dropOffInformation =
        customerInformation.dropOffInformation.map { mapToDropOffInformation(it) }
    customerInfoFlutterModel.engagementId = customerInformation.engagementId
    customerInfoFlutterModel.engagementStatus = customerInformation.engagementStatus
    customerInfoFlutterModel.serviceTypeRequest = customerInformation.serviceTypeRequest ?: 0
    // For example, a null rentalDuration gives 0, so isBeCityTour then reads false.
    customerInfoFlutterModel.rentalDuration = customerInformation.rentalDuration ?: 0
    customerInfoFlutterModel.fareFactor = customerInformation.fareFactor
    // Unlike pick-up, fare data is optional: a null source leaves fareInformation null.
    customerInfoFlutterModel.fareInformation =
        customerInformation.fareInformation?.let { mapToCustomerInfoFareInformation(it) }
    customerInfoFlutterModel.flag = customerInformation.flag
    customerInfoFlutterModel.isBeFar = customerInformation.isBeFar
    customerInfoFlutterModel.isBeNow = customerInformation.isBeNow
    customerInfoFlutterModel.isDelivery = customerInformation.isDelivery
    customerInfoFlutterModel.isDeliveryVerified = customerInformation.isDeliveryVerified ?: false
    // Set to 0.0 whatever the input holds.
    customerInfoFlutterModel.jugnooBalance = 0.0
    customerInfoFlutterModel.notes = customerInformation.notes
    customerInfoFlutterModel.orderId = customerInformation.orderId
    customerInfoFlutterModel.paymentMethod = customerInformation.paymentMethod
    // mapToCustomerInfoPickUpInformation takes a non-null PickUpInformation, so the source
    // property must be non-null here.
    customerInfoFlutterModel.pickUpInformation =
        mapToCustomerInfoPickUpInformation(customerInformation.pickUpInformation)
    customerInfoFlutterModel.rating = customerInformation.rating
    customerInfoFlutterModel.referenceId = customerInformation.referenceId
    customerInfoFlutterModel.rideType = customerInformation.rideType
    customerInfoFlutterModel.serviceTypeName = customerInformation.serviceTypeName
    customerInfoFlutterModel.timeToLive = customerInformation.timeToLive
    customerInfoFlutterModel.userId =customerInformation.userId
    customerInfoFlutterModel.vehicleImage=customerInformation.vehicleImage
    customerInfoFlutterModel.vehicleName = customerInformation.vehicleName
    customerInfoFlutterModel.serviceTypeRequest=customerInformation.serviceTypeRequest?:0
    // Without round-trip data, placeholder values are mapped instead
    customerInfoFlutterModel.roundBeFar =
        customerInformation.roundBeFar?.let { mapTopCustomerInfoRoundBeFar(it) }
            ?: mapTopCustomerInfoRoundBeFar(
                RoundBeFar(
                    "goingForthDropAddress",
                    "goingForthDropAddressName",
                    "goingBackPickupAddress",
                    "goingBackPickupAddressName",
                    10.787549,
                    106.714966,
                    60,
                    50.0,
                    1,
                    400.0,
                    300.0,
                    "10 km",
                    "10 km",
                    "goingForthEndTime",
                    "goingBackStartTime",
                    "pickupAddress",
                    "pickupAddressName",
                    "dropAddress",
                    "dropAddressName"
                )
            )
    return customerInfoFlutterModel
}

/**
 * Inside apply, the bare names are the new holder's properties. dropOffInformation still means the
 * parameter, because the local val is not in scope in its own initializer. A null isCod becomes
 * false.
 */
fun mapToDropOffInformation(dropOffInformation: DropOffInformation): CustomerInfoDropOffInformation {
    val dropOffInformation = CustomerInfoDropOffInformation().apply {
        codAmount = dropOffInformation.codAmount
        dropOffAddress = dropOffInformation.dropOffAddress
        dropOffLatitude = dropOffInformation.dropOffLatitude
        dropOffLongitude = dropOffInformation.dropOffLongitude
        dropOffName = dropOffInformation.dropOffName
        isCod = dropOffInformation.isCod ?: false
        isDescription = dropOffInformation.isDescription
    }
    return dropOffInformation
}

/**
 * Copies the pick-up and current coordinates unchanged; only pickupDateTime has a fallback, a
 * fixed literal used when the source value is null.
 */
fun mapToCustomerInfoPickUpInformation(pickUpInformation: PickUpInformation): CustomerInfoPickUpInformation {
    val pickUpInfo = CustomerInfoPickUpInformation().apply {
        currentLatitude = pickUpInformation.currentLatitude
        currentLongitude = pickUpInformation.currentLongitude
        pickUpLatitude = pickUpInformation.pickUpLatitude
        pickUpLongitude = pickUpInformation.pickUpLongitude
        pickUpName = pickUpInformation.pickUpName
        pickupDateTime = pickUpInformation.pickupDateTime ?: "4/20/2020T05:00:11Z"
        pickUpAddress = pickUpInformation.pickUpAddress
        pickUpPhoneNo = pickUpInformation.pickUpPhoneNo
        userName = pickUpInformation.userName
    }
    return pickUpInfo
}

/**
 * Fills toPay from fareFinal, so both hold the same amount; tollFee is not copied and stays 0.0,
 * and null COD totals become 0.0.
 */
fun mapToCustomerInfoFareInformation(fareInformation: FareInformation): CustomerInfoFareInformation {
    val fareInfo = CustomerInfoFareInformation().apply {
        fareOriginal = fareInformation.fareOriginal
        fareDiscount = fareInformation.fareDiscount
        fareFinal = fareInformation.fareFinal
        toPay = fareInformation.fareFinal
        maximumTollFee = fareInformation.maximumTollFee
        totalCodAmount = fareInformation.totalCodAmount ?: 0.0
        totalCodSuccess = fareInformation.totalCodSuccess ?: 0.0
    }
    return fareInfo
}

/**
 * Passes 15 RoundBeFar properties by position, so their order must match the
 * CustomerInfoRoundBeFar constructor; the address name fields are not passed on.
 */
fun mapTopCustomerInfoRoundBeFar(roundBeFar: RoundBeFar): CustomerInfoRoundBeFar {
    return CustomerInfoRoundBeFar(
        roundBeFar.goingForthDropAddress,
        roundBeFar.goingBackPickupAddress,
        roundBeFar.goingForthDropLatitude,
        roundBeFar.goingForthDropLongitude,
        roundBeFar.waitingTime,
        roundBeFar.actualWaitingTime,
        roundBeFar.step,
        roundBeFar.goingForthRideTime,
        roundBeFar.goingBackRideTime,
        roundBeFar.goingForthRideDistance,
        roundBeFar.goingBackRideDistance,
        roundBeFar.goingForthEndTime,
        roundBeFar.goingBackStartTime,
        roundBeFar.pickupAddress,
        roundBeFar.dropAddress
    )
}
