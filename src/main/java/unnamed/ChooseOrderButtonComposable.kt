package unnamed

import androidx.compose.runtime.Composer
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.ChooseOrderButton

class ChooseOrderButtonComposable(
    private val content: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Re-runs ChooseOrderButton with the captured content and flags. The incoming Int argument is
     * not read.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Recompose with the original flags, forcing the lowest bit
        ChooseOrderButton(content, composer, changedFlags or 0x1)
    }
}
