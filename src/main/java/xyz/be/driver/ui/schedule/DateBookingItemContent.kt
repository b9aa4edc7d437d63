/*
 * Draws the upcoming schedule dates as lazy-list items, one label chip per date.
 * UpComingDateBookingItems reads the date list from state once, then for each index builds a
 * DateBookingItemContent and invokes it in that item's scope. Each item picks its booking by
 * index, pads itself by position and styles its chip from the booking's isSelected flag alone. A
 * click hands that booking back through the caller's callback.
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

internal class DateBookingItemContent(
    private val dateBookings: List<ScheduleDateBooking>,
    private val bookingsState: State<List<ScheduleDateBooking>>,
    private val onDateSelected: (ScheduleDateBooking) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie inside dateBookings, or the list lookup throws.
        val dateBooking = dateBookings[index]
        // This is compared with the state's current list, so with three dates only index 2 counts
        // as last.
        val isLast = index == bookingsState.value.lastIndex

        // With three dates the paddings are start 16/end 0, start 8/end 0 and start 8/end 8, which
        // leaves wider space at both ends of the row.
        Row(
            modifier = Modifier
                .testTag("at_schedule_date_up_coming--$index--${dateBooking.displayBookingDate}")
                .padding(
                    start = if (index == 0) 16.dp else 8.dp,
                    end = if (isLast) 8.dp else 0.dp,
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // A selected booking gets the stroke type and SELECTED state, and any other booking
            // gets the normal type and ENABLE state.
            BeChip(
                ChipUiState(
                    category = ChipCategory.LABEL,
                    type = if (dateBooking.isSelected) ChipType.STROKE else ChipType.NORMAL,
                    state = if (dateBooking.isSelected) ChipState.SELECTED else ChipState.ENABLE,
                    size = ChipSize.MEDIUM,
                    label = dateBooking.displayBookingDate
                ),
                onClick = {
                    onDateSelected.invoke(dateBooking)
                }
            )
        }
    }
}

/** The upcoming tab's days, one chip each; the chosen one is selected. */
fun LazyListScope.UpComingDateBookingItems(
    scheduleDateBookings: State<List<ScheduleDateBooking>>,
    onClick: (ScheduleDateBooking) -> Unit
) {
    val items = scheduleDateBookings.value
    items(items.size) { index -> DateBookingItemContent(items, scheduleDateBookings, onClick).invoke(this, index) }
}
