/*
 * Robolectric test of the VNPay QR screen against a local backend shared across the class, using
 * the real App and its Koin graph. It stores a session, takes a started ride and waits until the
 * engagement manager reports the trip. It then opens the screen with the trip's engagement id and
 * a toll fee. The test checks that the code's amount is the fare plus the toll and that the
 * timeout counts down, then that a paid event sets the view model's paid flag. Finally a tap near
 * the bottom of the Compose content must finish the activity.
 */
package xyz.be.driver.ui.endride.qr_code

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import backend.BackendServer
import backend.TripKind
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.common.base.AppEventCenter
import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class QRCodeVnPayActivityTest {

    @Test
    fun theScreenShowsTheFaresQrCodeAndOnceTheCustomerPaysItsDoneEndsTheRide() {
        val phone = "0909000001"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // The stored access token is handed to the user manager; the !! fails the test if
        // storeSession left none.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val trip = run.takeTrip(phone, TripKind.BE_RIDE, "started")
        val manager = koin.get<TripEngagementManager>()
        // An update is forced and then awaited, so the screen opens with the trip known.
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }

        // The QR code of the fare and the toll the driver entered.
        val intent = Intent(RuntimeEnvironment.getApplication(), QRCodeVnPayActivity::class.java)
            .putExtra("engagementId", trip.engagementId).putExtra("tollFee", 5000.0)
        val screen = Robolectric.buildActivity(QRCodeVnPayActivity::class.java, intent).setup().get()
        // Waits until the view model has made the QR bitmap, which means the code info has
        // arrived.
        idleUntil { screen.viewModel.qrCodeBitmap.value != null }
        // The code's amount is the fare plus the toll passed in the intent: a fare of 30000.0 must
        // give 35000.0, compared exactly.
        assertEquals(trip.fare + 5000.0, screen.viewModel.qrCodeInfo.value!!.fare, 0.0)
        // The switch to cash waits for the code's timeout, counted down a second at a time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After one second of looper time the remaining duration must be under 300; the !! fails
        // the test if it was never set.
        assertTrue(screen.viewModel.remainingDuration.value!! < 300)

        // The customer pays; the QR_PAID_SUCCESS push reaches the screen as the messaging handler hands it on.
        backend.payVnPayQr(phone)
        AppEventCenter.sendPaidSuccess()
        // Polls until the paid event has set the view model's paid flag.
        idleUntil { screen.viewModel.customerIsPaid.value == true }

        // The success page's button ends the ride.
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The Compose content is drawn once into an offscreen bitmap of the view's size, and the
        // looper is drained, before any touch is sent.
        content.draw(Canvas(Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)))
        ShadowLooper.idleMainLooper()
        val time = SystemClock.uptimeMillis()
        // Down and up come 50 ms apart at the same point, halfway across and 36 pixels above the
        // bottom edge, which makes one tap on the success page's bottom button.
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, content.width / 2f, content.height - 36f, 0))
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, content.width / 2f, content.height - 36f, 0))
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
    }

    /**
     * Polls at most 250 times, each a 20 ms sleep followed by draining the main looper; the
     * closing assert evaluates the condition once more.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(true, done())
    }

    @After
    fun stop() {
        // Stops the app's Koin graph so the next test's application starts fresh.
        stopKoin()
    }

    companion object {
        /**
         * One server for all tests in the class, started before them and closed after them.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // The app reads the backend's address from this system property.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
