/*
 * Shows the main activity's dialog state as a Compose confirm dialog. The state object is taken
 * once through remember, and reading its value makes this composable recompose when it changes. A
 * null value, or any action other than NETWORK_CONNECTION, shows nothing.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import xyz.be.driver.ui.MainActivity
import xyz.sytera.ui.dispatch.ui.ConfirmDialog

class ConfirmDialogContent(private val view: ComposeView, private val activity: MainActivity) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // Ties disposal of this composition to the destruction of the view tree's lifecycle owner.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val state = remember {
            activity.dialogState
        }
        val value = state.value
        if (value != null) {
            when (value.action) {
                MainActivity.MainDialogAction.NETWORK_CONNECTION -> {
                    // Listeners are remembered with state as the key, so recompositions reuse the
                    // same instances; close and confirm share ClearMainStateAction, while cancel
                    // uses ClearMainActivityStateLambda.
                    ConfirmDialog(
                        iconResId = value.icon,
                        title = value.title,
                        message = value.message,
                        confirmButtonText = value.confirmText,
                        cancelButtonText = value.cancelText,
                        onCloseListener = remember(state) { ClearMainStateAction(state) },
                        onCancelListener = remember(state) { ClearMainActivityStateLambda(state) },
                        onConfirmListener = remember(state) { ClearMainStateAction(state) },
                        hasTwoButtons = true,
                    )
                }
            }
        }
    }

}
