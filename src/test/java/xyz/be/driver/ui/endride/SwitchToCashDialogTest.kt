/*
 * Robolectric test of the end screen's switch from QR payment to cash, run against a local backend
 * shared across the class and the real App's Koin graph. It takes a started ride set to QR
 * payment, starts the app as the phone runs it so a location fix exists, opens the end screen and
 * clicks switch-to-cash. The dialog must name cash as the method. Its OK must set the backend trip
 * to cash, put cash into the view model's fare section and close the dialog. Its idleUntil moves
 * the main looper's clock 20 ms per poll, so work posted with a delay also runs.
 */
package xyz.be.driver.ui.endride

import android.content.Intent
import android.view.View
import backend.BackendServer
import backend.Trip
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.model.PaymentMethod
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class SwitchToCashDialogTest {

    @Test
    fun theDriverSwitchesAQrPaidRideToCashAndTheBackendTakesIt() {
        val phone = "0909000023"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        // The backend's Trip object is set to QR payment directly, so the switch starts from a
        // QR-paid trip; the same object is read back to check the result.
        val trip = run.takeTrip(phone, TripKind.BE_RIDE, "started").apply { paymentMode = Trip.PAYMENT_VNPAY_QR }
        // The phone runs the app (main screen, GPS fix) as the driver has it during the trip.
        run.start()
        val manager = koin.get<TripEngagementManager>()
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }
        val app = RuntimeEnvironment.getApplication()

        // The end screen's switch-to-cash asks the backend for the fare in cash and shows it in the dialog.
        val intent = Intent(app, EndRideTransportServiceActivity::class.java).putExtra("engagementId", trip.engagementId)
        val screen = Robolectric.buildActivity(EndRideTransportServiceActivity::class.java, intent).setup().get()
        // The switch-to-cash click waits until the screen's location provider has a last location.
        idleUntil { screen.locationProvider.lastLocation != null }
        screen.onChangeToCashClicked()
        idleUntil { ShadowDialog.getLatestDialog() is SwitchToCashDialog }
        val dialog = ShadowDialog.getLatestDialog() as SwitchToCashDialog
        // The method label is compared with the app's own cash string, so the check follows the
        // string resources.
        assertEquals(app.getString(R.string.payment_by_cash), dialog.findViewById<android.widget.TextView>(R.id.tv_payment_method)!!.text.toString())

        // A full second of looper time passes before the tap, as it would between the dialog
        // appearing and a finger reaching OK.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Its OK confirms the switch: the backend now takes cash, the screen's fare says so and the dialog closes.
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        idleUntil { !dialog.isShowing }
        // Reads the backend's copy of the trip, which the OK request changed.
        assertEquals(Trip.PAYMENT_CASH, trip.paymentMode)
        // The screen's fare section must now carry the cash method's value as its payment method.
        assertEquals(PaymentMethod.CASH.value, screen.viewModel.fareSectionInfo.value!!.paymentData.paymentMethod)
    }

    /**
     * Polls at most 500 times; each poll sleeps 20 ms and advances the main looper 20 ms, so the
     * condition has about ten seconds of both wall time and looper time to come true. The final
     * assertTrue checks the condition once more.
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
        // Stops the app's Koin graph so the next test's application can start its own.
        stopKoin()
    }

    companion object {
        /**
         * One server for the whole class, set before any test runs and closed after all of them.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // The app takes the backend's address from this system property.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
