/*
 * Hosts a Google Map in a SupportMapFragment and wraps marker, polyline, polygon heat-map, camera,
 * style and gesture operations behind one handler. initMapView finds the fragment or schedules its
 * setup. onMapReady configures the map, posts it into googleMapLiveData, optionally posts a
 * PolygonHandler, marks the map ready and hands the map to the MarkerExecutor. Readiness needs
 * both the container flag and the map flag through updateReadyState. Most operations read
 * googleMap from the LiveData and do nothing while it is still null.
 */
package xyz.be.driver.ui.map.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import unnamed.MapFragmentSetupRunnable
import xyz.be.common.utils.Log
import xyz.be.common.utils.shouldRequestLocationPermission
import xyz.be.common.utils.isLocationPermissionGranted
import xyz.be.common.utils.requestLocationPermission
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.R
import xyz.be.driver.ui.map.marker.MarkerExecutor
import xyz.be.driver.ui.map.polygon.PolygonHandler
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.driver.ui.map.utils.SurgeType
import xyz.be.model.LegendBarHeatMap
import xyz.be.driver.ui.map.utils.createBoundsWithMinDiagonal
import xyz.be.driver.ui.map.utils.toLatLng

class BeMapHandlerImp(
    private val context: Context,
    internal val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val locationProvider: AppLocationProvider
) : BeMapHandler, OnMapReadyCallback {

    companion object {

    }

    /**
     * Set only through postValue in onMapReady, so its value appears asynchronously after the
     * callback.
     */
    override val googleMapLiveData: MutableLiveData<GoogleMap?> = MutableLiveData()
    override var enablePolygonHandler = false
    private val readyState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Same object as readyState, so observers of mapLoaded receive the readiness posts; only true
     * is ever posted.
     */
    override val mapLoaded: MutableLiveData<Boolean> = readyState
    /**
     * These two flags persist between calls to updateReadyState.
     */
    private var containerReady = false
    private var mapReady = false
    /**
     * Receives the map in onMapReady and is emptied by clearMapContents and removeAllMarker.
     */
    private val markerExecutor = MarkerExecutor()


    // Posts true once both the map container and the map itself are ready.
    fun updateReadyState(containerReady: Boolean? = null, mapReady: Boolean? = null) {
        // A null argument leaves the stored flag unchanged, so callers can report one side at a
        // time.
        containerReady?.let { this.containerReady = it }
        mapReady?.let { this.mapReady = it }
        val isReady = this.containerReady && this.mapReady
        // For example, initMapView with an existing fragment sets containerReady, and nothing is
        // posted until onMapReady sets mapReady and both are true.
        if (isReady) {
            readyState.postValue(isReady)
        }
    }

    override fun addMarker(latLng: LatLng, bitmap: Bitmap, rotate: Float?, type: Int) {
        markerExecutor.addMarker(latLng, bitmap, rotate, type)
    }

    override fun addMarkerWithBitmap(latLng: LatLng, bitmap: Bitmap, rotate: Float?): Marker? {
        // The executor places the marker, so no Marker reference reaches the caller.
        markerExecutor.addMarker(latLng, bitmap, rotate)
        return null

    }


    override fun addMarkerWithView(latLng: LatLng, view: View, rotate: Float?): Marker? {
        googleMap?.run {
            return addMarker(MarkerOptions().apply {
                position(latLng)
                // The icon's point at 10% of its width and height sits on the position, and zIndex
                // 2 draws it above overlays left at the default zIndex.
                anchor(0.1f, 0.1f)
                zIndex(2.0f)
                if (rotate != null) {
                    rotation(rotate)
                }
                // drawToBitmap needs a laid-out view and throws otherwise.
                icon(BitmapDescriptorFactory.fromBitmap(view.drawToBitmap()))
            })
        }
        return null
    }

    override fun changeStyleOnMap(on: Boolean): Boolean? {
        googleMap?.apply {
            val style = MapStyleOptions.loadRawResourceStyle(
                context,
                if (on) R.raw.enable_map_json else R.raw.disable_map_json
            )
            // Null when there is no map or no style was loaded; otherwise setMapStyle's result,
            // which is false if the style could not be applied.
            return style?.let { setMapStyle(style) }
        }
        return null
    }

    override fun checkLocationPermission(activity: Activity) {
        if (activity.shouldRequestLocationPermission) {
            activity.requestLocationPermission()
        }
    }

    override fun clearMap() {
        clearMapContents()
    }

    /**
     * A value reaches the mediator only while readyState is true and the value is non-null. When
     * readiness arrives later, the second source replays the latest value, so a value set before
     * the map was ready still gets through.
     */
    override fun <T : Any> LiveData<T>.combineWithMapReady(): MediatorLiveData<T> {
        val mediatorLiveData = MediatorLiveData<T>()
        mediatorLiveData.addSource(this) {
            if (readyState.value == true && it != null) {
                mediatorLiveData.value = it
            }
        }

        mediatorLiveData.addSource(readyState) {
            if (it == true && this.value != null) {
                mediatorLiveData.value = this.value
            }
        }
        return mediatorLiveData
    }

    /**
     * The optional callback is asked again on every emission from either source, so it can block
     * one emission and allow a later one.
     */
    override fun <T : Any> LiveData<T>.combineWithMapReady(shouldRequestMapTheme: (() -> Boolean)?): MediatorLiveData<T> {
        val mediatorLiveData = MediatorLiveData<T>()
        mediatorLiveData.addSource(this) {
            if (readyState.value == true && it != null) {
                // A null callback counts as true, so the value is emitted.
                val enable = shouldRequestMapTheme?.invoke() ?: true
                if (enable) {
                    mediatorLiveData.value = it
                }
            }
        }

        mediatorLiveData.addSource(readyState) {
            if (it == true && this.value != null) {
                val enable = shouldRequestMapTheme?.invoke() ?: true
                if (enable) {
                    mediatorLiveData.value = this.value
                }
            }
        }
        return mediatorLiveData
    }

    override fun drawPolyline(locations: List<LatLng>, lineColor: Int?, multiLine: Boolean) {
        if (locations.isEmpty()) return
        googleMap?.run {
            // With multiLine false, earlier lines are removed from the map and from the list, so
            // only the new line remains; with true, lines accumulate.
            if (!multiLine) {
                this@BeMapHandlerImp.polylines.forEach {
                    it.remove()
                }
                this@BeMapHandlerImp.polylines.clear()
            }
            val color = lineColor ?: ContextCompat.getColor(context, R.color.color_default_polyline)
            val polyline = addPolyline(PolylineOptions().apply {
                width(10f)
                color(color)
                geodesic(false)
                addAll(locations)
            })


            this@BeMapHandlerImp.polylines.add(polyline)
            // The camera then fits every point of the new line.
            focusLocations(locations)
        }
    }

    override fun focusCurrentLocation() {
        locationProvider.lastLocation?.run {
            val position = toLatLng()
            val zoomLevel: Float = googleMap?.cameraPosition?.zoom ?: 0f

            Log.e("MAP-ZOOM_LEVEL", googleMap?.cameraPosition?.zoom?.toString())
            focusLocations(
                listOf(position), zoomLevel = if (zoomLevel > 14f) zoomLevel else null
            )
        }
    }

    override fun focusLocations(locations: List<LatLng>, hasAnimation: Boolean, zoomLevel: Float?): Unit? {
        // Any exception, such as first() on an empty list, is printed and swallowed; the result is
        // null when there is no map.
        return try {
            val builder = locations.createBoundsWithMinDiagonal()
            // With a zoom level the camera centres on the first location; without one it fits the
            // bounds with 130 pixels of padding.
            val update = zoomLevel?.run {
                CameraUpdateFactory.newLatLngZoom(locations.first(), zoomLevel)
            } ?: CameraUpdateFactory.newLatLngBounds(
                builder, 130
            )
            if (hasAnimation) {
                googleMap?.animateCamera(update)
            } else {
                googleMap?.moveCamera(update)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initMapView(mapContainer: View) {
        // A fragment already tagged "mapFragment" is reused; otherwise MapFragmentSetupRunnable
        // runs 100 ms later on the calling thread's looper.
        val mapFragment = fragmentManager.findFragmentByTag("mapFragment")
        if (mapFragment == null) {
            val runnable = MapFragmentSetupRunnable(this, mapContainer)
            Handler().postDelayed(runnable, 100L)
        } else {
            updateReadyState(containerReady = true)
            (mapFragment as? SupportMapFragment)?.getMapAsync(this)
        }
    }

    /**
     * Filled only if enablePolygonHandler is true when onMapReady runs, so the flag must be set
     * before that.
     */
    override val polygonHandlerLiveData: MutableLiveData<PolygonHandler?> =
        MutableLiveData<PolygonHandler?>()

    /**
     * The map reaches googleMapLiveData through postValue, so googleMap still returns null
     * until that post runs. The marker executor is handed the map directly for that reason.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMapLiveData.run {
            map.uiSettings.apply {
                isCompassEnabled = false
                isMyLocationButtonEnabled = false
                isMapToolbarEnabled = false
            }
            map.isTrafficEnabled
            postValue(map)
        }
        if (enablePolygonHandler) {
            polygonHandlerLiveData.postValue(PolygonHandler.create(context, map, lifecycle))
        }
        // Readiness is posted before the marker executor gets the map, but both happen inside the
        // same callback.
        updateReadyState(mapReady = true)
        markerExecutor.onMapReady(map)

        // The listener reads onPolygonClick at click time, so a callback set later through
        // setPolygonListener still applies.
        map.setOnPolygonClickListener { polygon ->
            onPolygonClick?.invoke(polygon)
        }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int): Unit? {
        return googleMap?.setPadding(
            left, top, right, bottom
        )
    }

    var onPolygonClick: ((Polygon) -> Unit)? = null
    /**
     * Clears every overlay on the map and then asks the polygon handler and marker executor to
     * drop their own tracking.
     */
    fun clearMapContents() {
        googleMap?.clear()
        polygonHandler?.clear()
        markerExecutor.clearAll()
    }

    @SuppressLint("MissingPermission")
    override fun enableMyLocation(isEnable: Boolean) {
        googleMap?.run {
            isMyLocationEnabled = isEnable
        }
    }

    override fun enableTraffic(enable: Boolean): Unit? {
        return googleMap?.run {
            isTrafficEnabled = enable
        }
    }

    override fun addPolygonHeatMap(result: Pair<List<PolygonRequest>, LegendBarHeatMap?>) {
        // Only the polygon list is used; the legend half of the pair is ignored here.
        polygonHandler?.drawSurge(result.first, SurgeType.MANUAL)
    }

    override fun removePolygonHeatMap() {
        // Clearing by the surge type's value lets the manual and dynamic layers be removed
        // independently.
        polygonHandler?.clear(SurgeType.MANUAL.value)
    }

    override fun addDynamicSurgePolygonHeatMap(result: Pair<List<PolygonRequest>, LegendBarHeatMap?>) {
        polygonHandler?.drawSurge(result.first, SurgeType.DYNAMIC)
    }

    override fun removeDynamicSurgePolygonHeatMap() {
        polygonHandler?.clear(SurgeType.DYNAMIC.value)
    }

    override val bottomRightLocation: LatLng?
        get() = googleMap?.projection?.visibleRegion?.nearRight

    /**
     * Reads the LiveData value, which stays null until the value posted in onMapReady is
     * delivered.
     */
    override val googleMap get() = googleMapLiveData.value

    override val polygonHandler get() = polygonHandlerLiveData.value

    override val topLeftLocation: LatLng?
        get() = googleMap?.projection?.visibleRegion?.farLeft

    override fun isLocationPermissionGranted() = context.isLocationPermissionGranted

    override fun disableTouchOnMap(disable: Boolean): Unit? {
        // Inverted: passing true turns all gestures off.
        return googleMap?.uiSettings?.setAllGesturesEnabled(!disable)
    }

    override fun removeAllMarker() {
        markerExecutor.clearAll()
    }

    override fun removeMarker(type: Int) {
        markerExecutor.clear(type)
    }

    override fun setPolygonListener(callback: ((Polygon) -> Unit)?) {
        onPolygonClick = callback
    }

    /**
     * Tracked so that a single-line draw can remove earlier lines.
     */
    private val polylines = ArrayList<Polyline>()

}
