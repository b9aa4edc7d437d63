/*
 * Drives the photo-taking screen under the app's real Application class against one test backend
 * shared by the whole class. The backend starts before the first test, and its URL goes into a
 * system property. Each test stores a driver session through AppRun, sets up camera permission and
 * hardware as the case needs, opens the screen and polls with idleUntil until the expected state
 * appears. The cases cover a photo uploaded to a started trip and returned as a path, a picture
 * file shown in the photo list once the loading dialog is gone, and the permission dialog's OK
 * asking for the camera. stop shuts down Koin after each test, since the app starts it again for
 * the next one.
 */
package xyz.be.driver.ui.takephoto

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.common.widget.LoadingDialog
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref

/**
 * The real App runs here and starts Koin itself, which is why the tests read from
 * KoinContextHandler and stop Koin afterwards. The telephony shadow stands in for the device's
 * phone service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class TakePhotosActivityTest {

    @Test
    fun thePhotoTheCameraTakesIsUploadedToTheTripAndHandedBack() {
        val phone = "0909000021"
        // storeSession saves the driver's session for the app.
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // The token stored by the session is pushed into the user manager so later uploads are
        // made as this driver. The !! fails the test if no token was stored; the with block brings
        // BeAppUserManager's updateAccessToken into scope.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        // The trip is already in the started state, so the screen can attach photos to it.
        val trip = run.takeTrip(phone, TripKind.BE_DELIVERY_SINGLE, "started")
        val app = RuntimeEnvironment.getApplication()
        // Granting the permission and declaring a camera lets the screen go straight to the
        // camera, unlike the permission test below, which grants nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)

        // The pick-up asks for one photo of the trip; the camera's shot shows the finish button.
        val intent = TakePhotosActivity.newIntent(app, trip.engagementId, maxPhoto = 1)
        val screen = Robolectric.buildActivity(TakePhotosActivity::class.java, intent).setup().get()
        idleUntil { screen.imageCapture != null }
        // Advances the main looper clock by a second so tasks the screen posts with a delay after
        // the camera binds have run before the shutter is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.binding.btnTakePhotos.performClick()
        // Waiting for the camera to be idle as well as the button keeps the finish click from
        // racing the capture still in progress.
        idleUntil { screen.binding.btnFinished.isVisible && !screen.isCameraBusy }

        // Finishing uploads it to the trip and hands its path back.
        screen.binding.btnFinished.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // One path comes back to the caller and one photo is on the backend trip, matching the
        // single shot.
        assertEquals(1, shadowOf(screen).resultIntent.getStringArrayListExtra(TakePhotosActivity.RESPONSE_PICS)!!.size)
        assertEquals(1, trip.photos.size)
    }

    // Real (native) bitmap decoding, as the start command draws it.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLoadingClosesOnceTheCameraIsReadyAndThePhotoTakenIsListed() {
        // This test uploads nothing, so unlike the first test it does not set an access token.
        AppRun(backend).storeSession("0909000022")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // A 40×30 red PNG; its width of 40 is what the list row must show later.
        val picture = File.createTempFile("camera", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The camera system property points at the picture file. It is cleared in finally so no
        // other test sees it.
        System.setProperty("camera", picture.path)
        try {
            val screen = Robolectric.buildActivity(TakePhotosActivity::class.java, TakePhotosActivity.newIntent(app, maxPhoto = 2)).setup().get()
            idleUntil { screen.imageCapture != null }
            // By the time the camera is ready, no loading dialog may still be showing.
            assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing })

            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            screen.binding.btnTakePhotos.performClick()
            // The photo's row shows the picture taken, read back from its file.
            val row = { (screen.binding.rvCaptureImages.getChildAt(0)?.findViewById<ImageView>(R.id.iv_photo)?.drawable as? BitmapDrawable)?.bitmap }
            // The row reads the picture back from its file, so its bitmap width of 40 matches the
            // source image. The height is not checked.
            idleUntil { row()?.width == 40 }
        } finally {
            System.clearProperty("camera")
        }
    }

    @Test
    fun okInTheCameraPermissionDialogAsksForTheCameraAndKeepsTheScreen() {
        // No camera permission is granted here, so the screen has to ask for it through its
        // dialog.
        AppRun(backend).storeSession("0909000023")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val screen = Robolectric.buildActivity(TakePhotosActivity::class.java, TakePhotosActivity.newIntent(app, maxPhoto = 1)).setup().get()

        // Moving the clock forward a second gives the permission dialog time to appear before it
        // is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The OK button lives in the latest shown dialog; the !! fails the test if that dialog has
        // no such view.
        ShadowDialog.getLatestDialog().findViewById<View>(xyz.be.common.R.id.btnOkResponse)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(screen.isFinishing)
        // Pressing OK must request only the camera permission and leave the screen open.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
    }

    /**
     * Polls up to 250 rounds. Each round sleeps 20 ms of real time so background threads can
     * progress, then advances the main looper by 20 ms, about five seconds in all. The final
     * assertion fails the test if the condition is still false.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertEquals(true, done())
    }

    @After
    fun stop() {
        // The App starts Koin when each test runs, so it must be stopped before the next one.
        stopKoin()
    }

    companion object {
        /**
         * One backend serves every test in the class; it is set once the class starts.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // Set before any test's App starts, so the app is pointed at this backend.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
