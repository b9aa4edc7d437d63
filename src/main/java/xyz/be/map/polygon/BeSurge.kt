/*
 * Tracks one surge layer: the polygon requests last drawn and the map polygons and markers made
 * from them, so the layer can be compared, hidden or removed as a unit.
 */
package xyz.be.map.polygon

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

  fun addRequest(requests: List<PolygonRequest>) {
    this.requests.addAll(requests)
  }

  /**
   * Removal errors are printed and do not stop the lists, requests included, from being emptied.
   */
  fun clear() {
    try {
      markers.forEach { it.remove() }
      polygons.forEach { it.remove() }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    markers.clear()
    polygons.clear()
    requests.clear()
  }

  /**
   * True only when both lists have the same size and equal elements at each index; two empty lists
   * count as equal.
   */
  fun isExist(polygonRequests: List<PolygonRequest>): Boolean {
    return if (polygonRequests.size == requests.size) {
      var acc = 0
      for (x in 0 until requests.size) {
        val isEqual = requests[x] == polygonRequests[x]
        acc += if (isEqual) 1 else 0
      }
      acc == requests.size
    } else {
      false
    }
  }

  fun replaceRequest(requests: List<PolygonRequest>) {
    this.requests.clear()
    this.requests.addAll(requests)
  }

  /**
   * Reads visibility from the first marker alone and changes all markers only when that one
   * differs from the wanted state.
   */
  fun toggleMarker(isVisible: Boolean) {
    if (markers.size == 0) return
    val isNeedChange = markers[0].isVisible != isVisible
    if (isNeedChange) {
      markers.forEach { it.isVisible = isVisible }
    }
  }
}
