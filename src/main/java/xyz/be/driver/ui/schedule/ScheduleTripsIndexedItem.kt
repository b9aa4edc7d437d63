/*
 * Composes one trip row of a lazy list. It shows the booking at the index with
 * ScheduleTripBookingItemUI and forwards its clicks to onTripClick. On the last row it also calls
 * onFirstItemReset with 0 and adds an empty row 112 dp high below the item.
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

private class ScheduleTripsIndexedItem(
    private val tripBookings: List<ScheduleTripBooking>,
    private val onFirstItemReset: (Int) -> Unit,
    private val tripsState: State<List<ScheduleTripBooking>>,
    private val onTripClick: (ScheduleTripBooking) -> Unit
) {
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        with(lazyItemScope) {
            val booking = tripBookings[index]
            // Last is judged by the live state's lastIndex, for example 2 for three trips. An
            // empty list gives -1.
            val isLast = index == tripsState.value.lastIndex
            if(isLast){
                // This runs every time the last row composes, not only once.
                onFirstItemReset(0)
            }
            Column(
                modifier = Modifier.padding(top = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {

                ScheduleTripBookingItemUI(booking) {
                    onTripClick(it)
                }
                // The fixed-height empty row leaves space after the final trip.
                if (isLast) {
                    Row(
                        modifier = Modifier.height(112.dp),
                        horizontalArrangement = Arrangement.Start
                    ) { }
                }
            }
        }
    }
}
