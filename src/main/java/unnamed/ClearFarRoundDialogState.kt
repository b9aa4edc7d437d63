/*
 * Callback that dismisses the far-round in-trip confirm dialog by setting its Compose state to
 * null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment

class ClearFarRoundDialogState(
  private val dialogState: MutableState<TripFarRoundInTripFragment.ConfirmDialogData?>,
) : Function0<Unit> {
  override fun invoke() {
    dialogState.value = null
  }
}
