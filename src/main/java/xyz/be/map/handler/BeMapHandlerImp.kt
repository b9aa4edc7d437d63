/*
 * Embeds a SupportMapFragment into a caller's container view and publishes the resulting GoogleMap
 * through LiveData. Loading counts as complete only after two separate signals have both arrived:
 * the container's global layout and onMapReady. updateMapLoaded combines them into mapReadyState,
 * which is also exposed as mapLoaded. Most map operations read googleMap from googleMapLiveData
 * and do nothing, returning null, until onMapReady has stored it. initMapView must run first
 * because it assigns the lateinit location client, and the combineWithMapReady extensions use gate
 * and trigger observers so that values reach a mediator only once the map has loaded.
 */
package xyz.be.map.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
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
import xyz.be.common.utils.Log
import xyz.be.common.utils.shouldRequestLocationPermission
import xyz.be.common.utils.isLocationPermissionGranted
import xyz.be.common.utils.requestLocationPermission
import xyz.be.map.R
import xyz.be.map.marker.MarkerExecutor
import xyz.be.map.polygon.PolygonHandler
import xyz.be.map.utils.createBoundsWithMinDiagonal
import xyz.be.map.utils.onGlobalLayout
import xyz.be.map.utils.toLatLng

/**
 * BeMapHandler 구현체
 */
