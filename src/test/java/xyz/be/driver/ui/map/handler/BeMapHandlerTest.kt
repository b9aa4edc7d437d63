/*
 * Checks that BeMapHandler, given a MapView in a bare activity and a location provider that always
 * answers with one fixed point, reports the map loaded and moves the camera to that point.
 * initMapView must come first. The looper then runs 200 ms of clock time so map callbacks fire
 * before mapLoaded is read. focusCurrentLocation is called only after that, because the test then
 * reads googleMap, which must be set by then.
 */
package xyz.be.driver.ui.map.handler

import android.location.Location
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.driver.ui.map.MapView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeMapHandlerTest {
    private val driverLocation = Location("gps").apply { latitude = 10.7769; longitude = 106.7009 }
    /**
     * Every location query returns driverLocation, and subscribing does nothing, so no location
     * update ever arrives.
     */
    private val locationProvider = object : AppLocationProvider {
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override val lastLocation: Location get() = driverLocation
        override val mockLocation: Location? get() = null
        override suspend fun getHighAccuracyLocation(): Location = driverLocation
        override suspend fun getLowAccuracyLocation(): Location = driverLocation
    }

    @Test
    fun homeMapLoadsAndCentresOnTheDriversLocation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = MapView(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val mapHandler = BeMapHandler.create(activity, activity.supportFragmentManager, activity.lifecycle, locationProvider)

        mapHandler.initMapView(container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(true, mapHandler.mapLoaded.value)

        mapHandler.focusCurrentLocation()
        val target = mapHandler.googleMap!!.cameraPosition.target
        // A tolerance of 1e-3 degrees accepts small rounding in the camera target.
        assertEquals(10.7769, target.latitude, 1e-3)
        assertEquals(106.7009, target.longitude, 1e-3)
    }
}
