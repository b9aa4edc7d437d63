package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.ActionWidget

/**
 * Holds the arguments of an [ActionWidget] call from the delivery smart-logistic detail UI
 * and renders it again with the same arguments.
 */
class ActionWidgetComposable(
    private val onClick: () -> Unit,
    private val label: String,
    private val iconResId: Int,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val colorRes: Int,
    private val expanded: Boolean,
) {
    /**
     * Redraws with the values captured at construction; they never change, so each recomposition
     * shows the same widget.
     */
    @Composable
    operator fun invoke() {
        // The arguments are positional, so they must stay in the constructor's order.
        ActionWidget(
            onClick,
            label,
            iconResId,
            enabled,
            checked,
            colorRes,
            expanded,
        )
    }
}
