/*
 * Holds map work deferred until a map exists; AddMarker keeps the arguments of one marker draw for
 * later replay.
 */
package xyz.be.driver.ui.map.handler

import android.graphics.Bitmap

import com.google.android.gms.maps.model.LatLng

import xyz.be.driver.ui.map.marker.MarkerType

sealed class PendingTask {
    data class AddMarker(
        val latLng: LatLng,
        val bitmap: Bitmap,
        val rotate: Float?,
        val markerType: Int = MarkerType.NONE
    ) : PendingTask()
}
