/*
 * Holds one trip or order as the driver app receives it and derives what the trip screens need
 * from it: the address to show, map targets, cash to collect, payment kind, trip type and stage
 * flags. When isSmartLogistic is true, most derived values read currentOrder, one entry of
 * delivery4hInformation, instead of the top-level fields. Every address pair passes through
 * getAddressPair, which splits a name and a description into a title and a subtitle. Stage checks
 * compare engagementStatus values. The drop-off helpers fall back to an empty placeholder when the
 * drop-off list is empty.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import xyz.be.model.food.Dish
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.Promotion
import xyz.be.model.food.Restaurant
import xyz.be.model.dynamic_service.ActiveStateData
import xyz.be.model.dynamic_service.RouteDetails
import xyz.be.model.dynamic_service.SharePoint
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.model.formatter.toFareFactor

/**
 * As a data class, equals, hashCode and copy use only the constructor properties, so the body
 * properties (byPassTakePhotos, subTrips, limitedSpeed and the rest) are ignored by them and are
 * not carried into a copy.
 */
@Parcelize
data class CustomerInformation(
  val flag: Int,
  val title: String? = null,
  var engagementId: Int,
  val orderId: Int,
  val userId: Int,
  var isDelivery: Boolean,
  var isBeNow: Boolean,
  val isBeFar: Boolean,
  var isFoodDelivery: Boolean,
  val pickUpInformation: PickUpInformation,
  var dropOffInformation: List<DropOffInformation>,
  val vehicleName: String,
  val rating: String,
  var userData: CustomerData?,
  var message: String?,
  val fareFactor: Double,
  val timeToLive: Long,
  val vehicleImage: String,
  val referenceId: Int,
  val rideType: Int,
  var paymentMethod: Int,
  val serviceTypeName: String,
  val notes: String,
  var engagementStatus: Int,
  var fareInformation: FareInformation?,
  val distance: Double? = null,
  val isDeliveryVerified: Boolean? = null,
  val rentalDuration: Long? = 0,
  val pickupDateTime: String? = null,
  val serviceTypeRequest: Int?,
  val totalDeliveries: Int? = null,
  val completedDeliveries: Int? = null,
  val failedDeliveries: Int? = null,
  val cancelledDeliveries: Int? = null,
  val estimatedDistance: Double? = null,
  val statusVersion: String? = null,
  val kycStatus: Int? = null,
  val isBeMarket: Boolean? = null,
  val maxAllowCodBeMarket: String? = null,
  val paidByRecipient: Boolean? = false,
  val rideTime: Double? = 0.0,
  val waitingTime: Long? = 0,
  val roundBeFar: RoundBeFar? = null,
  val rider: Rider? = null,
  val canUseMaskingCallDelivery: Int? = null,
  val currency: String?,
  val isHomeDispatchTrip: Boolean? = false,
  val homeDispatchEligible: Int? = 0,
  val destinationSessionId: Int? = 0,
  val destinationId: Int? = 0,
  val totalOrder: Int? = 0,
  val isForTest: Boolean? = false,
  var receiveNewRequestTime: Long? = null,
  val isScheduleBooking: Boolean? = false,
  var scheduledTrip: ScheduledTrip? = null,
  var perfectRideInfo: CustomerInformation? = null,
  var isPerfectRide: Boolean? = null,
  var freeCallAvailable: Boolean,
  var vehicleType: VehicleType? = null,
  var isSmartLogistic: Boolean? = false,
  var isStackingLogistic: Boolean? = false,
  var smartLogisticLabel: String? = null,
  var parentEndRideRequired: Boolean? = false,
  var parentCancelRideRequired: Boolean? = false,
  var delivery4hInformation: List<Delivery4hInformation>,
  var currentOrder: Delivery4hInformation? = null,
  var dishes: List<Dish> = emptyList(),
  var restaurantData: Restaurant? = null,
  val doorstepDeliveryFee: Double? = 0.0,
  val doorstepDeliveryEnable: Boolean = false,
  val isPartnerOrder: Boolean = false,
  val showQR: Boolean = false,
  val enableDropdownIcon: Boolean = false,
  val enableDropdownIconEndTrip: Boolean = false,
  var isAnonymousUser: Boolean? = false,
  var isEnableOrderModification: Boolean? = false,
  var paymentInformation: PaymentInformation? = null,
  var nearbyPointCaptured: Int? = 0,
  var deliveryDiscount: Promotion? = null,
  var foodDiscount: Promotion? = null,
  var preTipInformation: PreTipInformation? = null,
  var preTipAmount: Double? = 0.0,
  var totalTipAmount: Double? = 0.0,
  var distanceBlockCompleteTripPad: Double = 1000.0,
  var isRecipientBooking : Boolean = false,
  var bookingCurrentLatitude : Double = 0.0,
  var bookingCurrentLongitude : Double = 0.0,
  var scheduledTimeText : String? = null,
  var addressNote : String? = null,
  var sessionId : Int = 0,
  var isGiftOrder : Boolean = false,
  var giftInformation : GiftInformation? = null,
  var deliveryFailedConfig : DeliveryFailedConfig? = null,
  var comingBackTime: Long? = 0,
  var earningAmount: Double? = 0.0,
  var tripFare: Double? = 0.0,
  var insuranceFee: Double = 0.0,
  var isChangePickUp: Int = 0,
  var isPartnerTrip: Int = 0,
  var isInternationalPhone: Boolean = false,
  var fareSectionInfo: FareSectionInfo? = null,
  var paymentDetail: PaymentDetail? = null,
  var isBulkyOrder: Boolean = false,
  var vehicleGroup: VehicleGroup? = null,
  var isUnifiedPool: Boolean = false,
  var dynamicUi: Boolean? = null,
  var textMessageAvailable: Boolean = false,
  // The clean order's dispatch status, corporate booking, request time and add-on services;
  // get_current_user_status carries none of them yet, so they stay null.
  var status: Int? = null,
  var corporateInformation: @RawValue Any? = null,
  var requestMadeOn: String? = null,
  var addOnServiceData: @RawValue AddOnServiceData? = null
) : Parcelable {
    // Read by isDeliveryStartAvailable, where true lets a delivery start without any pick-up
    // photos; after a parcel round trip it is back to false.
    var byPassTakePhotos = false

    // The share points of a unified-pool or dynamic trip, in route order; like byPassTakePhotos it
    // stays out of the parcel.
    var listSharePoint: List<SharePoint> = emptyList()

    // The sub-trips of a unified-pool trip, one per customer; like listSharePoint it stays out of
    // the parcel.
    var subTrips: List<SubTripDetail> = emptyList()

    // The totals of a unified-pool trip's route; like subTrips it stays out of the parcel.
    var routeDetails: RouteDetails? = null

    // What a dynamic trip's in-trip card shows now (its display items); like routeDetails it stays
    // out of the parcel.
    var activeStateData: ActiveStateData? = null

    // The sub-trip of the given session, or null when the trip has none.
    fun getSubTripDetail(sessionId: String): SubTripDetail? = subTrips.firstOrNull { it.sessionId == sessionId }

    // The sub-trip of the share point in progress, or null when no point is in progress or no
    // sub-trip shares its session.
    val currentSubTrip: SubTripDetail?
        get() = listSharePoint.firstOrNull { it.inProgress }?.getSubTripDetail(subTrips)

    // The share point in progress, or null when no point is in progress.
    val currentPoint: SharePoint?
        get() = listSharePoint.firstOrNull { it.inProgress }

    // The speed limit the customer asked for (km/h) and whether it holds; the status answer
    // carries neither yet, so the trip has no limit.
    var isLimitedSpeed: Boolean = false
    var limitedSpeed: Double = 0.0

    // Strips digits from the last word, then uses the first comma segment as the title when
    // addressName is empty or contains it (case-insensitive). Example: name "", description "12
    // Main St, Ward 3, City 700000" gives "12 Main St, Ward 3, City" and then ("12 Main St", "Ward
    // 3, City"). Otherwise it returns the given name with the cleaned description.
    fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        var address = addressDes
        val addressSplit = address.split(" ")
        if (addressSplit.isNotEmpty()) {
            // drop the digits from the last word and append it to the text before the last space
            val regex = Regex("(\\d+)")
            // Only digits are removed, so "District1" becomes "District" and an all-digit word
            // becomes empty.
            val lastWord = regex.replace(addressSplit.last(), "")
            val index = address.lastIndexOf(" ")
            // With no space (index -1), nothing is kept before the last word, so "700000" alone
            // becomes "".
            address = if (index > 0) address.substring(0, index) else ""
            address = "$address $lastWord".trim()
        }

        return try {
            val splitAddDes = address.split(",").toTypedArray().takeIf { it.isNotEmpty() }
            if (splitAddDes != null &&
                (addressName.lowercase().contains(splitAddDes[0].lowercase()) || addressName.isEmpty())
            ) {
                // Without a comma, indexOf gives -1 and the subtitle is the whole address, so
                // "Main Street" with an empty name yields ("Main Street", "Main Street").
                val index = address.indexOf(",") + 1
                Pair(splitAddDes[0], address.substring(index).trim())
            } else {
                Pair(addressName, address)
            }
        } catch (e: Exception) {
            Pair(addressName, address)
        }
    }

    // A missing paymentInformation counts as a fare of 0. A positive fare expands, a negative fare
    // does not, and a zero fare expands unless the recipient pays.
    val canExpand: Boolean
        get() = when {
            (paymentInformation?.getFare ?: 0) > 0 -> true
            (paymentInformation?.getFare ?: 0) != 0 || paidByRecipient == true -> false
            else -> true
        }

    // Same rule applied to currentOrder. The else branch is reached only for a negative fare.
    val canExpandSmartLogistic: Boolean
        get() = when {
            (currentOrder?.paymentInformation?.getFare ?: 0) > 0 -> true
            (currentOrder?.paymentInformation?.getFare ?: 0) == 0 -> !(currentOrder?.paidByRecipient == true)
            else -> false
        }

    // For transport trips, shows the pick-up before the start and then the first drop-off that has
    // no dropTime, or an empty pair once all are dropped. Delivery and food trips show the pick-up
    // until delivery can start, then the drop-off in progress, or the last drop-off when none is
    // in progress.
    val contentAddress: Pair<String, String>
        get() = if (!isDelivery && !isFoodDelivery) {
            if (isStartedTrip) {
                val item = dropOffInformation.firstOrNull { it.dropTime.isNullOrBlank() }
                if (item != null) getAddressPair(
                    item.dropOffName.orEmpty(),
                    item.dropOffAddress.orEmpty()
                ) else Pair("", "")
            } else getPickUpAddressPair
        } else {
            if (isDeliveryStartAvailable) {
                if (dropOffInProgress != null) getDropOffInProgressAddressPair
                else getLastDropOffAddressPair
            } else {
                getPickUpAddressPair
            }
        }

    // The step picks which leg's address to show. A missing roundBeFar or any other step shows the
    // final drop address, which is an empty pair when roundBeFar is null.
    val contentAddressBeFar: Pair<String, String>
        get() = when (roundBeFar?.step) {
            BeFarStep.INIT.value -> {
                getAddressPair(
                    roundBeFar.pickupAddressName,
                    roundBeFar.pickupAddress
                )
            }

            BeFarStep.IN_GOING_FORTH.value -> {
                getAddressPair(
                    roundBeFar.goingForthDropAddressName,
                    roundBeFar.goingForthDropAddress
                )
            }

            BeFarStep.WAITING_FOR_COME_BACK.value -> {
                getAddressPair(
                    roundBeFar.goingBackPickupAddressName,
                    roundBeFar.goingBackPickupAddress
                )
            }

            else -> {
                getAddressPair(
                    roundBeFar?.dropAddressName.orEmpty(),
                    roundBeFar?.dropAddress.orEmpty()
                )
            }
        }

    // Branches are checked in order. For smart logistics it is the current order's COD plus its
    // collectCash. Otherwise, before the start with nothing in progress, it is the whole order's
    // total COD; after the start with nothing in progress, the last drop-off's COD; otherwise the
    // in-progress drop-off's COD.
    val currentCod: Double
        get() {
            return when {
                isSmartLogistic == true -> (currentOrder?.codAmount ?: 0.0) + (currentOrder?.collectCash ?: 0.0)
                (!inStartedMode && dropOffInProgress == null) -> fareInformation?.totalCodAmount
                    ?: 0.0

                dropOffInProgress == null -> lastDropOffInformation.codAmount ?: 0.0
                else -> dropOffInProgress?.codAmount ?: 0.0
            }
        }

    // When nothing is in progress it indexes element 0, so the drop-off list must not be empty
    // here, unlike firstDropOffInformation.
    val currentDropOffInformation : DropOffInformation?
        get() = dropOffInProgress?: dropOffInformation[0]

    // Returns the first match in list order when several drop-offs report in progress.
    val dropOffInProgress: DropOffInformation?
        get() {
            for (item in dropOffInformation){
                if (item.isDeliveryInProgress()) return item
            }
            return null
        }

    // index must lie within dropOffInformation; a null name or address becomes "".
    fun getDropOffInfo(index: Int) : Pair<String,String> {
        return getAddressPair(dropOffInformation[index].dropOffName ?: "",dropOffInformation[index].dropOffAddress ?: "")
    }

    val getDefaultDropOffAddressPair : Pair<String,String>
        get() = getAddressPair(defaultDropOffInformation.dropOffName.orEmpty(), defaultDropOffInformation.dropOffAddress.orEmpty())

    // Smart logistics reads the current order's discount converted to Double; a missing order or
    // discount gives 0.0.
    val getDiscount: Double
        get() = if (isSmartLogistic == true) currentOrder?.discount?.toDouble() ?: 0.0
        else fareInformation?.fareDiscount ?: 0.0

    val getDropOffBeFarAddressPair : Pair<String,String>
        get() = getAddressPair(roundBeFar?.dropAddressName.orEmpty(), roundBeFar?.dropAddress.orEmpty())
        

    val getDropOffInProgressAddressPair : Pair<String,String>
        get() = getAddressPair(dropOffInProgress?.dropOffName.orEmpty(), dropOffInProgress?.dropOffAddress.orEmpty())
        

    val getFareOriginal : Double
        get() = if (isSmartLogistic == true) currentOrder?.originalDeliveryCharges?.toDouble() ?: 0.0
        else fareInformation?.fareOriginal ?: 0.0
        

    val getFirstDropOffAddressPair : Pair<String, String>
        get() = getAddressPair(firstDropOffInformation.dropOffName ?: "",firstDropOffInformation.dropOffAddress ?: "")
        

    val getLastDropOffAddressPair : Pair<String, String>
        get() = getAddressPair(lastDropOffInformation.dropOffName ?: "",lastDropOffInformation.dropOffAddress ?: "")
        

    // Smart logistics reads the current order's pre-tip, others the trip-level preTipAmount; null
    // becomes 0.0.
    val getPreTipAmount: Double
        get() = if (isSmartLogistic == true) {
            currentOrder?.preTipAmount ?: 0.0
        } else {
            preTipAmount ?: 0.0
        }

    val getTempFare : Double
        get() = if (isSmartLogistic == true) currentOrder?.getTempFare()?.toDouble() ?: 0.0 else fareInformation?.tempFare ?: 0.0
        

    // Exact match on STARTED only, whereas isStartedTrip delegates to EngagementStatus.isStarted.
    val inStartedMode: Boolean
        get() = if (isSmartLogistic == true) {
            currentOrder?.engagementStatus == EngagementStatus.STARTED.value
        } else {
            engagementStatus == EngagementStatus.STARTED.value
        }

    // During the going-forth and waiting-to-come-back steps the map points at the first drop-off;
    // in every other step, and with no roundBeFar, it points at the pick-up.
    val locationBeFar : LatLng?
        get() = when (roundBeFar?.step) {
            BeFarStep.IN_GOING_FORTH.value,BeFarStep.WAITING_FOR_COME_BACK.value -> this.firstDropOffInformation.location
            else -> LatLng(
                pickUpInformation.pickUpLatitude,
                pickUpInformation.pickUpLongitude
            )
        }

    // For deliveries, drop-offs are sorted by latitude and the destination is the one with the
    // largest latitude. Example: latitudes 10.7, 10.8, 10.75 give destination 10.8 and the list
    // 10.7, 10.75, 10.8. A single drop-off gives a null list. The list must not be empty, since
    // last() is called on it.
    val locationDestination: Pair<LatLng, List<LatLng>?>
        get() = if (!isDelivery) Pair(locationTransportMultiple, null) else {
            val dropOffMapSorted = dropOffInformation.sortedBy { it.dropOffLatitude }
            val destinationLocation = dropOffMapSorted.last()
                .let { LatLng(it.dropOffLatitude, it.dropOffLongitude) }
            val dropOffLocationList = if (dropOffInformation.size == 1) null else {
                arrayListOf<LatLng>().also { list ->
                    dropOffMapSorted
                        .forEach { list.add(LatLng(it.dropOffLatitude, it.dropOffLongitude)) }
                }
            }
            Pair(destinationLocation, dropOffLocationList)
        }

    // After the start, targets the first drop-off without a dropTime; when every drop-off has one,
    // or before the start, it targets the pick-up.
    val locationTransportMultiple: LatLng get() {
        return if (isStartedTrip) {
            val nextDrop = dropOffInformation.firstOrNull { it.dropTime.isNullOrBlank() }
            if (nextDrop != null) LatLng(nextDrop.dropOffLatitude, nextDrop.dropOffLongitude)
            else LatLng(pickUpInformation.pickUpLatitude, pickUpInformation.pickUpLongitude)
        } else LatLng(pickUpInformation.pickUpLatitude, pickUpInformation.pickUpLongitude)
    }

    // Corporate, card, credit, QR and smart-pay methods collect no cash. Any other method collects
    // totalCharges for food orders and fareFinal otherwise, with a missing fareInformation giving
    // 0.0.
    val moneyInCash: Double
        get() = when {
            paymentMethod == PaymentMethod.CORP.value || paymentMethod == PaymentMethod.CARD.value
                    || paymentMethod == PaymentMethod.BE_CREDIT.value
                    || paymentMethod == PaymentMethod.VNPAY_QR.value || paymentMethod == PaymentMethod.SMART_PAY.value -> 0.0

            else -> {
                val fare = if (isFoodDelivery) {
                    fareInformation?.totalCharges ?: 0.0
                } else {
                    fareInformation?.fareFinal ?: 0.0
                }
                fare
            }
        }

    // Maps QR payment to 2, cash to 1 and the card-like methods to 0; any other value gives -1.
    val paymentMethodId: Int
        get() {
            return when {
                paymentMethod == PaymentMethod.VNPAY_QR.value -> 2
                paymentMethod == PaymentMethod.CASH.value -> 1
                paymentMethod == PaymentMethod.CARD.value
                        || paymentMethod == PaymentMethod.SMART_PAY.value
                        || paymentMethod == PaymentMethod.BE_CREDIT.value
                        || paymentMethod == PaymentMethod.CORP.value -> 0

                else -> -1
            }
        }

    // Blank notes, containing only whitespace, are treated as absent.
    val shouldDisplayNotes: Boolean
        get() = if (isSmartLogistic == true) {
            !currentOrder?.notes.isNullOrBlank()
        } else {
            notes.isNotBlank()
        }

    // The first true condition wins, so every delivery is 1. 6 is reached only when
    // isSmartLogistic is true and isDelivery, isBeNow, isBeFar and isTransportMultiple are all
    // false, and 4 is never produced.
    val tripType : Int
        get() = when {
            isDelivery -> 1
            isBeNow -> 2
            isBeFar -> 3
            isTransportMultiple -> 5
            isDeliveryMultiple -> 6
            isFoodDelivery -> 7
            else -> 0
        }

    // Counts unfinished orders other than currentOrder. skipCurrent true needs at least one, false
    // needs at least two. Example: two unfinished others give true for both. With no currentOrder,
    // every order with a non-null engagementId counts.
    fun haveMoreThanOneOrder(skipCurrent: Boolean): Boolean{
        val list = delivery4hInformation.filter { it.engagementId != currentOrder?.engagementId && !it.isDeliveryFinished() }
        return if (skipCurrent){
            list.size > 0
        } else {
            list.size > 1
        }
    }

    val isAccepted : Boolean
        get() = if (this.isSmartLogistic == true) {
            this.currentOrder?.engagementStatus == EngagementStatus.ACCEPTED.value
        } else {
            this.engagementStatus == EngagementStatus.ACCEPTED.value
        }

    val isArrived: Boolean
        get() = if (this.isSmartLogistic == true) {
            this.currentOrder?.engagementStatus == EngagementStatus.ARRIVED.value
        } else this.engagementStatus == EngagementStatus.ARRIVED.value

    val isBeforeStartedTrip : Boolean
        get() = if (this.isSmartLogistic == true) {
            // A missing current order gives a null status, which matches neither value, so the
            // result is false.
            arrayOf(EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value).contains(this.currentOrder?.engagementStatus)
        } else {
            intArrayOf(EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value).contains(this.engagementStatus)
        }

    // all() is true on an empty list, so a started trip with no drop-offs can end.
    val isDeliveryCanEndTrip : Boolean
        get() =  isStartedTrip && dropOffInformation.all { it.isDeliveryFinished() }

    // Once arrived, photos on the user record or on the current order allow the start. Otherwise
    // it takes a drop-off in progress, a started trip or byPassTakePhotos.
    val isDeliveryStartAvailable : Boolean
        get() = if (isArrived && (userData?.hasTakePhoto == true || hasTakePhotos)) true else dropOffInProgress != null || isStartedTrip || byPassTakePhotos

    // Smart logistics needs any order in delivery4hInformation with positive COD, while other
    // trips need a positive total COD. Both also require the delivery to be unverified and the KYC
    // status to be PENDING.
    val isNeedKyc: Boolean
        get() = if (this.isSmartLogistic == true) {
            val cod = delivery4hInformation.find { (it.codAmount ?: 0.0) > 0.0 }
            cod != null && this.isDeliveryVerified != true && this.kycStatus == KycStatus.PENDING.value
        } else {
            (this.fareInformation?.totalCodAmount ?: 0.0) > 0 && this.isDeliveryVerified != true && this.kycStatus == KycStatus.PENDING.value
        }

    // For smart logistics a missing current order is mapped from status 0.
    val isStartedTrip: Boolean
        get() = EngagementStatus.isStarted(
            EngagementStatus.from(
                if (this.isSmartLogistic == true) currentOrder?.engagementStatus ?: 0 else engagementStatus
            )
        )

    // Trips with a single drop-off can always end; multi-drop transport needs a dropTime on every
    // drop-off.
    val isTransportCanEndTrip : Boolean
        get() = if (isTransportMultiple) dropOffInformation.all { !it.dropTime.isNullOrBlank() } else true

    // For smart logistics with an id, the matching order's flag decides, and a null flag means
    // false. With no match, or outside smart logistics, the answer comes from DataFlutter.
    fun isVisibleFreeCall(engagementId: Int? = null) : Boolean {
        if (this.isSmartLogistic == true && engagementId != null) {
            this.delivery4hInformation.firstOrNull { it.engagementId == engagementId }
                ?.let { return it.freeCallAvailable ?: false }
        }
        return DataFlutter.isVisibleFreeCall()
    }

    // Sums quantities while skipping out-of-stock dishes. Example: quantities 2, 3 and an
    // out-of-stock 4 give 5; an empty list gives 0.
    fun totalOrderItems(): Int {
        return dishes.fold(0) { total, item ->
            if (item.modifyStatus != ModifyStatus.OUT_OF_STOCK_ITEM.value) total + item.quantity else total + 0
        }
    }

    val getPickUpAddressPair: Pair<String,String>
        get() = getAddressPair(pickUpInformation.pickUpName, pickUpInformation.pickUpAddress)

    // Same value as lastDropOffInformation. An empty list yields a placeholder with zero
    // coordinates and empty strings instead of failing.
    val defaultDropOffInformation : DropOffInformation
        get() = dropOffInformation.lastOrNull() ?: DropOffInformation(0.0,0.0,"","","","")

    val firstDropOffInformation : DropOffInformation
        get() = dropOffInformation.firstOrNull() ?: DropOffInformation(0.0,0.0,"","","","")

    val lastDropOffInformation : DropOffInformation
        get() = dropOffInformation.lastOrNull() ?: DropOffInformation(0.0,0.0,"","","","")

    // A missing order or null image list counts as no photos.
    val hasTakePhotos : Boolean
        get() = (this.currentOrder?.images?.size ?: 0) > 0

    /** The pick-up photos are taken, by the driver's user record or on the current order. */
    val doneTakePhoto : Boolean
        get() = userData?.hasTakePhoto == true || hasTakePhotos

    val displayFareFactor: String
        get() = fareFactor.toFareFactor()

    /** A fare factor above 1 (a raised fare) is shown beside the price. */
    val shouldDisplayFareFactor: Boolean
        get() = fareFactor > 1.0

    // Only schedule bookings can ask; a null scheduledTrip passes a null status to needAsk.
    val needAskBeforeCancelScheduled : Boolean
        get() {
            if (isScheduleBooking != true) return false
            return ScheduleBookingStatus.needAsk(scheduledTrip?.scheduledStatus)
        }

    // True only when the scheduled status equals ASSIGNED.
    val needShowWakeUp : Boolean
        get() {
            if (scheduledTrip?.scheduledStatus == null) return false
            return scheduledTrip?.scheduledStatus == ScheduleBookingStatus.ASSIGNED.value
        }

    val willHavePerfectRide : Boolean
        get() : Boolean {
            if (perfectRideInfo != null) return true
            return false
        }

    val byCarActive: Boolean
        get() : Boolean {
            if (vehicleGroup == VehicleGroup.CAR) {
                return true
            }
            return false
        }

    // Null or "" hides the note, but a note of only spaces is still shown.
    val shouldDisplayAddressNote: Boolean get() = !TextUtils.isEmpty(addressNote)

    val isDelivery2h: Boolean
        get() = isDelivery && vehicleType == VehicleType.BE_DELIVERY_2H

    val isDelivery4h: Boolean
        get() = isDelivery && this.isSmartLogistic == true

    // The elvis binds before the comparison, so a null totalDeliveries counts as 0. Smart
    // logistics is always multiple, even when isDelivery is false.
    val isDeliveryMultiple: Boolean
        get() = if (isSmartLogistic == true) true else isDelivery && totalDeliveries ?: 0 > 1

    // A transport trip counts as multiple when it has two or more drop-offs.
    val isTransportMultiple: Boolean
        get() = !isDelivery && dropOffInformation.size > 1

    // True only for orders whose kycStatus marks them as trusted by an admin.
    val isTrustedOrder: Boolean
        get() = kycStatus == KycStatus.TRUSTED_BY_ADMIN.value

    // Read as (waitingTime ?: 0) > 0. Either a positive waiting time or any roundBeFar data makes
    // the trip a round trip.
    val isRoundTripBeFar : Boolean
        get() = waitingTime ?: 0 > 0 || roundBeFar != null

}
