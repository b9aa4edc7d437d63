/*
 * Exercises the reminder dialogs under Robolectric in two ways. ReminderDialogsTest shows one
 * dialog directly in a bare FragmentActivity and checks what each button does.
 * MainReminderDialogsTest starts the whole App against a BackendServer and lets backend events
 * make the main screen open each reminder. Dialogs are added and dismissed asynchronously, so
 * every step that can post work is followed by idling the main looper or by await. The backend
 * starts once per class, and Koin is stopped after each test so the next App start can start it
 * again.
 */
package xyz.be.driver.ui.main_dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.TripKind
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.driver.R
import xyz.be.driver.app.App
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReminderDialogsTest {
    /**
     * setup() takes the activity to resumed, so fragment transactions on its manager can commit
     * when the looper is idled.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val manager = activity.supportFragmentManager

    @Test
    fun favouriteDestinationReminderRunsItsActionAndClosesOnOkButOnlyClosesOnCancel() {
        // Counts runs of the dialog's action; it must stay at 1 after Cancel, which proves Cancel
        // dismisses without running the action.
        var confirmed = 0
        // Builds a fresh dialog on each call, because OK has already dismissed the first one.
        // Idling lets the show transaction commit, so requireView does not throw.
        fun show() = ReminderFavorDestinationDialog.newInstance("Turn on your destination?", "Turn on").let { reminder ->
            reminder.show(manager) { confirmed++ }
            shadowOf(Looper.getMainLooper()).idle()
            reminder.requireView()
        }
        val view = show()
        assertEquals("Turn on your destination?", view.findViewById<TextView>(R.id.tvMessage)!!.text.toString())

        view.findViewById<TextView>(R.id.btnOk)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        // The test expects the dialog to be registered under its class name as tag, so a null
        // lookup means it was dismissed.
        assertNull(manager.findFragmentByTag(ReminderFavorDestinationDialog::class.java.name))
        show().findViewById<TextView>(R.id.btnCancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertNull(manager.findFragmentByTag(ReminderFavorDestinationDialog::class.java.name))
    }
}

/** The reminders MainActivity opens on the backend's events, through the app as a phone runs it (event -> main screen -> dialog -> its action). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class MainReminderDialogsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own AppRun, while all of them
     * share the class-wide backend.
     */
    private val run = AppRun(backend)

    /**
     * The session is stored before `before` runs, so whatever the caller arranges on the backend
     * is in place before run.start opens the main screen.
     */
    private fun startMain(phone: String, before: () -> Unit = {}): FragmentActivity {
        run.storeSession(phone)
        before()
        return run.start() as FragmentActivity
    }

    /**
     * Tries the finder up to 200 times with run.settle(50) between tries, so the wait is bounded.
     * A finder that is still null after that fails the test through the final !!.
     */
    private fun <T : Any> await(find: () -> T?): T {
        repeat(200) { find()?.let { return it }; run.settle(50) }
        return find()!!
    }

    /**
     * Looks a dialog fragment up by its class-name tag; a fragment of another type under that tag
     * would fail the cast.
     */
    private inline fun <reified T : Fragment> FragmentActivity.dialog(): T = await { supportFragmentManager.findFragmentByTag(T::class.java.name) as T? }

    @Test
    fun anAutoAcceptedTripShowsItsReminderWhoseOkClosesIt() {
        // Each test uses its own phone number on the class-wide backend, so one test's driver
        // state is not another's.
        val main = startMain("0900000101") { run.post("toggle_super_driver_enabled") }
        run.goOnline()
        val trip = backend.offerTrip("0900000101", TripKind.BE_RIDE)
        // This reminder is looked up among the shown Dialogs, not in the fragment manager.
        val reminder = await { ShadowDialog.getShownDialogs().filterIsInstance<ReminderAutoAcceptDialog>().firstOrNull() }
        // Passes if any visible text in the dialog mentions the id of the customer on the offered
        // trip.
        assertTrue(run.texts(reminder.window!!.decorView).any { "Customer ${trip.customerId}" in it })
        // Its bringToFront reaches the running main screen (singleTop) in onNewIntent: the one showing the reminder, no second copy.
        assertSame(main, run.start())
        reminder.findViewById<View>(R.id.btnOk)!!.performClick()
        assertFalse(reminder.isShowing)
    }

    @Test
    fun theCustomersCancelOfAHeldBookingShowsItsReminderWhoseOkClosesIt() {
        var booking = 0
        val main = startMain("0900000102") { booking = run.holdBooking(TripKind.BE_RIDE) }
        run.awaitStream()
        backend.customerCancelsBooking(booking)
        val reminder = main.dialog<ReminderRideCancelledDialog>()
        assertEquals(main.getString(R.string.schedule_booking_cancelled), reminder.requireView().findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        reminder.requireView().findViewById<View>(R.id.btnOk)!!.performClick()
        // Gives the dismissal time to commit before the fragment lookup.
        run.settle(200)
        assertNull(main.supportFragmentManager.findFragmentByTag(ReminderRideCancelledDialog::class.java.name))
    }

    @Test
    fun theWakeUpReminderOfAHeldBookingIsConfirmedByItsOk() {
        var booking = 0
        startMain("0900000103") { booking = run.holdBooking(TripKind.BE_RIDE) }
        run.awaitStream()
        backend.remindBooking(booking)
        val reminder = await { ShadowDialog.getLatestDialog() as? WakeUpScheduleBookingDialog }
        reminder.findViewById<View>(R.id.btnOk)!!.performClick()
        // takeIf turns false into null, so await keeps polling until the backend records the
        // booking as confirmed.
        await { backend.bookingConfirmed(booking).takeIf { it } }
        assertFalse(reminder.isShowing)
    }

    @Test
    fun aWellRatedDriverIsCongratulatedAndItsOkOpensTheReviews() {
        // The rating is set before the main screen starts, so the congratulation comes from the
        // app's start-up path.
        val main = startMain("0900000104") { backend.rate("0900000104", 5) }
        val dialog = main.dialog<GoodReviewDialog>()
        dialog.requireView().findViewById<View>(R.id.btnOk)!!.performClick()
        // OK starts an activity; the application shadow records it, and its extra_arguments map
        // must carry action "review".
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("review", (next.getSerializableExtra("extra_arguments") as Map<*, *>)["action"])
    }

    @Test
    fun theStartRideReminderOfADriverWaitingAtThePickUpClosesOnOk() {
        startMain("0900000106") { run.takeTrip("0900000106", TripKind.BE_RIDE, "arrived") }
        // Advances the main looper's clock by five minutes, so delayed posts such as the
        // start-ride reminder run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        val reminder = await { ShadowDialog.getShownDialogs().filterIsInstance<ReminderStartRideDialog>().firstOrNull() }
        reminder.findViewById<View>(R.id.btnOk)!!.performClick()
        assertFalse(reminder.isShowing)
    }

    @After
    fun stop() {
        stopKoin()
    }

    companion object {
        /**
         * Set once in startBackend and shared by every test instance of the class.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // Published as a system property before any test starts the App.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
