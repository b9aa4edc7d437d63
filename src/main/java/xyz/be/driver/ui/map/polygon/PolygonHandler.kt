package xyz.be.driver.ui.map.polygon

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.google.android.gms.maps.GoogleMap

import xyz.be.driver.ui.map.utils.SurgeType

interface PolygonHandler {
    /**
     * Draws requests as polygons for the surge type; an identical request list for that type is
     * ignored.
     */
    fun drawSurge(
        requests: List<PolygonRequest>,
        surgeType: SurgeType,
        isReplace: Boolean = true
    )


    /**
     * xóa 1 loại surge truyền vào
     * nếu để trống (null) thì xóa tất cả
     */
    fun clear(type : Int? = null)


    companion object {
        fun create(context: Context, map: GoogleMap, lifecycle: Lifecycle): PolygonHandler {
            return PolygonHandlerImp(context, map, lifecycle)
        }
    }

}
