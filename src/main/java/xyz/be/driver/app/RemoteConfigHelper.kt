/*
 * Keeps one RemoteConfig snapshot read from Firebase Remote Config. applyConfig builds the
 * snapshot from named keys and replaces any earlier one. getConfig returns that snapshot, or fixed
 * defaults until applyConfig has run.
 */
package xyz.be.driver.app

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import xyz.be.common.utils.AppEnvironment
import xyz.be.core.config.RemoteConfig

object RemoteConfigHelper {

    private var config: RemoteConfig? = null

    fun applyConfig(firebaseConfig: FirebaseRemoteConfig) {
        config = RemoteConfig(
            showIncomeValue = firebaseConfig.getLong("android_enable_income_dispatch"),
            showPreTip = firebaseConfig.getBoolean("android_show_pre_tip_amount"),
            showTripFare = firebaseConfig.getBoolean("android_enable_fare_dispatch"),
            showCustomerRating = firebaseConfig.getBoolean("android_show_customer_rating"),
            enableDispatchSurge = firebaseConfig.getBoolean("android_enable_dispatch_surge"),
            enableCallInApp = (firebaseConfig.getLong(
                if (AppEnvironment.IS_PRO_FLAVOR) "android_enable_callinapp"
                else "android_enable_callinapp_qa"
            ).toInt() == 1),
            timeCallInAppReview = firebaseConfig.getLong("config_time_call_in-app_review"),
            displayCODCustomerRating = firebaseConfig.getBoolean("android_driver_display_customer_rating"),
            enableTrackApi = firebaseConfig.getBoolean("android_enable_track_api")
        )
    }

    fun getConfig(): RemoteConfig {
        // These defaults apply before applyConfig has run. Each such call builds a fresh object
        // and does not store it.
        return config ?: RemoteConfig(
            showIncomeValue = 2,
            showPreTip = false,
            showTripFare = false,
            showCustomerRating = true,
            enableDispatchSurge = false,
            enableCallInApp = true,
            timeCallInAppReview = 1,
            displayCODCustomerRating = false,
            enableTrackApi = false
        )
    }
}
