/*
 * Declares the driver app's main repository contract, covering trips from accept through arrive,
 * start and end, fares and payment switches, login and OTP, inbox, destinations, emergency
 * contacts and schedule bookings. Most methods return a Result for the caller to branch on. A few
 * report failure another way instead: as null, as an empty list, or by throwing, so check each
 * signature before changing error handling. Coordinates are String in most methods and Double in
 * others, so callers must convert to match each one. Several pairs share a parameter list and
 * differ only in name or return type, which the compiler cannot catch at a call site.
 */
package xyz.be.repository

import java.io.File

import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.DriverActionStatus
import xyz.be.model.EnableAccountModel
import xyz.be.model.FaceRecognize
import xyz.be.model.Fare4hInformation
import xyz.be.model.FareDetailInfo
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.FavorDispatchEntity
import xyz.be.model.ForceUpdateAppInfo
import xyz.be.model.GroupMenuItem
import xyz.be.model.HeatMapDomain
import xyz.be.model.DriverInboxDetail
import xyz.be.model.InboxInformation
import xyz.be.model.InboxItem
import xyz.be.model.KYC
import xyz.be.model.MaskingCallInformation
import xyz.be.model.MenuItem
import xyz.be.model.OtpInfo
import xyz.be.model.QRCodeInformation
import xyz.be.model.Reason
import xyz.be.model.ScheduleBooking
import xyz.be.model.User
import xyz.be.model.WalletBalance
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.model.emergency.ContactEmergency
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.remote.ClientInfo
import xyz.be.remote.dto.CancelReasonsDTO
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.entity.CurrentUserStatusEntity
import xyz.be.repository.model.OtpModel
import xyz.be.utils.Result

interface AutosRepository {

    /**
     * Takes coordinates as Double, unlike most methods here; capCod may be left out and is then
     * null.
     */
    fun updateDeliveryService(
        latitude: Double,
        longitude: Double,
        enable: Boolean,
        capCod: Long? = null
    ): Result<String>

    /**
     * Answers with the remote login entity rather than a User; coordinates and appFlyerId are
     * plain strings with no defaults.
     */
    fun getUserInformation(
        latitude: String,
        longitude: String,
        appFlyerId: String
    ): Result<LoginEntity>

    /**
     * Looked up by engagement id alone, with no driver position.
     */
    fun fetchCustomerLocation(engagementId: Int): Result<CustomerLocation>
    /**
     * A one-off Result, beside userLiveData below, which is the observable form for
     * lifecycle-aware callers.
     */
    fun getUser(): Result<User>
    /** The stored user, for observers (empty while none is stored). */
    val userLiveData: androidx.lifecycle.LiveData<User>
    /**
     * Answers with a Boolean and a String together, packed in a Pair inside the Result.
     */
    fun autoAcceptRide(): Result<Pair<Boolean, String>>
    /**
     * Takes the position as strings plus the engagement id, and gives back only the generic
     * BaseData.
     */
    fun aboutToDeliver(latitude: String, longitude: String, engagementId: Int): Result<BaseData>
    fun agreeTerms(): Result<Boolean>
    fun checkForceUpdateApp(): Result<ForceUpdateAppInfo>
    /**
     * All inputs come packed in one CancelDeliveryData, unlike cancelRideReason below, which takes
     * each field separately.
     */
    fun cancelDelivery(data: CancelDeliveryData): Result<BaseData>
    /**
     * The last three parameters have defaults, so callers with no extra reason or position can
     * stop after cancelReason.
     */
    fun cancelRideReason(
        customerId: Int,
        referenceId: Int,
        engagementId: Int,
        cancelReason: String,
        additionalCancellationReason: String = "",
        latitude: String = "",
        longitude: String = ""
    ): Result<BaseData>

