/*
 * Renders one date chip in a horizontal lazy row. Invoking it with an index picks the booking from
 * items, pads the row by its position and draws a chip whose look follows that booking's own
 * isSelected flag. Clicking the chip hands the booking to onChipClick.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

class DateBookingChipItem(
    val items: List<ScheduleDateBooking>,
    val selectedState: State<List<ScheduleDateBooking>>,
    val onChipClick: (ScheduleDateBooking) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]

        // The last index comes from items, so only the final chip in the row gets end padding.
        val isLastItem = (index == items.lastIndex)

        // With three items, index 0 gets start 16 and end 0, index 1 gets start 8 and end 0, and
        // index 2 gets start 8 and end 8. A single item gets start 16 and end 8.
        Row(
            modifier = Modifier
                .testTag("at_schedule_date_up_coming--$index--${item.displayBookingDate}")
                .padding(
                    start = (if (index == 0) 16 else 8).dp,
                    end = if (isLastItem) 8.dp else 0.dp,
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // Selection switches type and state together: a selected booking gets STROKE with
            // SELECTED, any other gets NORMAL with ENABLE.
            BeChip(
                uiState = ChipUiState(
                    category = ChipCategory.LABEL,
                    type = if (item.isSelected) ChipType.STROKE else ChipType.NORMAL,
                    size = ChipSize.MEDIUM,
                    state = if (item.isSelected) ChipState.SELECTED else ChipState.ENABLE,
                    label = item.displayBookingDate,
                ),
                onClick = {
                    onChipClick(item)
                },
            )
        }
    }
}
