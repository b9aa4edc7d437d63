/*
 * Renders a Material checkbox whose checked and enabled flags come from a CheckBoxUiState, with
 * colors taken from the BeColorUsage palette.
 */
package xyz.be.new_core_ui.components.selection_control

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import xyz.be.new_core_ui.foundation.color.BeColorUsage

@Composable
fun BeCheckBox(
    uiState: CheckBoxUiState,
    onCheckedChange: (Boolean) -> Unit
) {
    // The disabled color depends on the checked state, so a disabled checked box gets
    // iconActiveDisable instead of iconDisable.
    Checkbox(
        checked = uiState.isChecked,
        onCheckedChange = onCheckedChange,
        enabled = uiState.isEnable,
        colors = CheckboxDefaults.colors(
            checkedColor = BeColorUsage.iconActive,
            uncheckedColor = BeColorUsage.iconInactive,
            checkmarkColor = BeColorUsage.iconInvert,
            disabledColor = BeColorUsage.run { if (uiState.isChecked) iconActiveDisable else iconDisable },
        )
    )
}
