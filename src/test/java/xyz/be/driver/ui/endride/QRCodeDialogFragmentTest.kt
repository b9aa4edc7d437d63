/*
 * Robolectric tests of the end screen's QR dialog, run against a local BackendServer that is
 * started once for the whole class and shared by both tests. Each test goes through
 * openQrDialogOnTheEndScreen, which stores a session, takes a started ride, waits for the
 * engagement manager to report the trip, opens the end screen, fills in its fare and clicks its QR
 * button. The dialog fills itself in asynchronously, so every check polls through idleUntil, which
 * sleeps and drains the main looper between checks. Koin is stopped after each test, so each
 * test's App builds a fresh graph.
 */
package xyz.be.driver.ui.endride

import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import backend.BackendServer
import backend.TripKind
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

/**
 * The real App class is the application here, so KoinContextHandler.get() hands the tests the
 * app's own graph; PhoneTelephonyManager is installed as the shadow for the telephony service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class QRCodeDialogFragmentTest {

    @Test
    fun theEndScreensQrDialogTurnsToPaidWhenTheCustomerPaysItsCode() {
        // Each test uses its own phone number because the backend lives across the whole class, so
        // one test's session and trip stay apart from the other's.
        val phone = "0909000001"
        val screen = openQrDialogOnTheEndScreen(phone)
        // Polls until the dialog has a view and its QR image holds a drawable, so the unpaid state
        // is checked on a dialog that already shows a code.
        idleUntil { screen.qrCodeDialog?.view != null && screen.qrCodeDialog!!.binding.imgQR.drawable != null }
        val dialog = screen.qrCodeDialog!!
        // Before any payment the paid-success group must be hidden.
        assertTrue(dialog.binding.groupPaidSuccess.isGone)

        // The customer pays; the QR_PAID_SUCCESS push reaches the dialog as the messaging handler hands it on.
        backend.payVnPayQr(phone)
        AppEventCenter.sendPaidSuccess()
        // The looper is drained until the event has shown the paid-success group.
        idleUntil { dialog.binding.groupPaidSuccess.isVisible }
        // Once paid, the success group takes the code's place: the QR block must be gone.
        assertTrue(dialog.binding.ctlQRCode.isGone)
    }

    @Test
    fun theQrDialogMadeAgainFromItsClassAndArgumentsShowsTheCodeAgain() {
        // A distinct phone number keeps this test's trip apart from the first test's trip on the
        // shared backend.
        val screen = openQrDialogOnTheEndScreen("0909000002")
        idleUntil { screen.qrCodeDialog?.view != null }
        val shown = screen.qrCodeDialog!!
        // The dialog that was shown is dismissed first, so only the remade copy is shown under the
        // tag.
        shown.dismiss()

        // On a rotation or process restore the fragment manager makes the dialog again from its class and saved arguments.
        val remade = QRCodeDialogFragment::class.java.getConstructor().newInstance().apply { arguments = Bundle(shown.arguments) }
        remade.show(screen.supportFragmentManager, "QRCodeDialogFragment")
        // Passes only if the remade dialog rebuilds its QR image from its arguments alone.
        idleUntil { remade.view != null && remade.binding.imgQR.drawable != null }
    }

    // A started trip's end screen, its fare taken at the phone's fix as it does on opening; its QR button asks for the fare's VNPay code and opens the dialog with it.
    private fun openQrDialogOnTheEndScreen(phone: String): EndRideTransportServiceActivity {
        // AppRun stores a logged-in session for the phone on the shared backend before the screen
        // exists.
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // The stored access token is handed to the user manager; updateAccessToken is resolved
        // within BeAppUserManager's scope, and the !! fails the test if the session stored no
        // token.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val trip = run.takeTrip(phone, TripKind.BE_RIDE, "started")
        val manager = koin.get<TripEngagementManager>()
        // An update is forced and then awaited, so the end screen opens only after the manager
        // reports the trip.
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }
        val intent = Intent(RuntimeEnvironment.getApplication(), EndRideTransportServiceActivity::class.java)
            .putExtra("engagementId", trip.engagementId)
        // setup() takes the activity through create, start and resume with the intent carrying the
        // trip's engagement id.
        val screen = Robolectric.buildActivity(EndRideTransportServiceActivity::class.java, intent).setup().get()
        screen.viewModel.calculateFare(Location("gps").apply { latitude = 10.77; longitude = 106.70 }, trip.engagementId)
        // The QR button is clicked only after the fare section has a value.
        idleUntil { screen.viewModel.fareSectionInfo.value != null }
        screen.onShowVNPayQRClicked()
        return screen
    }

    /**
     * Checks first and stops at once when done; otherwise it sleeps 20 ms and runs the main
     * looper's queued work, at most 250 times (about five seconds of waiting). The closing assert
     * evaluates the condition once more, so a late success still passes.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(true, done())
    }

    /**
     * Stops the app's Koin graph after each test; otherwise the next test's application would find
     * a graph already running.
     */
    @After
    fun stop() {
        stopKoin()
    }

    companion object {
        /**
         * Shared by every test in the class; set in startBackend before any test runs.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // The app reads the server address from this system property, which is set once for
            // the class.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
