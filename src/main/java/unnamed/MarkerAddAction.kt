/*
 * Puts a single type-3 marker at the given position with the given icon, and clears the red-dot
 * value in between.
 */
package unnamed

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.ui.home.HomeFragment

class MarkerAddAction(private val fragment: HomeFragment) : (Pair<LatLng, Bitmap>) -> Unit {
    override fun invoke(pair: Pair<LatLng, Bitmap>) {
        val (position, icon) = pair

        // Removing first stops an earlier type-3 marker from staying next to the new one.
        fragment.mapHandler.removeMarker(3)

        fragment.redDotMarker.postValue(null)

        fragment.mapHandler.addMarker(
            latLng = position,
            bitmap = icon,
            type = 3
        )
    }
}
