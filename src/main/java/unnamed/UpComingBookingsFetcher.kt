package unnamed

import kotlinx.coroutines.CoroutineScope
import xyz.be.driver.ui.schedule.ScheduleRequestViewModel
import xyz.be.utils.Result

/**
 * Loads a page of the schedule list's bookings the driver holds for a day: the first page
 * (skip 0) replaces the list, a later one is added to it; a failed call leaves the list as it was.
 */
fun UpComingBookingsFetcher(
    refresh: Boolean,
    viewModel: ScheduleRequestViewModel,
    skip: Int,
    latitude: String,
    longitude: String,
    bookingDate: String,
    limit: Int,
): suspend CoroutineScope.() -> Unit = {
    viewModel.loading.postValue(true)
    val result = viewModel.autosRepository.getUpComingScheduleBookings(latitude, longitude, bookingDate, skip, limit)
    if (result is Result.Success) {
        viewModel.lastUpComingSkip = skip
        val bookings = result.data.bookings
        viewModel.upComingBookings.postValue(
            if (skip == 0 || refresh) bookings else viewModel.upComingBookings.value.orEmpty() + bookings
        )
    }
    viewModel.loading.postValue(false)
}
