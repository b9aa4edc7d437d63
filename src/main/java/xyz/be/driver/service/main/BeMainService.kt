/*
 * Runs the driver app's foreground service, which keeps location updates, the online session, a
 * wake lock and a floating bubble overlay going while the app's screens may be closed. Other code
 * drives it through the companion helpers: each puts an action string in an Intent and sends it
 * only when the service is already running, or for start only when it is not. onStartCommand then
 * dispatches on that action. onCreate builds the helpers and posts the foreground notification
 * before any command is handled, later commands rewrite that notification's text, and destroying
 * the service tears everything down and ends the whole process.
 */
package xyz.be.driver.service.main

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.provider.Settings
import android.view.WindowManager

import androidx.core.content.ContextCompat

import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

import xyz.be.common.notification.NotificationCenter
import xyz.be.common.utils.Log
import xyz.be.core.AppNavigator
import xyz.be.common.PlatformSupporter
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.ui.bubble.BubbleCoordinator
import xyz.be.repository.AutosRepository
import xyz.be.repository.FoodRepository
import xyz.be.repository.LocationServiceRepository
import xyz.be.share.CommonSharedPref
import xyz.be.share.ServiceSharedPref

class BeMainService: Service() {

    companion object {

        /**
         * One id is used both for the foreground notification posted in onCreate and for every
         * later status update, so all of them target the same notification.
         */
        private const val NOTIFY_ID = 1818

        /**
         * The action strings are matched in onStartCommand, so an Intent whose action is not in
         * this list is ignored there.
         */
        private const val ACTION_START = "xyz.be.driver.BeMainService_START"
        private const val ACTION_STOP = "xyz.be.driver.BeMainService_STOP"
        private const val ACTION_SHOW_OVERLAY = "xyz.be.driver.BeMainService_SHOW_OVERLAY"
        private const val ACTION_HIDE_OVERLAY = "xyz.be.driver.BeMainService_HIDE_OVERLAY"
        private const val ACTION_RENEW_SESSION = "xyz.be.driver.BeMainService_ACTION_RENEW_SESSION"
        private const val ACTION_CLEAR_SESSION = "xyz.be.driver.BeMainService_ACTION_CLEAR_SESSION"
        private const val ACTION_REFRESH_ONLINE = "xyz.be.driver.BeMainService_ACTION_REFRESH_ONLINE"
        private const val ACTION_NOTIFY_UI_CLEARED = "xyz.be.driver.BeMainService_ACTION_NOTIFY_UI_CLEARED"

        /**
         * Scans the running services for this class's name. It answers false when no
         * ActivityManager is returned, and the helpers below then send nothing.
         */
        fun isServiceRunning(context: Context): Boolean {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.apply {
                for (service in getRunningServices(Int.MAX_VALUE)) {
                    if (BeMainService::class.java.name == service.service.className) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Like the other helpers except start, this drops the request while the service is not
         * running, so calling it before start has no effect.
         */
        fun clearSession(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_CLEAR_SESSION
                context.startService(intent)
            }
        }

        fun hideOverLay(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_HIDE_OVERLAY
                context.startService(intent)
            }
        }

        fun notifyUiCleared(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_NOTIFY_UI_CLEARED
                context.startService(intent)
            }
        }

        fun refreshOnline(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_REFRESH_ONLINE
                context.startService(intent)
            }
        }

