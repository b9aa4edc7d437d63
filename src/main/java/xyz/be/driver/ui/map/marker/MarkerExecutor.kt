/*
 * Draws bitmap markers on a GoogleMap and keeps them indexed so they can be updated or removed
 * later. addMarker draws at once when a map is set; otherwise it queues a PendingTask.AddMarker,
 * and onMapReady stores the map, replays the queue in order, then empties it. Each drawn marker is
 * held twice: under a hash key in markers, and in a per-type list in markersByType. clear(type)
 * and clearAll therefore update both maps together.
 */
package xyz.be.driver.ui.map.marker

import android.graphics.Bitmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import xyz.be.driver.ui.map.handler.PendingTask

class MarkerExecutor(var map: GoogleMap? = null) {
    private val zIndex: Float = 2F
    /**
     * The key is bitmap.hashCode() for RED_DOT and latLng.hashCode() otherwise; a later draw whose
     * key matches an entry updates that marker instead of adding one.
     */
    private val markers = mutableMapOf<Int, Marker?>()
    /**
     * A list is created the first time a type is drawn and stays in this map after clear(type)
     * empties it.
     */
    private val markersByType = mutableMapOf<Int, ArrayList<Marker?>>()
    /**
     * Filled only while map is null and drained by onMapReady.
     */
    private val pendingTasks = mutableListOf<PendingTask>()


    private fun drawMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        rotate: Float?,
        markerType: Int
    ) {
        // An existing marker is updated in place rather than duplicated; a red dot is found by its
        // bitmap, so it moves to the new position.
        val markerTemp =
            markers[if (markerType == MarkerType.RED_DOT) bitmap.hashCode() else latLng.hashCode()]
        if (markerTemp != null) {
            markerTemp.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            // The position is assigned only when it differs, so an unchanged point causes no
            // update.
            if (latLng != markerTemp.position) {
                markerTemp.position = latLng
            }
            // A null rotate keeps the marker's current rotation.
            if (rotate != null) {
                markerTemp.rotation = rotate
            }
        } else {
            val marker: Marker? = try {
                // Anchor 0.5,0.5 centres the bitmap on latLng, and every marker drawn here shares
                // zIndex 2.
                map?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .zIndex(zIndex)
                        .apply {
                            if (rotate != null) {
                                rotation(rotate)
                            }
                        }
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // When adding throws, nothing is recorded in either map.
                return
            }
            // Stored under the same key used for the lookup, so the next draw with this key takes
            // the update branch.
            markers[if (markerType == MarkerType.RED_DOT) bitmap.hashCode() else latLng.hashCode()] =
                marker
            try {
                var markerList = markersByType[markerType]
                if (markerList == null) {
                    markerList = ArrayList()
                }
                markerList.add(marker)
                markersByType[markerType] = markerList
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun addMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        rotate: Float?,
        markerType: Int = MarkerType.NONE
    ) {
        // The queued task keeps the arguments unchanged for onMapReady to replay.
        if (map != null) {
            drawMarker(latLng, bitmap, rotate, markerType)
        } else {
            pendingTasks.add(PendingTask.AddMarker(latLng, bitmap, rotate, markerType))
        }
    }

    fun clear(markerType: Int = MarkerType.NONE) {
        val markerList = this.markersByType[markerType]
        markerList?.let {
            it.forEach { marker ->
                if (marker != null) {
                    marker.remove()
                    // Dropping the marker from markers too means a later draw with its key adds a
                    // new marker instead of updating a removed one.
                    markers.values.removeAll { stored -> stored == marker }
                }
            }
            // The list is emptied but its entry stays in markersByType.
            it.clear()
        }
    }

    fun clearAll() {
        // Every drawn marker is stored in markers, so removing through its values reaches them all
        // before both indexes are emptied.
        markers.values.forEach { val marker = it;marker?.remove() }
        markersByType.clear()
        markers.clear()
    }

    /**
     * Tasks run in the order they were queued; the queue is then emptied so they are not replayed.
     */
    fun onMapReady(map: GoogleMap) {
        this.map = map
        pendingTasks.forEach {
            when (it) {
                is PendingTask.AddMarker -> {
                    drawMarker(it.latLng, it.bitmap, it.rotate, it.markerType)
                }
            }

        }
        pendingTasks.clear()
    }

}
