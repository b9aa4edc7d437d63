/*
 * Callback that sets the far-forth confirm dialog state to null, so Compose readers of this state
 * recompose with no dialog data.
 */
package unnamed

import androidx.compose.runtime.MutableState

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class ClearFarForthStateLambda(private val state: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>) :
    Function0<Unit> {
    override fun invoke() {
        state.value = null
    }
}
