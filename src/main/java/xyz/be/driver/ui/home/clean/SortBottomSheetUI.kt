/*
 * Shows a list of sort options as rows of a label and a radio button, each row followed by a
 * divider, and reports the option the user picks to the caller. The current choice is kept in
 * remembered local state, starting from the option flagged isSelected. Tapping a radio button
 * first updates that state, which re-renders the radio buttons, and then invokes
 * handleOptionCallback with the option.
 */
package xyz.be.driver.ui.home.clean

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import xyz.be.model.schedule.ScheduledSortOption
import xyz.be.new_core_ui.components.divider.BeDivider
import xyz.be.new_core_ui.components.divider.DividerDirection
import xyz.be.new_core_ui.components.divider.DividerType
import xyz.be.new_core_ui.components.divider.DividerUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun ScheduledSortOptionUI(
    data: List<ScheduledSortOption>,
    handleOptionCallback: (option: ScheduledSortOption) -> Unit
) {
    // An empty list draws nothing, and this guard also keeps the data[0] fallback below from being
    // reached with no elements.
    if (data.isNotEmpty()) {
        val radioButtonColors =
            RadioButtonDefaults.colors(selectedColor = BeColorScheme.primaryYellow500)
        // The selection state is created inside this Column and remembered without keys, so
        // passing a new data list keeps the earlier selection until the Column leaves composition.
        Column(
            modifier = Modifier
                .defaultMinSize(minHeight = 240.dp)
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .fillMaxWidth()
                .semantics { },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Falls back to the first option when none is marked as selected.
            val (selectedState, setSelectedState) = remember { mutableStateOf(data.firstOrNull { option -> option.isSelected } ?: data[0]) }
            // Rows appear in list order, one Column of row plus divider per option.
            data.forEach { option ->
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The row's clickable has an empty action and no indication, so tapping the
                    // label shows no ripple and changes nothing; selection changes only through
                    // the radio button.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { }
                    ) {
                        Text(
                            text = option.optionName,
                            modifier = Modifier.weight(1f),
                            style = BeTypography.bodyMediumRegular,
                            color = BeColorUsage.textDefault,
                        )
                        // Selection is matched by optionValue rather than object identity, so if
                        // two options share an optionValue, both radio buttons show as selected
                        // once either one is chosen.
                        RadioButton(
                            selected = option.optionValue == selectedState.optionValue,
                            colors = radioButtonColors,
                            onClick = {
                                setSelectedState(option)
                                handleOptionCallback(option)
                            }
                        )
                    }
                    // Every option gets a divider beneath it, including the last one.
                    BeDivider(
                        DividerUiState(
                            DividerType.LINE,
                            DividerDirection.HORIZONTAL
                        )
                    )
                }
            }
        }
    }
}
