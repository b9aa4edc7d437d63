/*
 * Renders a minus button, the current number and a plus button in a row, so the user can step an
 * integer by one between the bounds given in StepperUiState. The shown value and the enabled state
 * of each button live together in one remembered StepperInteractionState. Each click computes the
 * next value, replaces that state with freshly computed flags, and then reports the new value
 * through onStepChange. The caller supplies only the starting value and the bounds, and the
 * stepper keeps its own count after that.
 */
package xyz.be.new_core_ui.components.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import unnamed.StepperInteractionState
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun BeStepper(
    uiState: StepperUiState,
    onStepChange: (Int) -> Unit
) {
    // An initial value outside [minValue, maxValue] renders nothing
    if (uiState.minValue > uiState.initValue || uiState.initValue > uiState.maxValue) {
        return
    }

    // remember has no keys, so this state is built from initValue only on first composition and a
    // later uiState does not reset the shown value. For example, min 0, init 0 and max 3 gives
    // minus disabled and plus enabled.
    var stepperInteractionValue by remember {
        mutableStateOf(
            StepperInteractionState(
                uiState.initValue,
                uiState.initValue > uiState.minValue,
                uiState.initValue < uiState.maxValue
            )
        )
    }

    // The bounds are kept only through these flags, which set the button states, because the click
    // handlers do not clamp the value themselves.
    val minusBtnState = if (stepperInteractionValue.canDecrease)
        ButtonState.DEFAULT else ButtonState.DISABLE

    val plusBtnState = if (stepperInteractionValue.canIncrease)
        ButtonState.DEFAULT else ButtonState.DISABLE

    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BeButton(
            uiState = ButtonUiState(
                category = ButtonCategory.ICON,
                type = ButtonType.SECONDARY,
                widthType = ButtonWidthType.FIXED,
                state = minusBtnState,
                size = ButtonSize.TINY,
                iconRes = R.drawable.be_ics_picon_user_interface_i_delete24
            )
        ) {
            // Both flags are recomputed from the new value. For example, with min 0, max 3 and
            // value 1, new is 0, so canDecrease becomes false and canIncrease becomes true.
            val new = stepperInteractionValue.value - 1
            stepperInteractionValue = stepperInteractionValue.copy(
                new,
                new > uiState.minValue,
                new < uiState.maxValue
            )
            // The parent is told only after the local state already holds the new value.
            onStepChange(new)
        }
        // The fixed width keeps both buttons in place as the number of digits changes.
        Text(
            text = stepperInteractionValue.value.toString(),
            modifier = Modifier.width(32.dp),
            textAlign = TextAlign.Center,
            style = BeTypography.labelMediumSemi
        )
        BeButton(
            uiState = ButtonUiState(
                category = ButtonCategory.ICON,
                type = ButtonType.PRIMARY,
                widthType = ButtonWidthType.FIXED,
                state = plusBtnState,
                size = ButtonSize.TINY,
                iconRes = R.drawable.be_ics_picon_user_interface_i_add24
            )
        ) {
            // For example, with max 3 and value 2, new is 3, which turns canIncrease false and
            // disables plus.
            val new = stepperInteractionValue.value + 1
            stepperInteractionValue = stepperInteractionValue.copy(
                new,
                new > uiState.minValue,
                new < uiState.maxValue
            )
            onStepChange(new)
        }
    }
}
