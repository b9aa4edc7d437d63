/*
 * Runnable that puts a new map fragment into the container view. It starts asynchronous map
 * loading with the handler as the ready callback and registers MapLoadedCallback for the
 * container's global layout.
 */
package unnamed

import android.view.View
import com.google.android.gms.maps.SupportMapFragment
import xyz.be.driver.ui.map.handler.BeMapHandlerImp
import xyz.be.driver.ui.map.handler.MapLoadedCallback
import xyz.be.driver.ui.map.utils.onGlobalLayout

class MapFragmentSetupRunnable(
    private val handler: BeMapHandlerImp,
    private val container: View,
) : Runnable {
    override fun run() {
        val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
        // commitAllowingStateLoss avoids the exception that a plain commit throws once the host's
        // state has been saved.
        handler.fragmentManager
            .beginTransaction()
            .replace(container.id, mapFragment, "mapFragment")
            .commitAllowingStateLoss()

        // Start loading the map.
        mapFragment.getMapAsync(handler)

        // Define what to do upon the onGlobalLayout.
        container.onGlobalLayout(MapLoadedCallback(handler))
    }
}
