/*
 * Clears the in-trip confirm dialog state by setting it to null when invoked, so anything reading
 * that state sees no dialog data.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class ClearStateAction4(private val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>) :
    Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
