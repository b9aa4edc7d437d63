package xyz.be.core.config

/**
 * JvmName fixes the getter names Java callers see, e.g. timeCallInAppReview is read there as
 * getTimeInAppReviewValue.
 */
class RemoteConfig constructor(
    val showIncomeValue: Long,
    @get:JvmName("isShowPreTip") val showPreTip: Boolean,
    @get:JvmName("isShowTripFare") val showTripFare: Boolean,
    @get:JvmName("isShowCustomerRating") val showCustomerRating: Boolean,
    @get:JvmName("isEnableDispatchSurge") val enableDispatchSurge: Boolean,
    @get:JvmName("isEnableCallInApp") val enableCallInApp: Boolean,
    @get:JvmName("getTimeInAppReviewValue") val timeCallInAppReview: Long,
    val displayCODCustomerRating: Boolean,
    @get:JvmName("isEnableTrackApi") val enableTrackApi: Boolean,
    // Seconds after arriving within which starting the ride asks the driver to confirm; no remote
    // key gives it yet, so no confirmation is asked.
    val timeConfirmStartRide: Long = 0
)
