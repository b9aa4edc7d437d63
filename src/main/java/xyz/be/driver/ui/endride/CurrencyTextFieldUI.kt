/*
 * Draws a single-line input whose border, background and text color are picked from the
 * CurrencyTextFieldUiState fields, followed by a fixed ".000đ" suffix. CurrencyTextField passes
 * its arguments unchanged to the private composable. That composable reads focus from its own
 * interaction source and measures the current value with ParagraphIntrinsics, so the inner text
 * box widens as the text grows. The caller owns the value and the FocusRequester, and edits reach
 * it only through onValueChange.
 */
package xyz.be.driver.ui.endride

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The same radius is used for both the background and the border shape, so their corners match.
 */
private val cornerRadius = 8.dp
private val cursorBrush = SolidColor(BeColorUsage.textDefault)
/**
 * Only horizontal padding is set; vertical centering comes from the fixed row height and
 * CenterVertically.
 */
private val contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)

@Composable
fun CurrencyTextField(
    uiState: CurrencyTextFieldUiState,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
) {
    CustomOutlinedTextField(
        uiState = uiState,
        onValueChange = onValueChange,
        focusRequester = focusRequester,
    )
}

@Composable
private fun CustomOutlinedTextField(
    uiState: CurrencyTextFieldUiState,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester
) {
    // Remembered so the same source survives recomposition; collectIsFocusedAsState below depends
    // on it to track focus.
    val interactionSource = remember { MutableInteractionSource() }

    // Only DISABLE turns editing off; SUCCESS, WARNING and ERROR fields remain editable.
    val enabled = uiState.state != CurrencyTextFieldState.DISABLE

    // Used both to measure the text and to render it, so the measured width matches the drawn
    // glyphs.
    val textStyle = textStyleForState(uiState.state)

    // Exhaustive over the size enum, so adding a size without a height here will not compile.
    val componentHeight = when (uiState.size) {
        CurrencyTextFieldSize.BIG -> 48.dp
        CurrencyTextFieldSize.MEDIUM -> 40.dp
        CurrencyTextFieldSize.SMALL -> 32.dp
    }

    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Focus thickens the border from 1dp to 2dp.
    val borderWidth = if (isFocused) 2.dp else 1.dp
    // While focused, the color follows focusState and ignores state. For example, with state ERROR
    // and focusState DEFAULT, the border is extendedBlue500 when focused and extendedRed500 when
    // not.
    val borderColor =
        if (isFocused) when (uiState.focusState) {
            CurrencyTextFieldFocusState.DEFAULT -> BeColorScheme.extendedBlue500
            CurrencyTextFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen500
            CurrencyTextFieldFocusState.WARNING -> BeColorScheme.extendedOrange400
            CurrencyTextFieldFocusState.ERROR -> BeColorScheme.extendedRed500
        }
        else when (uiState.state) {
            CurrencyTextFieldState.DEFAULT -> BeColorScheme.neutral100
            CurrencyTextFieldState.DISABLE -> BeColorScheme.neutral100
            CurrencyTextFieldState.SUCCESS -> BeColorScheme.extendedGreen500
            CurrencyTextFieldState.WARNING -> BeColorScheme.extendedOrange400
            CurrencyTextFieldState.ERROR -> BeColorScheme.extendedRed500
        }



    // The same focus-first rule as the border applies here; unfocused DEFAULT and DISABLE differ
    // only in this background, since both borders are neutral100.
    val containerColor =

        if (isFocused) when (uiState.focusState) {
            CurrencyTextFieldFocusState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            CurrencyTextFieldFocusState.SUCCESS -> BeColorScheme.extendedGreen25
            CurrencyTextFieldFocusState.WARNING -> BeColorScheme.extendedOrange25
            CurrencyTextFieldFocusState.ERROR -> BeColorScheme.extendedRed25
        }

        else when (uiState.state) {
            CurrencyTextFieldState.DEFAULT -> BeColorUsage.surfaceInvertDefault
            CurrencyTextFieldState.DISABLE -> BeColorUsage.surfaceInvertDisable
            CurrencyTextFieldState.SUCCESS -> BeColorScheme.extendedGreen25
            CurrencyTextFieldState.WARNING -> BeColorScheme.extendedOrange25
            CurrencyTextFieldState.ERROR -> BeColorScheme.extendedRed25
        }

    // Measures the entered text so the field can be sized to fit it.
    val paragraphIntrinsics = ParagraphIntrinsics(
        text = uiState.value,
        style = textStyle,
        density = LocalDensity.current,
        fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
    )

    // The field is fully controlled: typed text appears only after the caller feeds the new string
    // back through uiState.value.
    BasicTextField(
        value = uiState.value,
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = uiState.keyboardOptions,
        keyboardActions = uiState.keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->

            val shape = RoundedCornerShape(cornerRadius)

            Row(

                modifier = Modifier
                    .height(componentHeight)
                    .background(containerColor, shape)
                    .border(borderWidth, borderColor, shape)
                    .padding(contentPadding)
                    .focusRequester(focusRequester),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // CenterEnd right-aligns the placeholder and the sized text box against each
                // other, so they overlap rather than sit side by side.
                Box(
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The placeholder shows only while the value is empty and uses its own color
                    // instead of textStyle.
                    if (uiState.value.isEmpty()) {
                        Text(
                            text = uiState.placeholder,
                            color = BeColorUsage.textPlaceholder,
                            style = BeTypography.bodyMediumRegular
                        )
                    }

                    // The width is the measured text width plus 3dp, leaving room for the cursor
                    // after the last glyph. For example, text measuring 40dp gives a 43dp box, and
                    // an empty value gives 3dp.
                    Box(
                        modifier = Modifier.width(LocalDensity.current.run{ paragraphIntrinsics.maxIntrinsicWidth.toDp() } + 3.dp).defaultMinSize(minWidth = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        innerTextField()
                    }
                }

                // The suffix is a literal outside BasicTextField, so it is never part of the value
                // passed to onValueChange.
                Text(
                    text = ".000đ",
                    style = textStyleForState(uiState.state)
                )
            }
        },
    )
}

/**
 * Only DISABLE gets the disabled text color; every other state uses textDefault on the same
 * bodyMediumRegular base.
 */
private fun textStyleForState(
    state: CurrencyTextFieldState
): TextStyle {
    return when (state) {
        CurrencyTextFieldState.DISABLE -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDisable)
        else -> BeTypography.bodyMediumRegular.copy(color = BeColorUsage.textDefault)
    }
}
