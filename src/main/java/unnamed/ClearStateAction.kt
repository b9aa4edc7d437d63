/*
 * Dismisses the far-forth confirm dialog by resetting its shared Compose state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class ClearStateAction(val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
