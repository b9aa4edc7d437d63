/*
 * Shows an incoming-call notification with accept and reject buttons while RingtoneService rings,
 * and gives up after 30 seconds. A first start reads ARGUMENT and ROOM_ID, builds the custom
 * notification and goes to the foreground. A button tap sends a broadcast to FreeCallReceiver,
 * which starts this service again with ACTION_UPDATE_STATE set to 1 and the accept and decline
 * flags. That second start either ends the call through FreeCallRepository or opens the call
 * screen through FlutterEvent. The arguments and roomId fields carry state between these starts,
 * and they are copied into the button intents when those intents are built.
 */
package xyz.be.call_in_app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import xyz.be.call_in_app.utils.Constants
import xyz.be.call_in_app.utils.clearNotifications
import xyz.be.common.extension.sendKillBroadcast
import xyz.be.common.flutter.FlutterEvent
import xyz.be.common.flutter.RouteLink
import xyz.be.model.Data
import xyz.be.repository.FreeCallRepository

class FreeCallService : Service() {
    /**
     * Set only by a start without ACTION_UPDATE_STATE; the accept path passes on whatever value an
     * earlier start left here.
     */
    var arguments: HashMap<String, Serializable>? = null
    var context: Context? = null
    var isAccepted: Boolean = false
    var isDeclined: Boolean = false
    private val freeCallRepository: FreeCallRepository by inject()
    private var countDownTimer: CountDownTimer? = null
    private val notificationId = 120
    var roomId: String? = ""

    /**
     * Turns a tapped notification button back into a service start, forwarding the accept and
     * decline flags, arguments and room id; an intent with no extras is ignored.
     */
    class FreeCallReceiver : BroadcastReceiver() {

        var isAccepted: Boolean = false
        var isDeclined: Boolean = false
        var roomId: String? = ""

