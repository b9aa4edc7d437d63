package unnamed

import kotlinx.coroutines.CoroutineScope
import xyz.be.driver.ui.schedule.ScheduleRequestViewModel
import xyz.be.utils.Result

/**
 * Loads a page of the schedule list's bookings on the market for a day: the first page
 * (skip 0) replaces the list, a later one is added to it; a failed call leaves the list as it was.
 */
fun AvailableBookingsFetcher(
    refresh: Boolean,
    viewModel: ScheduleRequestViewModel,
    skip: Int,
    latitude: String,
    longitude: String,
    bookingDate: String,
    limit: Int,
): suspend CoroutineScope.() -> Unit = {
    viewModel.loading.postValue(true)
    val result = viewModel.autosRepository.getAvailableScheduleBookings(latitude, longitude, bookingDate, skip, limit)
    if (result is Result.Success) {
        viewModel.lastAvailableSkip = skip
        val bookings = result.data.bookings
        viewModel.availableBookings.postValue(
            if (skip == 0 || refresh) bookings else viewModel.availableBookings.value.orEmpty() + bookings
        )
        viewModel.schedulePenaltyPolicy.postValue(result.data)
    }
    viewModel.loading.postValue(false)
}
