/*
 * Robolectric tests that drive the fail-delivery screen against one local backend server, shared
 * by the whole class. Each test signs a phone in through AppRun, takes a started single delivery,
 * and waits until the engagement manager reports being in the trip. Only then does it open the
 * screen for that trip's engagement id. The first test follows the full path: reason, camera,
 * photo result, upload, confirm. The second sends a camera result to a screen rebuilt while the
 * camera was open. Koin is stopped after each test so the next test's App can start it again.
 */
package xyz.be.driver.ui.fail_delivery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import backend.BackendServer
import backend.Trip
import backend.TripKind
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
class FailDeliveryActivityTest {

    @Test
    fun theDriverFailsADeliveryWithAReasonAndItsPhoto() {
        // Each test uses its own phone number against the shared backend.
        val trip = startedDelivery("0909000022")
        val app = RuntimeEnvironment.getApplication()

        // The screen lists the backend's reasons; the one needing a photo opens the camera for it.
        val screen = Robolectric.buildActivity(FailDeliveryActivity::class.java, FailDeliveryActivity.newIntent(app, trip.engagementId)).setup().get()
        // The reasons load asynchronously, so the list stays null until the backend has answered.
        idleUntil { screen.viewModel.failDeliveryReasonList.value != null }
        // first throws if no reason returned by the backend requires a photo.
        val reason = screen.viewModel.failDeliveryReasonList.value!!.first { it.isRequirePhoto }
        screen.onTakePhoto(reason)
        // This reads the intent the screen started for a result; if nothing was started it is null
        // and the following line fails.
        val camera = shadowOf(screen).nextStartedActivityForResult
        assertEquals(TakePhotosActivity::class.java.name, camera.intent.component!!.className)

        // The camera hands back its photo, which goes up to the trip; then Confirm fails the delivery.
        val photo = File(app.cacheDir, "fail.jpg").apply {
            // Writes a real 40x30 JPEG at quality 90, so the file decodes as an image.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // receiveResult matches the intent the screen started, so the result arrives under the
        // request code the screen itself used.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(TakePhotosActivity.RESPONSE_PICS, arrayListOf(photo.path)))
        // The view model puts this reason into the upload state once the photo upload for it
        // completes, so the test waits for that before confirming.
        idleUntil { screen.viewModel.uploadImagesReasonState.value == reason }
        screen.markDeliveryFail(reason)
        // The screen finishes only after the fail-delivery call has returned.
        idleUntil { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(Trip.STATUS_REJECTED, trip.status)
        // One photo path was returned, so exactly one photo is expected on the trip.
        assertEquals(1, trip.photos.size)
    }

    @Test
    fun aPhotoThatReturnsToTheScreenMadeAnewWhileTheCameraWasOpenDoesNotCrashIt() {
        val trip = startedDelivery("0909000023")
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FailDeliveryActivity::class.java, FailDeliveryActivity.newIntent(app, trip.engagementId)).setup()
        idleUntil { controller.get().viewModel.failDeliveryReasonList.value != null }
        controller.get().onTakePhoto(controller.get().viewModel.failDeliveryReasonList.value!!.first { it.isRequirePhoto })

        // The phone turns while the camera is open, so the camera's photo reaches a new screen.
        val screen = controller.recreate().get()
        // A single byte is enough here, because the test only checks that the screen survives.
        val photo = File(app.cacheDir, "turned.jpg").apply { writeBytes(ByteArray(1)) }
        // callOnActivityResult delivers straight to the new instance with request code 1001,
        // without matching any started intent.
        shadowOf(screen).callOnActivityResult(1001, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(TakePhotosActivity.RESPONSE_PICS, arrayListOf(photo.path)))
        ShadowLooper.idleMainLooper()
        // Nothing about the trip is asserted, only that the screen did not close.
        assertEquals(false, screen.isFinishing)
    }

    /** Signs [phone] in as the app does, takes a started single delivery, and waits until the app is in it. */
    private fun startedDelivery(phone: String): Trip {
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // Copies the access token stored by storeSession into the user manager; !! fails the test
        // if no token was stored.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val trip = run.takeTrip(phone, TripKind.BE_DELIVERY_SINGLE, "started")
        val manager = koin.get<TripEngagementManager>()
        // Asks for the engagement now instead of waiting for a scheduled refresh.
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }
        return trip
    }

    /**
     * Polls done up to 250 times, with a 20 ms sleep and a main-looper idle each time, about 5 s
     * in all. Sleeping lets background work such as network calls progress, and idling runs what
     * they post to the main thread. The final assert fails the test if the condition never held.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        // waits++ is post-increment, so the counts 0 to 249 pass: 250 rounds.
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(true, done())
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
            // Started once for the class, so both tests talk to the same server.
            backend = BackendServer().start()
            // Set before any App is built, so code that reads this property reaches the local
            // server.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
