/*
 * Draws one schedule date as a tappable chip in a lazy list row, and passes a tap on the chip to
 * onSelect. The chip's look comes from the booking's selected flag. The item is read from items,
 * but the check for the last item uses datesState, so the end padding follows the length held in
 * datesState.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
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

internal class CleanHomeDateItems3(
    private val items: List<ScheduleDateBooking>,
    private val datesState: State<List<ScheduleDateBooking>>,
    private val onSelect: (ScheduleDateBooking) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading datesState.value here makes this item recompose when that state changes. For
        // example, with three dates, index 2 counts as the last one.
        val lastIndex = index == datesState.value.lastIndex
        // The first item starts 16dp in and every other item 8dp in, and only the last item gets
        // 8dp at its end. So a list with a single date gets 16dp at the start and 8dp at the end.
        Row(
            modifier = Modifier
                .testTag("at_schedule_date_available--$index--${item.displayBookingDate}")
                .padding(
                    start = if (index == 0) 16.dp else 8.dp,
                    end = if (lastIndex) 8.dp else 0.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A selected booking shows as a stroked chip in the selected state, and any other
            // booking as a normal, enabled chip.
            BeChip(
                uiState = ChipUiState(
                    category = ChipCategory.LABEL,
                    type = if (item.isSelected) ChipType.STROKE else ChipType.NORMAL,
                    state = if (item.isSelected) ChipState.SELECTED else ChipState.ENABLE,
                    size = ChipSize.MEDIUM,
                    label = item.displayBookingDate
                ),
                onClick = { onSelect(item) },
            )
        }
    }
}
