/*
 * Draws route polylines on the home map from a one-shot event carrying a colour key and points.
 */
package unnamed

import androidx.core.content.ContextCompat

import xyz.be.common.utils.Event
import xyz.be.driver.ui.home.HomeFragment
import com.google.android.gms.maps.model.LatLng

class PolylineEventHandler(private val fragment: HomeFragment) :
    (Event<Pair<Int, List<LatLng>>>) -> Unit {
    override fun invoke(event: Event<Pair<Int, List<LatLng>>>) {
        // Only runs when the event yields content; the Int selects the colour resource.
        event.getContentIfNotHandled()?.let { pair ->
            val color = fragment.context?.let { ctx ->
                ContextCompat.getColor(
                    ctx,
                    fragment.getPolylineColor(pair.first)
                )
            }
            // A detached fragment has no context, so the polyline is still drawn with a null
            // colour.
            fragment.mapHandler.drawPolyline(pair.second, color)
        }
    }
}
