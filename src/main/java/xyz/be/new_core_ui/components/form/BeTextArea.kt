/*
 * Renders a fixed-height multiline text input whose border and background follow a validation
 * state, with a placeholder, a clear button, a corner icon and optional label and footer slots.
 * BeTextArea forwards to the private CustomTextArea, which reads focus from a remembered
 * MutableInteractionSource and picks its styling from uiState.focusState while focused and from
 * uiState.state otherwise. Text is not held here: the field shows uiState.value, and every edit
 * goes out through onValueChange, including the clear button's empty string, so the caller must
 * feed the new value back. While the keyboard is open and the field is focused, the whole column
 * is scrolled into view through a BringIntoViewRequester.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import xyz.be.new_core_ui.R
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.keyboardAsState
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonCategory
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * BeTextArea component: TextArea(state, onValueChange, label, footer).
 *
 * @param uiState Complete UI state for the text area (value, state, focusState + interaction config)
 * @param onValueChange Callback when text changes
 * @param label Optional slot for a label composable rendered above the text field
 * @param footer Optional slot for a footer composable (helper text / error) rendered below it
 */
@Composable
fun BeTextArea(
    uiState: TextAreaUiState,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
) {
    // Passes every argument through unchanged, so the public signature and the private
    // implementation stay in step.
    CustomTextArea(
        uiState = uiState,
        onValueChange = onValueChange,
        label = label,
        footer = footer,
    )
}

