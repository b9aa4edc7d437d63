/*
 * Closes the main activity's dialog by setting the shared dialog state to null, which any reading
 * composable observes.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.MainActivity

class ClearMainActivityStateLambda : Function0<Unit> {
    val state: MutableState<MainActivity.MainDialogState?>

    constructor(state: MutableState<MainActivity.MainDialogState?>) : super() {
        this.state = state
    }

    override fun invoke() {
        state.value = null
    }
}
