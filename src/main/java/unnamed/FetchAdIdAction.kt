/*
 * Reads the device advertising ID and stores it in the activity's shared preferences.
 */
package unnamed

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import xyz.be.driver.ui.splash.SplashActivity

class FetchAdIdAction(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        try {
            val reqInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)
            // A null ID is stored as an empty string; on any exception nothing is stored and the
            // stack trace is printed.
            activity.commonSharedPref.adId = reqInfo.id ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
