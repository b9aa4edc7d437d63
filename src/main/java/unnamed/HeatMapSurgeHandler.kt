/*
 * Takes surge polygons with an optional legend. When the home heat map is enabled, it draws them
 * as dynamic surge and binds the legend bar.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.map.utils.SurgeType
import xyz.be.model.LegendBarHeatMap

class HeatMapSurgeHandler(val fragment: HomeFragment) : (Pair<List<List<LatLng>>, LegendBarHeatMap?>) -> Unit {
    override fun invoke(surgeData: Pair<List<List<LatLng>>, LegendBarHeatMap?>) {
        // When the heat map is off, the data is dropped.
        if (fragment.shouldShowHeatMap) {
            // With no polygon handler nothing is drawn, but the legend is still bound.
            fragment.mapHandler.polygonHandler?.drawSurge(surgeData.first, SurgeType.DYNAMIC)
            fragment.uiBinding.vwLegendBar.run {
                bind(surgeData.second?.surgeRange, fragment.homeViewModel.selectedVehicleOfHeatMap)
            }
        }
    }
}
