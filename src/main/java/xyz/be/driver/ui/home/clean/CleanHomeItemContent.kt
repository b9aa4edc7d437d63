/*
 * Renders one booking row of a lazy list. It picks the preferred or the regular layout by
 * isPrioritizedBooking, reports when the row is the last one, and adds blank space under the final
 * row.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.model.schedule.ScheduleTripBooking

class CleanHomeItemContent(
    private val bookings: List<ScheduleTripBooking>,
    private val onLastItemShown: (Int) -> Unit,
    private val bookingsState: State<List<ScheduleTripBooking>>,
    private val onBookingClick: (ScheduleTripBooking, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = bookings[index]
        // The row comes from bookings, but whether it is last is judged against bookingsState, and
        // reading .value here makes this composable recompose when that list changes.
        val isLast = index == bookingsState.value.lastIndex
        if (isLast) {
            // This runs during composition, so it can fire again on each recomposition of the last
            // row, and it always passes the constant 1.
            onLastItemShown(1)
        }
        Column(modifier = Modifier.padding(top = 12.dp)) {
            if (item.isPrioritizedBooking) {
                PreferredScheduleBookingItemUI(item, onBookingClick)
            } else {
                ScheduleTripBookingItemUI(item, onBookingClick)
            }

            if (isLast) {
                // Extra space below the last item
                Row(
                    modifier = Modifier.height(112.dp)
                ) {

                }
            }
        }
    }
}
