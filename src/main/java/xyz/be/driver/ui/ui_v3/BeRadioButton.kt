/*
 * Draws a 24 dp radio button as an icon toggle whose artwork is chosen from the two flags in
 * RadioButtonUiState, so each checked and enabled pairing has its own drawable. Taps go straight
 * to the caller's callback, and the button keeps no state of its own. It only looks checked after
 * the caller passes a new state back in.
 */
package xyz.be.driver.ui.ui_v3

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import xyz.be.driver.R

@Composable
fun BeRadioButton(
    uiState: RadioButtonUiState,
    onCheckedChange: (Boolean) -> Unit
) {
    val enable = uiState.isEnable
    IconToggleButton(checked = uiState.isChecked, onCheckedChange = onCheckedChange, enabled = enable) {
        // The drawable follows both flags: for example, isEnable false with isChecked true gives
        // the select_disable icon. Tint Color.Unspecified keeps the drawable's own colours instead
        // of applying the default content tint.
        Icon(
            painter = painterResource(
                id =
                    if (uiState.isEnable) {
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
            ),
            contentDescription = "",
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            tint = Color.Unspecified
        )
    }
}
