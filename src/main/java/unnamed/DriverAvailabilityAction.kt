/*
 * Turns driver availability on at the last known location, then clears the face detection state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.map.utils.toLatLng

class DriverAvailabilityAction(
  private val fragment: HomeFragment,
  private val state: MutableState<HomeFragment.FaceDetectionState?>
) : () -> Unit {
  override fun invoke() {
    // With no last location the availability call is skipped, but the state is still cleared
    // below.
    fragment.locationProvider.lastLocation?.let {
      fragment.powerViewModel.turnOnDriverAvailability(
        true,
        it.toLatLng()
      )
    }

    state.value = null
  }
}
