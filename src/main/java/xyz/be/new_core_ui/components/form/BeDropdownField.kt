/*
 * Draws a single-line dropdown field as a rounded, bordered row: an optional icon, the selected
 * value or a placeholder, and a ghost icon button that fires the click callback. BeDropdownField
 * only forwards to CustomOutlinedDropdownField. That function maps the ui state's size and state
 * enums to heights, icon sizes, button sizes, colors and text style, then lays out a column around
 * the row.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.getPainterResource
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Shared by the background and border shapes so the fill and outline corners match.
 */
private val cornerRadius = 8.dp
val borderWidth = 1.dp
/**
 * End padding is smaller than start padding; the expand button sits at the end of the row.
 */
private val contentPadding = PaddingValues(start = 12.dp, end = 4.dp)

/**
 * Public entry point; passes every argument unchanged, in the same order, to
 * CustomOutlinedDropdownField.
 */
@Composable
fun BeDropdownField(
    uiState: DropdownFieldUiState,
    onClickDropdown: () -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    CustomOutlinedDropdownField(
        uiState,
        onClickDropdown,
        leadingIcon,
        trailingIcon,
    )
}

@Composable
fun CustomOutlinedDropdownField(
    uiState: DropdownFieldUiState,
    onClickDropdown: () -> Unit,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
) {
    val state = uiState.state
    val size = uiState.size
    // Only DISABLE counts as disabled; ERROR still leaves the field enabled, so the button stays
    // clickable in the error state.
    val enabled = state != DropdownFieldState.DISABLE

    val textStyle = when (state) {
        DropdownFieldState.DISABLE -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDisable)
        else -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDefault)
    }

    // BIG and MEDIUM share 24dp; only SMALL shrinks the icon to 18dp.
    val iconSize = when (size) {
        DropdownFieldSize.BIG -> 24.dp
        DropdownFieldSize.MEDIUM -> 24.dp
        DropdownFieldSize.SMALL -> 18.dp
    }

    // Fixed row height per size, e.g. SMALL gives a 32dp row with an 18dp icon and a SMALL button.
    val fieldHeight = when (size) {
        DropdownFieldSize.BIG -> 48.dp
        DropdownFieldSize.MEDIUM -> 40.dp
        DropdownFieldSize.SMALL -> 32.dp
    }

    // BIG does not get a larger button; it maps to MEDIUM, the same as MEDIUM.
    val buttonSize = when (size) {
        DropdownFieldSize.BIG -> ButtonSize.MEDIUM
        DropdownFieldSize.MEDIUM -> ButtonSize.MEDIUM
        DropdownFieldSize.SMALL -> ButtonSize.SMALL
    }

    // The button follows the field's enabled flag, so a DISABLE field also disables the expand
    // button.
    val buttonState = if (enabled) ButtonState.DEFAULT else ButtonState.DISABLE

    // DEFAULT and DISABLE share the neutral border; only ERROR switches to red.
    val borderColor = when (state) {
        DropdownFieldState.DEFAULT -> BeColorScheme.neutral100
        DropdownFieldState.ERROR -> BeColorScheme.extendedRed500
        DropdownFieldState.DISABLE -> BeColorScheme.neutral100
    }

    // ERROR also tints the background with a light red, not just the border.
    val backgroundColor = when (state) {
        DropdownFieldState.DEFAULT -> BeColorUsage.surfaceInvertDefault
        DropdownFieldState.DISABLE -> BeColorUsage.surfaceInvertDisable
        DropdownFieldState.ERROR -> BeColorScheme.extendedRed25
    }

    // Children are stacked vertically with 8dp gaps, so leadingIcon renders above the field row
    // and trailingIcon below it, not inside the row.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        leadingIcon?.invoke()
        // Background is applied before border so the outline draws over the fill; padding comes
        // last so it insets only the content, not the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(fieldHeight)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .border(
                    width = borderWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (uiState.isIconEnable) {
                // Only LOCAL icons are drawn; for any other icon type the spacer below is still
                // added whenever isIconEnable is true.
                if (uiState.iconType == IconType.LOCAL) {
                    Icon(
                        painter = getPainterResource(uiState.iconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .width(iconSize)
                            .height(iconSize),
                        tint = BeColorUsage.iconSub,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight(1f) gives the text all width left after the icon and button, pushing the
            // button to the row's end.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // Placeholder and value share the Box and overlap; when value is empty the value
                // Text below draws nothing, so only the placeholder shows.
                if (uiState.value.isEmpty()) {
                    Text(
                        text = uiState.placeholder,
                        color = BeColorUsage.textPlaceholder,
                        style = BeTypography.bodyMediumRegular,
                    )
                }
                // maxLines = 1 keeps the value on one line inside the fixed-height row.
                Text(
                    text = uiState.value,
                    maxLines = 1,
                    style = textStyle
                )
            }

            // Clicks reach onClickDropdown only through this button; the row itself has no click
            // handler.
            BeButton(
                uiState = ButtonUiState(
                    category = ButtonCategory.ICON,
                    type = ButtonType.GHOST,
                    widthType = ButtonWidthType.FIXED,
                    state = buttonState,
                    size = buttonSize,
                    iconRes = R.drawable.be_ics_picon_arrows_expand_less24,
                ),
                onClick = onClickDropdown
            )
        }
        trailingIcon?.invoke()
    }
}
