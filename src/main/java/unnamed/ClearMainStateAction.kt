/*
 * Clears the main activity's dialog state by setting the held Compose state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.MainActivity

class ClearMainStateAction(
    private val state: MutableState<MainActivity.MainDialogState?>
) : () -> Unit {

    override fun invoke() {
        state.value = null
    }
}
