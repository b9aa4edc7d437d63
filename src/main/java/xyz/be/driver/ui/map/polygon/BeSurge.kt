/*
 * Holds one surge's polygon requests together with the markers and polygons drawn for them.
 * PolygonHandlerImp keeps one instance per surge type. It compares incoming requests with isExist
 * to skip a redraw, and it calls clear to remove the drawn shapes before drawing again.
 */
package xyz.be.driver.ui.map.polygon

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

class BeSurge(
    val requests: ArrayList<PolygonRequest> = arrayListOf(),
    private val markers: ArrayList<Marker> = arrayListOf(),
    private val polygons: ArrayList<Polygon> = arrayListOf()
) {
    fun addMarker(marker: Marker) {
        markers.add(marker)
    }

    fun addPolygon(polygon: Polygon) {

        polygons.add(polygon)
    }

    fun addRequest(requests : List<PolygonRequest>){
        this.requests.addAll(requests)
    }

    fun clear() {
        try {
            markers.forEach { marker -> marker.remove() }
            polygons.forEach { polygon -> polygon.remove() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The lists are emptied even when a remove call threw.
        markers.clear()
        polygons.clear()
        // Requests are dropped as well, so a caller that wants to keep them must copy them first.
        requests.clear()
    }

    /**
     * The comparison depends on order. It is true only when the sizes match and each position
     * holds an equal request, so [a, b] against [b, a] gives false; two empty lists give true.
     */
    fun isExist(polygonRequests: List<PolygonRequest>): Boolean {
        if (polygonRequests.size == requests.size) {
            var sum = 0
            for (i in requests.indices) {
                sum += if (requests[i] == polygonRequests[i]) 1 else 0
            }

            return sum == requests.size
        }
        return false
    }

    fun replaceRequest(  requests:List<PolygonRequest>){
        this.requests.clear()
        this.requests.addAll(requests)
    }

    fun toggleMarker(isVisible: Boolean) {
        if (markers.size == 0) {
            return
        }
        // The first marker's visibility stands for all of them; the loop runs only when it differs
        // from isVisible.
        if (markers[0].isVisible != isVisible) {
            markers.forEach { marker ->
                marker.isVisible = isVisible
            }
        }
    }

}
