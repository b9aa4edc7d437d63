/*
 * Renders a single-line text input whose text, placeholder, keyboard options, keyboard actions and
 * visual transformation all come from a TextFieldUiState. Edits are passed back through
 * onValueChange rather than stored here, so the caller must feed the new value back in.
 * BeTextField forwards to CustomOutlinedTextField, which picks height from the size and text color
 * from the state. Border and background colors come from focusState while the field has focus, and
 * from state otherwise. A BringIntoViewRequester on the surrounding Column is triggered from a
 * LaunchedEffect and from an onFocusEvent handler, so the field scrolls into view when focus and
 * an open keyboard coincide.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.keyboardAsState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Used for both the background and the border shape so their corners line up.
 */
private val CornerRadius: Dp = 8.dp

private val CursorBrush = SolidColor(BeColorUsage.textDefault)

/**
 * Only horizontal insets are set, because vertical centering comes from the fixed-height Box and
 * its CenterStart alignment.
 */
private val ContentPadding = PaddingValues(
    start = 12.dp,
    top = 0.dp,
    end = 12.dp,
    bottom = 0.dp
)

@Composable
fun BeTextField(
    uiState: TextFieldUiState,
    onValueChange: (String) -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // Passes every argument through unchanged, so any null icon stays null.
    CustomOutlinedTextField(
        uiState = uiState,
        onValueChange = onValueChange,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}

/**
 * The opt-in covers the bringIntoViewRequester modifier used on the Column below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CustomOutlinedTextField(
    uiState: TextFieldUiState,
    onValueChange: (String) -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
) {
    // Remembered so it survives recomposition, and handed to BasicTextField so that
    // collectIsFocusedAsState reads this field's own focus.
    val interactionSource = remember { MutableInteractionSource() }

    // Only DISABLE turns editing off; SUCCESS, WARNING and ERROR fields stay editable.
    val enabled = uiState.state != TextFieldState.DISABLE

    val textStyle = when (uiState.state) {
        TextFieldState.DISABLE -> BeTypography.bodyMediumRegular.copy(
            color = BeColorUsage.textDisable,
        )
        else -> BeTypography.bodyMediumRegular.copy(
            color = BeColorUsage.textDefault,
        )
    }

    // For example, MEDIUM gives a 40.dp box, and with zero vertical padding the text sits centered
    // in it.
    val containerHeight = when (uiState.size) {
        TextFieldSize.BIG -> 48.dp
        TextFieldSize.MEDIUM -> 40.dp
        TextFieldSize.SMALL -> 32.dp
    }

    val isFocused by interactionSource.collectIsFocusedAsState()

    // The border grows from 1.dp to 2.dp while focused.
    val borderWidth: Dp = if (isFocused) 2.dp else 1.dp

    // The two enums are read separately. A field with state ERROR and focusState DEFAULT shows a
    // red border when unfocused and a blue one once focused.
    val borderColor: Color = if (isFocused) {
        when (uiState.focusState) {
            TextFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            TextFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen500
            TextFieldFocusState.WARNING -> BeColorScheme.extendedOrange400
            TextFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
    } else {
        when (uiState.state) {
            TextFieldState.DEFAULT -> BeColorScheme.neutral100
            TextFieldState.DISABLE -> BeColorScheme.neutral100
            TextFieldState.SUCCESS -> BeColorScheme.extendedGreen500
            TextFieldState.WARNING -> BeColorScheme.extendedOrange400
            TextFieldState.ERROR -> BeColorScheme.extendedRed500
        }
    }

    // Uses the same focus-based split as the border, so both colors always follow the same enum.
    val containerColor: Color = if (isFocused) {
        when (uiState.focusState) {
            TextFieldFocusState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            TextFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen25
            TextFieldFocusState.WARNING -> BeColorScheme.extendedOrange25
            TextFieldFocusState.ERROR -> BeColorScheme.extendedRed25
        }
    } else {
        when (uiState.state) {
            TextFieldState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            TextFieldState.DISABLE -> BeColorUsage.surfaceInvertDisable
            TextFieldState.SUCCESS -> BeColorScheme.extendedGreen25
            TextFieldState.WARNING -> BeColorScheme.extendedOrange25
            TextFieldState.ERROR -> BeColorScheme.extendedRed25
        }
    }

    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Read on each recomposition, so both the effect key and the onFocusEvent lambda see the
    // current keyboard state.
    val keyboard = keyboardAsState().value
    // Also scroll the field into view when the keyboard opens after the field already has focus.
    LaunchedEffect(keyboard, isFocused) {
        // The effect restarts whenever either key changes and scrolls only when both conditions
        // hold at that moment.
        if (keyboard == Keyboard.Opened && isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    // The requester is attached to the whole Column, so any icons stacked in it are brought into
    // view with the field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The leading icon is placed above the field, 8.dp apart, because it sits in the Column
        // rather than inside the decoration box.
        leadingIcon?.invoke()
        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .onFocusEvent { focusState ->
                    // Scroll the field into view when it gains focus while the keyboard is open
                    if (keyboard == Keyboard.Opened) {
                        if (focusState.isFocused) {
                            // Launched in the remembered scope because the focus callback is not a
                            // suspend function while bringIntoView is.
                            coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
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
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(containerHeight)
                        .background(containerColor, RoundedCornerShape(CornerRadius))
                        .border(
                            width = borderWidth,
                            color = borderColor,
                            shape = RoundedCornerShape(CornerRadius)
                        )
                        .padding(ContentPadding),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The placeholder appears only while the value is empty. It is drawn before
                    // innerTextField, so the cursor renders on top of it.
                    if (uiState.value.isEmpty()) {
                        Text(
                            text = uiState.placeholder,
                            color = BeColorUsage.textPlaceholder,
                            style = BeTypography.bodyMediumRegular
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The trailing icon is placed below the field in the same Column, with the same 8.dp
        // spacing.
        trailingIcon?.invoke()
    }
}
