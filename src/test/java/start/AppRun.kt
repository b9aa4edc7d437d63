package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.Point
import backend.Trip
import backend.TripKind
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTelephonyManager
import xyz.be.share.CommonSharedPref

/** Runs the app in Robolectric as a phone would: the manifest's application is up, then [start] opens a screen and follows the screens it opens. */
class AppRun(private val backend: BackendServer) {
    private val app: Application get() = org.robolectric.RuntimeEnvironment.getApplication()
    val screens = mutableListOf<Activity>()
    val top: Activity get() = screens.last()
    val handset = Phone(app)
    private var token = ""
    private var phone = ""

    /** Logs [phone] in at the backend (OTP) and stores the session the way the app keeps it. */
    fun storeSession(phone: String) {
        token = login(phone).getString("access_token")
        this.phone = phone
        KoinContextHandler.get().get<CommonSharedPref>().accessToken = token
    }

    /** The backend's answer to [phone]'s OTP login, as the OTP screen gets it. */
    fun login(phone: String): JSONObject {
        post("v2/generate_login_otp", JSONObject().put("phone_no", phone))
        return post("driver/login", JSONObject().put("phone_no", phone).put("login_otp", backend.otpSentTo(phone)))
    }

    /** Puts the logged-in driver of [phone] online and on a trip of [kind] it has accepted, as the offer screen takes one. */
    fun takeTrip(phone: String, kind: TripKind, state: String = "accepted"): Trip {
        post("change_availability", JSONObject().put("flag", 1).put("latitude", 10.77).put("longitude", 106.70))
        val trip = backend.offerTrip(phone, kind)
        post("accept_a_request", JSONObject().put("engagement_id", trip.engagementId))
        // `arrived` then marks the arrival, `started` also starts the ride, as the in-trip screens' calls do.
        listOf("mark_arrived", "start_ride").take(listOf("accepted", "arrived", "started").indexOf(state)).forEach { path ->
            post(path, JSONObject().put("engagement_id", trip.engagementId).put("latitude", 10.77).put("longitude", 106.70))
        }
        return trip
    }

    /** Puts the logged-in driver online, as the power switch does, once the app's event stream is open. */
    fun goOnline() {
        awaitStream()
        post("change_availability", JSONObject().put("flag", 1).put("latitude", 10.77).put("longitude", 106.70))
    }

    /** Waits (up to 10 s) for the app to open its event stream, which the backend's pushes take. */
    fun awaitStream() {
        repeat(200) { if (!backend.streamOpen(phone)) Thread.sleep(50) }
    }

    /** Puts a booking of [kind] on the market for tomorrow and has the logged-in driver accept it; returns its id. */
    fun holdBooking(kind: TripKind): Int {
        val pickup = Point(10.77, 106.70, "Pickup")
        val id = backend.scheduleTrip(kind, pickup, pickup.toward(1, 4.0, "Drop-off"), java.time.LocalDate.now().plusDays(1).toString() + " 09:00:00")
        post("scheduled_bookings/driver/accept_booking", JSONObject().put("booking_id", id))
        return id
    }

    /** A fake GPS fix (from a mock location app) reaches the phone, away from where the phone is. */
    fun mockFix() {
        // It comes as the next fix, after the location updates' interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 10.80; longitude = 106.66; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos(); isMock = true
        })
    }

    /** Lets the app run for [ms] of real time: its background calls and event stream are answered meanwhile. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            handset.runServices()
            Thread.sleep(STEP_MS)
        }
    }

    /** Lets the app run until its main service's location job (every 15 s) has reported the phone's fix once since the service was last started. */
    fun awaitLocationReport() = settle(handset.startedAt + 16_000 - System.currentTimeMillis())

    /** Opens [intent] (the launcher activity when null; nothing new when the app is up and [intent] is null) on a phone with internet and location, then every screen that one starts, until none starts another within [settleMs]. */
    fun start(intent: Intent? = null, settleMs: Long = 4_000, maxMs: Long = 60_000): Activity {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // and GPS fixes every second the app may read: the city the backend stand-in places its drivers in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        // A phone already has a fix when the screen opens: the app's location updates (started in App.onCreate) take it first.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.77; longitude = 106.70; accuracy = 5f; time = System.currentTimeMillis() })
        if (intent != null || screens.isEmpty()) open(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val end = System.currentTimeMillis() + maxMs
        var quietSince = System.currentTimeMillis()
        var step = 0
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < settleMs) {
            if (step++ % 20 == 0) gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.77; longitude = 106.70; accuracy = 5f; time = System.currentTimeMillis() })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            // The services the app starts run, and its permission requests are allowed.
            handset.runServices()
            handset.answerPermissions(screens)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                open(next)
                quietSince = System.currentTimeMillis()
            } else {
                Thread.sleep(STEP_MS)
            }
        }
        return top
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // As on a phone, a screen that finishes in onCreate is not started or resumed.
        val controller = Robolectric.buildActivity(type, intent).create()
        // A service it starts is running at once, as Android lists it.
        handset.runServices()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        screens += controller.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts the screen shows, in layout order. */
    fun texts(view: View = top.window.decorView): List<String> = mutableListOf<String>().also { collect(view, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        // A text drawn with no size or a transparent colour (a test-tag layer) is not shown.
        if (view is TextView && !view.text.isNullOrBlank()) { if (view.textSize > 0 && view.currentTextColor ushr 24 != 0) out += view.text.toString() }
        else view.contentDescription?.takeIf { it.isNotBlank() }?.let { out += it.toString() }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Saves what the screen shows as a PNG. */
    fun screenshot(file: File, view: View = top.window.decorView): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Sends [path] to the backend as the logged-in driver. */
    fun post(path: String, body: JSONObject = JSONObject()): JSONObject {
        if (!body.has("access_token")) body.put("access_token", token)
        val connection = URL(backend.url + "api/v1/autos/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    private companion object {
        const val STEP_MS = 50L
    }
}

/** A phone's TelephonyManager names the SIM operator ("" without a SIM), which App's start reads; Robolectric's gives null. */
@Implements(TelephonyManager::class)
class PhoneTelephonyManager : ShadowTelephonyManager() {
    @Implementation
    public override fun getSimOperatorName(): String = ""
}