    /**
     * Ids are nullable Strings here, while the 4h variants below take nullable Ints; pass each in
     * the type its signature asks for.
     */
    fun chooseDeliveryPoint(orderId: String?, deliveryId: String?): Result<BaseData>
    /**
     * choosePickUp4h and chooseDelivery4h share one signature, so swapping their calls still
     * compiles and only the name tells them apart.
     */
    fun choosePickUp4h(orderId: Int?, engagementId: Int?): Result<BaseData>
    fun chooseDelivery4h(orderId: Int?, engagementId: Int?): Result<BaseData>
    /**
     * isVerified is an Int, not a Boolean, and may be null.
     */
    fun driverVerifyUser(orderId: String?, isVerified: Int?): Result<BaseData>
    fun clearData(): Result<Boolean>
    /**
     * Same inputs as confirmMarkArrived below plus an optional isConfirmByDriver, and it answers
     * with a DisplayMessageWithHighlight rather than BaseData.
     */
    fun confirmMarkArrivedV2(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int,
        isConfirmByDriver: Int? = null,
    ): Result<DisplayMessageWithHighlight>

    /**
     * confirmMarkArrived and confirmMarkArrivedAuto take identical parameters in identical order
     * and both return BaseData, so the compiler cannot catch a call to the wrong one.
     */
    fun confirmMarkArrived(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int,
    ): Result<BaseData>

    fun confirmMarkArrivedAuto(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int,
    ): Result<BaseData>

    /**
     * distance, waitTime and rideTime default to null but sit among required parameters, so
     * leaving any of them out forces named arguments for the ones after it.
     */
    fun confirmMarkDelivered(
        deliveryId: Int,
        referenceId: Int,
        distance: Double? = null,
        waitTime: Double? = null,
        latitude: String,
        longitude: String,
        rideTime: Double? = null,
        engagementId: Int,
    ): Result<BaseData>

    /**
     * Carries the same trip log as endRide plus rideType, 21 parameters in all, with many of one
     * type side by side; named arguments guard against swapped values such as latitude and
     * lastAccurateLatitude.
     */
    fun endDelivery(
        businessId: Int,
        customerId: Int,
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        engagementId: Int,
        flagDistanceTravelled: Int,
        isCached: Int,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,

        latitude: String,
        longitude: String,
        referenceId: Int,
        rideDistanceUsingHaversine: Double,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        rideType: Int,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double
    ): Result<BaseData>

    /**
     * isDelivery, isPooled and nearbyPointCaptured are Int, not Boolean; answers with
     * CustomerInformation, the same type sendAcknowledge returns.
     */
    fun acceptRideRequest(
        customerId: Int,
        latitude: String,
        longitude: String,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        rideType: Int,
        engagementId: Int,
        nearbyPointCaptured: Int
    ): Result<CustomerInformation>

    /**
     * Every parameter is nullable, yet none has a default, so each call must list all thirteen,
     * passing null where a value is absent; coordinates here are Double?.
     */
    fun sendAcknowledge(
        ackTimestamp: String?,
        engagementId: Int?,
        isBeNow: Int?,
        homeDispatchEligible: Int?,
        destinationSessionId: Int?,
        destinationId: Int?,
        isScheduleBooking: Int?,
        nearbyPointCaptured: Int?,
        driverState: Int?,
        ineligibleReason: String?,
        payload: String?,
        latitude: Double?,
        longitude: Double?
    ): Result<CustomerInformation>

    /**
     * Takes the running trip measures and answers with FareSectionInfo, while the three-argument
     * overload below answers with FareInformation, so the overload picked decides the result type.
     */
    fun calculateNewTripFare(
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        latitude: String,
        longitude: String,

        engagementId: Int,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        waitTime: Double
    ): Result<FareSectionInfo>

