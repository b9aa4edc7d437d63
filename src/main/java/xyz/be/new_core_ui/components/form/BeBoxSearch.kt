/*
 * Renders a controlled single-line search field with a fixed search icon, a placeholder and a
 * clear button, with optional caller-supplied composables stacked above and below it. BeBoxSearch
 * only forwards its arguments to CustomOutlinedBoxSearch, which reads size and type from
 * BoxSearchUiState to pick height, background, icon size and clear-button size. The text shown is
 * always uiState.value, so the caller must feed onValueChange results back into the state and must
 * empty the value itself in onClearClick. A MutableInteractionSource shared with the
 * BasicTextField drives the focus border and, together with the keyboard state, triggers
 * bring-into-view requests on the whole column.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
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

/**
 * Public entry point; leading and trailing default to null, and then nothing is drawn above or
 * below the field.
 */
@Composable
fun BeBoxSearch(
    uiState: BoxSearchUiState,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null
) {
    CustomOutlinedBoxSearch(uiState, onValueChange, onClearClick, leading, trailing)
}

@Composable
fun CustomOutlinedBoxSearch(
    uiState: BoxSearchUiState,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?
) {
    // Remembered so the same source survives recomposition; handing it to BasicTextField below is
    // what makes collectIsFocusedAsState report the field's own focus.
    val interaction = remember { MutableInteractionSource() }

    // Example: MEDIUM gives a 40dp row with a 24dp icon and a MEDIUM clear button, while BIG keeps
    // the 24dp icon and the MEDIUM button and only grows the row to 48dp.
    val baseHeight = when (uiState.size) {
        BoxSearchSize.SMALL -> 32.dp
        BoxSearchSize.MEDIUM -> 40.dp
        BoxSearchSize.BIG -> 48.dp
    }
    val baseBg = when (uiState.type) {
        BoxSearchType.NORMAL -> BeColorUsage.surfaceInvertDefault
        BoxSearchType.NEUTRAL -> BeColorScheme.neutral25
    }

    val iconSize = when (uiState.size) {
        BoxSearchSize.SMALL -> 18.dp
        BoxSearchSize.MEDIUM -> 24.dp
        BoxSearchSize.BIG -> 24.dp
    }

    val buttonSize = when (uiState.size) {
        BoxSearchSize.SMALL -> ButtonSize.SMALL
        BoxSearchSize.MEDIUM -> ButtonSize.MEDIUM
        BoxSearchSize.BIG -> ButtonSize.MEDIUM
    }

    // Focus visuals
    val isFocused = interaction.collectIsFocusedAsState().value
    // Focused gives a 2dp extendedBlue500 border, unfocused a 1dp neutral100 border.
    val borderWidth = if (isFocused) 2.dp else 1.dp
    val borderColor = if (isFocused) BeColorScheme.extendedBlue500 else BeColorScheme.neutral100

    val scope = rememberCoroutineScope()
    // The requester is attached to the whole Column, so bringing it into view also brings the
    // leading and trailing content into view.
    val bring = remember { BringIntoViewRequester() }
    val keyboard = keyboardAsState().value
    // Restarts whenever the keyboard or focus state changes, which covers focus arriving before
    // the keyboard reports Opened; the onFocusEvent handler below covers focus arriving while the
    // keyboard is already open.
    LaunchedEffect(keyboard, isFocused) {
        if (keyboard == Keyboard.Opened && isFocused) {
            bring.bringIntoView()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bring),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Leading: bất kỳ composable = Icon/Text
        leading?.invoke()

        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                // khi focus + bàn phím mở → đẩy TextField vào viewport
                .onFocusEvent { state ->
                    if (keyboard == Keyboard.Opened && state.isFocused) {
                        // onFocusEvent is not a suspend context, so the suspending bringIntoView
                        // runs in the remembered composition scope; keyboard here is the value
                        // read in the latest composition.
                        scope.launch { bring.bringIntoView() }
                    }
                },
            textStyle = BodyTextStyle.copy(color = BeColorUsage.textDefault),
            keyboardOptions = uiState.keyboardOptions,
            keyboardActions = uiState.keyboardActions,
            singleLine = true,
            visualTransformation = uiState.visualTransformation,
            interactionSource = interaction,
            cursorBrush = CursorBrush,
            decorationBox = { inner ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(baseHeight)
                        .background(baseBg, RoundedCornerShape(CornerRadius))
                        .border(borderWidth, borderColor, RoundedCornerShape(CornerRadius))
                        .padding(ContentPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // icon “search” mặc định
                    Icon(
                        painterResource(R.drawable.be_ics_picon_user_interface_search24),
                        contentDescription = "",
                        modifier = Modifier.width(iconSize).height(iconSize),
                        tint = BeColorUsage.iconDefault
                    )
                    Spacer(Modifier.width(8.dp))
                    // Weight 1 gives the text area all the width left after the icon, the spacer
                    // and the optional clear button.
                    Box(Modifier.weight(1f)) {
                        // The placeholder sits beneath inner() in the same Box and uses the same
                        // BodyTextStyle, so both start at the same spot; it disappears as soon as
                        // value has any character, even a space.
                        if (uiState.value.isEmpty()) {
                            Text(
                                text = uiState.placeholder,
                                color = BeColorUsage.textPlaceholder,
                                style = BodyTextStyle
                            )
                        }
                        inner()
                    }
                    // The clear button appears only when there is text, and pressing it only calls
                    // onClearClick; the field keeps its text until the caller changes
                    // uiState.value.
                    if (uiState.value.isNotEmpty()) {
                        BeButton(
                            uiState = ButtonUiState(
                                category = ButtonCategory.ICON,
                                type = ButtonType.GHOST,
                                widthType = ButtonWidthType.FIXED,
                                state = ButtonState.DEFAULT,
                                size = buttonSize,
                                iconType = IconType.LOCAL,
                                iconRes = R.drawable.be_ics_picon_user_interface_closecircle
                            ),
                            onClick = onClearClick
                        )
                    }
                }
            }
        )

        // Trailing: bất kỳ composable
        trailing?.invoke()
    }
}

private val CornerRadius: Dp = 8.dp
/**
 * The cursor uses the same color as the typed text.
 */
private val CursorBrush = SolidColor(BeColorUsage.textDefault)
/**
 * Shared by the typed text and the placeholder; the typed text gets textDefault as its color where
 * it is used, and the placeholder gets textPlaceholder.
 */
val BodyTextStyle = BeTypography.bodyMediumRegular
/**
 * Only horizontal padding is set; vertical centering comes from the fixed row height and
 * CenterVertically.
 */
private val ContentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
