/*
 * Handles a click on the heat-map legend. It logs the click to both trackers, then opens a
 * HeatMapSettingDialog over a copy of the current heat-map list, with a HeatMapSettingCallback
 * passed to show.
 */
package unnamed

import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.gatracker.openSurge
import xyz.be.driver.ui.home.HeatMapSettingDialog
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.model.VehicleHeatMap

internal class HeatMapLegendClickAction(private val fragment : HomeFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.appTracker.openSurge(fragment.getOnlineStatus())
        fragment.internalTracker.trackHomeFlow("home_screen.click_legend_bar_heat_map", level = TrackLevel.TRACE)
        val newHeatMaps = arrayListOf<VehicleHeatMap>()
        // If no heat-map event is loaded, this returns after tracking and no dialog opens.
        newHeatMaps.addAll(fragment.homeViewModel.vehicleHeatMap.value?.peekContent() ?: return)
        HeatMapSettingDialog.newInstance(
            newHeatMaps,
            fragment.homeViewModel.getSelectedVehicleOfHeatMap()
                ?: -1
        ).show(fragment.childFragmentManager, HeatMapSettingCallback(fragment))
    }
}