    /**
     * The fare from the driver's position alone, with the fare sections of the same answer.
     */
    fun calculateNewTripFare(
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<FareInformation>

    /**
     * The QR-to-cash methods share one parameter list ending in tollChange; each plain form
     * returns FareInformation and its V2 returns FareSectionInfo, so moving a caller to V2 changes
     * the type it reads.
     */
    fun confirmPaymentQRCodeToCash(
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        latitude: String,
        longitude: String,

        engagementId: Int,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        waitTime: Double,
        tollChange: Double
    ): Result<FareInformation>

    fun confirmPaymentQRCodeToCashV2(
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        latitude: String,
        longitude: String,

        engagementId: Int,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        waitTime: Double,
        tollChange: Double
    ): Result<FareSectionInfo>

    /**
     * Same parameter list as confirmPaymentQRCodeToCash, so only the name separates a switch from
     * a confirm at the call site.
     */
    fun switchPaymentQRCodeToCash(
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        latitude: String,
        longitude: String,

        engagementId: Int,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        waitTime: Double,
        tollChange: Double
    ): Result<FareInformation>

    fun switchPaymentQRCodeToCashV2(
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        latitude: String,
        longitude: String,

        engagementId: Int,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        waitTime: Double,
        tollChange: Double
    ): Result<FareSectionInfo>


    /**
     * Same inputs in the same order as the full calculateNewTripFare, but returns FareInformation
     * instead of FareSectionInfo.
     */
    fun calculateTripFare(
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        latitude: String,
        longitude: String,

        engagementId: Int,

        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,

        waitTime: Double
    ): Result<FareInformation>

    /**
     * Needs only position and engagement id and answers with its own Fare4hInformation type.
     */
    fun calculateTripFare4h(
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<Fare4hInformation>

    /**
     * The fare breakdown of one share-service sub-trip, or null when the call fails.
     */
    fun getFareDetailInfo(subTripDetail: SubTripDetail): FareDetailInfo?

    fun endRide(
        businessId: Int,
        customerId: Int,
        distanceTravelled: Double,
        distanceTravelledLog: Double,

        engagementId: Int,
        flagDistanceTravelled: Int,
        isCached: Int,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,

        latitude: String,
        longitude: String,
        referenceId: Int,
        rideDistanceUsingHaversine: Double,

        rideTime: Double,

        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,

        waitTimeSeconds: Double
    ): Result<BaseData>

    /**
     * Ends a clean (BeClean) job; takes the same values as endRide.
     */
    fun endBeClean(
        businessId: Int,
        customerId: Int,
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        engagementId: Int,
        flagDistanceTravelled: Int,
        isCached: Int,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        latitude: String,
        longitude: String,
        referenceId: Int,
        rideDistanceUsingHaversine: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double
    ): Result<BaseData>

    /**
     * Shares its parameter list with startGoingBackRide below, rideTime included; both return
     * BaseData.
     */
    fun endGoingForthRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): Result<BaseData>

    fun endSession(): Result<BaseData>
    /**
     * Score, status and raw result all go as Strings, and the image goes by its path string rather
     * than as a File as in uploadImagesRide.
     */
    fun faceRecognizeHistory(
        clientInfo: ClientInfo,
        driverRanking: String,
        driverCityId: String,
        score: String,
        status: String,
        rawResult: String,
        note: String,
        imgUriPath: String
    ): Result<FaceRecognize>

    fun fetchInbox(): Result<InboxInformation>
    /**
     * Pages by page number and filters by an Int label, unlike the schedule lists, which page by
     * skip and limit.
     */
    fun fetchInboxItems(label: Int, page: Int): Result<List<InboxItem>>
    /**
     * Identified by an Int push id, while fetchDriverInboxDetail takes a Long campaign id.
     */
    fun readInbox(pushId: Int): Result<BaseData>
    fun fetchDriverInboxDetail(campaignId: Long): Result<DriverInboxDetail>
    fun fetchKyc(orderId: String?): Result<KYC>
    fun fetchWalletBalance(): Result<WalletBalance>
    /**
     * generateLoginOtp and sendOtpViaCall take the same three strings in the same order and both
     * answer with OtpInfo.
     */
    fun generateLoginOtp(
        phoneNumber: String,
        latitude: String,
        longitude: String
    ): Result<OtpInfo>

    /**
     * isChangePickUp and isPartnerTrip are Ints; the answer is the remote CancelReasonsDTO itself,
     * not a domain model.
     */
    fun getCancelReasons(
        engagementId: Int,
        vehicleType: Int,
        isChangePickUp: Int,
        isPartnerTrip: Int
    ): Result<CancelReasonsDTO>

    fun getHeatMap(vehicle: Int): Result<HeatMapDomain>
    fun getHelpUrl(section: Int): Result<String>
    /**
     * Here the position is Double, with distance as a further Double after it.
     */
    fun getRestrictNumber(
        deliveryId: Int,
        engagementId: Int,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): Result<DriverActionStatus>

    fun getSlideMenu(): Result<List<MenuItem>>
    /**
     * needStringeeToken is an Int rather than a Boolean; fromUserId and toUserId are both Int, so
     * their order must be kept.
     */
    fun getStringeeInformation(
        fromUserId: Int,
        toUserId: Int,
        engagementId: Int,
        needStringeeToken: Int
    ): Result<MaskingCallInformation>

    /**
     * Both arguments are optional, so a call with none compiles; the answer is the repository's
     * own CurrentUserStatusEntity.
     */
    fun getUserStatus(
        engagementId: Int? = null,
        statusVersion: String? = null
    ): Result<CurrentUserStatusEntity>

    /**
     * orderId may be left out and is then null.
     */
    fun getVNPAYQRCode(
        engagementId: Int,
        tollChange: Double,
        orderId: Int? = null
    ): Result<QRCodeInformation>

    /**
     * detectedAt is a Long, and the last and detected positions are four Doubles in a row, so
     * their order must be kept.
     */
    fun logFraudInformation(
        driverId: Int,
        lastLatitude: Double,
        lastLongitude: Double,
        detectedLatitude: Double,
        detectedLongitude: Double,
        detectedAt: Long,
        mockAppName: String
    ): Result<BaseData>

    /**
     * Four Int ids, then engagementStatus, then two Double pairs (drop-off before driver
     * position), then stuckTime as a Long.
     */
    fun logStuckEndTrip(
        orderId: Int,
        driverId: Int,
        engagementId: Int,
        deliveryId: Int,
        engagementStatus: Int,
        dropOffLatitude: Double,
        dropOffLongitude: Double,
        driverLatitude: Double,
        driverLongitude: Double,
        stuckTime: Long
    ): Result<BaseData>

    /**
     * engagementId is a String here, where most methods take an Int.
     */
    fun markArrivedStopPointRequest(
        engagementId: String,
        latitude: String,
        longitude: String
    ): Result<BaseData>

    /**
     * Same identifying values as acceptRideRequest, minus position, rideType and
     * nearbyPointCaptured; answers only with BaseData.
     */
    fun rejectRequestRide(
        customerId: Int,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        engagementId: Int
    ): Result<BaseData>

    fun reportFaceRecognize(id: String): Result<BaseData>
    /**
     * Takes one raw value, while the five-argument overload below takes the parts separately; both
     * answer with OtpModel rather than OtpInfo.
     */
    fun sendLoginOtp(raw: String): Result<OtpModel>
    fun sendLoginOtp(
        phoneNumber: String,
        loginOtp: String,
        latitude: String,
        longitude: String,
        appFlyerId: String
    ): Result<OtpModel>

    fun sendOtpViaCall(
        phoneNumber: String,
        latitude: String,
        longitude: String
    ): Result<OtpInfo>

    fun startGoingBackRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): Result<BaseData>

