/*
 * Renders a single-line text field with an underline whose color and thickness follow focus and
 * validation state. BeLineTextField only forwards to CustomLineTextField, which derives text
 * style, height and line color from LineTextFieldUiState and stacks the optional icons and the
 * field in a column. Focus comes from a remembered MutableInteractionSource and, together with the
 * keyboard state, drives a BringIntoViewRequester on the outer column. The caller owns the text:
 * the field shows uiState.value and reports each edit through onValueChange.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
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
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.keyboardAsState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
fun BeLineTextField(
    uiState: LineTextFieldUiState,
    onValueChange: (String) -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    CustomLineTextField(
        uiState = uiState,
        onValueChange = onValueChange,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}

/**
 * One brush shared by every field, created once at top level instead of on each recomposition.
 */
private val CursorBrush = SolidColor(BeColorUsage.textDefault)

@Composable
fun CustomLineTextField(
    uiState: LineTextFieldUiState,
    onValueChange: (String) -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?
) {
    // Remembered so the same instance survives recomposition; BasicTextField writes focus into it
    // and the focus read below depends on that being this same object.
    val interactionSource = remember { MutableInteractionSource() }
    // Only DISABLE turns editing off; SUCCESS, WARNING and ERROR fields stay editable.
    val enabled = uiState.state != LineTextFieldState.DISABLE
    val textStyle = when (uiState.state) {
        LineTextFieldState.DISABLE -> BeTypography.bodyMediumRegular.copy(
            color = BeColorUsage.textDisable,
        )
        else -> BeTypography.bodyMediumRegular.copy(
            color = BeColorUsage.textDefault,
        )
    }
    // Height of the text row only; the underline is added below it, so a focused BIG field is 48 +
    // 2 = 50 dp tall.
    val textFieldHeight = when (uiState.size) {
        LineTextFieldSize.BIG -> 48.dp
        LineTextFieldSize.MEDIUM -> 40.dp
        LineTextFieldSize.SMALL -> 32.dp
    }
    val isFocus = interactionSource.collectIsFocusedAsState().value
    val lineHeight = if (isFocus) 2.dp else 1.dp
    // Focused fields take their color from focusState and unfocused ones from state, so a field
    // with state ERROR and focusState DEFAULT is red at rest but blue while focused.
    val lineColor = if (isFocus) {
        when (uiState.focusState) {
            LineTextFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            LineTextFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen500
            LineTextFieldFocusState.WARNING -> BeColorScheme.extendedOrange400
            LineTextFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
    } else {
        when (uiState.state) {
            LineTextFieldState.DEFAULT -> BeColorScheme.neutral100
            LineTextFieldState.DISABLE -> BeColorScheme.neutral100
            LineTextFieldState.SUCCESS -> BeColorScheme.extendedGreen500
            LineTextFieldState.WARNING -> BeColorScheme.extendedOrange400
            LineTextFieldState.ERROR -> BeColorScheme.extendedRed500
        }
    }
    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val keyboard by keyboardAsState()
    // Restarts whenever either key changes, so a field that gains focus while the keyboard is
    // already open can be scrolled both here and by the focus callback below.
    LaunchedEffect(keyboard, isFocus) {
        if (keyboard == Keyboard.Opened && isFocus) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    // The requester sits on the outer column, so the icons are brought into view together with the
    // field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With the column layout, the leading icon is drawn above the field, 8 dp apart, not
        // beside it.
        if (leadingIcon != null) {
            leadingIcon()
        }

        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .onFocusEvent {
                    // Scroll the field into view when it gains focus while the keyboard is open
                    if (keyboard == Keyboard.Opened && it.isFocused) {
                        // bringIntoView suspends, so it runs in the composition's scope. A field
                        // focused before the keyboard reports Opened is scrolled by the effect
                        // above.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = uiState.keyboardOptions,
            keyboardActions = uiState.keyboardActions,
            singleLine = true,
            visualTransformation = uiState.visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = CursorBrush,
            decorationBox = { innerTextField ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BeColorUsage.surfaceInvertDefault),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeight),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder shares the Box with the inner text field and is drawn
                        // underneath it, so the cursor appears over the placeholder text.
                        if (uiState.value.isEmpty()) {
                            Text(
                                text = uiState.placeholder,
                                color = BeColorUsage.textPlaceholder,
                                style = BeTypography.bodyMediumRegular,
                            )
                        }
                        // The decoration box has to call innerTextField for the editable text and
                        // cursor to appear.
                        innerTextField()
                    }

                    // Drawn under the text row inside the decoration box, so the underline is part
                    // of the field's own bounds.
                    Divider(color = lineColor, thickness = lineHeight)
                }
            }
        )

        // The trailing icon goes below the field, again spaced 8 dp.
        if (trailingIcon != null) {
            trailingIcon()
        }
    }
}
