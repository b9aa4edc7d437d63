/*
 * Callback that sets the captured Compose state flag to false.
 */
package unnamed

import androidx.compose.runtime.MutableState

class ClearFlagLambda(
    val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
