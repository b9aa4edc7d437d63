/*
 * Internal callback that resets the TripFarForthInTripFragment confirm dialog data by setting the
 * shared state to null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class ResetFarForthInTripStateLambda(
	val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>
) : () -> Unit {
	override fun invoke() {
		state.value = null
	}
}
