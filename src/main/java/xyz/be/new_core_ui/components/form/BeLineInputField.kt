/*
 * Renders a single-line text input. BeLineInputField hands every argument to CustomLineInputField,
 * which works out the enabled flag, text color, row height and underline color and thickness from
 * the LineInputFieldUiState and from the field's own focus. The field always shows uiState.value,
 * so edits reach the screen only when the caller feeds the new text from onValueChange back into
 * uiState. Focus is read through one shared MutableInteractionSource. While the keyboard is open
 * and the field has focus, a BringIntoViewRequester on the outer Column scrolls the whole block
 * into view. The optional left and right content sit above and below the field, 8dp apart.
 */
package xyz.be.new_core_ui.components.form

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import xyz.be.new_core_ui.common.Keyboard
import xyz.be.new_core_ui.common.IconType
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
 * Created once at top level, so every field and every recomposition shares one brush instead of
 * building a new one.
 */
private val cursorBrush = SolidColor(BeColorUsage.textDefault)

/**
 * Line Input Field (Text Field)
 */
@Composable
fun BeLineInputField(
    uiState: LineInputFieldUiState,
    onValueChange: (String) -> Unit,
    onRightIconClick: () -> Unit,
    leftContent: @Composable (() -> Unit)? = null,
    rightContent: @Composable (() -> Unit)? = null
) {
    // The only thing this wrapper adds is the null defaults for leftContent and rightContent.
    CustomLineInputField(uiState, onValueChange, onRightIconClick, leftContent, rightContent)
}

@Composable
fun CustomLineInputField(
    uiState: LineInputFieldUiState,
    onValueChange: (String) -> Unit,
    onRightIconClick: () -> Unit,
    leftContent: @Composable (() -> Unit)?,
    rightContent: @Composable (() -> Unit)?
) {
    // Remembered so the same instance survives recomposition. The BasicTextField writes focus
    // interactions into it and collectIsFocusedAsState reads them back, so both must use this
    // exact object or isFocus would stay false.
    val interactionSource = remember { MutableInteractionSource() }
    // Only DISABLE turns editing off. SUCCESS, WARNING and ERROR fields stay editable and differ
    // only in underline color.
    val isEnabled = uiState.state != LineInputFieldState.DISABLE
    // Only the text color depends on state. Size and weight come from bodyMediumRegular in every
    // case.
    val textStyle: TextStyle = when(uiState.state) {
        LineInputFieldState.DISABLE -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDisable)
        else -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDefault)
    }
    // Height of the fixed row that holds the icon, the text and the button. For example, SMALL
    // gives a 32dp row around a 24dp icon.
    val fieldSize: Dp = when (uiState.size) {
        LineInputFieldSize.BIG -> 48.dp
        LineInputFieldSize.MEDIUM -> 40.dp
        LineInputFieldSize.SMALL -> 32.dp
    }
    val iconSize: Dp = 24.dp
    val buttonSize = ButtonSize.MEDIUM
    // The right icon button is disabled together with the field.
    val buttonState = if(isEnabled) ButtonState.DEFAULT else ButtonState.DISABLE
    val isFocus = interactionSource.collectIsFocusedAsState().value
    // A focused field gets a 2dp underline and an unfocused one gets 1dp.
    val borderThickness = if(isFocus) 2.dp else 1.dp
    // While focused, the color comes only from focusState and state is ignored. For example, state
    // ERROR with focusState DEFAULT shows blue while focused and red once focus leaves. When
    // unfocused, DEFAULT and DISABLE share neutral100.
    val borderColor = if(isFocus) {
        when(uiState.focusState) {
            LineInputFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            LineInputFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen500
            LineInputFieldFocusState.WARNING -> BeColorScheme.extendedOrange400
            LineInputFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
    } else {
        when(uiState.state) {
            LineInputFieldState.DEFAULT -> BeColorScheme.neutral100
            LineInputFieldState.DISABLE -> BeColorScheme.neutral100
            LineInputFieldState.SUCCESS -> BeColorScheme.extendedGreen500
            LineInputFieldState.WARNING -> BeColorScheme.extendedOrange400
            LineInputFieldState.ERROR -> BeColorScheme.extendedRed500
        }
    }
    // Scope for the bringIntoView call inside onFocusEvent, which is not a suspend context.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the requester attached to the Column is the same one the effect and the focus
    // callback call.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val keyboard = keyboardAsState().value
    // Keyed on both values, so it runs again when either changes. This covers a field that gains
    // focus before the keyboard has finished opening, a case the onFocusEvent check alone would
    // miss.
    LaunchedEffect(keyboard, isFocus) {
        if (isFocus && keyboard == Keyboard.Opened) {
            bringIntoViewRequester.bringIntoView()
        }
    }

    // The requester sits on the outer Column rather than on the text field, so the scroll brings
    // the left and right content into view along with the field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Left Content
        leftContent?.invoke()

        BasicTextField(
            value = uiState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                /**
                 * 키보드가 열려 있을 때 포커스되면 필드를 화면에 보이게 한다.
                 */
                .onFocusEvent { focusState ->
                    if (keyboard == Keyboard.Opened) {
                        // Acts only on gaining focus, and only while the keyboard state seen in
                        // this composition is Opened.
                        if (focusState.isFocused) {
                            coroutineScope.launch {
                                bringIntoViewRequester.bringIntoView()
                            }
                        }
                    }
                },
            enabled = isEnabled,
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = uiState.keyboardOptions,
            keyboardActions = uiState.keyboardActions,
            singleLine = true,
            visualTransformation = uiState.visualTransformation,
            onTextLayout = {},
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = { innerTextField ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // 텍스트 영역이 고정 높이
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(fieldSize),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Left Icon
                        if(uiState.showLeftIcon) {
                            // Only IconType.LOCAL draws the left icon, using leftIconRes. Other
                            // icon types draw no icon here.
                            if(uiState.leftIconType == IconType.LOCAL) {
                                Icon(
                                    painter = getPainterResource(uiState.leftIconRes),
                                    contentDescription = "",
                                    modifier = Modifier.width(iconSize).height(iconSize),
                                    tint = BeColorUsage.iconSub,
                                )
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                        }

                        // weight(1f) gives the text all the width left between the left icon and
                        // the right button.
                        Box(
                            modifier = Modifier.weight(1f),
                        ) {
                            // The placeholder is drawn first and the inner field on top of it in
                            // the same Box. It disappears as soon as value has at least one
                            // character.
                            if (uiState.value.isEmpty()) {
                                Text(
                                    text = uiState.placeholder,
                                    color = BeColorUsage.textPlaceholder,
                                    style = BeTypography.bodyMediumRegular,
                                )
                            }
                            // BasicTextField requires its decorationBox to call innerTextField
                            // exactly once. That call is what places the editable text and cursor.
                            innerTextField()
                        }

                        // right icon button 참고: 해당 버튼은 기본 해당 버튼을 기반으로 작성됨.
                        BeButton(
                            ButtonUiState(
                                category = ButtonCategory.ICON,
                                type = ButtonType.GHOST,
                                widthType = ButtonWidthType.FIXED,
                                state = buttonState,
                                size = buttonSize,
                                iconType = uiState.rightIconType,
                                iconRes = uiState.rightIconRes,
                                iconUrl = uiState.rightIconUrl,
                            ),
                            onRightIconClick
                        )
                    }

                    // Divider
                    Divider(
                        color = borderColor,
                        thickness = borderThickness,
                    )
                }
            }
        )

        // Right Content
        rightContent?.invoke()
    }
}
