/*
 * Runs the real App under Robolectric with a telephony shadow, against one BackendServer shared by
 * the whole class. The server's URL is put in a system property before any test builds the App.
 * Each test stores a session for a phone and copies the stored access token into the user manager.
 * It then takes a started delivery trip, forces an engagement update, and waits until the manager
 * reports being in trip before opening the KYC screen. The first test confirms the customer with
 * the correct button. The second shows a bypass dialog without a listener and checks that its OK
 * still finishes the screen as not cancelled.
 */
package xyz.be.driver.ui.kyc

import android.app.Activity
import android.view.View
import backend.BackendServer
import backend.TripKind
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
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class KYCActivityTest {

    @Test
    fun theDriverConfirmsTheCustomersIdentityAtTheBackend() {
        val phone = "0909000025"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // with(BeAppUserManager) brings updateAccessToken into scope. The token comes from the
        // stored session, and the !! fails the test if none was saved.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        // The returned trip records what the driver confirms and is read at the end.
        val trip = run.takeTrip(phone, TripKind.BE_DELIVERY_SINGLE, "started")
        val manager = koin.get<TripEngagementManager>()
        manager.forceUpdateEngagement()
        // The screen is opened only once the manager holds the started trip.
        idleUntil { manager.isInTrip() }

        // The check shows what the customer verified; "correct" sends the driver's answer and closes.
        val screen = Robolectric.buildActivity(KYCActivity::class.java, KYCActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        idleUntil { screen.viewModel.fetchKyc.value != null }
        // Gives one second of main-looper time after the KYC loads, before the button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.binding.btnCorrect.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The backend records the confirmation on the trip as 1.
        assertEquals(1, trip.customerVerified)
    }

    @Test
    fun theBypassDialogRestoredWithTheScreenStillClosesIt() {
        val phone = "0909000026"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        run.takeTrip(phone, TripKind.BE_DELIVERY_SINGLE, "started")
        val manager = koin.get<TripEngagementManager>()
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }

        // The bypass dialog as the system restores it with its screen (after a rotation): made anew, given no listener.
        val screen = Robolectric.buildActivity(KYCActivity::class.java, KYCActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The dialog is shown under its class name as tag, so the lookup below finds it by that
        // same tag.
        KycConfirmationByPassDialog.newInstance().show(screen.supportFragmentManager, KycConfirmationByPassDialog::class.java.name)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dialog = screen.supportFragmentManager.findFragmentByTag(KycConfirmationByPassDialog::class.java.name) as KycConfirmationByPassDialog
        dialog.requireView().findViewById<View>(R.id.btn_ok_continue)!!.performClick()
        assertTrue(screen.isFinishing)
        // The default is true, so a missing extra also fails the check.
        assertFalse(shadowOf(screen).resultIntent.getBooleanExtra(KYCActivity.KEY_IS_CANCELLED, true))
    }

    /**
     * Runs up to 250 rounds of a 20 ms sleep plus 20 ms of main-looper time, which is about five
     * seconds, then asserts the condition.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 250) {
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
        /**
         * Set once in startBackend before any test runs, and closed in stopBackend after the last
         * one.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // The property is set before any test builds the App, so each App instance can read
            // this URL.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
