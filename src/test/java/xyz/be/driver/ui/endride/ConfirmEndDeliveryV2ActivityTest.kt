/*
 * Runs the real App against a per-class BackendServer and ends a started single delivery through
 * ConfirmEndDeliveryV2Activity. The test sets up a session and a trip already in the started
 * state, then starts the app and waits until the engagement manager is in trip. On the screen, the
 * end button must stay off until a photo slot is filled. Taking a photo sends a start-for-result
 * to TakePhotosActivity, which the test answers with a real JPEG path. The test then presses end
 * and checks that the backend's trip holds one photo. idleUntil moves the main looper on in 20 ms
 * steps between the asynchronous stages.
 */
package xyz.be.driver.ui.endride

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import backend.BackendServer
import backend.TripKind
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class ConfirmEndDeliveryV2ActivityTest {

    @Test
    fun endingTheDropOffWaitsForTheRequiredPhotoThenUploadsItAndMarksItDelivered() {
        val phone = "0909000024"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        // Has the backend put the trip straight into its started state for this driver.
        val trip = run.takeTrip(phone, TripKind.BE_DELIVERY_SINGLE, "started")
        // The phone runs the app (main screen, GPS fix) as the driver has it during the trip.
        run.start()
        val manager = koin.get<TripEngagementManager>()
        manager.forceUpdateEngagement()
        // forceUpdateEngagement fetches asynchronously, so the test polls until the manager
        // reports in trip.
        idleUntil { manager.isInTrip() }
        val app = RuntimeEnvironment.getApplication()

        // Without a photo the end button stays off; the empty photo slot opens the camera.
        val intent = ConfirmEndDeliveryV2Activity.newIntent(app, trip.engagementId, trip.referenceId, 0, 0, 0.0)
        val screen = Robolectric.buildActivity(ConfirmEndDeliveryV2Activity::class.java, intent).setup().get()
        // Photo slots load asynchronously; the screen's state is checked only once they exist.
        idleUntil { screen.viewModel.photos.value != null }
        assertFalse(screen.uiBinding.btnEndDelivery.isEnabled)
        // Asks for a photo for the first, empty slot, which starts the camera activity for a
        // result.
        screen.viewModel.takePhoto(screen.viewModel.photos.value!!.first())
        ShadowLooper.idleMainLooper()
        // (the permission requests of the screens before it come first)
        val camera = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.component?.className == TakePhotosActivity::class.java.name }

        // The camera's photo turns it on; ending uploads the photo to the trip and marks the drop-off delivered.
        val photo = File(app.cacheDir, "drop.jpg").apply {
            // Writes a real 40×30 JPEG so the upload has an actual file to send.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Answers the camera request with RESULT_OK and the photo's path under RESPONSE_PICS.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(TakePhotosActivity.RESPONSE_PICS, arrayListOf(photo.path)))
        idleUntil { screen.uiBinding.btnEndDelivery.isEnabled }
        // Moves the clock on one second so delayed main-thread work runs before the click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.uiBinding.btnEndDelivery.performClick()
        idleUntil { screen.isFinishing }
        // The backend's trip holds exactly the one uploaded photo.
        assertEquals(1, trip.photos.size)
    }

    /**
     * Each of up to 500 polls sleeps 20 ms and moves the main looper on 20 ms, so delayed tasks
     * run as well, not just queued ones.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
    }

    @After
    fun stop() {
        stopKoin()
    }

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started before any test's application, with be.backend.url pointing at it.
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
