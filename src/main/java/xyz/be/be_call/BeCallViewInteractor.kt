/*
 * Binds a call activity to a free-call session. attach reads the session id from the launching
 * intent, looks up the session and tracks the call start, then wakes and unlocks the screen and
 * registers for call events. An onEndCall event is forwarded to Flutter as onCallEnded, but only
 * once configureFlutter has created the channel; until then the forward is a no-op. detach
 * reverses attach: it unregisters the receiver, releases the proximity lock, stops the ringtone,
 * sends a safe end-call, tracks the finish, stops audio and clears the activity.
 */
package xyz.be.be_call

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.view.WindowManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.io.Serializable
import unnamed.MethodCallRouter
import unnamed.ShowWhenLockedCompat
import unnamed.TurnScreenOnCompat

class BeCallViewInteractor : Serializable {
    var session: FreeCallSession? = null
        private set
    internal var activity: Activity? = null
    private var channel: MethodChannel? = null
    /**
     * The lock is created on first access from the current activity, so it should only be touched
     * after attach has set one. A proximity lock turns the screen off while the sensor is covered.
     */
    internal val screenOffWakeLock: PowerManager.WakeLock by lazy {
        val pm = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
        pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "beapp:wakelock")
    }

    private val eventReceiver = BeCallEventReceiver(object : BeCallEventListener {
        override fun onEvent(event: String) {
            if (event == "onEndCall") {
                channel?.invokeMethod("onCallEnded", null)
            }
        }
    })

    fun attach(activity: Activity) {
        this.activity = activity
        // A missing extra becomes an empty string, which requests finishing the task with the left
        // slide transition.
        val sessionId = activity.intent.getStringExtra("session_id") ?: ""
        if (sessionId.isEmpty()) {
            activity.finishAndRemoveTask()
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
        val action = activity.intent.getStringExtra("action")
        // Passes the intent's action, which may be null, to the dispatcher for this session id
        // before the session is fetched.
        BeCall.instance.dispatcher.updateSessionAction(sessionId, action)
        BeCall.instance.dispatcher.getSession(sessionId)?.let {
            session = it
        }
        if (session == null) {
            activity.finishAndRemoveTask()
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
        session?.let {
            BeCall.instance.tracking.trackStartCall(it)
        }

        val window = this.activity?.window
        // From API 27 the compat helpers enable show-when-locked and turn-screen-on. Older
        // versions use window flags, which additionally keep the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.activity?.also { activity ->
                ShowWhenLockedCompat.enable(activity)
            }
            this.activity?.also { activity ->
                TurnScreenOnCompat.enable(activity)
            }
        } else {
            window?.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
        try {
            val pm = this.activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "INCOMING:TAG"
            )
            // Wakes the device and holds it for 1000 ms, after which the timeout releases the
            // lock. Any failure here is only printed.
            wakeLock.acquire(1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BeCallService.pushViewCall(activity)
        BeCallEventReceiver.register(activity, eventReceiver)
    }

    internal fun releaseWakeLock() {
        // Releasing only while the lock is held avoids the exception Android throws when an unheld
        // lock is released.
        if (screenOffWakeLock.isHeld) {
            screenOffWakeLock.release()
        }
    }

    fun configureFlutter(engine: FlutterEngine) {
        val binaryMessenger = engine.dartExecutor.binaryMessenger
        channel =
            MethodChannel(binaryMessenger, "xyz.be.flutter.io/channel/call")
        // Calls arriving on this channel are handled by MethodCallRouter, constructed with this
        // interactor.
        channel?.setMethodCallHandler(MethodCallRouter(this, 0))
    }

    fun detach() {
        // With no attached activity, this skips unregistering, the end-call push and the finish
        // tracking, and only audio is stopped.
        activity?.let {
            it.unregisterReceiver(eventReceiver)
            releaseWakeLock()
            BeCallRingtoneService.stop(it)
            session?.let { session ->
                BeCallService.pushSafeEndCall(it, session.id)
                BeCall.instance.tracking.trackFinishCall(session)
            }
        }
        BeCall.instance.audio.stopAll()
        // Once the activity is cleared, a repeated detach only stops audio again.
        activity = null
    }

    companion object
}
