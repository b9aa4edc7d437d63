/*
 * Suspending task that adds each dynamic-surge request to the map as a polygon, one at a time.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import xyz.be.driver.ui.map.polygon.PolygonHandlerImp
import xyz.be.driver.ui.map.utils.SurgeType

internal class DynamicSurgeDrawingTask(private val polygonHandler: PolygonHandlerImp) {
    suspend operator fun invoke() {
        Log.d("devtag", "do draw Dynamic Surge")
        // Returns without drawing when there is no dynamic surge entry or no request list.
        val dynamicSurge = polygonHandler.surges[SurgeType.DYNAMIC.value] ?: return
        val requests = dynamicSurge.requests ?: return
        for (item in requests) {
            polygonHandler.addPolygonWithIndex(item, SurgeType.DYNAMIC.value)
            // Suspends 5 ms between polygons, so 20 requests take at least 100 ms.
            delay(5)
        }
    }
}
