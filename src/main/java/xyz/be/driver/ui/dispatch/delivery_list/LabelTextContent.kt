/*
 * Renders a short label as padded text in the design system's inverted text color and small
 * semibold label style.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
private fun LabelTextContent(
    text: String,
) {
    // Adds 8 dp left and right and 4 dp top and bottom, so the label is 16 dp wider and 8 dp
    // taller than its text.
    val modifier = Modifier.padding(
        horizontal = 8.dp,
        vertical = 4.dp
    )
    Text(
        text = text,
        modifier = modifier,
        color = BeColorUsage.textInvert,
        style = BeTypography.labelSmallSemi
    )
}