        fun renewSession(context: Context, accessToken: String) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_RENEW_SESSION
                // onStartCommand reads this extra only to check that it is present. A missing or
                // null token just logs a warning.
                intent.putExtra("accessToken", accessToken)
                context.startService(intent)
            }
        }

        fun showOverLay(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_SHOW_OVERLAY
                context.startService(intent)
            }
        }

        /**
         * Uses startForegroundService because the service may be started from the background. This
         * is why onCreate must call startForeground promptly.
         */
        fun start(context: Context) {
            if (!isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_START
                ContextCompat.startForegroundService(context, intent)
            }
        }

        fun stop(context: Context) {
            if (isServiceRunning(context)) {
                val intent = Intent(context, BeMainService::class.java)
                intent.action = ACTION_STOP
                context.startService(intent)
            }
        }
    }

    /**
     * These are assigned in onCreate, which Android runs before any onStartCommand, so the command
     * branches can use them without checks.
     */
    private lateinit var driverProcessor: BeDriverProcessor
    private lateinit var locationUpdater: LocationUpdater
    private lateinit var bubbleCoordinator: BubbleCoordinator
    private lateinit var wakeLockAcquirer: WakeLockAcquirer

    /**
     * Koin resolves these lazily, on first access. The first real use happens in onCreate.
     */
    private val commonSharedPref: CommonSharedPref by inject()
    private val serviceSharedPref: ServiceSharedPref by inject()
    private val locationServiceRepository: LocationServiceRepository by inject()
    private val autosRepository: AutosRepository by inject()
    private val foodRepository: FoodRepository by inject()
    private val appUserManager: AppUserManager by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val locationProvider: AppLocationProvider by inject()
    private val platformSupporter: PlatformSupporter by inject()
    private val appNavigator: AppNavigator by inject()

    private val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()

    private fun createNotificationBuilder(): NotificationCenter.Builder {
        return NotificationCenter.notificationBuilder(this)
            .setTitle(getString(R.string.service_notification_title))
            .setOngoing(true)
    }

    /**
     * Picks the message from the current isDriverOnline toggle at call time, so it must be called
     * again after the toggle changes. That is what ACTION_REFRESH_ONLINE does.
     */
    private fun showOnlineStatusNotification() {
        createNotificationBuilder().setContent(
                if (appUserManager.getUserToggles().isDriverOnline) {
                    getString(R.string.service_online_notification_message)
                } else {
                    getString(R.string.service_offline_notification_message)
                }
        ).setLowPriority().show(NOTIFY_ID)
    }

    override fun onCreate() {
        super.onCreate()

        driverProcessor = BeDriverProcessor(autosRepository, appTracker, internalTracker)
        // A bubble tap opens the main screen if it is already running and the splash screen
        // otherwise, for example when the process has only this service alive.
        bubbleCoordinator = BubbleCoordinator(this, getSystemService(Context.WINDOW_SERVICE) as WindowManager).apply {
            onClickBubbleIcon = {
                if (platformSupporter.isMainRunning) {
                    appNavigator.toMainScreen(this@BeMainService)
                } else {
                    appNavigator.toSplashScreen(this@BeMainService)
                }
            }
        }

        locationUpdater = LocationUpdater(
                this,

                appTracker,
                internalTracker,

                locationProvider,
                serviceSharedPref,
                commonSharedPref,
                autosRepository,
                foodRepository,

                locationServiceRepository,

                tripEngagementManager
        )

        wakeLockAcquirer = WakeLockAcquirer(this)

        // The notification built here has no content set. Its text appears only once a session or
        // refresh command calls show with NOTIFY_ID.
        startForeground(NOTIFY_ID,
                createNotificationBuilder().setForegroundImmediately().setLowPriority().build()
        )
    }

    override fun onDestroy() {

        // The bubble is only installed when overlay permission is granted, so uninstall is guarded
        // the same way.
        if (Settings.canDrawOverlays(this)) {
            bubbleCoordinator.uninstall()
        }

        // Ends the online session and location updates before the process exits, since nothing
        // after exitProcess runs; the end-session request is waited for.
        runBlocking { driverProcessor.endOnlineSession().join() }
        locationUpdater.stopLocationUpdating()
        super.onDestroy()

        try {
            // Ends the whole app process, not just this service. Any screen still open goes with
            // it.
            exitProcess(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unrecognised action falls through every branch and only returns
        // START_NOT_STICKY.
        when (intent?.action) {
            ACTION_SHOW_OVERLAY -> {
                if (Settings.canDrawOverlays(this)) {
                    bubbleCoordinator.install()
                }
            }
            ACTION_HIDE_OVERLAY -> {
                if (Settings.canDrawOverlays(this)) {
                    bubbleCoordinator.uninstall()
                }
            }
            ACTION_NOTIFY_UI_CLEARED -> {
                // Unlike onDestroy, this does not wait for the session to end. The command returns
                // while the request is still running.
                driverProcessor.endOnlineSession()
            }
            ACTION_RENEW_SESSION -> {
                intent?.getStringExtra("accessToken")?.let {
                    // Restarts location updates and then shows the online or offline text, in that
                    // order, for whichever driver state is current.
                    locationUpdater.startLocationUpdating()
                    showOnlineStatusNotification()
                } ?: run {
                    Log.w("BeMainService", "Unable to Renew Session with Null Token")
                }
            }
            ACTION_CLEAR_SESSION -> {
                // Stops location updates and swaps the notification to the sign-in message,
                // without stopping the service itself.
                locationUpdater.stopLocationUpdating()
                createNotificationBuilder().setContent(getString(R.string.service_authen_notification_message)).setLowPriority().show(NOTIFY_ID)
            }
            ACTION_REFRESH_ONLINE -> {
                showOnlineStatusNotification()
            }
            ACTION_START -> {
                // The wake lock is acquired here rather than in onCreate, so it is held only after
                // an explicit start command.
                wakeLockAcquirer.start()
            }
            ACTION_STOP -> {
                wakeLockAcquirer.stop()
                // Releases the wake lock before stopSelf. onDestroy then ends the session and
                // exits the process.
                stopSelf()
            }
        }
        // The system will not recreate the service by itself after killing it. A new start() call
        // is needed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
