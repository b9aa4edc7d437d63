/*
 * Checks, against a local driver backend, that the clean home view model splits the day's clean
 * bookings into two lists: those still open on the market and those the signed-in driver has
 * already accepted. The test schedules two clean trips and one ride for today and accepts one
 * clean trip. It then fetches both lists and compares their booking ids.
 */
package xyz.be.driver.ui.home.clean

import android.app.Activity
import android.app.Application
import android.os.Bundle
import backend.Point
import backend.TripKind
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CleanHomeViewModelTest {
    private val backend = DriverBackend()
    /**
     * This is the device's current date as yyyy-MM-dd, so the scheduled trips and the fetch date
     * both fall on the day the test runs.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() = backend.close()

    @Test
    fun theCleanHomeListsTheDaysCleanJobsOnTheMarketAndTheOnesTheDriverHolds() {
        val home = Point(10.77, 106.70, "Nhà khách")
        val held = backend.server.scheduleTrip(TripKind.BE_CLEAN, home, home, "$today 09:00")
        val open = backend.server.scheduleTrip(TripKind.BE_CLEAN, home, home, "$today 14:00")
        // This ride is on the same day but is not a clean trip, so it must appear in neither list.
        backend.server.scheduleTrip(TripKind.BE_RIDE, home, Point(10.81, 106.66, "Tan Son Nhat"), "$today 10:00")
        backend.signIn("0901234581")
        // The trip is accepted before the view model is built, which moves it off the market list
        // and onto the upcoming list.
        backend.autos.acceptScheduleBooking("10.77", "106.70", held)
        val viewModel = CleanHomeViewModel(backend.autos, SilentTracker())

        viewModel.fetchAvailableBookings("10.77", "106.70", today)
        assertEquals(listOf(open.toLong()), awaitValue(viewModel.availableBookingsEvent).map { it.bookingId })
        viewModel.fetchUpComingBookings("10.77", "106.70", today)
        assertEquals(listOf(held.toLong()), awaitValue(viewModel.upComingBookingsEvent).map { it.bookingId })
    }
}
