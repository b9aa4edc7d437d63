/*
 * Draws a radio button as an IconToggleButton that shows one of four drawables, chosen by the
 * checked and enabled flags in RadioButtonUiState. Taps go straight to onCheckedChange.
 */
package xyz.be.new_core_ui.components.selection_control

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.R

@Composable
fun BeRadioButton(
    uiState: RadioButtonUiState,
    onCheckedChange: (Boolean) -> Unit
) {
    IconToggleButton(
        checked = uiState.isChecked,
        onCheckedChange = onCheckedChange,
        enabled = uiState.isEnable,
    ) {
        // Enabled picks the drawable family first and checked picks within it. For example,
        // checked but disabled gives the select_disable drawable.
        val iconRes = if (uiState.isEnable) {
            if (uiState.isChecked) {
                R.drawable.be_ics_picon_control_radio24_select_enable
            } else {
                R.drawable.be_ics_picon_control_radio24_unselect_enable
            }
        } else {
            if (uiState.isChecked) {
                R.drawable.be_ics_picon_control_radio24_select_disable
            } else {
                R.drawable.be_ics_picon_control_radio24_unselect_disable
            }
        }
        // Color.Unspecified applies no tint, so the drawable's own colors show. The empty
        // contentDescription gives the icon no spoken label.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .width(20.dp)
                .height(20.dp),
            tint = Color.Unspecified,
        )
    }
}
