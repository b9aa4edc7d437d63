/*
 * Composable content lambda that draws the button progress indicator at a fixed button size.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.CustomProgressIndicator

/**
 * Recomposes [CustomProgressIndicator] with the given [size].
 */
class ButtonProgressIndicatorContent(val size: ButtonSize, val changed: Int) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Ignores the incoming flags p2 and instead passes the stored changed flags with the
        // lowest bit set.
        CustomProgressIndicator(size, p1, changed or 0b1)
    }
}
