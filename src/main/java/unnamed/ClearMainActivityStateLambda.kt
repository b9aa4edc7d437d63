package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.MainActivity

/**
 * Clears the held connection state by writing null.
 */
class ClearMainActivityStateLambda : Function0<Unit> {
    val state: MutableState<MainActivity.ConnectionState?>

    constructor(state: MutableState<MainActivity.ConnectionState?>) : super() {
        this.state = state
    }

    override fun invoke() {
        state.value = null
    }
}