internal class BeMapHandlerImp(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
) : BeMapHandler, OnMapReadyCallback {

    /**
     * 위치 서비스 클라이언트
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Layout이 준비 되었는지 체크 하는 변수
     */
    private var layoutReady = false

    /**
     * `OnMapReadyCallback` 이 실행 되면 값 `true` 로 변경
     */
    private var mapReady = false

    /**
     * 지도 로딩 상태 관리 LiveData 내부에서만
     */
    private val mapReadyState = MutableLiveData<Boolean>()

    /**
     * 지도 로딩 상태 관리 LiveData  외부 공개용
     */
    override val mapLoaded: MutableLiveData<Boolean> = mapReadyState

    /**
     * [PolygonHandler] 활성화 여부.
     * TRUE 기 경우 지도 준비 후 [PolygonHandler] 를 자동 생성.
     */
    override var enablePolygonHandler: Boolean = false

    /**
     * [PolygonHandler] 의 [Polygon] 클릭시 리스너
     */
    var onPolygonClick: ((polygon: Polygon) -> Unit)? = null

    /**
     * [PolygonHandler] 관리 LiveData
     */
    override val polygonHandlerLiveData = MutableLiveData<PolygonHandler>()

    /**
     * 지도 객체 관리 LiveData
     */
    override val googleMapLiveData: MutableLiveData<GoogleMap> = MutableLiveData()

    // 마커 Map
    private val markerExecutor: MarkerExecutor = MarkerExecutor()

    /**
     * Polylines drawn so far, kept so that a drawPolyline call with multiLine false can remove the
     * earlier ones from the map.
     */
    private val polylines: ArrayList<Polyline> = arrayListOf()

    /**
     * The polygon handler and marker executor are cleared on their own, in addition to
     * googleMap.clear(), and each step is skipped or harmless when the map is not ready yet.
     */
    override fun clearMap() {
        googleMap?.clear()
        polygonHandler?.clear()
        markerExecutor.clearAll()
    }

    /**
     * Sets up the location client before anything else, so getLastLocation depends on this call
     * having run. The container view's id is used as the fragment container, so the view needs a
     * valid id.
     */
    override fun initMapView(view: View) {
        // `GoogleApi` 서비스 초기화
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // 지도서비스 초기화
        if (fragmentManager.findFragmentByTag(MAP_FRAGMENT_TAG) != null)
            // A fragment with this tag already exists (for example after recreation), so no second
            // map fragment is added. The location client above is still reassigned.
            return

        // Fragment creation is posted with a 100 ms delay to the looper of the calling thread.
        Handler().postDelayed({
            val mapFragment = SupportMapFragment.newInstance()

            fragmentManager.beginTransaction()
                .replace(view.id, mapFragment, MAP_FRAGMENT_TAG)
                .commitAllowingStateLoss()

            // Registers this class as OnMapReadyCallback; onMapReady later supplies the map half
            // of the readiness condition.
            mapFragment.getMapAsync(this)

            // Supplies the layout half of the readiness condition once the container view reports
            // a global layout.
            view.onGlobalLayout {
                updateMapLoaded(layoutReady = true)
            }
        }, 100)

    }

    override val isLocationPermissionGranted: Boolean get() = context.isLocationPermissionGranted

    /**
     * The result arrives asynchronously. If the success result has no cached location, then is
     * never called, and no failure listener is attached.
     */
    override fun getLastLocation(then: (Location) -> Unit) {
        fusedLocationClient.lastLocation
            .addOnSuccessListener(LastLocationSuccessListener(then))
    }

    /**
     * The permission result is delivered to the activity, not to this class.
     */
    override fun checkLocationPermission(activity: Activity) {
        if (activity.shouldRequestLocationPermission) {
            activity.requestLocationPermission()
        }
    }

    /**
     * Returns null when the map is not ready; isDisabled true turns off every gesture.
     */
    override fun disableTouchOnMap(isDisabled: Boolean): Unit? {
        return googleMap?.uiSettings?.setAllGesturesEnabled(!isDisabled)
    }

    override fun focusCurrentLocation() {
        getLastLocation { location ->
            val currentLatLng = location.toLatLng()

            Log.e("MAP-ZOOM_LEVEL", googleMap?.cameraPosition?.zoom?.toString())

            // 줌 레벨 구한후 - 기본레벨이면 자동 보정 적용 안함
            val currentZoom = googleMap?.cameraPosition?.zoom ?: 0f

            focusLocations(
                locations = listOf(currentLatLng),
                zoomLevel = if (currentZoom > 14f) currentZoom else null
            )
        }
    }

    /**
     * Builds the bounds first, then uses a centre-and-zoom update when zoomLevel is given, or
     * otherwise a bounds fit with 50 px padding. Any exception while building or applying the
     * update is printed, and Unit is returned; null means the map is not ready.
     */
    override fun focusLocations(locations: List<LatLng>, hasAnimation: Boolean, zoomLevel: Float?): Unit? {

        return try {
            val cameraUpdate = locations.createBoundsWithMinDiagonal().run {
                zoomLevel?.let {
                    // Only the first location is used here, so the bounds computed above are
                    // ignored whenever a zoom level is passed.
                    CameraUpdateFactory.newLatLngZoom(locations.first(), it)
                } ?: CameraUpdateFactory.newLatLngBounds(this, 50)
            }

            // 카메라 애니메이션
            if (hasAnimation) googleMap?.animateCamera(cameraUpdate) else googleMap?.moveCamera(cameraUpdate)

        } catch (e: Exception) {
            e.printStackTrace()
            Unit
        }
    }

    /**
     * Returns early on an empty list or when there is no map. Without multiLine, earlier lines are
     * removed both from the map and from the list, so only the new line remains. The camera is
     * then focused on the line's points.
     */
    override fun drawPolyline(locations: List<LatLng>, lineColor: Int?, multiLine: Boolean) {
        if (locations.isEmpty()) {
            return
        }

        // 지도 체크
        val googleMap = googleMap ?: return

        if (!multiLine) {
            polylines.forEach {
                it.remove()
            }

            polylines.clear()
        }

        val color = lineColor ?: ContextCompat.getColor(
            context,
            R.color.color_default_polyline
        )

        polylines.add(
            googleMap.addPolyline(
                PolylineOptions()
                    .width(10f)
                    .color(color)
                    .geodesic(false)
                    .addAll(locations)
            )
        )

        focusLocations(locations)
    }

    /**
     * The getter reports false when there is no map, and the setter drops the value in that case.
     */
    override var enableMyLocation: Boolean
        get() = googleMap?.isMyLocationEnabled == true
        set(value) {
            googleMap?.apply {
                isMyLocationEnabled = value
            }
        }

    override fun addMarker(position: LatLng, bitmap: Bitmap, bearing: Float?, type: Int) {
        markerExecutor.addMarker(position, bitmap, bearing, type)
    }

    /**
     * Callers always receive null: the marker goes to markerExecutor without a type, and nothing
     * is returned.
     */
    override fun addMarkerWithBitmap(position: LatLng, bitmap: Bitmap, bearing: Float?): Marker? {
        markerExecutor.addMarker(position, bitmap, bearing)
        return null
    }

    override fun removeAllMarker() {
        markerExecutor.clearAll()
    }

    override fun removeMarker(markerType: Int) {
        markerExecutor.clear(markerType)
    }

    /**
     * drawToBitmap needs the view to be laid out. The anchor near the top-left puts the image just
     * below and to the right of the position, and zIndex 2 draws it above markers with lower
     * z-index values.
     */
    override fun addMarkerWithView(position: LatLng, view: View, bearing: Float?): Marker? {
        return googleMap?.addMarker(
            MarkerOptions().apply {
                position(position)
                anchor(0.1f, 0.1f)
                zIndex(2f)
                bearing?.let { rotation(it) }
                icon(BitmapDescriptorFactory.fromBitmap(view.drawToBitmap()))
            }
        )
    }

    override fun enableTraffic(enable: Boolean): Unit? = googleMap?.let { it.isTrafficEnabled = enable }

    override fun setPolygonListener(listener: ((polygon: Polygon) -> Unit)?) {
        this.onPolygonClick = listener
    }

    /**
     * Day selects enable_map_json and night selects disable_map_json. The result is setMapStyle's
     * Boolean, or null when there is no map.
     */
    override fun changeStyleOnMap(isDay: Boolean): Boolean? = googleMap?.let { map ->
        MapStyleOptions.loadRawResourceStyle(
            context, if (isDay) R.raw.enable_map_json else R.raw.disable_map_json
        )?.let { map.setMapStyle(it) }
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int): Unit? {
        return googleMap?.setPadding(left, top, right, bottom)
    }

    override val polygonHandler: PolygonHandler? get() = polygonHandlerLiveData.value
    override val googleMap: GoogleMap? get() = googleMapLiveData.value
    /**
     * Corners of the visible region. When the map is tilted or rotated, these are not the corners
     * of an axis-aligned box.
     */
    override val topLeftLocation: LatLng? get() = googleMap?.projection?.visibleRegion?.farLeft

    override val bottomRightLocation: LatLng? get() = googleMap?.projection?.visibleRegion?.nearRight

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {

        map.apply {
            uiSettings?.apply {
                isCompassEnabled = false
                isMyLocationButtonEnabled = false
                isMapToolbarEnabled = false

                isTrafficEnabled
            }
        }

        // The map is stored before readiness is updated, so googleMap is non-null by the time
        // mapLoaded can turn true.
        googleMapLiveData.value = map

        // POLYGON HANDLER 생성
        if (enablePolygonHandler) {
            // enablePolygonHandler is read only here, so it must be set before the map becomes
            // ready.
            polygonHandlerLiveData.value = PolygonHandler.create(context, map, lifecycle)
        }

        updateMapLoaded(mapReady = true)

        markerExecutor.onMapReady(map)

        // onPolygonClick is read at click time, so setPolygonListener takes effect whether it is
        // called before or after the map is ready.
        map.setOnPolygonClickListener {
            onPolygonClick?.invoke(it)
        }
    }

    /**
     * LiveData Gate Util - `mapLoaded` 상태가 true일 때만 값을 전달
     */
    override fun <T> LiveData<T>.combineWithMapReady(): MediatorLiveData<T> {
        // Example: the source is set to X before loading, so the gate observer drops it. Once
        // mapReadyState becomes true, the trigger observer forwards X. Null values are never
        // forwarded.
        return MediatorLiveData<T>().apply {
            addSource(this@combineWithMapReady, MapLoadedGateObserver(this, this@BeMapHandlerImp, this@combineWithMapReady))
            addSource(mapReadyState, MapLoadedTriggerObserver(this, this@BeMapHandlerImp, this@combineWithMapReady))
        }
    }

    /**
     * LiveData Gate Util - `mapLoaded` 상태가 true이고 [filter] 가 true를 반환할 때만 값을 전달
     */
    override fun <T> LiveData<T>.combineWithMapReady(reactToChange: (() -> Boolean)?): MediatorLiveData<T> {
        // Same pairing as above, with reactToChange checked on every forward. A null reactToChange
        // lets every value through.
        return MediatorLiveData<T>().apply {
            addSource(this@combineWithMapReady, FilteredMapLoadedGateObserver(this, this@BeMapHandlerImp, this@combineWithMapReady, reactToChange))
            addSource(mapReadyState, FilteredMapLoadedTriggerObserver(this, this@BeMapHandlerImp, this@combineWithMapReady, reactToChange))
        }
    }

    // 지도 로딩 완료 시점
    private fun updateMapLoaded(layoutReady: Boolean? = null, mapReady: Boolean? = null) {
        // A null argument keeps the stored flag, so each caller sets only its own half, and the
        // two calls may arrive in either order.
        this.layoutReady = layoutReady ?: this.layoutReady
        this.mapReady = mapReady ?: this.mapReady

        val state = this.layoutReady && this.mapReady
        // Only true is ever posted. Because postValue is asynchronous, the gate drops source
        // values that arrive before the post is delivered, and the trigger replays them
        // afterwards.
        if (state)
            mapReadyState.postValue(state)
    }

    companion object {
        /**
         * Tag that initMapView uses to detect an already added map fragment.
         */
        const val MAP_FRAGMENT_TAG = "mapFragment"
    }
}
