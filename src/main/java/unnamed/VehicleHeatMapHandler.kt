/*
 * Handles a new vehicle heat map only when no trip is active: shows its vehicle name, requests
 * dynamic surge, then loads the manual heat map.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.home.HomeViewModel
import xyz.be.model.VehicleHeatMap

class VehicleHeatMapHandler(
  private val fragment: HomeFragment,
  private val viewModel: HomeViewModel
) : (VehicleHeatMap) -> Unit {
  override fun invoke(heatMap: VehicleHeatMap) {
    if (!fragment.tripEngagementManager.isInTrip()) {
      fragment.uiBinding.vwLegendBar.setVehicleName(heatMap.vehicleName)
      fragment.requestDynamicSurge()
      viewModel.getManualHeatMap()
    }
  }
}
