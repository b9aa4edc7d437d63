/*
 * Wraps a fixed set of widget arguments as a composable lambda; each composition passes the stored
 * callback, text, icon, flags and tint unchanged to ActionWidget.
 */
package unnamed

import androidx.compose.runtime.Composable
import xyz.sytera.ui.dispatch.ui.ActionWidget

class ActionWidgetContent(private val onAction: () -> Unit, private val title: String, private val iconRes: Int, private val subtitle: String, private val enabled: Boolean, private val visible: Boolean, private val iconTint: Int, private val hasBadge: Boolean) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        ActionWidget(onAction, title, iconRes, subtitle, enabled, visible, iconTint, hasBadge)
    }

}
