package unnamed

import xyz.be.model.VehicleHeatMap

/**
 * Marks the chosen vehicle in the heat-map setting list and hands it on: the vehicle job (kind 3)
 * of DispatchRunnable3, whose other jobs need WorkManager, ExoPlayer and Flutter plugin internals.
 */
internal class VehicleHeatMapSelectRunnable(
    private val adapter: VehicleHeatMapAdapter,
    private val selected: VehicleHeatMap?,
) : Runnable {
    override fun run() {
        for (v in adapter.vehicles) {
            // Only vehicles sharing selected's vehicleType are marked; a null selection
            // clears every flag.
            v.selected = selected != null && v.vehicleType == selected.vehicleType
        }
        // Flags are set before the refresh so the redraw shows them, and the listener runs
        // last.
        adapter.notifyDataSetChanged()
        adapter.onVehicleSelected(selected)
    }
}
