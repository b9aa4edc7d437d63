package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.PointF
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
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTelephonyManager
import xyz.be.share.CommonSharedPref

/** Runs the app in Robolectric as a phone would: the manifest's application is up, then [start] opens a screen and follows the screens it opens. */
class AppRun(private val backend: BackendServer) {
    private val app: Application get() = org.robolectric.RuntimeEnvironment.getApplication()
    val screens = mutableListOf<Activity>()
    /** The screen showing: the latest one still open (as on a phone, closing one shows the one under it), else the last. */
    val top: Activity get() = screens.lastOrNull { !it.isFinishing } ?: screens.last()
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

    /** As a phone does, a screen that has finished is then destroyed (paused and stopped first, as its state needs). */
    private fun destroyFinished() = controllers.filterKeys { it.isFinishing && !it.isDestroyed }.values.forEach { it.close() }

    /** The Dart side of the Flutter screen showing calls [method] on the app's driver channel with [value] under "data", as a Flutter page returns its result. */
    fun flutterResult(method: String, value: Any) {
        val engine = (top as io.flutter.embedding.android.FlutterActivity).flutterEngine
        engine.dartExecutor.handleMessageFromDart("xyz.be.driver.driver_channel", io.flutter.plugin.common.StandardMethodCodec.INSTANCE.encodeMethodCall(io.flutter.plugin.common.MethodCall(method, mapOf("data" to value))), null)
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
                handset.answerSettings(next)
                Thread.sleep(STEP_MS)
            }
            // As on a phone, a screen that has finished is destroyed once the screen it opened (if any) is up.
            destroyFinished()
        }
        return top
    }

    private val controllers = mutableMapOf<Activity, ActivityController<Activity>>()

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // As Android does, a singleTop screen already on top (or, with CLEAR_TOP, under others it then closes) takes the intent in onNewIntent.
        val running = screens.lastOrNull { it.javaClass == type && !it.isFinishing }
        val live = screens.filter { !it.isFinishing }
        if (running != null && app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP &&
            (running == live.last() || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            live.dropWhile { it != running }.drop(1).forEach { it.finish() }
            controllers.getValue(running).newIntent(intent)
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        // As on a phone, a screen that finishes in onCreate is not started or resumed.
        val controller = Robolectric.buildActivity(type, intent).create()
        // A service it starts is running at once, as Android lists it.
        handset.runServices()
        if (!controller.get().isFinishing) controller.start().postCreate(null).resume().visible()
        screens += controller.get()
        controllers[controller.get()] = controller
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialogs showing over the screen, the latest last. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.activity() == top }

    private tailrec fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    /** The texts the screen shows, in layout order (a ComposeView's as its composition shows them). */
    fun texts(view: View = top.window.decorView): List<String> = shown(view).map { it.first }

    /** Each text shown in [root]'s window with the point (in the window) a finger taps it at. */
    private fun shown(root: View): List<Pair<String, PointF>> = mutableListOf<Pair<String, PointF>>().also {
        // Drawn first, so a ComposeView's composition is laid out as it shows now.
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        collect(root, it)
    }

    private fun collect(view: View, out: MutableList<Pair<String, PointF>>) {
        if (view.visibility != View.VISIBLE) return
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val centre = PointF(at[0] + view.width / 2f, at[1] + view.height / 2f)
        // A text drawn with no size or a transparent colour (a test-tag layer) is not shown.
        if (view is TextView && !view.text.isNullOrBlank()) { if (view.textSize > 0 && view.currentTextColor ushr 24 != 0) out += view.text.toString() to centre }
        else view.contentDescription?.takeIf { it.isNotBlank() }?.let { out += it.toString() to centre }
        if (view is ComposeView) view.semanticsNodes().forEach { node ->
            val text = node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }
                ?: node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }
                ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.takeIf { it.isNotBlank() }
            val bounds = node.boundsInWindow
            if (text != null && bounds.width > 0 && bounds.height > 0) out += text to PointF(at[0] + bounds.center.x, at[1] + bounds.center.y)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Where a finger taps the text [target] shown on the screen. */
    fun pointOf(target: String): PointF = shown(top.window.decorView).first { it.first.trim().equals(target, true) }.second

    /** Taps [target] as a finger would: the view of that id name, else the text shown (the latest dialog's first, then the screen's). */
    fun click(target: String) {
        val id = top.resources.getIdentifier(target, "id", top.packageName)
        if (id != 0) (dialogs().reversed().map { it.window!!.decorView } + top.window.decorView).firstNotNullOfOrNull { it.findViewById<View>(id) }?.let {
            // A tapped text field takes the focus (the keyboard's `type=` then serves it), as a finger's tap gives it.
            if (it.isFocusableInTouchMode) it.requestFocus()
            it.performClick(); return
        }
        val root = (dialogs().reversed().map { it.window!!.decorView } + top.window.decorView)
            .firstOrNull { root -> shown(root).any { it.first.trim().equals(target, true) } } ?: error("No \"$target\" on ${top.javaClass.simpleName}")
        val point = shown(root).first { it.first.trim().equals(target, true) }.second
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, point.x, point.y, 0))
    }

    /** Slides the swipe button that shows [target] (its text's parent) as a finger does: from its start, where its thumb lies, to its end. */
    fun swipe(target: String) {
        val root = top.window.decorView
        val button = views(root).first { it is TextView && it.isShown && it.text.toString().trim().equals(target, true) }.parent as View
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val y = at[1] + button.height / 2f
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 1f, y, 0))
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at[0] + button.width * step / 10f - 1, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + button.width - 1f, y, 0))
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Types [text] as the phone's keyboard does, into the field it serves: the focused view's, else a ComposeView's focused text field. */
    fun type(text: String) {
        val root = dialogs().lastOrNull()?.window?.decorView ?: top.window.decorView
        val field = root.findFocus()?.takeIf { it.onCheckIsTextEditor() } ?: views(root).first { it is ComposeView && it.onCheckIsTextEditor() }
        field.onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
    }

    /** Saves what the screen shows as a PNG. */
    fun screenshot(file: File, view: View = top.window.decorView): File {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A phone draws frame after frame: an animation a draw starts (a checkbox's tick) has run its course in the frame kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        bitmap.eraseColor(0)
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
