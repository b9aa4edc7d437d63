/*
 * Runs FaceDetectionActivity inside the real App against a BackendServer. A stored session's
 * access token is pushed into AppUserManager, and camera permission and the camera feature are
 * granted. The take-picture button is then pressed, and the test waits for the screen to finish
 * with RESULT_OK. The wait sleeps in real time between looper idles, because the check's answer
 * arrives from outside the main looper and only shows up once its posted work runs.
 */
package xyz.be.driver.ui.power

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import backend.BackendServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class FaceDetectionActivityTest {

    @Test
    fun theFacePhotoGoesToTheCheckAndItsAnswerReturnsOk() {
        AppRun(backend).storeSession("0908000002")
        val koin = KoinContextHandler.get()
        // The session as the app holds it after its start (login_using_access_token).
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val app = RuntimeEnvironment.getApplication()
        // Permission and camera feature are both set before the activity is built, so its camera
        // path is open from onCreate on.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val screen = Robolectric.buildActivity(FaceDetectionActivity::class.java, FaceDetectionActivity.newIntent(app, "Nhìn thẳng vào camera")).setup().get()
        // The button ignores taps within a second of the clock's start, as it ignores double taps.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        screen.binding.btnTakePicture.performClick()
        // Up to 250 rounds of a 20 ms sleep and an idle, about five seconds in all, before the
        // assertion decides.
        var waits = 0
        while (!screen.isFinishing && waits++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(screen.isFinishing)
        // The result code is read from the activity's shadow after finish.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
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
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