    /**
     * startRide and startRideV2 take identical parameters and differ only in returning BaseData or
     * DisplayMessageWithHighlight.
     */
    fun startRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<BaseData>

    fun startRideV2(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<DisplayMessageWithHighlight>

    /**
     * Every field defaults to null, so callers pass only the ones they name; the answer is a
     * Boolean inside the Result.
     */
    fun updateUser(
        name: String? = null,
        email: String? = null,
        phone: String? = null,
        accessToken: String? = null
    ): Result<Boolean>

    /**
     * deliveryId may be null; the images go as a List of File, and clientInfo travels with them as
     * in faceRecognizeHistory.
     */
    fun uploadImagesRide(
        clientInfo: ClientInfo,
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>
    ): Result<BaseData>

    /**
     * The online Boolean lets one method carry either state; coordinates here are Double.
     */
    fun turnOnDriverAvailability(
        latitude: Double,
        longitude: Double,
        online: Boolean
    ): Result<EnableAccountModel>

    /**
     * Both ids are Strings and coordinates Doubles, while acceptScheduleBooking and cancelBooking
     * take String coordinates and an Int booking id.
     */
    fun confirmScheduleBooking(
        bookingId: String,
        engId: String,
        lat: Double,
        lng: Double
    ): Result<BaseData>

    /**
     * Needs coordinates, unlike getSlideMenu, and answers with GroupMenuItem entries rather than a
     * flat MenuItem list.
     */
    fun getGroupSlideMenu(
        latitude: String,
        longitude: String
    ): Result<List<GroupMenuItem>>

    /**
     * toggleDestination and forceToggleDestination take the same two Ints; the first answers with
     * the full FavorDispatchEntity, the second only with BaseData.
     */
    fun toggleDestination(destinationId: Int, status: Int): Result<FavorDispatchEntity>
    fun forceToggleDestination(destinationId: Int, status: Int): Result<BaseData>
    /**
     * Same type, address and position as createFavorDestination, plus the id of the destination it
     * targets.
     */
    fun updateDestination(destinationId: Int, type: String, address: String, lat: Double, lng: Double): Result<BaseData>
    fun retrieveScheduleBookings(): Result<ScheduleBooking>
    fun retrieveDestination(): Result<FavorDispatchEntity>
    /**
     * create and delete answer with Result<Unit>, carrying no data beyond the outcome.
     */
    fun createFavorDestination(type: String, address: String, lat: Double, lng: Double): Result<Unit>
    fun deleteFavorDestination(destinationId: Int): Result<Unit>
    fun toggleIncentive(selected: Boolean): Result<BaseData>

    /**
     * The driver's emergency contacts; empty when none are saved or the call fails.
     */
    fun fetchEmergencyList(latitude: Double, longitude: Double): List<ContactEmergency>
    fun addEmergencyContact(name: String, phoneNo: String): Result<BaseData>
    fun removeEmergencyContact(contactId: String): Result<BaseData>

    /**
     * Both throw the API error, for the caller to show its message.
     */
    fun getScheduleTripDetail(latitude: String, longitude: String, bookingId: Int): ScheduleTripDetail
    /**
     * Returns ScheduleTripError directly on the normal path, while cancelBooking wraps the same
     * type in a Result.
     */
    fun acceptScheduleBooking(latitude: String, longitude: String, id: Int): ScheduleTripError
    /**
     * Reasons come as a list of the domain Reason, unlike getCancelReasons, which returns the
     * remote DTO.
     */
    fun getCancelScheduleReasons(latitude: String, longitude: String, bookingId: Int): Result<List<Reason>>
    fun cancelBooking(
        latitude: String,
        longitude: String,
        bookingId: Int,
        engagementId: String,
        reason: String
    ): Result<ScheduleTripError>

    /** A page of the bookings on the market on a day (yyyy-MM-dd), and the policy shown when there are none. */
    fun getAvailableScheduleBookings(latitude: String, longitude: String, bookingDate: String, skip: Int, limit: Int): Result<ScheduleTripData>

    /** A page of the bookings the driver holds on a day (yyyy-MM-dd). */
    fun getUpComingScheduleBookings(latitude: String, longitude: String, bookingDate: String, skip: Int, limit: Int): Result<ScheduleTripData>

    /**
     * Takes limit before skip, the reverse of getAvailableScheduleBookings, so positional calls
     * copied from one to the other swap the page values; the two Booleans also sit side by side.
     */
    fun getCleanAvailableBookings(
        latitude: String,
        longitude: String,
        limit: Int,
        skip: Int,
        dateFilter: String,
        filterWorkingShift: Boolean,
        needOnlineStatus: Boolean
    ): Result<ScheduleTripData>

    /**
     * Also limit before skip, with dateFilter as a String and no filter Booleans.
     */
    fun getCleanUpComingBookings(
        latitude: String,
        longitude: String,
        limit: Int,
        skip: Int,
        dateFilter: String
    ): Result<ScheduleTripData>
}
