/*
 * Holds every argument of one ActionCallSingleWidget call so the Compose runtime can run that call
 * again as a restart function that takes a Composer and a changed mask.
 */
package unnamed

import androidx.compose.runtime.Composer
import xyz.sytera.ui.dispatch.ui.ActionCallSingleWidget

// Restarts ActionCallSingleWidget with the captured arguments when recomposed.
class ActionCallSingleWidgetContent(
    val onClick: () -> Unit,
    val title: String,
    val iconRes: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val style: Int,
    val selected: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The runtime's changed argument is ignored. The captured changedFlags are passed with bit
        // 0 set, so a mask of 6 becomes 7, and defaultFlags passes through unchanged.
        ActionCallSingleWidget(
            onClick, title, iconRes, enabled,
            visible, style, selected, composer,
            changedFlags or 1, defaultFlags
        )
    }
}
