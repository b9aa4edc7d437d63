/*
 * Click handler for surge heat map polygons on the home screen that writes the surge text for the
 * clicked polygon into tvSurgeSelected.
 */
package unnamed

import com.google.android.gms.maps.model.Polygon
import xyz.be.common.extension.setFormatText
import xyz.be.driver.R
import xyz.be.driver.ui.home.HomeFragment

internal class SurgeHeatMapPolygonClick(private val fragment: HomeFragment) : (Polygon) -> Unit {
    override fun invoke(polygon: Polygon) {
        // When this user config setting is off, a click on a polygon changes nothing.
        if (fragment.userConfig.isEnableSurgeFactorOnHeatMap) {
            // Vehicle name of the selected heat map, else the default vehicle type name
            var vehicleName = fragment
                .homeViewModel
                .vehicleHeatMapSelected
                .value?.vehicleName
            // The fragment's context may be null, and it is passed to getVehicleTypeName
            // unchanged.
            if (vehicleName == null) {
                vehicleName =
                    fragment.getVehicleTypeName(fragment.context)
            }

            // The vehicle name is given a leading space, so "Bike" becomes " Bike", and the
            // polygon's tag is passed as the next format argument.
            fragment.uiBinding.tvSurgeSelected.setFormatText(
                fragment.getString(
                    R.string.surge_selected,
                    " $vehicleName",
                    polygon.tag
                )
            )
        }
    }
}
