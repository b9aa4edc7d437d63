/*
 * Holds the app's session state as one process-wide mutable singleton, and clear() resets its
 * login- and trip-related part. Derived read-only properties such as isInTrip, currentStatus and
 * shouldShowHeatMap are computed from customerData and driverOnline on each read, so setting those
 * fields changes them at once. Several accessors carry @JvmName so that the explicitly written
 * Java-style accessors do not clash with the ones Kotlin generates.
 */
package xyz.be.model

import android.annotation.SuppressLint

/**
 * Only the fields assigned here are reset, and others such as driverId, driverName and the amp
 * fields keep their values. accessToken becomes an empty string rather than null, and countryCode
 * returns to "+84". Clearing customerData also turns isInTrip false.
 */
@SuppressLint("CommitPrefEdits")
fun Data.clear() {
    accessToken = ""
    driverOnline = false
    autoAcceptRide = false
    uploadDocumentMessage = false
    driverDeActive = false
    driverBlocked = false
    countryCode = "+84"
    vehicleType = null
    cityId = 0
    showVehicleType = false
    beFarSettingList = listOf()
    beCityTourSettingList = listOf()
    vehicleSetList = listOf()
    emailVerified = false
    enableDynamicSurgeHeatmap = false
    customerData = null
    transportCancelOptionList = listOf()
    deliveryCancelOptionList = listOf()
    inCallingId = ""
}

object Data {
    var accessToken: String? = null
    var driverId: Int = 0
    var driverName: String = ""
    var driverEmail: String = ""
    var driverPhone: String = ""
    var driverImage: String = ""
    var driverPro: Int = 0
    var cityId: Int = 0
    var countryCode: String = "+84"
    var vehicleType: VehicleType? = null
    var showVehicleType: Boolean = false
    var driverOnline: Boolean = false
    var autoAcceptRide: Boolean = false
    var fptNewContract: Boolean = false
    var uploadDocumentMessage: Boolean = false
    var driverBlocked: Boolean = false
    var driverDeActive: Boolean = false
    var driverBlockMsg: String? = null
    var driverSupportNumber: String = ""
    var enableTestingOnline: Boolean = false
    var emailVerified: Boolean = false
    var enableDynamicSurgeHeatmap: Boolean = false
    var enableDriverPin: Boolean = false
    var enableSampling: Boolean = false
    var enableNewDriverIncentive: Boolean? = null
    var scheduleBookingEnable: Boolean = false
    var currentScheduleBookingCount: Int = 0
    var homeDispatchEnabled: Boolean = false
    var successfulHomeDispatchTrips: Int = 0
    var remainingHomeDispatchTrips: Int = 0
        /**
         * Renamed so the generated accessors do not collide with getRemainingHomeDispatchTrips and
         * setRemainingHomeDispatchTrips below.
         */
        @JvmName("remainingHomeDispatchTripsValue") get
        @JvmName("remainingHomeDispatchTripsValue") set
    var maxDestinationsPerDriver: Int = 0
    var activeDestinationSessions: MutableList<Destination> = mutableListOf()
    var driverDestinations: MutableList<Destination> = mutableListOf()
    var driverGoodReview: DriverGoodReview? = null
    var beFarSettingList: List<WaitingTime> = listOf()
    var beCityTourSettingList: List<WaitingTime> = listOf()
    var vehicleSetList: List<VehicleSet> = listOf()
    var transportCancelOptionList: List<String> = listOf()
    var deliveryCancelOptionList: List<String> = listOf()
    var deliveryFailedList: List<String> = listOf()
    var menus: List<MenuItem> = listOf()
    var distanceUnitFactor: Double = 1.0
    var redDotMultipleDestinationCount: Int = 1
    var maximumFailedUploadToByPass: Int = 1
    var maximumImageToUploadStart: Int = 1
    var maximumImageToUploadEnd: Int = 1
    var overlayMaxCount: Int = 1
    var pickupPhotos: Int = 1
    var beDiChoPopupCount: Int = 1
    var beDiChoNotifyCount: Int = 1
    /**
     * 1000 * 60 * 5 = 300000, and the L on the last factor makes the product a Long.
     */
    var heatMapIntervalTimer: Long = 1000 * 60 * 5L
    var messageAcceptedRide: String? = null
    var stringeeTimeOut: Long = 60

    var customerData: CustomerInformation? = null
        /**
         * The renamed getter avoids a JVM signature clash with getCustomerData().
         */
        @JvmName("customerDataValue") get
    var engIdPR: Pair<Int, Long>? = null
    var inCallingId: String = ""

    var amp: String? = null
    var ampUrl: String? = null
    var ampVersion: Int = 0
    var toggleAmp: Boolean = false
    var ampUpgrading: Boolean = false
    var otherAmpDiff: String? = null

    var appVersion: Int = 0
    var osVersion: String = ""
    var inApp: Boolean = false
    var appMinimized: Boolean = false
    var mainActivityRunning: Boolean = false
    var homeFragmentRunning: Boolean = false
    var receiptShowing: Boolean = false
    var isRatingShowing: Boolean = false
    var photoEndDelivery: Boolean = false
    var skipRingtone: Boolean = false
    var showToastTurnOff: Boolean = false

    var isEmailVerified: Boolean
        get() = emailVerified
        /**
         * The default setter name would be setEmailVerified, the same as emailVerified's own
         * setter, which is why it is renamed. Both properties share one stored value.
         */
        @JvmName("updateEmailVerified") set(value) { emailVerified = value }
    var isAmpUpgrading: Boolean
        get() = ampUpgrading
        @JvmName("updateAmpUpgrading") set(value) { ampUpgrading = value }
    val isReceiptShowing: Boolean get() = receiptShowing
    val isHomeFragmentRunning: Boolean get() = homeFragmentRunning
    val isOnline: Boolean get() = driverOnline

    val isInTrip: Boolean
        /**
         * The getter is renamed to inTrip so it does not clash with the function isInTrip() below.
         */
        @JvmName("inTrip") get() = customerData != null
    fun isInTrip(): Boolean = isInTrip
    /**
     * A null customerData counts as not started.
     */
    val isAnyTripInStarted: Boolean get() = customerData?.isStartedTrip == true
    val currentStatus: EngagementStatus
        get() = EngagementStatus.from(customerData?.engagementStatus ?: EngagementStatus.DEFAULT.value)
    /**
     * For example, online with customerData set gives false, and online with no customerData gives
     * true.
     */
    val shouldShowHeatMap: Boolean get() = driverOnline && !isInTrip

    fun getCustomerData(): CustomerInformation? = customerData
    fun getRemainingHomeDispatchTrips(): Int = remainingHomeDispatchTrips
    fun setRemainingHomeDispatchTrips(value: Int) {
        remainingHomeDispatchTrips = value
    }

    enum class RoomType { ROOM_NOTIFICATION }
}
