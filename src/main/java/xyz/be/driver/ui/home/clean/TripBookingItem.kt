/*
 * Renders one trip booking in a vertical lazy list, drawing it through ScheduleTripBookingItemUI
 * and passing clicks to onBookingClick. The item comes from items, but the index that counts as
 * last is read from bookingsState's current value.
 */
package xyz.be.driver.ui.home.clean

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

class TripBookingItem(
    val items: List<ScheduleTripBooking>,
    val onLastItemShown: (Int) -> Unit,
    val bookingsState: State<List<ScheduleTripBooking>>,
    val onBookingClick: (ScheduleTripBooking, Boolean) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        val item = items[index]

        // Reading bookingsState.value during composition makes this item recompose when that list
        // changes.
        val isLastItem = (index == bookingsState.value.lastIndex)

        if (isLastItem) {
            // Runs on every composition of the last item, not just once, and always passes 0.
            onLastItemShown(0)
        }

        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            ScheduleTripBookingItemUI(
                item = item,
                onItemClick = onBookingClick
            )
            if (isLastItem) {
                // This empty 112dp row adds space below the final booking.
                Row(
                    modifier = Modifier.height(112.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                }
            }
        }
    }
}
