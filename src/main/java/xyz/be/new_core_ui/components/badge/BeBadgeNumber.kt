/*
 * Draws a count badge from a BadgeNumberUiState: a 16dp-high rounded box whose background colour,
 * text colour and optional outline are all chosen by the state's type, with the label centred
 * inside. Both colour tables are exhaustive when expressions over BadgeNumberType, so a new
 * constant in that enum will not compile until each table gains a branch.
 */
package xyz.be.new_core_ui.components.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Used for both the background and the border shape, so the outline traces the fill exactly; at
 * the 16dp height it exceeds half, giving fully rounded ends.
 */
private val cornerRadius = 10.dp

/**
 * Applied only for EXTRA_INVERT; every other type gets a zero-width transparent border.
 */
private val borderWidth = 1.dp
private val borderColor = BeColorScheme.neutral50

@Composable
fun BeBadgeNumber(
    uiState: BadgeNumberUiState
) {

    // Computed once and read by both border arguments, so width and colour switch together.
    val isBorder = uiState.type == BadgeNumberType.EXTRA_INVERT

    // No width is set, so the box wraps its text: for example, a label 20dp wide gives a 32dp
    // badge after 6dp on each side. Padding comes last, so background and border cover the padded
    // area.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .height(16.dp)
            .background(
                color = when(uiState.type){
                    // GENERAL sits on neutral800, the other base types and EXTRA_MAGEN on 50
                    // shades, and the remaining EXTRA types on 500 shades or the invert surface.
                    BadgeNumberType.GENERAL -> BeColorScheme.neutral800
                    BadgeNumberType.IN_PROGRESS -> BeColorScheme.extendedBlue50
                    BadgeNumberType.SUCCESS -> BeColorScheme.extendedGreen50
                    BadgeNumberType.CONNECT -> BeColorScheme.primaryBlue50
                    BadgeNumberType.WARNING -> BeColorScheme.extendedOrange50
                    BadgeNumberType.DANGER -> BeColorScheme.extendedRed50

                    BadgeNumberType.EXTRA_MAGEN -> BeColorScheme.extendedMagenta50
                    BadgeNumberType.EXTRA_SPECIAL -> BeColorScheme.extendedRed500
                    BadgeNumberType.EXTRA_WARNING -> BeColorScheme.extendedOrange500
                    BadgeNumberType.EXTRA_INVERT -> BeColorUsage.surfaceInvertDefault
                    BadgeNumberType.EXTRA_INFO -> BeColorScheme.extendedBlue500
                    BadgeNumberType.EXTRA_SUCCESS -> BeColorScheme.extendedGreen500
                },
                shape = RoundedCornerShape(cornerRadius)
            )
            .border(
                width = if (isBorder) borderWidth else 0.dp,
                color = if (isBorder) borderColor else Color.Transparent,
                shape = RoundedCornerShape(cornerRadius)
            )
            .padding(
                start = 6.dp, top = 0.dp, end = 6.dp, bottom = 0.dp
            )
    ) {
        Text(
            color = when(uiState.type){
                // Paired with the background above: GENERAL and the four EXTRA types on 500 shades
                // use textInvert.
                BadgeNumberType.GENERAL -> BeColorUsage.textInvert
                BadgeNumberType.IN_PROGRESS -> BeColorUsage.textInfo
                BadgeNumberType.SUCCESS -> BeColorUsage.textSuccess
                BadgeNumberType.CONNECT -> BeColorScheme.primaryBlue500
                BadgeNumberType.WARNING -> BeColorUsage.textWarning
                BadgeNumberType.DANGER -> BeColorUsage.textError

                BadgeNumberType.EXTRA_MAGEN -> BeColorScheme.extendedMagenta500
                BadgeNumberType.EXTRA_SPECIAL -> BeColorUsage.textInvert
                BadgeNumberType.EXTRA_WARNING -> BeColorUsage.textInvert
                BadgeNumberType.EXTRA_INVERT -> BeColorUsage.textDefault
                BadgeNumberType.EXTRA_INFO -> BeColorUsage.textInvert
                BadgeNumberType.EXTRA_SUCCESS -> BeColorUsage.textInvert
            },
            text = uiState.label,
            style = BeTypography.captionSmallSemi,
        )
    }
}
