/*
 * Draws one string shifted up from its baseline by a fixed 0.17 BaselineShift, using font settings
 * from the given TextStyle but the separately passed color.
 */
package xyz.be.new_core_ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle

@Composable
fun CenterText(text: String, style: TextStyle, color: Color, modifier: Modifier = Modifier) {
    Text(
        buildAnnotatedString {
            // Only lineHeight is copied into the paragraph style, so any alignment or other
            // paragraph settings in style are dropped.
            withStyle(style = ParagraphStyle(lineHeight = style.lineHeight)) {
                // Only font family, weight, size and letter spacing are taken from style; its own
                // color, shadow and decoration are ignored.
                withStyle(
                    style = SpanStyle(
                        baselineShift = BaselineShift(0.17f),
                        fontFamily = style.fontFamily,
                        fontWeight = style.fontWeight,
                        fontSize = style.fontSize,
                        color = color,
                        letterSpacing = style.letterSpacing
                    )
                ) {
                    append(text)
                }
            }
        }, modifier
    )
}
