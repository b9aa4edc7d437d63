/*
 * Turns the server's login response into the app-wide UserConfig, with a built-in default set used
 * for anything the server leaves out. Call applyConfig after login to store a config, getConfig to
 * read it and clearConfig to drop it. Until applyConfig runs, or once clearConfig has run,
 * getConfig returns the defaults. The stored value is a single var shared by every caller of this
 * object, and each call to applyConfig replaces it whole.
 */
package xyz.be.driver.app.user

import xyz.be.core.config.UserConfig
import xyz.be.remote.model.entity.login.Login

object UserConfigHelper {

    /**
     * Null means no login config is held. getConfig then returns DEFAULT instead.
     */
    private var loginConfig: UserConfig? = null

    /**
     * Each UserConfig field comes from one Login field, and a null Login field falls back to the
     * same field of DEFAULT. So a partial response still gives a full config, and a missing
     * overlayCount gives overlayMaxCount 1. Three flags, pickupPhotos, showBalanceValueEnabled and
     * homeDispatchEnabled, arrive as numbers and are true only when they equal 1. For example, 1
     * gives true, 0 or 2 give false, and null gives the default false. The other flags are used as
     * they arrive.
     */
    fun applyConfig(loginData: Login) {
        loginConfig = UserConfig(
            overlayMaxCount = loginData.overlayCount ?: DEFAULT.overlayMaxCount,
            foodOverlayMaxCount = loginData.foodOverlayCount
                ?: DEFAULT.foodOverlayMaxCount,
            minImageToUploadStart = loginData.minPickupPhotosCount
                ?: DEFAULT.minImageToUploadStart,
            maxImageToUploadStart = loginData.pickupPhotosCount
                ?: DEFAULT.maxImageToUploadStart,
            minImageToUploadEnd = loginData.minNumOfDeliveryImage
                ?: DEFAULT.minImageToUploadEnd,
            maxImageToUploadEnd = loginData.numOfDeliveryImage
                ?: DEFAULT.maxImageToUploadEnd,
            minImageToUploadStartFood = loginData.foodPickupPhotos
                ?: DEFAULT.minImageToUploadStartFood,
            maxImageToUploadStartFood = loginData.foodPickupPhotosCount
                ?: DEFAULT.maxImageToUploadStartFood,
            minImageToUploadEndFood = loginData.minFoodEndImages
                ?: DEFAULT.minImageToUploadEndFood,
            maxImageToUploadEndFood = loginData.maxFoodEndImages
                ?: DEFAULT.maxImageToUploadEndFood,
            minDeliveryFailedPhotosCount = loginData.minDeliveryFailedPhotosCount
                ?: DEFAULT.minDeliveryFailedPhotosCount,
            maxDeliveryFailedPhotosCount = loginData.maxDeliveryFailedPhotosCount
                ?: DEFAULT.maxDeliveryFailedPhotosCount,
            maxTryUploadAttemptCount = loginData.tryUploadRidePhotoCount
                ?: DEFAULT.maxTryUploadAttemptCount,
            maxDestinationsPerDriver = loginData.maxDestinationsPerDriver
                ?: DEFAULT.maxDestinationsPerDriver,
            heatMapRefreshFrequencyInterval = loginData.heatmapRefreshFrequency
                ?: DEFAULT.heatMapRefreshFrequencyInterval,
            distanceFactor = loginData.distanceUnitFactor ?: DEFAULT.distanceFactor,
            distanceUnit = loginData.distanceUnit ?: DEFAULT.distanceUnit,
            phoneCountryCode = loginData.countryCode ?: DEFAULT.phoneCountryCode,
            driverSupportNumber = loginData.driverSupportNumber ?: DEFAULT.driverSupportNumber,
            isEnableDftVan = loginData.dftVanEnable ?: DEFAULT.isEnableDftVan,
            isEnableDftInAppTopUp = loginData.dftInappTopupEnable ?: DEFAULT.isEnableDftInAppTopUp,
            isEnableSampling = loginData.besamplingEnable ?: DEFAULT.isEnableSampling,
            isEnablePickupPhoto = loginData.pickupPhotos?.let { it == 1 } ?: DEFAULT.isEnablePickupPhoto,
            isEnableShowBalance = loginData.showBalanceValueEnabled?.let { it == 1 } ?: DEFAULT.isEnableShowBalance,
            isEnableHomeDispatch = loginData.homeDispatchEnabled?.let { it == 1 } ?: DEFAULT.isEnableHomeDispatch,
            isEnableDriverAcademy = loginData.enableDriverAcademy ?: DEFAULT.isEnableDriverAcademy,
            isEnableScheduledBooking = loginData.scheduledBookingEnabled ?: DEFAULT.isEnableScheduledBooking,
            isEnableNewUiDriverTests = loginData.enableNewUiDriverTests ?: DEFAULT.isEnableNewUiDriverTests,
            isEnableDynamicSurgeHeatMap = loginData.enableDynamicSurgeHeatmap ?: DEFAULT.isEnableDynamicSurgeHeatMap,
            isEnableSurgeFactorOnHeatMap = loginData.enableSurgeFactorOnHeatmap ?: DEFAULT.isEnableSurgeFactorOnHeatMap,
            isEnableNewDriverIncentive = loginData.enableNewDriverIncentive ?: DEFAULT.isEnableNewDriverIncentive,
            isEnableDriverIncentiveUiToggle = loginData.enableDriverIncentiveUiToggle ?: DEFAULT.isEnableDriverIncentiveUiToggle,
            isAllowOnlineBelowMinBalance = loginData.allowOnlineBelowMinBalance ?: DEFAULT.isAllowOnlineBelowMinBalance
        )
    }

