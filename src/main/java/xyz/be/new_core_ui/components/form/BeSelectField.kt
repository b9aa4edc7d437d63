/*
 * Draws a single-line text field whose value is held by the caller in SelectFieldUiState and whose
 * edits go back out through onValueChange, with an icon button on the right that asks the caller
 * to show the selections. BeSelectField only forwards to CustomOutlinedSelectField, which derives
 * height, colors and border from the state, focusState and size fields. Focus is read from an
 * interaction source shared with BasicTextField, so the decoration restyles as focus moves. A
 * BringIntoViewRequester on the whole column scrolls it into view once the keyboard is open and
 * the field is focused, whichever of the two happens first.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.keyboardAsState
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Shared by both the background and the border, so the fill and the outline keep the same rounded
 * outline.
 */
private val cornerRadius = 8.dp
private val cursorBrush = SolidColor(BeColorUsage.textDefault)
/**
 * The end inset is 4 dp against 12 dp at the start, which keeps the icon button near the right
 * edge.
 */
private val contentPadding =
    PaddingValues(start = 12.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)

/**
 * Passes every argument through unchanged, and both icon slots default to null.
 */
@Composable
fun BeSelectField(
    uiState: SelectFieldUiState,
    onValueChange: (String) -> Unit,
    onClickShowSelections: () -> Unit,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    CustomOutlinedSelectField(
        uiState = uiState,
        onValueChange = onValueChange,
        onClickShowSelections = onClickShowSelections,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}

@Composable
fun CustomOutlinedSelectField(
    uiState: SelectFieldUiState,
    onValueChange: (String) -> Unit,
    onClickShowSelections: () -> Unit,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
) {

    val interactionSource = remember { MutableInteractionSource() }
    // Only DISABLE turns editing off, so a field in ERROR can still be typed into.
    val enabled = uiState.state != SelectFieldState.DISABLE
    val textStyle = BeTypography.bodyMediumRegular.copy(
        color = when (uiState.state) {
            SelectFieldState.DISABLE -> BeColorUsage.textDisable
            else -> BeColorUsage.textDefault
        }
    )
    // Although named as a minimum, this value is applied with height(), so the decoration row is
    // exactly this tall.
    val minHeight = when (uiState.size) {
        SelectFieldSize.BIG -> 48.dp
        SelectFieldSize.MEDIUM -> 40.dp
        SelectFieldSize.SMALL -> 32.dp
    }
    // BIG and MEDIUM fields share the MEDIUM button, so only SMALL changes the icon button size.
    val buttonSize = when (uiState.size) {
        SelectFieldSize.BIG -> ButtonSize.MEDIUM
        SelectFieldSize.MEDIUM -> ButtonSize.MEDIUM
        SelectFieldSize.SMALL -> ButtonSize.SMALL
    }
    // Tracks the same interaction source handed to BasicTextField, so a change in focus recomposes
    // the border and container colors below.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Decoration box dimensions
    val borderWidth = if (isFocused) 2.dp else 1.dp
    // While focused, focusState picks the color; otherwise state does. For example, state ERROR
    // with focusState DEFAULT draws blue while focused and red once focus leaves.
    val borderColor = if (isFocused) {
        when (uiState.focusState) {
            SelectFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            SelectFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
    } else {
        when (uiState.state) {
            SelectFieldState.DEFAULT -> BeColorScheme.neutral100
            SelectFieldState.ERROR -> BeColorScheme.extendedRed500
            SelectFieldState.DISABLE -> BeColorScheme.neutral100
        }
    }
    // Follows the same split as borderColor, with DISABLE getting its own surface only in the
    // unfocused branch.
    val containerColor = if (isFocused) {
        when (uiState.focusState) {
            SelectFieldFocusState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            SelectFieldFocusState.ERROR -> BeColorScheme.extendedRed25
        }
    } else {
        when (uiState.state) {
            SelectFieldState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            SelectFieldState.ERROR -> BeColorScheme.extendedRed25
            SelectFieldState.DISABLE -> BeColorUsage.surfaceInvertDisable
        }
    }

    // Needed because bringIntoView suspends and the onFocusEvent callback cannot call it directly.
    val coroutineScope = rememberCoroutineScope()

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val keyboard by keyboardAsState()
    // Keyed on both values, so it runs again when either one changes, but it scrolls only when the
    // keyboard is open and the field is focused at the same time.
    LaunchedEffect(keyboard, isFocused) {
        if (keyboard == Keyboard.Opened && isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon slots sit in the column above and below the field with 8 dp spacing, not inside
        // the bordered row.
        leadingIcon?.invoke()
        BasicTextField(
            modifier = Modifier
                .onFocusEvent {
                    // The scroll runs here if the keyboard is already open when focus arrives. If
                    // focus comes first and the keyboard opens afterwards, the effect above
                    // scrolls the field.
                    if (keyboard == Keyboard.Opened && it.isFocused) {
                        // Launched in the composition's scope so the scroll is cancelled if the
                        // field leaves the composition.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            value = uiState.value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            visualTransformation = uiState.visualTransformation,
            keyboardOptions = uiState.keyboardOptions,
            keyboardActions = uiState.keyboardActions,
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(minHeight)
                        .background(
                            color = containerColor,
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
                    // weight(1f) gives the text every width the button leaves over.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        // The placeholder is drawn under the inner text field in the same Box and
                        // shows only while the value is empty.
                        if (uiState.value.isEmpty()) Text(
                            text = uiState.placeholder,
                            color = BeColorUsage.textPlaceholder,
                            style = BeTypography.bodyMediumRegular
                        )
                        innerTextField()
                    }

                    // The button's own state is always DEFAULT, so the click lambda checks enabled
                    // itself to keep a disabled field from opening the selections.
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.ICON,
                            type = ButtonType.GHOST,
                            widthType = ButtonWidthType.FIXED,
                            state = ButtonState.DEFAULT,
                            size = buttonSize,
                            iconType = IconType.LOCAL,
                            iconRes = R.drawable.be_ics_picon_arrows_expand_less24
                        ),
                        { if (enabled) onClickShowSelections() }
                    )
                }
            }
        )
        // Rendered below the field, after the 8 dp gap.
        trailingIcon?.invoke()
    }
}
