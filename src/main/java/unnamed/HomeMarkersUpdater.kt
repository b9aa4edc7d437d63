/*
 * Redraws the home map's pickup markers from a list of positions and bitmaps.
 */
package unnamed

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import xyz.be.driver.ui.home.HomeFragment

class HomeMarkersUpdater(
    private val fragment: HomeFragment,
) : (MutableList<Pair<LatLng, Bitmap>>?) -> Unit {
    override fun invoke(markers: MutableList<Pair<LatLng, Bitmap>>?) {
        // remove old marker
        if (fragment.transportSharedPref.engagementIdChangePickUp.isNullOrEmpty()) {
            fragment.mapHandler.removeMarker(1)
        } else {
            fragment.mapHandler.removeAllMarker()
        }
        fragment.pickUpMarkers.postValue(null)

        // add new markers
        markers?.forEach {
            fragment.mapHandler.addMarker(it.first, it.second, type = 1)
        }
    }
}
