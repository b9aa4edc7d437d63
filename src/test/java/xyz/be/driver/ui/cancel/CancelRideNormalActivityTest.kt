/*
 * Opens CancelRideNormalActivity inside the real App, with its own Koin graph, against one
 * BackendServer shared by the whole class. The test stores a signed-in session through AppRun,
 * hands its access token to the user manager, takes a trip to the "arrived" state and forces an
 * engagement update until the manager reports a trip; only then is the screen opened. It then
 * ticks reasons in the list and checks the cancel button and the check boxes. row() and shows()
 * find a list row by searching its views for exact text, and idleUntil polls the looper until a
 * condition holds or fails the test.
 */
package xyz.be.driver.ui.cancel

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import backend.BackendServer
import backend.TripKind
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class CancelRideNormalActivityTest {

    @Test
    fun aReasonThatNeedsAPhotoLeavesCancelOffWhileAPlainOneTurnsItOn() {
        val phone = "0909000027"
        // The accessToken!! below fails the test if storeSession left no token in the shared
        // preferences.
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // Hands the stored access token to the AppUserManager the app's Koin graph holds.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val trip = run.takeTrip(phone, TripKind.BE_RIDE, "arrived")
        val manager = koin.get<TripEngagementManager>()
        // The manager is forced to refresh and polled until it sees the trip, so the screen opens
        // on an active trip.
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }

        // At the pick-up the backend's reasons include "the customer did not come", which needs a photo.
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelRideNormalActivity::class.java).putExtra("engagementId", trip.engagementId)
        val screen = Robolectric.buildActivity(CancelRideNormalActivity::class.java, intent).setup().get()
        val rows = screen.uiContent.rvCancelRide
        // Waits for the backend's reasons to be bound into rows before tapping one.
        idleUntil { row(rows, "The customer did not come") != null }
        row(rows, "The customer did not come")!!.performClick()
        // The button turns off asynchronously after the photo reason is ticked, so this waits
        // rather than asserting at once.
        idleUntil { !screen.uiContent.btnCancelRide.isEnabled }
        row(rows, "The customer asked to cancel")!!.performClick()
        idleUntil { screen.uiContent.btnCancelRide.isEnabled }
        // The reason chosen is the one ticked.
        idleUntil { row(rows, "The customer asked to cancel")!!.findViewById<CheckBox>(R.id.cb_cancel)!!.isChecked }
        assertFalse(row(rows, "The customer did not come")!!.findViewById<CheckBox>(R.id.cb_cancel)!!.isChecked)
    }

    /** The reason list's row that shows [text]. */
    private fun row(list: ViewGroup, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }

    /**
     * Recurses depth-first through view groups and matches a TextView whose whole text equals the
     * given one.
     */
    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        // At most 250 passes of a 20 ms sleep plus 20 ms of looper time, about 10 s; the assert
        // below fails if done() still returns false.
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
    }

    @After
    fun stop() {
        // Koin's context is global, so it is stopped after each test for another test to start it
        // again.
        stopKoin()
    }

    companion object {
        /**
         * One server for the whole class, started before any test so its URL can be set before the
         * app is created.
         */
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
