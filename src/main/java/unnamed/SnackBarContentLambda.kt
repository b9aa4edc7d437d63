/*
 * Restartable composable body for snack bar content. It captures the state, both callbacks and two
 * change-flag words, and each call re-runs accessSnackBarContent with them.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import xyz.be.new_core_ui.components.snackbar.SnackBarUiState

class SnackBarContentLambda(
    val state: SnackBarUiState,
    val onAction: Function0<Unit>,
    val onDismiss: Function0<Unit>,
    val changedFlags: Int,
    val otherChangedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * ORing 1 into the captured flags sets their lowest bit before the call, while the second flag
     * word is passed unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        xyz.be.new_core_ui.components.snackbar.accessSnackBarContent(
            this.state,
            this.onAction,
            this.onDismiss,
            composer,
            changedFlags or 1,
            this.otherChangedFlags,
        )
    }
}
