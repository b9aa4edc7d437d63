/*
 * Handles a tap on a heat map vehicle row: it either blocks the change with an error dialog or
 * passes the vehicle, or null to clear, to the holder's listener.
 */
package unnamed

import android.view.View
import xyz.be.common.widget.ErrorDialog
import xyz.be.driver.R
import xyz.be.driver.gatracker.selectServiceSurge
import xyz.be.model.VehicleHeatMap

internal class ServiceSurgeClickListener(
    private val holder: HeatMapSettingViewHolder,
    private val vehicle: VehicleHeatMap,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        val context = view.context
        // When the holder reports isSelected, only the error shows and the listener is not called.
        if (holder.isSelected) {
            ErrorDialog.getInstanceAndShow(context, context.getString(R.string.ride_in_progress_cant_change_delivery))
            return
        }
        // Tapping an already selected vehicle clears the selection
        var selectedVehicle: VehicleHeatMap? = vehicle
        if (vehicle.selected) {
            selectedVehicle = null
        }
        holder.selectVehicleListener.invoke(selectedVehicle)
        // Clearing a selection is passed on but not tracked.
        if (selectedVehicle == null) {
            return
        }
        val vehicleName = selectedVehicle.vehicleName
        // The tracked position is one-based, so index 0 is reported as 1.
        holder.appTracker.selectServiceSurge(vehicleName, index + 1)
    }
}
