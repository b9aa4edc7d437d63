/*
 * Defines a controller for a Google map that exposes the map and its polygon handler both as
 * LiveData and as nullable direct values. It also covers camera focus, drawing, markers, styling,
 * touch, traffic and location permission. The companion's create builds the BeMapHandlerImp
 * implementation from a context, fragment manager and lifecycle.
 */
package xyz.be.map.handler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

import xyz.be.map.polygon.PolygonHandler

interface BeMapHandler {

    /**
     * Observers receive the map here, while googleMap gives the same kind of object synchronously,
     * typed nullable so that callers must handle its absence.
     */
    val googleMapLiveData: LiveData<GoogleMap>

    val googleMap: GoogleMap?

    val polygonHandlerLiveData: LiveData<PolygonHandler>

    val polygonHandler: PolygonHandler?

    /**
     * Whether the map has loaded.
     */
    val mapLoaded: LiveData<Boolean>


    /**
     * MyLocation is enabled or disabled on the map.
     */
    var enableMyLocation: Boolean

    var enablePolygonHandler: Boolean

    val bottomRightLocation: LatLng?

    val topLeftLocation: LatLng?

    fun initMapView(mapContainer: View)

    fun focusCurrentLocation()

    /**
     * The Unit? return type, also used by setPadding, disableTouchOnMap, clearMap and
     * enableTraffic, lets an implementation return null instead of Unit.
     */
    fun focusLocations(
        locations: List<LatLng>,
        hasAnimation: Boolean = true,
        zoomLevel: Float? = null
    ): Unit?

    fun drawPolyline(locations: List<LatLng>, lineColor: Int? = null, multiLine: Boolean = false)

    fun setPolygonListener(listener: ((Polygon) -> Unit)?)


    fun addMarkerWithBitmap(latLng: LatLng, bitmap: Bitmap, rotate: Float? = null): Marker?

    fun addMarkerWithView(latLng: LatLng, view: View, rotate: Float? = null): Marker?

    fun addMarker(latLng: LatLng, bitmap: Bitmap, rotate: Float? = null, type: Int = 0)

    /**
     * Every side defaults to 0, so named arguments can set one edge and leave the rest unpadded.
     */
    fun setPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): Unit?

    fun changeStyleOnMap(on: Boolean): Boolean?

    /**
     * @param disable : touch on the map will be disabled if true, otherwise enabled.
     */
    fun disableTouchOnMap(disable: Boolean): Unit?

    fun removeAllMarker()

    fun removeMarker(type: Int)

    fun clearMap(): Unit?


    /**
     * Enables or disables the traffic layer of the map.
     */
    fun enableTraffic(enable: Boolean): Unit?


    fun checkLocationPermission(activity: Activity)

    val isLocationPermissionGranted: Boolean

    fun getLastLocation(callback: (Location) -> Unit)


    companion object {

        // This is the single way shown to get an instance, and each call constructs a new
        // BeMapHandlerImp.
        fun create(
            context: Context,
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle
        ): BeMapHandler =
            BeMapHandlerImp(context, fragmentManager, lifecycle)
    }

    //extensions
    fun <T> LiveData<T>.combineWithMapReady(): MediatorLiveData<T>

    /**
     * A call with no arguments resolves to the zero-parameter overload above, because Kotlin
     * prefers the candidate that needs no default values.
     */
    fun <T> LiveData<T>.combineWithMapReady(reactToChange: (() -> Boolean)? = null): MediatorLiveData<T>

}
