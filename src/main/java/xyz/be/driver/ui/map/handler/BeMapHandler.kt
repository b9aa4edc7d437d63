package xyz.be.driver.ui.map.handler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.ui.map.polygon.PolygonHandler
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.model.LegendBarHeatMap

interface BeMapHandler {

    val googleMap: GoogleMap?
    val googleMapLiveData: LiveData<GoogleMap?>
    val polygonHandler: PolygonHandler?
    var enablePolygonHandler: Boolean
    val polygonHandlerLiveData: LiveData<PolygonHandler?>
    val mapLoaded: LiveData<Boolean>
    val topLeftLocation: LatLng?
    val bottomRightLocation: LatLng?

    fun initMapView(mapContainer: View)
    /**
     * Every side left out is passed as 0, not kept at its current value, so a call with only top
     * resets the other three.
     */
    fun setPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Unit?
    fun removeMarker(type: Int)
    fun removeAllMarker()
    fun isLocationPermissionGranted(): Boolean
    fun checkLocationPermission(activity: Activity)
    /**
     * These defaults are declared here and apply to calls made through this interface; an override
     * cannot redeclare them.
     */
    fun focusLocations(
        locations: List<LatLng>,
        hasAnimation: Boolean = true,
        zoomLevel: Float? = null,
    ): Unit?

    fun drawPolyline(
        locations: List<LatLng>,
        lineColor: Int? = null,
        multiLine: Boolean = false,
    )

    /**
     * A call with no arguments resolves to this overload, not to the one below, because Kotlin
     * prefers the candidate that needs no default values.
     */
    fun <T : Any> LiveData<T>.combineWithMapReady(): MediatorLiveData<T>

    /**
     * Callers must pass a condition, possibly null, to reach this overload.
     */
    fun <T : Any> LiveData<T>.combineWithMapReady(
        condition: (() -> Boolean)? = null,
    ): MediatorLiveData<T>

    fun setPolygonListener(callback: ((Polygon) -> Unit)?)
    fun enableMyLocation(isEnable: Boolean)
    fun changeStyleOnMap(on: Boolean): Boolean?
    fun disableTouchOnMap(disable: Boolean): Unit?
    fun enableTraffic(enable: Boolean): Unit?

    /**
     * Draws the manual surge polygons of a heat-map result over the previous ones.
     */
    fun addPolygonHeatMap(result: Pair<List<PolygonRequest>, LegendBarHeatMap?>)
    fun removePolygonHeatMap()
    fun addDynamicSurgePolygonHeatMap(result: Pair<List<PolygonRequest>, LegendBarHeatMap?>)
    fun removeDynamicSurgePolygonHeatMap()
    fun clearMap(): Unit?
    fun focusCurrentLocation()

    /**
     * Add a Bitmap marker to the map at the given latLng. We can set the type of the marker.
     */
    fun addMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        rotate: Float? = null,
        type: Int = 0,
    )

    /**
     * Create and return a latLng marker with a Bitmap icon.
     */
    fun addMarkerWithBitmap(
        latLng: LatLng,
        bitmap: Bitmap,
        rotate: Float? = null,
    ): Marker?

    /**
     * Create and return a latLng marker with a View icon.
     */
    fun addMarkerWithView(latLng: LatLng, view: View, rotate: Float? = null): Marker?

    companion object {
        // Callers depend only on this interface; BeMapHandlerImp stays the single concrete type.
        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle,
            locationProvider: AppLocationProvider
        ): BeMapHandler = BeMapHandlerImp(context, fragmentManager, lifecycle, locationProvider)
    }
}

/**
 * For callers outside the handler: each value of source, null included, once the map has loaded
 * and while condition (when given) holds.
 */
fun <T> BeMapHandler.combineWithMapReady(source: LiveData<T>, condition: (() -> Boolean)? = null): MediatorLiveData<T> {
    val mediatorLiveData = MediatorLiveData<T>()
    mediatorLiveData.addSource(source) {
        if (mapLoaded.value == true && condition?.invoke() != false) {
            mediatorLiveData.value = it
        }
    }
    mediatorLiveData.addSource(mapLoaded) {
        if (it == true && condition?.invoke() != false) {
            mediatorLiveData.value = source.value
        }
    }
    return mediatorLiveData
}
