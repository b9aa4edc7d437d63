/*
 * Places bitmap markers on a Google map, reusing an existing marker when the same key comes again,
 * and groups them by an integer type so one type can be cleared at once. Calls to addMarker before
 * onMapReady are queued as pending tasks and replayed in arrival order once a map is given. Two
 * maps share the same markers: one keyed by hash for reuse, one listing markers per type for bulk
 * removal.
 */
package xyz.be.map.marker

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import xyz.be.map.handler.PendingTask

class MarkerExecutor(
    private var map: GoogleMap? = null
) {

    /**
     * Drawing order given to every newly added marker.
     */
    private val zIndex = 2f
    private val markers = mutableMapOf<Int, Marker?>()
    /**
     * List entries are nullable because map?.addMarker can yield null.
     */
    private val markersByType = mutableMapOf<Int, MutableList<Marker?>>()
    private val pendingTasks: MutableList<PendingTask> = arrayListOf()

    private fun placeMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        rotate: Float?,
        markerType: Int
    ) {
        // Looks up by position hash, then for red dots by bitmap hash, to match how they are keyed.
        // A hit updates the icon, position and rotation of that marker instead of adding another.
        val existMarker = markers[latLng.hashCode()]
            ?: if (markerType == MarkerType.RED_DOT) markers[bitmap.hashCode()] else null
        if (existMarker != null) {
            existMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            if (latLng != existMarker.position) {
                existMarker.position = latLng
            }
            rotate?.let { existMarker.rotation = it }
        } else {
            val marker: Marker? = map?.addMarker(MarkerOptions().apply {
                this.position(latLng)
                // Anchors at the bitmap centre so a rotation turns the icon about the point
                // itself.
                this.anchor(0.5f, 0.5f)
                this.zIndex(zIndex)
                rotate?.let { this.rotation(it) }
                this.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            })
            // Red dots are keyed by their bitmap, all other markers by their position
            markers[if (markerType != MarkerType.RED_DOT) latLng.hashCode() else bitmap.hashCode()] =
                marker
            // Creates the type's list on first use, then appends; a reused marker takes the update
            // branch above and is not listed twice.
            markersByType[markerType] = (markersByType[markerType] ?: arrayListOf()).apply {
                this.add(marker)
            }
        }
    }

    fun addMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        rotate: Float?,
        markerType: Int = MarkerType.NONE
    ) {
        if (map != null) {
            placeMarker(latLng, bitmap, rotate, markerType)
        } else {
            pendingTasks.add(PendingTask.AddMarker(latLng, bitmap, rotate, markerType))
        }
    }

    /**
     * Removes only markers of the given type, NONE by default, from the map and from the hash
     * lookup, then empties that type's list while keeping its key.
     */
    fun clear(markerType: Int = MarkerType.NONE) {
        markersByType[markerType]?.apply {
            forEach {
                if (it != null) {
                    it.remove()
                    markers.values.remove(it)
                }
            }
            clear()
        }
    }

    fun clearAll() {
        // Goes through the hash lookup rather than the type lists, so every keyed marker leaves
        // the map before both maps are emptied.
        markers.values.forEach { it?.remove() }
        markersByType.clear()
        markers.clear()
    }

    fun onMapReady(mapInstance: GoogleMap) {
        map = mapInstance
        // Replays queued placements in arrival order, so a later task with the same key updates
        // the marker an earlier task created.
        pendingTasks.forEach { task ->
            when (task) {
                is PendingTask.AddMarker -> {
                    with(task) { placeMarker(latLng, bitmap, rotate, markerType) }
                }
            }
        }
        pendingTasks.clear()
    }
}
