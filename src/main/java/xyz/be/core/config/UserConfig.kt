package xyz.be.core.config

/**
 * Start, end and food photo limits are separate min/max pairs, and this constructor stores each
 * value as given without checking that min is at most max. Boolean flags are is-prefixed, which
 * is also their Java getter name. distanceFactor
 * and distanceUnit are stored separately.
 */
class UserConfig constructor(
    val overlayMaxCount: Int,
    val foodOverlayMaxCount: Int,
    val minImageToUploadStart: Int,
    val maxImageToUploadStart: Int,
    val minImageToUploadEnd: Int,
    val maxImageToUploadEnd: Int,
    val minImageToUploadStartFood: Int,
    val maxImageToUploadStartFood: Int,
    val minImageToUploadEndFood: Int,
    val maxImageToUploadEndFood: Int,
    val minDeliveryFailedPhotosCount: Int,
    val maxDeliveryFailedPhotosCount: Int,
    val maxTryUploadAttemptCount: Int,
    val maxDestinationsPerDriver: Int,
    val heatMapRefreshFrequencyInterval: Long,
    val distanceFactor: Double,
    val distanceUnit: String,
    val phoneCountryCode: String,
    val driverSupportNumber: String,
    val isEnableDftVan: Boolean,
    val isEnableDftInAppTopUp: Boolean,
    val isEnableSampling: Boolean,
    val isEnablePickupPhoto: Boolean,
    val isEnableShowBalance: Boolean,
    val isEnableHomeDispatch: Boolean,
    val isEnableDriverAcademy: Boolean,
    val isEnableScheduledBooking: Boolean,
    val isEnableNewUiDriverTests: Boolean,
    val isEnableDynamicSurgeHeatMap: Boolean,
    val isEnableSurgeFactorOnHeatMap: Boolean,
    val isEnableNewDriverIncentive: Boolean,
    val isEnableDriverIncentiveUiToggle: Boolean,
    val isAllowOnlineBelowMinBalance: Boolean,
    // The speed alert of a trip with a customer's speed limit (MaxSpeedConfigEntity's fields): the
    // km/h allowed above the limit, the readings above it before an alert, the alerts a trip may
    // have and the seconds between two. The login carries none yet, so no alert is allowed.
    val gapLimitedSpeed: Double = 0.0,
    val numberExceedLimitSpeed: Int = 0,
    val maxAlertSpeedPerTrip: Int = 0,
    val timeBetweenTwoAlertSpeed: Int = 0
) {
    /**
     * Distances are shown in miles when the driver's unit is the mile.
     */
    fun milesPerHour(): Boolean = distanceUnit == "mi"
}
