/*
 * Runs one call's lifecycle as an Android service driven by intent actions. pushIncomingCall or
 * pushOutgoingCall starts it, and onStartCommand binds a FreeCallSession from the dispatcher by
 * id. An incoming call then rings with a 30-second auto-end timer and shows either the call screen
 * or a notification; an outgoing call opens the call screen directly. Once callStarted is set, the
 * other push helpers start, end, hide or re-show the call. Teardown goes through stopSelf, and
 * onDestroy releases the timer, the ringtone, notification 123 and the dispatcher session.
 */
package xyz.be.be_call

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat

class BeCallService : Service() {
    private var session: FreeCallSession? = null
    /**
     * Set once an incoming call has rung or an outgoing call's screen was opened; until then only
     * the two start actions are accepted.
     */
    private var callStarted = false
    /**
     * True only while notification 123 is posted; VIEW_CALL clears it, and RESUME_CALL depends on
     * it.
     */
    private var notificationShown = false
    /**
     * Auto-end countdown for an unanswered incoming call; it is nulled when the call starts or the
     * service is destroyed.
     */
    private var timer: CountDownTimer? = null

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val api: BeCallAPI by lazy {
        BeCallAPI()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Binds only once. If no session is held, it resolves the id through the dispatcher and stops
     * the service when the id is empty or unknown. stopSelf only requests shutdown, so callers
     * keep running with session still null, and later steps use safe calls for that case.
     */
    private fun bindSession(sessionId: String?) {
        if (session == null) {
            if (sessionId.isNullOrEmpty()) {
                stopSelf()
                Log.d("freecall", "bindSession: session is null and session id is null or empty")
                return
            }
            session = BeCall.instance.dispatcher.getSession(sessionId)
            if (session == null) {
                stopSelf()
                Log.d("freecall", "bindSession: cannot find session for id $sessionId")
            }
            return
        }
        if (session?.id != sessionId) {
        }
    }

    /**
     * Builds an activity PendingIntent for the call screen carrying the session id and, if given,
     * an action extra. The request codes must differ because PendingIntent matching ignores
     * extras. Without that, answer (118) and view (120) would collapse into one intent under
     * FLAG_UPDATE_CURRENT.
     */
    private fun createPendingIntent(requestCode: Int, action: String): PendingIntent {
        val intent = Intent(this, BeCall.instance.safeDelegate.provideCallActivityClass())
        // SINGLE_TOP lets a call screen already on top receive the intent instead of stacking a
        // new instance.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("session_id", session?.id)
        if (action.isNotEmpty()) {
            intent.putExtra("action", action)
        }
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Tells the backend that the call in this room ended and records tracking, then stops;
     * onDestroy completes the session. With no session bound, it only stops.
     */
    private fun endCall() {
        session?.apply {
            api.requestEndCallInTrip(roomId, id)
            BeCall.instance.tracking.trackNotiSend(this)
        }
        stopSelf()
    }

    /**
     * NEW_TASK is needed because the activity is launched from a service context rather than from
     * an activity.
     */
    private fun openCallScreen() {
        startActivity(Intent(this, BeCall.instance.safeDelegate.provideCallActivityClass()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("session_id", session?.id)
        })
    }

    /**
     * Starts the ringing and the timeout. It then shows the call screen directly when the app is
     * in the foreground, or else posts a call notification with answer, decline and view actions.
     * callStarted is set in both cases, so a repeated INCOMING_CALL is ignored.
     */
    private fun showNotification(foreground: Boolean) {
        // play ringtone
        BeCallRingtoneService.start(this)
        // start timer
        timer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                endCall()
            }

        }.apply {
            start()
        }
        // show call screen if app is in foreground
        // else show notification
        if (foreground) {
            openCallScreen()
        } else {
            val answerPendingIntent = createPendingIntent(118, "onUserAcceptCall")
            // Decline returns to this service rather than an activity and arrives as DECLINE_CALL
            // after callStarted is set; ONE_SHOT lets it fire once.
            val declinePendingIntent = PendingIntent.getService(
                this,
                119,
                Intent(this, BeCallService::class.java).also {
                    it.action = "xyz.be.driver.ui.freecall.FreeCallService_DECLINE_CALL"
                },
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            val viewPendingIntent = createPendingIntent(120, "")

            // The text names the other side: a customer app shows callFromDriver, and any other
            // app type shows callFromCustomer.
            val appType = BeCall.instance.safeDelegate.provideEnvironment().appType
            val locale = BeCall.instance.locale

            val notificationBuilder = NotificationCompat.Builder(this, BeCall.instance.notification.notificationConfig.channelId)
                .setSmallIcon(BeCall.instance.notification.notificationConfig.notificationIcon)
                .setContentTitle(
                    when {
                        // Trip calls show the peer's name and call-centre calls a localized
                        // support label; other modules fall back to the peer's name, which is
                        // empty if absent.
                        session?.module == BeCallModule.CALL_TRIP.value -> session?.peer?.name ?: ""
                        session?.module == BeCallModule.CALL_CENTER.value -> BeCall.instance.locale.customerSupport
                        else -> session?.peer?.name ?: ""
                    }
                )
                .setContentText(if (appType == BeCallAppType.CUSTOMER) locale.callFromDriver else locale.callFromCustomer)
                .addAction(R.drawable.btn_reject, locale.decline, declinePendingIntent)
                .addAction(R.drawable.btn_agree, locale.answer, answerPendingIntent)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(viewPendingIntent)
            // Adds the full-screen intent only when lock-screen permission is granted, so the call
            // screen can appear over the lock screen.
            if (BeCall.instance.permission.hasLockScreenPermission(this)) {
                notificationBuilder.setFullScreenIntent(viewPendingIntent, true)
            }
            val notification = notificationBuilder.build()
            // A failure to create the channel is only logged, and notify is still attempted.
            try {
                BeCall.instance.notification.createNotificationChannel(this)
            } catch (err: Exception) {
                Log.d("freecall", "showNotification: ${err.message}")
            }
            // Id 123 is shared with the cancel calls in onDestroy and VIEW_CALL.
            notificationManager.notify(123, notification)
            notificationShown = true
        }
        callStarted = true
    }

    /**
     * Releases everything the call held, whichever path stopped the service: timeout, decline, an
     * end action or a failed bind.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        BeCallRingtoneService.stop(this)
        notificationManager.cancel(123)
        session?.apply {
            // Completes the session in the dispatcher so it is not left open after the service is
            // gone.
            BeCall.instance.dispatcher.completeSession(id)
        }
    }

    /**
     * Works in two phases. Until callStarted is set, only INCOMING_CALL and OUTGOING_CALL are
     * honoured and any other action stops the service. After that, actions control the running
     * call and the start actions are ignored. Every path returns START_NOT_STICKY, so a killed
     * service is not restarted with a stale call.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val action = intent.action ?: ""
        if (!callStarted) {
            if (action == "xyz.be.driver.ui.freecall.FreeCallService_INCOMING_CALL") {
                try {
                    bindSession(intent.getStringExtra("session_id"))
                    showNotification(intent.getBooleanExtra("foreground", false))
                    // Reports receipt of the push for the bound room; skipped when binding found
                    // no session.
                    session?.let { session ->
                        api.requestReceivePushInTrip(session.roomId)
                    }
                } catch (err: Exception) {
                    // Any failure during setup stops the service, and onDestroy cleans up whatever
                    // had already started.
                    stopSelf()
                }
            } else if (action == "xyz.be.driver.ui.freecall.FreeCallService_OUTGOING_CALL") {
                try {
                    bindSession(intent.getStringExtra("session_id"))
                    startActivity(Intent(this, BeCall.instance.safeDelegate.provideCallActivityClass()).apply {
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("session_id", session?.id)
                    })
                    callStarted = true
                } catch (err: Exception) {
                    stopSelf()
                }
            } else {
                stopSelf()
            }
            return START_NOT_STICKY
        }
        when (action) {
            "xyz.be.driver.ui.freecall.FreeCallService_DECLINE_CALL" -> {
                endCall()
            }
            "xyz.be.driver.ui.freecall.FreeCallService_START_CALL" -> {
                // Answered: silences the ringtone and cancels the timeout, so the active call is
                // not ended after 30 seconds.
                BeCallRingtoneService.stop(this)
                if (timer != null) {
                    timer?.cancel()
                    timer = null
                }
            }
            "xyz.be.driver.ui.freecall.FreeCallService_END_CALL" -> {
                // Broadcasts onEndCall to listeners before stopping.
                BeCallEventReceiver.publish(this, "onEndCall")
                stopSelf()
            }
            "xyz.be.driver.ui.freecall.FreeCallService_SAFE_END_CALL" -> {
                val sessionId = intent.getStringExtra("session_id")!!
                // Ends only when the id matches the bound session, so a late end request for an
                // earlier call cannot stop the current one.
                if (sessionId == session?.id) {
                    BeCallEventReceiver.publish(this, "onEndCall")
                    stopSelf()
                }
            }
            "xyz.be.driver.ui.freecall.FreeCallService_VIEW_CALL" -> {
                // Hides the notification once the call screen is viewed; clearing
                // notificationShown also keeps RESUME_CALL from reopening the screen.
                if (!notificationShown) {
                    return START_NOT_STICKY
                }
                notificationManager.cancel(123)
                notificationShown = false
            }
            "xyz.be.driver.ui.freecall.FreeCallService_RESUME_CALL" -> {
                session?.apply {
                    // Reopens the call screen only for an incoming call still waiting behind its
                    // notification.
                    if (isIncoming && notificationShown) {
                        openCallScreen()
                    }
                }
            }
        }
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Delivers an action through startService; any exception is logged and swallowed, so
         * callers get no failure signal.
         */
        private fun sendServiceAction(context: Context, action: String, extra: Bundle?) {
            try {
                val intent = Intent(context, BeCallService::class.java)
                intent.action = action
                extra?.let {
                    intent.putExtras(it)
                }
                context.startService(intent)
            } catch (err: Exception) {
                Log.d("freecall", "startService: ${err.message}")
            }
        }
        fun isRunning(context: Context): Boolean {
            // Scans the running services for this class name and returns false when no
            // ActivityManager is available.
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (BeCallService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }
        /**
         * Starts the call flow; foreground chooses between opening the call screen and posting a
         * notification.
         */
        fun pushIncomingCall(context: Context, sessionId: String, foreground: Boolean) {
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_INCOMING_CALL", Bundle().apply {
                putString("session_id", sessionId)
                putBoolean("foreground", foreground)
            })
        }
        fun pushOutgoingCall(context: Context, sessionId: String) {
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_OUTGOING_CALL", Bundle().apply {
                putString("session_id", sessionId)
            })
        }
        /**
         * Each control action from here on checks isRunning first. A fresh service started with
         * such an action would take the not-started branch and stop at once.
         */
        fun pushStartCall(context: Context) {
            if (!isRunning(context)) {
                return
            }
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_START_CALL", null)
        }
        fun pushEndCall(context: Context) {
            if (!isRunning(context)) {
                return
            }
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_END_CALL", null)
        }
        fun pushSafeEndCall(context: Context, sessionId: String) {
            if (!isRunning(context)) {
                return
            }
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_SAFE_END_CALL", Bundle().apply {
                putString("session_id", sessionId)
            })
        }
        fun pushViewCall(context: Context) {
            if (!isRunning(context)) {
                return
            }
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_VIEW_CALL", null)
        }
        fun pushResumeCall(context: Context) {
            if (!isRunning(context)) {
                return
            }
            sendServiceAction(context, "xyz.be.driver.ui.freecall.FreeCallService_RESUME_CALL", null)
        }
    }
}
