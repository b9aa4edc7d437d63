/*
 * Drives MessagingHandler with push payloads and checks two outcomes. A surge flag sent to an
 * offline driver produces one notification with the surge title, opening the main activity. A
 * second cancellation message releases the media player left completed by the first beep. The
 * surge test logs in to DriverBackend for an access token and builds DPHandlerService over
 * Retrofit. It binds in Koin the user, toggles, repository, location, platform and tracker.
 * Because the notification arrives asynchronously, the test polls the notification manager while
 * idling the main looper.
 */
package xyz.be.driver.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.os.Bundle
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import retrofit2.Retrofit
import xyz.be.common.PlatformSupporter
import xyz.be.common.utils.SoundMediaPlayer
import xyz.be.common.notification.NotificationCenter
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.contact_emergency.ScopedApplication
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.DPHandlerService
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.DPRepository
import xyz.be.repository.DPRepositoryIml
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.NotificationFlags
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = ScopedApplication::class)
class SurgeNotificationTest {
    /**
     * The application is itself a coroutine scope, cancelled after each test so work launched by
     * one test cannot outlive it.
     */
    private val app = RuntimeEnvironment.getApplication() as ScopedApplication
    private val backend = DriverBackend()

    @After
    fun stop() {
        // Koin is stopped first, then the app scope is cancelled so pending coroutines end, then
        // the backend is closed.
        stopKoin()
        app.cancel()
        backend.close()
    }

    @Test
    fun anOfflineDriverBesideASurgeAreaIsNotifiedOfIt() {
        val phone = "0904460001"
        // The sendOtp result is passed to the login call, whose JSON response carries the
        // access_token used for the requests below.
        val token = JSONObject(backend.loginResponse(phone, backend.sendOtp(phone))).getString("access_token")
        val clientInfo = object : ClientInfoFactory {
            // Built with the token just obtained, so requests made through BeJsonConverterFactory
            // carry it.
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }
        // Every service path resolves under the dp-handler prefix of the backend's URL.
        val service = Retrofit.Builder().baseUrl(backend.server.url + "api/v1/dp-handler/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(DPHandlerService::class.java)
        // NotificationCenter is set up before any message is handled.
        NotificationCenter.init(app)
        // The bindings the handler reads on this path, as the app's modules give them.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                single { UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE) }
                // driverOnline false is the offline case named by the test.
                single { UserToggles(driverOnline = false) }
                single<DPRepository> { DPRepositoryIml(ResultResolver(), ApiServiceHandler(BeJsonConverter()), service) }
                single<AppLocationProvider> { BesideTheSurge() }
                // Reports the main screen as not running; its component name is the class the
                // notification's intent is checked against.
                single<PlatformSupporter> { MainClosed() }
                single<AppTracker> { SilentTracker() }
            }))
        }

        // The payload carries only a flag; everything else comes from the Koin bindings and the
        // backend.
        MessagingHandler().handleNotificationData(JSONObject().put("flag", 2401).toString())

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Polls for up to ten seconds, idling the main looper every 20 ms so work posted to it
        // runs while background requests finish.
        val end = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // single also fails if more than one notification was posted.
        val shown = notifications.allNotifications.single()
        assertEquals("Surge x1.5 nearby", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("xyz.be.driver.ui.MainActivity", shadowOf(shown.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aSecondCancellationsBeepReleasesTheFirstFinishedOne() {
        startKoin {
            androidContext(app)
            // Only preferences are bound; the cancellation beep path runs with nothing else in
            // Koin.
            modules(listOf(module { single<CommonSharedPref> { CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "beep-test")) } }))
        }
        // Every media source reports a 1000 ms duration and no preparation delay, so players can
        // be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val cancelled = JSONObject().put("flag", NotificationFlags.RIDE_CANCELLED_BY_RESTAURANT.flag).toString()
        MessagingHandler().handleNotificationData(cancelled)
        // The player created for the first message is held in SoundMediaPlayer's shared field.
        val first = SoundMediaPlayer.mediaPlayer!!
        // The first beep has played to its end, its completion callback not yet run.
        shadowOf(first).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED)

        // Handling the same message again must end the completed first player.
        MessagingHandler().handleNotificationData(cancelled)

        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
    }

    /** The driver stands where the backend stand-in puts its busiest manual surge area. */
    private class BesideTheSurge : AppLocationProvider {
        /**
         * The same fixed location is returned as the last, high-accuracy and low-accuracy
         * location.
         */
        override val lastLocation = Location("test").apply { latitude = 10.7769; longitude = 106.7009 }
        /**
         * No mock location is reported.
         */
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    private class MainClosed : PlatformSupporter {
        override fun getMainComponentName() = "xyz.be.driver.ui.MainActivity"
        /**
         * All three flags are false, so the app appears to be in the background with no UI
         * container.
         */
        override val isMainRunning = false
        override val isUiContainerDisplaying = false
        override val isUiContainerRunning = false
    }
}
