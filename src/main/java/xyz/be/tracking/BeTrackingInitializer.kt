/*
 * Holds the process-wide tracking setup. init creates a random session id, the app and device meta
 * info and the Room-backed event storage, then schedules the periodic push worker. The getters
 * return these values only after init has finished and throw NotInitializedException before then,
 * so tracking calls must come after init.
 */
package xyz.be.tracking

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import xyz.be.tracking.data.EventRoomDatabase
import xyz.be.tracking.exception.BeTrackingException
import xyz.be.tracking.schedule.SchedulePushWorker

object BeTrackingInitializer {

    private lateinit var sessionId: String
    private lateinit var metaInfo: EventMetaInfo
    private lateinit var eventStorage: EventStorage
    /**
     * Built on first use as a pool of two threads and shared by every caller of
     * trackingDispatcher; it does not depend on init.
     */
    private val dispatcher by lazy(DispatcherFactory)
    private var initialized = false

    internal fun getEventStorage(): EventStorage =
        if (initialized)
            eventStorage
        else
            throw NotInitializedException()

    internal fun getMetaInfo(): EventMetaInfo =
        if (initialized)
            metaInfo
        else
            throw NotInitializedException()

    internal fun getSessionId(): String =
        if (initialized)
            sessionId
        else
            throw NotInitializedException()

    fun init(
        context: Context,
        appPlatform: Int,
        appVersionCode: Int,
        appVersionName: String,
        deviceBrandName: String,
        deviceModelName: String,
        osPlatform: Int,
        osVersionName: String
    ) {
        // Repeated calls return here, so the session id and schedule come from the first call and
        // later arguments are ignored.
        if (initialized) return
        sessionId = UUID.randomUUID().toString()
        metaInfo = EventMetaInfo(
            appPlatform,
            appVersionCode,
            appVersionName,
            deviceBrandName,
            deviceModelName,
            osPlatform,
            osVersionName
        )
        eventStorage = EventStorage(EventRoomDatabase.getDatabase(context))
        // KEEP leaves an existing schedule under this name in place, so a restart does not reset
        // its timing; the worker runs every 15 minutes, and only while the network is connected.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "xyz.be.tracking_SchedulePush",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                SchedulePushWorker::class.java,
                15,
                TimeUnit.MINUTES
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).build()
        )
        // Set last so the getters keep throwing until every field above has been assigned.
        initialized = true
        Logger.i("Initialized")
    }

    // The be.backend.url setting, when given, takes the place of the tracking host.
    internal val endPointUrl: String
        get() = System.getProperty("be.backend.url")?.trimEnd('/') ?: "https://saas.example"

    internal val trackingDispatcher: CoroutineDispatcher
        get() = dispatcher

    class NotInitializedException : BeTrackingException("BeTracking is not initialized")

    object DispatcherFactory : () -> ExecutorCoroutineDispatcher {
        override fun invoke(): ExecutorCoroutineDispatcher {
            return newFixedThreadPoolContext(2, "Be-TrackingDispatcher")
        }
    }
}
