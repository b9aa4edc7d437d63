package xyz.be.driver.ui.dispatch.delivery_list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import kotlin.jvm.internal.Ref

import xyz.be.new_core_ui.foundation.typography.BeTypography

@Composable
private fun TitleTextContent(
    text: Ref.ObjectRef<String>,
    color: Color,
) {
    // ObjectRef is not Compose state, so changing element alone triggers no redraw. Overlong
    // titles end in an ellipsis.
    Text(
        text = text.element,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = BeTypography.titleSmallBold
    )
}
