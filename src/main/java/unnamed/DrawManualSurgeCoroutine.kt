/*
 * Coroutine body that adds each manual-surge polygon request from the handler's surge map in list
 * order, pausing 5 ms after each one.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import xyz.be.driver.ui.map.polygon.PolygonHandlerImp
import xyz.be.driver.ui.map.utils.SurgeType

class DrawManualSurgeCoroutine(private val handler: PolygonHandlerImp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("devlog", "do draw Manual Surge")
        // Returns without drawing when the manual entry or its request list is null.
        val manualSurge = handler.surges[SurgeType.MANUAL.value] ?: return
        val requests = manualSurge.requests ?: return
        for (request in requests) {
            handler.addPolygonWithIndex(request, SurgeType.MANUAL.value)
            delay(5)
        }
    }
}
