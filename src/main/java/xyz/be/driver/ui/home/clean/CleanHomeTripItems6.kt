/*
 * Draws the trip booking at the given index in a column with 12dp of top padding, using
 * ScheduleTripBookingItemUI.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.model.schedule.ScheduleTripBooking

internal class CleanHomeTripItems6(
    private val items: List<ScheduleTripBooking>,
    private val itemContent: (ScheduleTripBooking, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the item count the list uses has to match this
        // list's size.
        val item = items[index]
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The booking is passed on together with itemContent, the callback that takes a
            // booking and a Boolean.
            ScheduleTripBookingItemUI(item, itemContent)
        }
    }
}
