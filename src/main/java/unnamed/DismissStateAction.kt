/*
 * A no-argument action that clears the confirm dialog data by setting the shared MutableState to
 * null.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

internal class DismissStateAction(
  val confirmDialogData: MutableState<TripFarForthInTripFragment.ConfirmDialogData?>
) : () -> Unit {
  override fun invoke() {
    confirmDialogData.value = null
  }
}