        var arguments: HashMap<String, Serializable>? = null
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                val extras = it.extras
                extras?.let {
                    isAccepted = extras.getBoolean(Constants.ACCEPT_CALL)
                    isDeclined = extras.getBoolean(Constants.DECLINE_CALL)
                    arguments =
                        extras.getSerializable(Constants.ARGUMENT) as HashMap<String, Serializable>?
                    roomId = extras.getString(Constants.ROOM_ID)
                    val notifyIntent = Intent(context, FreeCallService::class.java)
                    notifyIntent.putExtra(Constants.ACTION_UPDATE_STATE, 1)
                    notifyIntent.putExtra(Constants.ACCEPT_CALL, isAccepted)
                    notifyIntent.putExtra(Constants.DECLINE_CALL, isDeclined)
                    notifyIntent.putExtra(Constants.ARGUMENT, arguments)
                    notifyIntent.putExtra(Constants.ROOM_ID, roomId)
                    context.startService(notifyIntent)
                }
            }
        }
    }

    /**
     * Accept and decline use different actions and request codes, so their two PendingIntents stay
     * separate. FLAG_UPDATE_CURRENT refreshes the extras with the current arguments and roomId.
     * For example, false gives action DECLINE_CALL with ACCEPT_CALL false and DECLINE_CALL true.
     */
    private fun createActionPendingIntent(isAccepted: Boolean): PendingIntent {

        val actionIntent: Intent = Intent(this, FreeCallReceiver::class.java)
        actionIntent.action = if (isAccepted) Constants.ACCEPT_CALL else Constants.DECLINE_CALL
        actionIntent.putExtra(Constants.ACCEPT_CALL, isAccepted)
        actionIntent.putExtra(Constants.DECLINE_CALL, !isAccepted)
        actionIntent.putExtra(Constants.ARGUMENT, arguments)
        actionIntent.putExtra(Constants.ROOM_ID, roomId)

        val code = if (isAccepted) Constants.CODE_ACCEPT_CALL else Constants.CODE_DECLINE_CALL
        return PendingIntent.getBroadcast(
            this, code, actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The channel is created, and RingtoneService started, only on API 26 and higher, so on older
     * versions this start does not begin ringing.
     */
    private fun createNotificationChannel2(CHANNEL_ID: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notification_channel_default)
            val descriptionText = "Call Notifications"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = descriptionText

            startService(Intent(this, RingtoneService::class.java))
            // Register the channel with the system.
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Stops ringing however the service ends.
     */
    override fun onDestroy() {
        stopService(Intent(context, RingtoneService::class.java))
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        sendKillBroadcast(this, false)
        context = this
        // Cancelling the old timer makes every start, including button updates, restart the
        // 30-second window; onTick does nothing. When it finishes, the timer removes the
        // notification, stops the ringtone and leaves the foreground.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(30000, 1000) {

            override fun onFinish() {
                clearNotifications(this@FreeCallService, notificationId)
                stopService(Intent(context, RingtoneService::class.java))
                stopForeground(true)
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()

        // Read on every start, so an update start replaces the room id used by later button
        // intents and by pushEndCall.
        roomId = intent?.getStringExtra(Constants.ROOM_ID)
        if (
            intent != null && intent.getIntExtra(Constants.ACTION_UPDATE_STATE, 0) == 1
        ) {
            // Both flags default to false. When neither is set, the branch only stops ringing and
            // the timer before returning.
            isAccepted = intent.getBooleanExtra(Constants.ACCEPT_CALL, false)
            isDeclined = intent.getBooleanExtra(Constants.DECLINE_CALL, false)
            if (isDeclined) {
                countDownTimer?.cancel()
                clearNotifications(this, notificationId)
                // The end-call request runs on a new IO scope that is not tied to the service, so
                // it can outlive stopSelf; a missing room id is sent as an empty string.
                CoroutineScope(Dispatchers.IO).launch {
                    freeCallRepository.pushEndCall(
                        roomId = roomId ?: ""
                    )
                }
                stopService(Intent(context, RingtoneService::class.java))
                stopSelf()
                stopForeground(true)
            }

            if (isAccepted) {
                countDownTimer?.cancel()
                clearNotifications(this, notificationId)
                stopService(Intent(context, RingtoneService::class.java))
                Data.skipRingtone = true
                // The FlutterEvent is injected lazily and resolved right here, at the moment the
                // call is accepted.
                inject<FlutterEvent>().value
                    .startFreeCall(
                        activity = this,
                        route = RouteLink.becall,
                        arguments = arguments,
                        isInCall = true
                    )
            }
            // Runs after either outcome, so every update start stops ringing, cancels the timer
            // and ends the foreground state with START_NOT_STICKY.
            stopService(Intent(context, RingtoneService::class.java))
            countDownTimer?.cancel()
            stopForeground(true)
            return START_NOT_STICKY
        } else {
            arguments = intent?.getSerializableExtra(Constants.ARGUMENT) as HashMap<String, Serializable>?
        }
        // The channel must exist before the builder uses channelId, and both PendingIntents need
        // arguments and roomId already set.
        try {
            val channelId = Constants.NOTIF_CHANNEL_DEFAULT + "call_ringing"
            createNotificationChannel2(channelId)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setChannelId(channelId)
            val acceptIntent = createActionPendingIntent(true)
            val rejectIntent = createActionPendingIntent(false)
            val layout = RemoteViews(packageName, R.layout.layout_call_in_app)

            layout.setOnClickPendingIntent(R.id.lltAgree, acceptIntent)
            layout.setOnClickPendingIntent(R.id.lltReject, rejectIntent)

            notificationBuilder.setCustomContentView(layout)
                .setCustomHeadsUpContentView(layout)
                .setCustomBigContentView(layout)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
            val w = notificationBuilder.build()
            startForeground(notificationId, w)
        } catch (error: Exception) {
            error.printStackTrace()
            countDownTimer?.cancel()
            stopService(Intent(context, RingtoneService::class.java))
            stopSelf()
            return START_NOT_STICKY
        }
        // With no arguments the notification is shown and then removed at once, and the service
        // stops.
        if (arguments == null) {
            stopSelf()
            stopForeground(true)
            return START_NOT_STICKY
        }
        // Only a first start with arguments that posted its notification asks to be restarted.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val INTENT_FORCE_CLOSE_FLUTTER = "intent_force_close_flutter"
    }
}
