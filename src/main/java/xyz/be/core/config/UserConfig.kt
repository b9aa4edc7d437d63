package xyz.be.core.config

/**
 * Start, end and food photo limits are separate min/max pairs, and this constructor stores each
 * value as given without checking that min is at most max. Boolean flags get is-prefixed Java
 * getters through JvmName, so renaming a property leaves Java call sites unchanged. distanceFactor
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
    @get:JvmName("isEnableDftVan") val enableDftVan: Boolean,
    @get:JvmName("isEnableDftInAppTopUp") val enableDftInAppTopUp: Boolean,
    @get:JvmName("isEnableSampling") val enableSampling: Boolean,
    @get:JvmName("isEnablePickupPhoto") val enablePickupPhoto: Boolean,
    @get:JvmName("isEnableShowBalance") val enableShowBalance: Boolean,
    @get:JvmName("isEnableHomeDispatch") val enableHomeDispatch: Boolean,
    @get:JvmName("isEnableDriverAcademy") val enableDriverAcademy: Boolean,
    @get:JvmName("isEnableScheduledBooking") val enableScheduledBooking: Boolean,
    @get:JvmName("isEnableNewUiDriverTests") val enableNewUiDriverTests: Boolean,
    @get:JvmName("isEnableDynamicSurgeHeatMap") val enableDynamicSurgeHeatMap: Boolean,
    @get:JvmName("isEnableSurgeFactorOnHeatMap") val enableSurgeFactorOnHeatMap: Boolean,
    @get:JvmName("isEnableNewDriverIncentive") val enableNewDriverIncentive: Boolean,
    @get:JvmName("isEnableDriverIncentiveUiToggle") val enableDriverIncentiveUiToggle: Boolean,
    @get:JvmName("isAllowOnlineBelowMinBalance") val allowOnlineBelowMinBalance: Boolean
)
