/*
 * Posts a VehicleHeatMapSelectRunnable for each received map, null included, to the container's
 * queue instead of running it at once.
 */
package unnamed

import android.view.ViewGroup
import xyz.be.model.VehicleHeatMap

internal class VehicleHeatMapLayoutListener(
    private val container: ViewGroup,
    private val target: VehicleHeatMapAdapter,
) : (VehicleHeatMap?) -> Unit {
    override fun invoke(map: VehicleHeatMap?) {
        container.post(VehicleHeatMapSelectRunnable(target, map))
    }

}
