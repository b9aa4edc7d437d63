/*
 * A Compose password input whose public entry point holds the show/hide flag and passes it, with a
 * toggle lambda, to a private composable that draws the whole field. That composable takes height,
 * border and background from the size, field-state and focus-state enums in PasswordFieldUiState.
 * A shared interaction source tracks focus and decides whether the field enum or the focus enum
 * applies. Text stays masked until the ghost icon button flips the flag. When keyboardAsState
 * reports the keyboard open while the field has focus, the enclosing column is brought into view,
 * both from an effect and from the focus callback.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.keyboardAsState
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

@Composable
fun BePasswordField(
    uiState: PasswordFieldUiState,
    onValueChange: (String) -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // Visibility is local state, not part of uiState, so every new instance of this field starts
    // masked, and the flag is lost when it leaves the composition.
    val passwordVisible = remember { mutableStateOf(false) }

    // The key is the remembered state object itself, so the same lambda instance is reused across
    // recompositions and onToggle stays stable for the child.
    val onToggle = remember(passwordVisible) {
        {
            passwordVisible.value = !passwordVisible.value
        }
    }

    // Reading passwordVisible.value here makes this function recompose when the flag flips, and
    // only the Boolean is passed down.
    CustomOutlinePasswordField(
        uiState = uiState,
        onValueChange = onValueChange,
        passwordVisible = passwordVisible.value,
        onToggle = onToggle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon
    )
}

@Composable
private fun CustomOutlinePasswordField(
    uiState: PasswordFieldUiState,
    onValueChange: (String) -> Unit,
    passwordVisible: Boolean,
    onToggle: () -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?
) {
    // Shared with BasicTextField below, so isFocused reflects the text field's own focus.
    val interactionSource = remember { MutableInteractionSource() }

    // For example, SMALL gives a 32.dp row, which pairs with ButtonSize.SMALL for the toggle
    // below.
    val fieldHeight = when (uiState.size) {
        PasswordFieldSize.BIG -> 48.dp
        PasswordFieldSize.MEDIUM -> 40.dp
        PasswordFieldSize.SMALL -> 32.dp
    }

    val visualTransformation = if (passwordVisible) {
        VisualTransformation.None
    } else {
        // Masks only the displayed characters; onValueChange still receives the unmasked text.
        PasswordVisualTransformation()
    }

    // showPasswordIconRes is used while the text is visible and hidePasswordIconRes while it is
    // masked.
    val icon = if (passwordVisible) showPasswordIconRes else hidePasswordIconRes

    // BIG and MEDIUM share the medium button, so only SMALL shrinks the toggle.
    val toggleButtonSize = when (uiState.size) {
        PasswordFieldSize.BIG,
        PasswordFieldSize.MEDIUM -> ButtonSize.MEDIUM

        PasswordFieldSize.SMALL -> ButtonSize.SMALL
    }

    val isFocused by interactionSource.collectIsFocusedAsState()

    val borderWidth = if (isFocused) 2.dp else 1.dp
    // While focused, the colour comes from focusFieldState alone; when unfocused, from fieldState
    // alone. For example, fieldState ERROR with focusFieldState DEFAULT shows red at rest but blue
    // once focused.
    val borderColor = if (isFocused) {
        when (uiState.focusFieldState) {
            PasswordFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            PasswordFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
    } else {
        when (uiState.fieldState) {
            PasswordFieldState.DEFAULT -> BeColorScheme.neutral100
            PasswordFieldState.ERROR -> BeColorScheme.extendedRed500
        }
    }

    // Uses the same split as the border; DEFAULT uses the same surface in both branches, so only
    // ERROR changes the tint.
    val backgroundColor = if (isFocused) {
        when (uiState.focusFieldState) {
            PasswordFieldFocusState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            PasswordFieldFocusState.ERROR -> BeColorScheme.extendedRed25
        }
    } else {
        when (uiState.fieldState) {
            PasswordFieldState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            PasswordFieldState.ERROR -> BeColorScheme.extendedRed25
        }
    }

    val coroutineScope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    val keyboardState = keyboardAsState().value
    // Re-runs whenever the keyboard state or focus changes, so it also handles the keyboard
    // opening after focus was gained, which produces no new focus event.
    LaunchedEffect(keyboardState, isFocused) {
        if (keyboardState == Keyboard.Opened && isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    // The requester sits on the Column, so the leading and trailing slots scroll into view
    // together with the input box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester), // Request to bring the field into view.
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Optional leading icon.
        if (leadingIcon != null) {
            // Drawn above the input box rather than inside it, because the Column stacks its
            // children with 8.dp gaps.
            leadingIcon()
        }

        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            modifier = Modifier.onFocusEvent { focusState ->
                if (keyboardState == Keyboard.Opened && focusState.isFocused) {
                    // bringIntoView suspends and this callback is not a coroutine, so it is
                    // launched in the composition-bound scope.
                    coroutineScope.launch {
                        bringIntoViewRequester.bringIntoView()
                    }
                }
            },
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            textStyle = textStyle,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(fieldHeight)
                        .background(backgroundColor, RoundedCornerShape(cornerRadius))
                        .border(
                            width = borderWidth,
                            color = borderColor,
                            shape = RoundedCornerShape(cornerRadius)
                        )
                        .padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text area all the width left after the toggle button,
                    // so the button keeps its place however long the text is.
                    Box(
                        modifier = Modifier.weight(1f)
                    ) {
                        // If no text entered, display the placeholder.
                        if (uiState.value.isEmpty()) {
                            // Sits in the same Box as innerTextField, which is drawn after it and
                            // so overlays it; it vanishes as soon as uiState.value has one
                            // character.
                            Text(
                                text = uiState.placeholder,
                                style = placeholderTextStyle
                            )
                        }
                        // Render the inner text field content.
                        innerTextField()
                    }
                    // Toggle visibility icon button.
                    BeButton(
                        uiState = ButtonUiState(
                            category = ButtonCategory.ICON,
                            type = ButtonType.GHOST,
                            widthType = ButtonWidthType.FIXED,
                            state = ButtonState.DEFAULT,
                            size = toggleButtonSize,
                            iconType = IconType.LOCAL,
                            iconRes = icon
                        ),
                        onClick = onToggle
                    )
                }
            }
        )

        // Optional trailing icon.
        if (trailingIcon != null) {
            // Like the leading slot, this sits outside the input box, below it.
            trailingIcon()
        }
    }
}

/**
 * Shared by the background and the border so the fill and outline corners match.
 */
private val cornerRadius = 8.dp

/**
 * The cursor is drawn in the same colour as the entered text.
 */
private val cursorBrush = SolidColor(BeColorUsage.textDefault)

private val textStyle: TextStyle = BeTypography.bodyMediumRegular.copy(
    color = BeColorUsage.textDefault
)

/**
 * Same typography as textStyle, differing only in colour, so the placeholder and typed text have
 * the same size.
 */
private val placeholderTextStyle: TextStyle = BeTypography.bodyMediumRegular.copy(
    color = BeColorUsage.textPlaceholder
)

/**
 * There is no vertical padding because the fixed row height with centred alignment positions the
 * content; the end inset is 4.dp against 12.dp at the start, which keeps the toggle button near
 * the right edge.
 */
private val contentPadding = PaddingValues(
    top = 0.dp,
    start = 12.dp,
    end = 4.dp,
    bottom = 0.dp
)

private val showPasswordIconRes = R.drawable.be_ics_picon_user_interface_view24
private val hidePasswordIconRes = R.drawable.be_ics_picon_user_interface_hide24
