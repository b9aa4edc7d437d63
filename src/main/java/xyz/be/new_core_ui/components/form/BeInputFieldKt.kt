/*
 * Renders a single-line text input whose look is driven by an InputFieldUiState. BeInputField
 * passes its arguments straight to CustomOutlinedInputField, which works out height, icon size,
 * button size, text style, border and background from the state's size, state and focusState, then
 * draws them in the BasicTextField decoration box. The text is not held here: the field shows
 * uiState.value and reports each edit through onValueChange, so the caller must supply a new
 * uiState with the new value for typing to appear. Focus is read back from a shared
 * MutableInteractionSource, and when the field is focused while the keyboard is open, the whole
 * column is scrolled into view. Optional top and bottom slots sit above and below the field with
 * 8dp spacing, and a ghost icon button at the right end calls onRightIconClick.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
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
import xyz.be.new_core_ui.common.IconType
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.getPainterResource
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

/**
 * Used by both the background and the border, so the fill and the outline follow the same rounded
 * shape.
 */
private val cornerRadius = 8.dp
/**
 * As a top-level value, one brush is reused by every field and every recomposition; the cursor
 * keeps the default text colour even when the field is disabled.
 */
private val cursorBrush = SolidColor(BeColorUsage.textDefault)

/** Padding bên trong container, left lớn hơn right */
private val contentPadding = PaddingValues(start = 12.dp, end = 4.dp)


/**
 * Top and bottom slots default to null here, so callers may leave them out, while
 * CustomOutlinedInputField requires them to be passed explicitly.
 */
@Composable
fun BeInputField(
    uiState: InputFieldUiState,
    onValueChange: (String) -> Unit,
    onRightIconClick: () -> Unit,
    topContent: @Composable (() -> Unit)? = null,
    bottomContent : @Composable (() -> Unit)? = null
) {
    CustomOutlinedInputField(
        uiState = uiState,
        onValueChange = onValueChange,
        onRightIconClick = onRightIconClick,
        topContent = topContent,
        bottomContent = bottomContent
    )
}


/**
 * Every visual value is recomputed on each composition from uiState and the current focus, so
 * passing a changed uiState restyles the field on the next recomposition.
 */
