/*
 * Each call clears the in-trip confirm-dialog data by setting the held state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class FarForthClearStateCallback(private val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>) :
    () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
