/*
 * Draws one scheduled trip per lazy-list index by handing the booking and the click callback to
 * ScheduleTripBookingItemUI, with 12dp above each trip. The last index, judged against the state's
 * current list, also calls onTripSelected with 1 while composing and adds an empty 112dp row
 * beneath the trip.
 */
package xyz.be.driver.ui.schedule

import androidx.compose.foundation.layout.Arrangement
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

internal class TripBookingItemContent(
    private val tripBookings: List<ScheduleTripBooking>,
    private val onTripSelected: (Int) -> Unit,
    private val bookingsState: State<List<ScheduleTripBooking>>,
    private val onTripClick: (ScheduleTripBooking) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val tripBooking = tripBookings[index]
        val isLast = index == bookingsState.value.lastIndex

        // Reaching the last item notifies the caller
        if (isLast) {
            // This is called directly during composition rather than in an effect, so it runs
            // again each time the last item composes.
            onTripSelected.invoke(1)
        }

        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            ScheduleTripBookingItemUI(tripBooking = tripBooking, onClick = onTripClick)

            // Only the final trip gets this spacer, so with four trips only index 3 has it.
            if (isLast) {
                Row(
                    modifier = Modifier
                        .height(112.dp),
                    horizontalArrangement = Arrangement.Start
                ){}
            }
        }

    }

}
