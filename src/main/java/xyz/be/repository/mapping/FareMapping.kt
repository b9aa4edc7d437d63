/*
 * Converts remote fare, payment and delivery entities into domain fare models through stateless
 * extension functions. Nullable source fields get fixed fallbacks such as 0.0, 0, false, an empty
 * string or an empty list. Both mapToTripFare functions hand each nested part to the smaller
 * mapToValue functions, so changing an item or note mapping affects both.
 */
package xyz.be.repository.mapping

import xyz.be.model.Fare4hInformation
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentData
import xyz.be.model.PaymentEarning
import xyz.be.model.PaymentItems
import xyz.be.model.PaymentTripNote
import xyz.be.remote.model.entity.CustomerInfoNotificationEntity
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFare4hEntity
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFareEntity
import xyz.be.remote.model.entity.calculate_trip_fare.SwitchToCashEntity
import xyz.be.remote.model.entity.customer.current_status.EarningEntity
import xyz.be.remote.model.entity.customer.current_status.PaymentDataEntity
import xyz.be.remote.model.entity.customer.current_status.PaymentItemsEntity
import xyz.be.remote.model.entity.customer.current_status.PoolFare
import xyz.be.remote.model.entity.customer.current_status.Sections
import xyz.be.remote.model.entity.customer.current_status.TripNoteEntity
import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.CustomerAcceptRideEntity

/**
 * A null maximumTollFee falls back to 5_000_000.0, not 0.0, as in the other pool-fare mappings
 * below.
 */
fun PoolFare.mapToDomain() = FareInformation(
    fare ?: 0.0,
    poolFareCustomerDiscount ?: 0.0,
    finalFare ?: 0.0,
    maximumTollFee ?: 5_000_000.0
)

/**
 * Builds the same fields as Sections.mapToTripFare, so edits to one body usually belong in the
 * other. With no payment block, the result has empty lists, empty note strings and a PaymentData
 * of four zero amounts and payment method 0.
 */
fun CalculateTripFareEntity.mapToTripFare() = FareSectionInfo(
    paymentItems = sections.payment?.items?.map { it.mapToValue() } ?: emptyList(),
    paymentDetails = sections.payment?.details?.map { it.mapToValue() } ?: emptyList(),
    confirmationPopupItems = sections.confirmationPopup?.items?.map { it.mapToValue() } ?: emptyList(),
    earning = sections.earning?.mapToValue(),
    tripNote = sections.tripNote?.mapToValue(),
    noteHeader = sections.headerNote?.note ?: "",
    noteHeaderHighlight = sections.headerNote?.highlight ?: "",
    noteForDriver = sections.payment?.note ?: "",
    noteHighlight = sections.payment?.noteHighlight ?: "",
    multipleOrderNote = sections.payment?.multipleOrderNote ?: "",
    multipleOrderNoteHighlight = sections.payment?.multipleOrderNoteHighlight ?: "",
    paymentData = sections.payment?.data?.mapToValue() ?: PaymentData(0.0, 0.0, 0.0, 0.0, 0)
)

/**
 * The three fields are copied with no fallback, so their nullability passes straight into
 * PaymentEarning.
 */
fun EarningEntity.mapToValue() = PaymentEarning(
    text = text,
    earning = earning,
    totalTip = totalTip
)

/**
 * For example, a payment block with items but null details gives filled paymentItems and empty
 * paymentDetails.
 */
fun Sections.mapToTripFare() = FareSectionInfo(
    paymentItems = payment?.items?.map { it.mapToValue() } ?: emptyList(),
    paymentDetails = payment?.details?.map { it.mapToValue() } ?: emptyList(),
    confirmationPopupItems = confirmationPopup?.items?.map { it.mapToValue() } ?: emptyList(),
    earning = earning?.mapToValue(),
    tripNote = tripNote?.mapToValue(),
    noteHeader = headerNote?.note ?: "",
    noteHeaderHighlight = headerNote?.highlight ?: "",
    noteForDriver = payment?.note ?: "",
    noteHighlight = payment?.noteHighlight ?: "",
    multipleOrderNote = payment?.multipleOrderNote ?: "",
    multipleOrderNoteHighlight = payment?.multipleOrderNoteHighlight ?: "",
    paymentData = payment?.data?.mapToValue() ?: PaymentData(0.0, 0.0, 0.0, 0.0, 0)
)

/**
 * No defaults are applied here; the zero-filled PaymentData is built by the callers only when the
 * whole data block is missing.
 */
fun PaymentDataEntity.mapToValue() =
    PaymentData(
        maximumTollFee = maximumTollFee,
        fare = fare,
        discount = discount,
        pretipAmount = pretipAmount,
        paymentMethod = paymentMethod
    )

/**
 * An item that carries only text maps to an empty key and icon, value 0.0, and isSub and
 * hideOnEmpty both false.
 */
fun PaymentItemsEntity.mapToValue() =
    PaymentItems(
        itemKey = itemKey ?: "",
        text = text ?: "",
        value = value ?: 0.0,
        icon = icon ?: "",
        isSub = isSub ?: false,
        hideOnEmpty = hideOnEmpty ?: false
    )

/**
 * Only isEnable has a fallback; notes is mapped without a safe call, each element through its own
 * mapToValue.
 */
fun TripNoteEntity.mapToValue() =
    PaymentTripNote(
        text = text,
        isEnable = isEnable ?: false,
        notes = notes.map { it.mapToValue() }
    )

/**
 * The four positional amounts follow the order used in PoolFare.mapToDomain, but the third one
 * reads toPay. The toll fare comes from the entity's tollCharge, and the food amounts come from
 * poolFare.order.
 */
