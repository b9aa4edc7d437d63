/*
 * Declares drawing and clearing of surge polygons; create returns a PolygonHandlerImp bound to the
 * given context, map and lifecycle.
 */
package xyz.be.map.polygon

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.GoogleMap
import xyz.be.map.utils.SurgeType

interface PolygonHandler {
    fun drawSurge(requests: List<PolygonRequest>, surgeType: SurgeType, isReplace: Boolean = true)

    /**
     * In the implementation, a null type clears every surge.
     */
    fun clear(type: Int? = null)

    companion object {
        fun create(
            context: Context,
            map: GoogleMap,
            lifecycle: Lifecycle
        ): PolygonHandler = PolygonHandlerImp(context, map, lifecycle)
    }
}
