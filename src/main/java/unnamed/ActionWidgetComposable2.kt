/*
 * Holds nine fixed arguments and, when invoked as a composable lambda, draws ActionWidget with
 * them.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.ActionWidget

class ActionWidgetComposable2(
    private val onClick: () -> Unit,
    private val label: String,
    private val iconRes: Int,
    private val enabled: Boolean,
    private val hint: String,
    private val checked: Boolean,
    private val loading: Boolean,
    private val colorRes: Int,
    private val expanded: Boolean,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments pass by position in constructor order, so reordering the fields changes which
        // ActionWidget parameter gets each value.
        ActionWidget(onClick, label, iconRes, enabled, hint, checked, loading, colorRes, expanded)
    }
}
