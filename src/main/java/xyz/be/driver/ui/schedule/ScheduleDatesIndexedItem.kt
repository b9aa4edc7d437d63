/*
 * Renders date chips in a lazy list, one chip per booking. AvailableDateBookingItems reads the
 * state list once, sizes the lazy items from it, and builds a ScheduleDatesIndexedItem for each
 * index. That item looks up its booking, draws a chip styled by whether the booking is selected,
 * and reports a click through the callback.
 */
package xyz.be.driver.ui.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import xyz.be.model.schedule.ScheduleDateBooking
import xyz.be.new_core_ui.components.chip.BeChip
import xyz.be.new_core_ui.components.chip.ChipCategory
import xyz.be.new_core_ui.components.chip.ChipSize
import xyz.be.new_core_ui.components.chip.ChipState
import xyz.be.new_core_ui.components.chip.ChipType
import xyz.be.new_core_ui.components.chip.ChipUiState

/**
 * Holds two things: the list snapshot used to look up each booking, and the live state, which is
 * read only to find the last index.
 */
private class ScheduleDatesIndexedItem(
    private val items: List<ScheduleDateBooking>,
    private val bookingsState: State<List<ScheduleDateBooking>>,
    private val onBookingSelected: (ScheduleDateBooking) -> Unit
) {
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        with(lazyItemScope) {
            val booking = items[index]
            val isFirst = index == 0
            // With three bookings, lastIndex is 2, so only index 2 counts as last. An empty list
            // gives -1, which matches no index.
            val isLast = index == bookingsState.value.lastIndex

            // Padding for three chips: index 0 gets start 16 and end 0, index 1 gets start 8 and
            // end 0, and index 2 gets start 8 and end 8. A lone chip gets start 16 and end 8.
            Row(
                modifier = Modifier
                    .testTag(
                        "at_schedule_date_available--$index--${booking.displayBookingDate}"
                    )
                    .padding(
                        start = if (isFirst) 16.dp else 8.dp,
                        end = if (isLast) 8.dp else 0.dp
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                // A selected booking gets the STROKE type with the SELECTED state, and any other
                // booking gets NORMAL with ENABLE. The click passes the booking captured for this
                // index, not a fresh lookup.
                BeChip(
                    uiState = ChipUiState(
                        category = ChipCategory.LABEL,
                        type = if (booking.isSelected) {
                            ChipType.STROKE
                        } else {
                            ChipType.NORMAL
                        },
                        state = if (booking.isSelected) {
                            ChipState.SELECTED
                        } else {
                            ChipState.ENABLE
                        },
                        size = ChipSize.MEDIUM,
                        label = booking.displayBookingDate
                    ),
                    onClick = {
                        onBookingSelected(booking)
                    }
                )
            }
        }
    }
}

/** The available tab's days, one chip each; the chosen one is selected. */
fun LazyListScope.AvailableDateBookingItems(
    scheduleDateBookings: State<List<ScheduleDateBooking>>,
    onClick: (ScheduleDateBooking) -> Unit
) {
    // The value is read once here, so the item count and every item's lookup share this one list.
    val items = scheduleDateBookings.value
    items(items.size) { index ->
        ScheduleDatesIndexedItem(items, scheduleDateBookings, onClick).invoke(this, index)
    }
}
