// Stand-in for Play services maps' GoogleMap: a plain map that keeps what the code draws and its camera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val size: () -> Pair<Int, Int>, private val changed: () -> Unit = {}) {
    fun interface OnCameraIdleListener { fun onCameraIdle() }
    fun interface OnCameraMoveListener { fun onCameraMove() }
    fun interface OnCameraMoveStartedListener { fun onCameraMoveStarted(reason: Int) }
    fun interface OnPolygonClickListener { fun onPolygonClick(polygon: Polygon) }
    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }
    fun interface OnMapClickListener { fun onMapClick(latLng: LatLng) }
    fun interface OnMapLoadedCallback { fun onMapLoaded() }
    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    val markers = mutableListOf<Marker>()
    val polygons = mutableListOf<Polygon>()
    val polylines = mutableListOf<Polyline>()
    private var style: MapStyleOptions? = null
    val mapStyle: MapStyleOptions?
        get() = style
    val uiSettings = UiSettings()
    var isTrafficEnabled = false
    var isMyLocationEnabled = false
    var isBuildingsEnabled = true
    var mapType = MAP_TYPE_NORMAL
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f); private set
    val padding = IntArray(4)

    private var onCameraIdle: OnCameraIdleListener? = null
    private var onCameraMove: OnCameraMoveListener? = null
    private var onCameraMoveStarted: OnCameraMoveStartedListener? = null
    var onPolygonClick: OnPolygonClickListener? = null; private set
    var onMarkerClick: OnMarkerClickListener? = null; private set
    var onMapClick: OnMapClickListener? = null; private set

    val projection: Projection
        get() {
            val (w, h) = size()
            return Projection(cameraPosition, w - padding[0] - padding[2], h - padding[1] - padding[3])
        }

    fun addMarker(options: MarkerOptions): Marker = Marker(options) { markers.remove(it); changed() }.also { markers.add(it); changed() }

    fun addPolygon(options: PolygonOptions): Polygon = Polygon(options) { polygons.remove(it); changed() }.also { polygons.add(it); changed() }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options) { polylines.remove(it); changed() }.also { polylines.add(it); changed() }

    fun clear() {
        markers.clear()
        polygons.clear()
        polylines.clear()
        changed()
    }

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        this.style = style
        changed()
        // Always true here, whereas Play services returns false when the style fails to parse.
        return true
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
    }

    fun moveCamera(update: CameraUpdate) {
        val (w, h) = size()
        onCameraMoveStarted?.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION)
        cameraPosition = update.apply(cameraPosition, w - padding[0] - padding[2], h - padding[1] - padding[3])
        onCameraMove?.onCameraMove()
        changed()
        onCameraIdle?.onCameraIdle()
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) {
        // Moves at once and calls onFinish, and any duration is ignored, whereas Play services
        // animates over time and may call onCancel if interrupted.
        moveCamera(update)
        callback?.onFinish()
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) = animateCamera(update, callback)

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { onCameraIdle = listener }
    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { onCameraMove = listener }
    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) { onCameraMoveStarted = listener }
    fun setOnPolygonClickListener(listener: OnPolygonClickListener?) { onPolygonClick = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { onMarkerClick = listener }
    fun setOnMapClickListener(listener: OnMapClickListener?) { onMapClick = listener }
    // Calls back at once, before anything is drawn, whereas Play services waits until the map has
    // rendered.
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) { callback?.onMapLoaded() }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val REASON_GESTURE = 1
        const val REASON_API_ANIMATION = 2
        const val REASON_DEVELOPER_ANIMATION = 3
    }
}