/**
 * The opt-in covers the experimental foundation APIs used below, such as BringIntoViewRequester
 * and its modifier.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CustomTextArea(
    uiState: TextAreaUiState,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)?,
    footer: @Composable (() -> Unit)?,
) {
    // Remembered so the same source survives recomposition; it is handed to BasicTextField, which
    // makes the focus read below reflect that field's focus.
    val interactionSource = remember { MutableInteractionSource() }
    // Only DISABLE turns editing off; ERROR and SUCCESS fields stay editable.
    val enabled = uiState.state != TextAreaState.DISABLE

    // Reading .value subscribes this composable, so gaining or losing focus recomposes it and
    // restyles the border and background.
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // The three widths are currently computed the same way: 2.dp while focused and 1.dp otherwise.
    val defaultBorderWidth = if (isFocused) 2.dp else 1.dp
    val errorBorderWidth = if (isFocused) 2.dp else 1.dp
    val successBorderWidth = if (isFocused) 2.dp else 1.dp

    val defaultBorderColor = BeColorScheme.neutral100
    val disableBorderColor = BeColorScheme.neutral100
    val errorBorderColor = BeColorScheme.extendedRed500
    val successBorderColor = BeColorScheme.extendedGreen500
    val activeBorderColor = BeColorScheme.extendedBlue500

    // BackgroundColorScheme
    val defaultBgColor = BeColorUsage.surfaceInvertDefault
    val disableBgColor = BeColorUsage.surfaceInvertDisable
    val successBgColor = BeColorScheme.extendedGreen25
    val errorBgColor = BeColorScheme.extendedRed25
    val activeBgColor = BeColorUsage.surfaceInvertDefault

    // Declared without initializers. Each branch of both exhaustive whens assigns all three, which
    // the compiler checks, so a new enum constant needs a branch here before this compiles.
    val currentBorderWidth: Dp
    val currentBorderColor: Color
    val currentBackgroundColor: Color

    // Focus overrides state. For example, with state ERROR and focusState DEFAULT, the focused
    // field gets the 2.dp blue active border, and the same field unfocused gets the 1.dp red error
    // border with the red background.
    if (isFocused) {
        when (uiState.focusState) {
            TextAreaFocusState.ERROR -> {
                currentBorderWidth = errorBorderWidth
                currentBorderColor = errorBorderColor
                currentBackgroundColor = errorBgColor
            }
            TextAreaFocusState.SUCCESS -> {
                currentBorderWidth = successBorderWidth
                currentBorderColor = successBorderColor
                currentBackgroundColor = successBgColor
            }
            TextAreaFocusState.DEFAULT -> {
                currentBorderWidth = defaultBorderWidth
                currentBorderColor = activeBorderColor
                currentBackgroundColor = activeBgColor
            }
        }
    } else {
        when (uiState.state) {
            TextAreaState.ERROR -> {
                currentBorderWidth = errorBorderWidth
                currentBorderColor = errorBorderColor
                currentBackgroundColor = errorBgColor
            }
            TextAreaState.SUCCESS -> {
                currentBorderWidth = successBorderWidth
                currentBorderColor = successBorderColor
                currentBackgroundColor = successBgColor
            }
            TextAreaState.DEFAULT -> {
                // Uses a literal 1.dp rather than defaultBorderWidth, which is also 1.dp here
                // because this branch runs only when unfocused.
                currentBorderWidth = 1.dp
                currentBorderColor = defaultBorderColor
                currentBackgroundColor = defaultBgColor
            }
            TextAreaState.DISABLE -> {
                currentBorderWidth = 1.dp
                currentBorderColor = disableBorderColor
                currentBackgroundColor = disableBgColor
            }
        }
    }

    // This scope is tied to the composition. It lets the non-suspending focus callback launch the
    // suspending bringIntoView, and its jobs are cancelled when the composable leaves.
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // keyboardState is read at composition and captured by onFocusEvent. A focus event that
    // arrives before the keyboard is reported open is handled by the effect below.
    val keyboardState = keyboardAsState().value
    // The effect restarts whenever either key changes, and leaving the composition cancels a
    // scroll that is still pending.
    LaunchedEffect(keyboardState, isFocused) {
        if (keyboardState == Keyboard.Opened && isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    // hug-content; the textarea's height comes from [textAreaHeight], not the outer column.
    Column(
        modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null slot emits nothing, so spacedBy adds no 8.dp gap for it.
        label?.invoke()

        // The requester sits on the outer Column rather than on the field, so bringing it into
        // view also reveals the label and footer.
        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier
                .onFocusEvent { focusState: FocusState ->
                    // scroll the field into view when it gains focus while the keyboard is open
                    if (keyboardState == Keyboard.Opened) {
                        // The keyboardState checked above is the value captured when this modifier
                        // was last composed, not a live read.
                        if (focusState.isFocused) {
                            scope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                },
            textStyle = when (uiState.state) {
                // Only DISABLE changes the text colour; ERROR and SUCCESS show text in the default
                // colour.
                TextAreaState.DISABLE -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDisable)
                else -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDefault)
            },
            cursorBrush = cursorBrush,
            keyboardOptions = uiState.keyboardOptions,
            keyboardActions = uiState.keyboardActions,
            visualTransformation = uiState.visualTransformation,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(textAreaHeight)
                    .background(currentBackgroundColor, RoundedCornerShape(cornerRadius))
                    .border(currentBorderWidth, currentBorderColor, RoundedCornerShape(cornerRadius)),
                    contentAlignment = Alignment.TopStart) {
                    // The 36.dp end padding in contentPadding keeps typed text clear of the
                    // top-end clear button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(contentPadding),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The placeholder shares the box with innerTextField, both aligned
                        // TopStart, so the cursor starts over the placeholder text. The
                        // placeholder disappears as soon as uiState.value has any character.
                        if (uiState.value.isEmpty()) {
                            Text(
                                text = uiState.placeholder,
                                style = BeTypography.bodyMediumRegular,
                                color = BeColorUsage.textPlaceholder,
                            )
                        }
                        innerTextField()
                    }

                    // Decorative textarea icon in the bottom-end corner.
                    Box(
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .align(Alignment.BottomEnd),
                    ) {
                        // The 12.dp icon is centred in a 20.dp box pinned to the bottom-end corner
                        // of the 96.dp field. That box ignores contentPadding, so it sits at the
                        // edge.
                        Icon(
                            painter = painterResource(id = R.drawable.be_ics_picon_text_edit_textarea24),
                            contentDescription = "",
                            modifier = Modifier.width(12.dp).height(12.dp).align(Alignment.Center),
                            tint = BeColorUsage.iconSub
                        )
                    }

                    // Clear button anchored at the top-end corner while there is text to clear.
                    if (uiState.value.isNotEmpty() && uiState.state != TextAreaState.DISABLE) {
                        // The button is shown only when there is text and the field is not
                        // disabled, so an empty or disabled field never offers clearing.
                        Box(
                            modifier = Modifier.align(Alignment.TopEnd).padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 4.dp),
                        ) {
                            // The click lambda is remembered with onValueChange as its key, so it
                            // stays the same object across recompositions until the callback
                            // changes. Clicking sends an empty string to the caller.
                            BeButton(
                                uiState = ButtonUiState(
                                    size = ButtonSize.SMALL,
                                    category = ButtonCategory.ICON,
                                    type = ButtonType.GHOST,
                                    widthType = ButtonWidthType.FIXED,
                                    iconRes = R.drawable.be_ics_picon_user_interface_closecircle,
                                ),
                                onClick = remember(onValueChange) { { onValueChange("") } },
                            )
                        }
                    }
                }
            }
        )

        // Rendered below the field with the same 8.dp column spacing as the label.
        footer?.invoke()
    }

}

/**
 * Shared by the background and border shapes, so the fill and the outline curve together.
 */
private val cornerRadius: Dp = 8.dp
/**
 * The cursor colour is fixed and does not follow the error, success or disabled state.
 */
private val cursorBrush = SolidColor(BeColorUsage.textDefault)
/**
 * Gives 12.dp on the start, top and bottom, and 36.dp on the end to leave space for the clear
 * button.
 */
private val contentPadding = PaddingValues(start = 12.dp, top = 12.dp, end = 36.dp, bottom = 12.dp)
// Fixed textarea height (replaces the `resize` property, which does not exist in Jetpack Compose).
private val textAreaHeight: Dp = 96.dp