fun SwitchToCashEntity.mapToDomain() = FareInformation(
    poolFare?.fare ?: 0.0,
    poolFare?.poolFareCustomerDiscount ?: 0.0,
    poolFare?.toPay ?: 0.0,
    poolFare?.maximumTollFee ?: 5_000_000.0,
    tollFare = tollCharge ?: 0.0,
    deliveryDiscount = poolFare?.order?.deliveryDiscount ?: 0.0,
    originalFoodCharges = poolFare?.order?.originalFoodCharges ?: 0.0,
    foodDiscount = poolFare?.order?.foodDiscount ?: 0.0,
    preferredPaymentMode = poolFare?.preferredPaymentMode ?: 0,
    totalCharges = poolFare?.order?.totalCharges ?: 0.0,
    foodSmallOrderFee = poolFare?.order?.smallOrderFee ?: 0.0,
    extraFee = poolFare?.order?.extraFee ?: 0.0,
    foodCharges = poolFare?.order?.foodCharges ?: 0.0,
    parkingFee = poolFare?.order?.parkingFee ?: 0.0
)

/**
 * Sets only the four positional amounts and preferredPaymentMode; the toll and order fields keep
 * FareInformation's own defaults.
 */
fun CalculateTripFareEntity.mapToDomain() = FareInformation(
    poolFare?.fare ?: 0.0,
    poolFare?.poolFareCustomerDiscount ?: 0.0,
    poolFare?.toPay ?: 0.0,
    poolFare?.maximumTollFee ?: 5_000_000.0,
    preferredPaymentMode = poolFare?.preferredPaymentMode ?: 0
)

/**
 * The fourth amount is addnData.maximumTollFee only when isFoodDelivery is 1. Because the ?: 0.0
 * sits inside that branch, isFoodDelivery 1 with a null addnData also gives 0.0. The two COD
 * totals are read from the entity itself.
 */
fun CustomerAcceptRideEntity.mapToFareInfo() = FareInformation(
    addnData?.originalDeliveryCharges ?: 0.0,
    addnData?.discount ?: 0.0,
    addnData?.deliveryCharges ?: 0.0,
    if (isFoodDelivery == 1) addnData?.maximumTollFee
        ?: 0.0 else 0.0,
    totalCodAmount = totalCodAmount ?: 0.0,
    totalCodSuccess = totalCodSuccess ?: 0.0,
    deliveryDiscount = addnData?.deliveryDiscount ?: 0.0,
    originalFoodCharges = addnData?.originalFoodCharges ?: 0.0,
    foodCharges = addnData?.foodCharges ?: 0.0,
    foodDiscount = addnData?.foodDiscount ?: 0.0,
    totalCharges = addnData?.totalCharges ?: 0.0,
    foodSmallOrderFee = addnData?.smallOrderFee ?: 0.0,
    extraFee = addnData?.extraFee ?: 0.0,
    foodCommission = addnData?.foodCommission ?: 0.0,
    parkingFee = addnData?.parkingFee ?: 0.0
)

/**
 * Money totals come from summary, while the order and delivery counts come from the entity's top
 * level; all of them default to 0.
 */
fun CalculateTripFare4hEntity.mapToFareInfo() = Fare4hInformation(
    deliveryCharges = summary?.deliveryCharges ?: 0,
    totalCashCollected = summary?.totalCashCollected ?: 0,
    totalBeEarnings = summary?.totalBeEarnings ?: 0,
    totalDriverReimbursement = summary?.totalDriverReimbursement ?: 0,
    totalCodAmount = summary?.totalCodAmount ?: 0,
    totalCodSuccess = summary?.totalCodSuccess ?: 0,
    totalOrders = totalOrders ?: 0,
    totalDeliveries = totalDeliveries ?: 0,
    completedDeliveries = completedDeliveries ?: 0
)

/**
 * The four positional amounts are fixed at 0.0; only the two COD totals come from the
 * notification.
 */
fun CustomerInfoNotificationEntity.mapToFareInfo() = FareInformation(
  0.0, 0.0, 0.0, 0.0,
  totalCodAmount = totalCodAmount ?: 0.0,
  totalCashToCollectDelivery = totalCashToCollectDelivery ?: 0.0
)

/**
 * Maps the same fields as CustomerAcceptRideEntity.mapToFareInfo plus five more. receivedCodFull
 * and successFullDeliveries are true only for exactly 1, so null or any other number gives false.
 * totalSuccessDeliveries passes through with no fallback.
 */
fun LastEngagementInformation.mapToFareInfo() = FareInformation(
    addnData?.originalDeliveryCharges ?: 0.0,
    addnData?.discount ?: 0.0,
    addnData?.deliveryCharges ?: 0.0,
    if (isFoodDelivery == 1) addnData?.maximumTollFee
        ?: 0.0 else 0.0,
    totalCodAmount = totalCodAmount ?: 0.0,
    totalCodSuccess = totalCodSuccess ?: 0.0,
    totalSuccessDeliveries = totalSuccessDeliveries,
    deliveryDiscount = addnData?.deliveryDiscount ?: 0.0,
    originalFoodCharges = addnData?.originalFoodCharges ?: 0.0,
    foodCharges = addnData?.foodCharges ?: 0.0,
    foodDiscount = addnData?.foodDiscount ?: 0.0,
    totalCharges = addnData?.totalCharges ?: 0.0,
    foodSmallOrderFee = addnData?.smallOrderFee ?: 0.0,
    extraFee = addnData?.extraFee ?: 0.0,
    driverPays = driverPays ?: 0.0,
    foodCommission = addnData?.foodCommission ?: 0.0,
    parkingFee = addnData?.parkingFee ?: 0.0,
    bePointDiscount = addnData?.bePointAmount ?: 0.0,
    receivedCodFull = receivedCodFull == 1,
    successFullDeliveries = successFullDeliveries == 1
)
