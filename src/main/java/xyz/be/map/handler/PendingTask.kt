/*
 * Holds marker placements queued until a map exists; each AddMarker keeps the arguments for a
 * later placement.
 */
package xyz.be.map.handler

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import xyz.be.map.marker.MarkerType

sealed class PendingTask {
    data class AddMarker(
        val latLng: LatLng,
        val bitmap: Bitmap,
        val rotate: Float?,
        val markerType: Int = MarkerType.NONE
    ) : PendingTask()
}
