/*
 * Shows a title on a single line in the small bold title style and a color the caller chooses.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Long text never wraps, so the title keeps the height of one line whatever its length.
 */
@Composable
fun TitleTextContent(
    text: String,
    color: Color,
) {
    // Overlong titles end in an ellipsis.
    Text(
        text = text,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = BeTypography.titleSmallBold
    )
}