@Composable
fun CustomOutlinedInputField(
    uiState: InputFieldUiState,
    onValueChange: (String) -> Unit,
    onRightIconClick: () -> Unit,
    topContent: @Composable (() -> Unit)?,
    bottomContent: @Composable (() -> Unit)?
) {
    // Remembered so the same source survives recomposition; BasicTextField emits focus
    // interactions into it and collectIsFocusedAsState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    // Only DISABLE turns editing off; SUCCESS, WARNING and ERROR fields stay editable and only
    // change colour.
    val enabled = uiState.state != InputFieldState.DISABLE
    val textStyle = when (uiState.state) {
        InputFieldState.DISABLE -> BeTypography.bodyMediumRegular
            .copy(color = BeColorUsage.textDisable)

        else -> BeTypography.bodyMediumRegular
            .copy(color = BeColorUsage.textDefault)
    }

    // This height is applied to the decoration row, not to the text itself, so the text is centred
    // vertically inside it.
    val fieldHeight = when (uiState.size) {
        InputFieldSize.BIG -> 48.dp
        InputFieldSize.MEDIUM -> 40.dp
        InputFieldSize.SMALL -> 32.dp
    }
    val iconSize = when (uiState.size) {
        InputFieldSize.BIG -> 24.dp
        InputFieldSize.MEDIUM -> 24.dp
        InputFieldSize.SMALL -> 18.dp
    }
    val buttonState = if (enabled) ButtonState.DEFAULT else ButtonState.DISABLE
    // BIG and MEDIUM both use a MEDIUM button and 24dp icons, so those two sizes differ only in
    // field height, 48dp against 40dp.
    val buttonSize = when (uiState.size) {
        InputFieldSize.BIG -> ButtonSize.MEDIUM
        InputFieldSize.MEDIUM -> ButtonSize.MEDIUM
        InputFieldSize.SMALL -> ButtonSize.SMALL
    }

    val isFocused by interactionSource.collectIsFocusedAsState()
    // A focused field draws a 2dp outline, an unfocused one 1dp.
    val borderWidth = if (isFocused) 2.dp else 1.dp
    // While focused, the colour comes from focusState, otherwise from state; for example, state
    // ERROR with focusState DEFAULT gives a 1dp red outline when idle and a 2dp blue outline once
    // focused.
    val borderColor = if (isFocused) {
        when (uiState.focusState) {
            InputFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            InputFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen500
            InputFieldFocusState.WARNING -> BeColorScheme.extendedOrange400
            InputFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
    } else {
        when (uiState.state) {
            InputFieldState.DEFAULT,
            InputFieldState.DISABLE -> BeColorScheme.neutral100

            InputFieldState.SUCCESS -> BeColorScheme.extendedGreen500
            InputFieldState.WARNING -> BeColorScheme.extendedOrange400
            InputFieldState.ERROR -> BeColorScheme.extendedRed500
        }
    }
    // Follows the same rule as the border colour, so a focused field's tint depends only on
    // focusState, whatever its state.
    val backgroundColor = if (isFocused) {
        when (uiState.focusState) {
            InputFieldFocusState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            InputFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen25
            InputFieldFocusState.WARNING -> BeColorScheme.extendedOrange25
            InputFieldFocusState.ERROR -> BeColorScheme.extendedRed25
        }
    } else {
        when (uiState.state) {
            InputFieldState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            InputFieldState.DISABLE -> BeColorUsage.surfaceInvertDisable
            InputFieldState.SUCCESS -> BeColorScheme.extendedGreen25
            InputFieldState.WARNING -> BeColorScheme.extendedOrange25
            InputFieldState.ERROR -> BeColorScheme.extendedRed25
        }
    }
    // Needed because the onFocusEvent callback is not a coroutine, while bringIntoView is a
    // suspend function.
    val coroutineScope = rememberCoroutineScope()
    val bringRequester = remember { BringIntoViewRequester() }
    val keyboardState = keyboardAsState().value
    // Keyed on both values, so the check reruns whenever either the keyboard state or the focus
    // changes, and the suspend call runs inside the effect's own coroutine.
    LaunchedEffect(keyboardState, isFocused) {
        if (keyboardState == Keyboard.Opened && isFocused) {
            bringRequester.bringIntoView()
        }
    }

    // Layout ngoài
    Column(
        modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Top content
        topContent?.invoke()

        // Input field
        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            modifier = Modifier.onFocusEvent {
                // keyboardState is the value read at the last composition, so this handles focus
                // arriving while the keyboard is open; the effect above handles it opening later.
                if (keyboardState == Keyboard.Opened) {
                    if (it.isFocused) {
                        coroutineScope.launch {
                            bringRequester.bringIntoView()
                        }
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
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(fieldHeight)
                        .background(backgroundColor, RoundedCornerShape(cornerRadius))
                        .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
                        .padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left icon
                    if (uiState.showLeftIcon) {
                        // Only a LOCAL icon type is drawn here, loaded from leftIconRes as an
                        // iconSize square with the iconSub tint.
                        if (uiState.leftIconType == IconType.LOCAL) {
                            Icon(
                                painter = getPainterResource(uiState.leftIconRes),
                                contentDescription = "",
                                modifier = Modifier.width(iconSize).height(iconSize),
                                tint = BeColorUsage.iconSub
                            )
                        }
                        // This 8dp gap is added whenever showLeftIcon is true, separating the icon
                        // area from the text.
                        Spacer(Modifier.width(8.dp))
                    }

                    // TextField fill maxWidth (trừ right icon)
                    Box(modifier = Modifier.weight(1f)) {
                        // Placeholder
                        if (uiState.value.isEmpty()) {
                            // Drawn before innerTextField inside the same Box, so the cursor and
                            // the text are laid over it; it disappears as soon as value is
                            // non-empty.
                            Text(
                                text = uiState.placeholder,
                                color = BeColorUsage.textPlaceholder,
                                style = BeTypography.bodyMediumRegular
                            )
                        }
                        // Compose expects the decoration box to call innerTextField exactly once;
                        // it is placed in a weighted Box so the text takes all the width left over
                        // by the icons.
                        innerTextField()
                    }

                    // Right icon button ghost
                    val rightButtonState = ButtonUiState(
                        category = ButtonCategory.ICON,
                        type = ButtonType.GHOST,
                        widthType = ButtonWidthType.FIXED,
                        state = buttonState,
                        size = buttonSize,

                        iconType = uiState.rightIconType,
                        iconRes = uiState.rightIconRes,
                        iconUrl = uiState.rightIconUrl
                    )

                    // The right button is always laid out, even when no right icon is set, and it
                    // is disabled together with the field through buttonState.
                    BeButton(
                        uiState = rightButtonState,
                        onClick = onRightIconClick
                    )
                }
            }
        )

        // Bottom content
        bottomContent?.invoke()
    }
}
