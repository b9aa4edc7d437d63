/*
 * Draws the given text inside a flat card with 8dp rounded corners on the neutral900 background
 * and leaves the inner layout to WaitingTimeContent. The text is fixed when the object is built,
 * so showing a different text needs a new instance.
 */
package xyz.be.driver.ui.home

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import xyz.be.new_core_ui.foundation.color.BeColorScheme

class FarWaitingTimeContent(
    private val composeView: ComposeView,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        Card(
            shape = RoundedCornerShape(8.dp),
            backgroundColor = BeColorScheme.neutral900,
            elevation = 0.dp,
        ) {
            WaitingTimeContent(text)
        }
    }
}
