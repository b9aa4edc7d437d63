/*
 * Sets the state to false, then sends a new-order confirmation of true through AppEventCenter.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.common.base.AppEventCenter

class NewOrderConfirmAction(
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        AppEventCenter.sendNewOrderConfirmation(true)
    }
}
