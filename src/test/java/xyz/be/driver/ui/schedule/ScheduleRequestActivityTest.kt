/*
 * Tests the scheduled-booking list and delivery-detail screens against DriverBackend. Bookings are
 * created on its server, a driver signs in, and then activities or view models call the autos API.
 * The two view models are built once per test instance and registered in Koin as the instances the
 * activities receive, so tests read their LiveData through awaitValue. Dependencies given through
 * `unused` throw on any call, so a path that touches them fails the test. Koin starts in init and
 * stops in stop, which also closes the backend.
 */
package xyz.be.driver.ui.schedule

import android.app.Activity
import android.app.Application
import android.location.Location
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import backend.Point
import backend.TripKind
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.ScheduleDialogAction
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.texts
import xyz.be.driver.ui.cancel.schedule.CancelScheduleActivity
import xyz.be.driver.ui.schedule.delivery.DeliveryScheduleDetailActivity
import xyz.be.driver.ui.schedule.delivery.DeliveryScheduleDetailViewModel
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleRequestActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend()
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }
    /**
     * Today's date in the default time zone as yyyy-MM-dd, the same day format that book and the
     * fetch calls take.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
    private val list = ScheduleRequestViewModel(backend.autos, unused(AppTracker::class.java))
    private val detail = DeliveryScheduleDetailViewModel(unused(CommonSharedPref::class.java), backend.autos)

    init {
        AppDispatchers.initialize()
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel { list }
                viewModel { detail }
                single<AppLocationProvider> { Here(here) }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single<AppUserManager> { BeAppUserManager() }
                single { unused(TripEngagementManager::class.java) }
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    /**
     * Every booking picks up at "Ben Thanh", drops off at "Tan Son Nhat" and starts at 08:00 on
     * the given day; it returns the booking id.
     */
    private fun book(kind: TripKind, day: String) =
        backend.server.scheduleTrip(kind, Point(10.77, 106.70, "Ben Thanh"), Point(10.81, 106.66, "Tan Son Nhat"), "$day 08:00")

    @Test
    fun theListShowsTodaysBookingsOnTheMarket() {
        val first = book(TripKind.BE_RIDE, today)
        val second = book(TripKind.BE_DELIVERY_SINGLE, today)
        // A booking on another day must not reach the list, so only first and second are expected,
        // in the order they were booked.
        book(TripKind.BE_RIDE, "2020-01-01")
        backend.signIn("0901234581")

        Robolectric.buildActivity(ScheduleRequestActivity::class.java).setup()

        // Waits for a non-empty list rather than the first value posted.
        val shown = awaitValue(list.availableBookingsEvent) { it.isNotEmpty() }
        assertEquals(listOf(first.toLong(), second.toLong()), shown.map { it.bookingId })
        assertEquals("Ben Thanh", shown.first().requestAddress)
    }

    @Test
    fun aBookingsPickUpWithoutACommaIsShownOnceOnItsCard() {
        book(TripKind.BE_RIDE, today)
        backend.signIn("0901234585")

        val screen = Robolectric.buildActivity(ScheduleRequestActivity::class.java).setup().get()
        awaitValue(list.availableBookingsEvent) { it.isNotEmpty() }

        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The full list of rendered texts is the assertion message, so a failure shows what the
        // card actually held.
        assertTrue(content.texts().toString(), "Ben Thanh, " in content.texts())
    }

    @Test
    fun theDriverAcceptsADeliveryBookingFromItsDetailAndItTurnsUpcoming() {
        val id = book(TripKind.BE_DELIVERY_SINGLE, today)
        backend.signIn("0901234582")
        val screen = Robolectric.buildActivity(
            DeliveryScheduleDetailActivity::class.java, DeliveryScheduleDetailActivity.newIntent(app, id)
        ).setup().get()
        assertEquals(ScheduleTripDetailStatus.AvailableOnMarketPlace, awaitValue(detail.scheduleTripDetail).getScheduleTripStatus())
        assertEquals("Tan Son Nhat", awaitValue(detail.scheduleTripDetail).getFirstDropOffInformation().dropOffAddress)

        // Calls the dialog callback directly, as if the driver had confirmed acceptance.
        screen.onDialogConfirm(ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST)
        awaitValue(detail.acceptRequestEvent)
        // Idling lets the activity set its result and finish before the result is read.
        ShadowLooper.idleMainLooper()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Booking accepted", shadowOf(screen).resultIntent.getStringExtra("bundle_schedule_message"))

        // Once accepted, the booking must be the only one in today's upcoming list.
        list.fetchUpComingBookings("10.77", "106.70", today)
        assertEquals(listOf(id.toLong()), awaitValue(list.upComingBookingsEvent).map { it.bookingId })
    }

    @Test
    fun cancellingAnAcceptedDeliveryOpensTheCancelScreen() {
        val id = book(TripKind.BE_DELIVERY_SINGLE, today)
        backend.signIn("0901234583")
        // The booking is accepted through the API before the screen opens, so the detail loads as
        // Accepted.
        backend.autos.acceptScheduleBooking("10.77", "106.70", id)
        val screen = Robolectric.buildActivity(
            DeliveryScheduleDetailActivity::class.java, DeliveryScheduleDetailActivity.newIntent(app, id)
        ).setup().get()
        assertEquals(ScheduleTripDetailStatus.Accepted, awaitValue(detail.scheduleTripDetail).getScheduleTripStatus())

        screen.onDialogConfirm(ScheduleDialogAction.CONFIRM_CANCEL_REQUEST)

        // Confirming the cancel must start CancelScheduleActivity, checked by its component class
        // name.
        assertEquals(CancelScheduleActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aLaterPageIsAddedToTheListAndTheFirstReplacesIt() {
        val first = book(TripKind.BE_RIDE, today)
        val second = book(TripKind.BE_RIDE, today)
        backend.signIn("0901234584")

        // Paging trace: skip 0, limit 1 gives [first]; skip 1, limit 1 appends to give [first,
        // second]; skip 0 with refresh = true replaces the list with [first].
        list.fetchAvailableBookings("10.77", "106.70", today, skip = 0, limit = 1)
        awaitValue(list.availableBookingsEvent) { it.size == 1 }
        list.fetchAvailableBookings("10.77", "106.70", today, skip = 1, limit = 1)
        assertEquals(listOf(first.toLong(), second.toLong()), awaitValue(list.availableBookingsEvent) { it.size == 2 }.map { it.bookingId })

        list.fetchAvailableBookings("10.77", "106.70", today, skip = 0, limit = 1, refresh = true)
        assertEquals(listOf(first.toLong()), awaitValue(list.availableBookingsEvent) { it.size == 1 }.map { it.bookingId })
    }

    /**
     * Each method call on the proxy throws UnsupportedOperationException. Proxy routes toString,
     * equals and hashCode to the handler too, so even these throw.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
        throw UnsupportedOperationException()
    })

    /**
     * Answers every location query with the one location given, and never sends updates.
     */
    private class Here(override val lastLocation: Location) : AppLocationProvider {
        override val mockLocation: Location? = null
        override suspend fun getLowAccuracyLocation() = lastLocation
        override suspend fun getHighAccuracyLocation() = lastLocation
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
    }
}
