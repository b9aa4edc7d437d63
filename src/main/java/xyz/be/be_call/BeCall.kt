/*
 * Acts as the shared entry point of the calling feature. One instance holds the notification,
 * permission, audio, tracking, dispatcher and lifecycle parts, and forwards permission, push and
 * call requests to them. initialize must run first, since it sets the delegate that safeDelegate
 * and locale read and attaches the lifecycle observer.
 */
package xyz.be.be_call

import android.app.Activity
import androidx.lifecycle.Lifecycle
import org.json.JSONObject

class BeCall {

    companion object {
        /**
         * Gets the singleton instance of BeCall.
         */
        var instance = BeCall()
    }

    internal val notification = BeCallNotification()
    val permission = BeCallPermission()
    val audio = BeCallAudioPlayer()
    val tracking = BeCallTracking()
    internal val dispatcher = BeCallDispatcher()
    internal val lifecycleObserver = BeCallLifecycleObserver()

    var delegate: BeCallDelegate? = null
    /**
     * Throws IllegalStateException when read before initialize or an assignment has set a
     * delegate.
     */
    val safeDelegate: BeCallDelegate
        get() {
            return delegate ?: throw IllegalStateException("BeCallDelegate is not set.")
        }

    var platform: BeCallPlatform? = null

    /**
     * Recomputed on every read: only the environment locale "en" selects BeCallLocaleEn; any other
     * value, or no delegate at all, gives BeCallLocaleVi.
     */
    internal val locale: BeCallLocale get() {
        return when (delegate?.provideEnvironment()?.locale) {
            "en" -> {
                BeCallLocaleEn
            }
            else -> {
                BeCallLocaleVi
            }
        }
    }

    fun initialize(delegate: BeCallDelegate, lifecycle: Lifecycle) {
        this.delegate = delegate
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Wraps the optional Kotlin callback in the permission helper's callback interface; a null
     * callback still triggers the request, its result is simply dropped.
     */
    fun requestPermission(activity: Activity, callback: ((Boolean) -> Unit)?) {
        permission.request(
            activity,
            object: BeCallPermission.PermissionCallback{
                override fun onPermissionResult(granted: Boolean) {
                    callback?.invoke(granted)
                }
            }
        )
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        return permission.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    fun handlePushNotification(json: JSONObject): Boolean {
        return dispatcher.handlePushNotification(json)
    }

    fun requestCall(request: BeCallRequest) {
        dispatcher.request(request)
    }

    fun isCallOngoing(): Boolean {
        return dispatcher.isCallOngoing();
    }

    fun stopAllCalls() {
        dispatcher.endCurrentCall()
    }
}