    /**
     * After this call, getConfig gives DEFAULT again, not the last server values.
     */
    fun clearConfig() {
        loginConfig = null
    }

    /**
     * Never returns null. It falls back to DEFAULT when no config is stored.
     */
    fun getConfig(): UserConfig {
        return loginConfig ?: DEFAULT
    }

    /**
     * Fallback values, used both whole by getConfig and field by field in applyConfig.
     * heatMapRefreshFrequencyInterval is 5 * 60 * 1000 = 300000, worked out in Int and then
     * widened to Long. maxDestinationsPerDriver is 0 here, while every count above it is at least
     * 1.
     */
    private val DEFAULT = UserConfig(
        overlayMaxCount = 1,
        foodOverlayMaxCount = 1,
        minImageToUploadStart = 1,
        maxImageToUploadStart = 1,
        minImageToUploadEnd = 1,
        maxImageToUploadEnd = 1,
        minImageToUploadStartFood = 1,
        maxImageToUploadStartFood = 3,
        minImageToUploadEndFood = 1,
        maxImageToUploadEndFood = 3,
        minDeliveryFailedPhotosCount = 1,
        maxDeliveryFailedPhotosCount = 1,
        maxTryUploadAttemptCount = 1,
        maxDestinationsPerDriver = 0,
        heatMapRefreshFrequencyInterval = (5 * 60 * 1000).toLong(),
        distanceFactor = 1.0,
        distanceUnit = "km",
        phoneCountryCode = "+84",
        driverSupportNumber = "1900000000",
        isEnableDftVan = false,
        isEnableDftInAppTopUp = false,
        isEnableSampling = false,
        isEnablePickupPhoto = false,
        isEnableShowBalance = false,
        isEnableHomeDispatch = false,
        isEnableDriverAcademy = false,
        isEnableScheduledBooking = false,
        isEnableNewUiDriverTests = false,
        isEnableDynamicSurgeHeatMap = false,
        isEnableSurgeFactorOnHeatMap = false,
        isEnableNewDriverIncentive = false,
        isEnableDriverIncentiveUiToggle = false,
        isAllowOnlineBelowMinBalance = false
    )

}
