/*
 * Runnable that runs one of three jobs picked by taskType, casting target and payload to the types
 * that job needs. Type 0 passes decoder counters to the video listener's onVideoEnabled. Type 1
 * hands a pending event and its state to the transport manager. Any other value treats the pair as
 * a Flutter result and the splash activity.
 */
package unnamed

import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.firebase.perf.transport.TransportManager
import xyz.be.common.flutter.FlutterResult
import xyz.be.driver.ui.splash.SplashActivity

class MultiTaskRunnable(val taskType: Int, val target: Any, val payload: Any) : Runnable {

    override fun run() {
        if (taskType == 0) {
            val eventDispatcher = target as VideoRendererEventListener.EventDispatcher
            val counters = payload as DecoderCounters
            val handler = Util.castNonNull(eventDispatcher.listener)
            handler.onVideoEnabled(counters)
        }
        else if (taskType == 1) {
            val transportManager = target as TransportManager
            val pendingEvent = payload as TransportPayload
            transportManager.c(pendingEvent.event, pendingEvent.state)
        }
        else {

            val result = target as FlutterResult
            val act = payload as SplashActivity
            // Only a status that is exactly Boolean true logs the registration event with the
            // driver's phone and runs the startup checks. A false, missing or non-Boolean status
            // opens authentication.
            if (result.result?.get("status") as? Boolean == true) {
                val userInfo = act.appUserManager.userInfo
                val phone = userInfo.driverPhone
                val event = hashMapOf("af_phone_number" to phone)
                val appsflyer = AppsFlyerLib.getInstance()
                appsflyer.trackEvent(act, "af_completed_registration", event)
                act.runStartupChecks()
            } else {
                act.openAuthenticationScreen()
            }
        }
    }
}
