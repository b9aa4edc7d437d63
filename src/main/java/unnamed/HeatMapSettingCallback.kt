package unnamed

import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.VehicleHeatMap

/**
 * The row listener of the home's heat-map setting: the chosen vehicle becomes the heat map's
 * vehicle, and the home's selection observer fetches its heat map.
 */
internal class HeatMapSettingCallback(private val fragment: HomeFragment) : (VehicleHeatMap) -> Unit {
    override fun invoke(vehicle: VehicleHeatMap) {
        fragment.homeViewModel.setVehicleOfHeatMap(vehicle)
    }
}
