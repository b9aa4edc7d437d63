/*
 * Runs the navigation screen against a DriverBackend server. The first test logs in by OTP,
 * launches navigation from a trip activity and waits for the view model to start. It then feeds
 * one GPS fix and checks the step banner, remaining distance and time, and the spoken instruction.
 * The second test hands RouteCallback an HTML 502 response. The backend URL reaches the app
 * through a system property, which close() clears, along with the server, after each test.
 */
package org.maplibre.navigation.android.navigation.ui.v5

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.TextView
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import xyz.be.driver.ui.DriverBackend

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BeNavigationActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend server.
     */
    private val backend = DriverBackend()

    @After
    fun close() {
        System.clearProperty("be.backend.url")
        backend.close()
    }

    @Test
    fun launchedNavigationFollowsTheDriverAlongTheBackendRouteUntilCancelled() {
        System.setProperty("be.backend.url", backend.server.url)
        // The access token from the OTP login is what startBeNavigation receives.
        val token = JSONObject(backend.loginResponse(PHONE, backend.sendOtp(PHONE))).getString("access_token")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val trip = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Navigation runs from 10.0, 106.0 to 10.01, 106.01, and the backend supplies the route
        // between them.
        NavigationLauncher.startBeNavigation(trip, token, "1", 10.0, 106.0, 10.01, 106.01, false)
        val screen = Robolectric.buildActivity(BeNavigationActivity::class.java, shadowOf(trip).nextStartedActivity).setup().get()
        val view = screen.navigationView
        // Polls for up to 10 s of real time, idling the main looper every 20 ms. The loop does not
        // fail on timeout; the assertions below do.
        val end = System.currentTimeMillis() + 10_000
        while (!view.viewModel.isRunning && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Robolectric's TextToSpeech does not finish initialising by itself, so the test reports
        // success to its listener.
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
        // Half way up the first step (heading north), about 556 m before the turn.
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.005; longitude = 106.0 })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Turn right", view.findViewById<TextView>(R.id.stepPrimaryText)!!.text.toString())
        // The roughly 0.556 km to the turn is shown to one decimal as 0.6 km.
        assertEquals("0.6 km", view.findViewById<TextView>(R.id.stepDistanceText)!!.text.toString())
        assertEquals("1.7 km", view.findViewById<TextView>(R.id.distanceRemainingText)!!.text.toString())
        assertEquals("3 min", view.findViewById<TextView>(R.id.timeRemainingText)!!.text.toString())
        assertEquals("Turn right", speech.lastSpokenText)

        // Tapping cancel must finish the navigation screen.
        view.cancelBtn.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aGatewayErrorPageFindsNoRoute() {
        val request = Request.Builder().url(backend.server.url).build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
            .body("<html><body>502 Bad Gateway</body></html>".toResponseBody()).build()

        // RouteCallback is built with null and given an HTML 502 body. The test only requires
        // onResponse to return without throwing.
        RouteCallback(null).onResponse(OkHttpClient().newCall(request), response)
    }

    private companion object {
        const val PHONE = "0900000815"
    }
}
