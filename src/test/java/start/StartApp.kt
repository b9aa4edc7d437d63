package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ampdevice.AmpDevice
import backend.BackendServer
import co.hyperverge.hvqrmodule.activities.QRScannerActivity
import co.hyperverge.hypersnapsdk.activities.HVQrScannerActivity
import backend.Point
import backend.Trip
import backend.TripKind
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.be.driver.app.App
import xyz.be.share.CommonSharedPref

/**
 * The start command (README): `mvn -B test -Dtest=StartApp -Dscreen=launcher` boots App, then the
 * launcher activity; `-Dscreen=<activity class> -Dextras=key=value,...` opens that screen;
 * `-Dsession=<phone>` first logs that driver in at the backend stand-in; `-Dscreen=<fragment class>` opens that page on the main screen;
 * `-Dscreens=<class>:key=value,...;<class>...` opens each of those screens in turn, one fresh app each
 * (`trip=<TripKind>[:arrived|:started]` puts the driver on a trip first, `@trip` is its engagement id, `@trip-<n>` the text `<id>-<n>`; `booking=<TripKind>`
 * puts a booking on the market, `@booking` is its id; `offer=<TripKind>` offers a trip once the app is up; `message=<text>` sends an inbox message, `@message` is its id; `favourite=<name>` saves a favourite destination; `123L` is a Long; `click=<view id or shown text>` taps that
 * after, `type=<text>` types it, in order; `pkg.Enum.NAME` is an enum constant).
 * The normal test run leaves it out (pom.xml).
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class], qualifiers = PHONE)
class StartApp(private val screenAndExtras: String) {
    private var trip: Trip? = null
    private var perfect: Trip? = null

    @Test
    fun start() {
        val screen = screenAndExtras.substringBefore(':')
        val extras = screenAndExtras.substringAfter(':', "")
        val pairs = extras.split(',').filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }
        val run = AppRun(backend)
        val session = System.getProperty("session")?.takeIf { it.isNotBlank() }
        session?.let { run.storeSession(it) }
        // `trip=<TripKind>` first puts the driver on an accepted trip of that kind; `@trip` stands for its engagement id.
        // `trip=<TripKind>:arrived|started` takes it on to that state.
        trip = pairs.firstOrNull { it.first == "trip" }?.let { run.takeTrip(session!!, TripKind.valueOf(it.second.substringBefore(':')), it.second.substringAfter(':', "accepted")) }
        // `pay=qr`: the trip's customer pays by VNPay QR code (the end screen's QR and switch-to-cash buttons).
        if (pairs.any { it == "pay" to "qr" }) trip!!.paymentMode = Trip.PAYMENT_VNPAY_QR
        // `offer=<TripKind>` with a started `trip=`: the driver also takes a second trip (a perfect ride); `@offer` stands for its engagement id.
        perfect = pairs.firstOrNull { it.first == "offer" }?.takeIf { trip != null }?.let { run.takeTrip(session!!, TripKind.valueOf(it.second)) }
        // `booking=<TripKind>` puts a booking of that kind on the market for tomorrow; `@booking` stands for its id.
        val booking = pairs.firstOrNull { it.first == "booking" }?.let {
            val pickup = Point(10.77, 106.70, "Pickup")
            backend.scheduleTrip(TripKind.valueOf(it.second), pickup, pickup.toward(1, 4.0, "Drop-off"), java.time.LocalDate.now().plusDays(1).toString() + " 09:00:00")
        }
        // `message=<text>` sends the driver an inbox message; `@message` stands for its id (a Long, as the inbox keeps it).
        val message = pairs.firstOrNull { it.first == "message" }?.let { backend.message(session!!, it.second, it.second) }
        // `autoAccept=true` switches the driver's auto-accept on; `rating=<stars>` is a customer's rating of the driver;
        // `remind=<TripKind>` / `customerCancel=<TripKind>`: the driver holds a booking of that kind.
        val opts = pairs.toMap()
        if (opts["autoAccept"] == "true") run.post("toggle_super_driver_enabled")
        // `favourite=<name>` saves the driver a favourite destination of that name.
        opts["favourite"]?.let { run.post("driver/create_destination", JSONObject(mapOf("type" to it, "address" to "12 Nguyen Hue", "destination_latitude" to 10.77, "destination_longitude" to 106.70))) }
        // `update=force|optional`: the backend asks apps older than 99.0 to update.
        opts["update"]?.let { backend.requireUpdate("99.0", it == "force") }
        opts["rating"]?.let { backend.rate(session!!, it.toInt()) }
        // `faceCheck=true`: the backend asks the driver for a face check on going online.
        if (opts["faceCheck"] == "true") backend.askFaceCheck(session!!)
        val held = (opts["remind"] ?: opts["customerCancel"])?.let { run.holdBooking(TripKind.valueOf(it)) }
        // The phone has a camera and Bluetooth LE; `amp=<device name>` registers that AMP device to the driver at the backend and puts its stand-in in range.
        val amp = opts["amp"]?.let { backend.registerAmp(session!!, it); AmpDevice(it) }
        run.handset.hardware(amp)
        // A page that no tab shows (a fragment, e.g. the clean home) opens on the main screen.
        val page = runCatching { Class.forName(screen) }.getOrNull()?.takeIf { Fragment::class.java.isAssignableFrom(it) }
        // A signed-in driver reaches an inner screen from the main screen, as on a phone.
        if (session != null && screen != "launcher" && page == null) run.start()
        val intent = if (screen == "launcher" || page != null) null else Intent().apply {
            component = ComponentName(RuntimeEnvironment.getApplication(), screen)
            pairs.filter { it.first !in setOf("trip", "click", "type", "booking", "message", "autoAccept", "favourite", "rating", "remind", "customerCancel", "offer", "gps", "wait", "update", "blocked", "amp", "pay", "paid", "flutter", "swipe") }.forEach { (key, value) ->
                when {
                    value == "@trip" -> putExtra(key, trip!!.engagementId)
                    value == "@offer" -> putExtra(key, perfect!!.engagementId)
                    value.startsWith("@trip-") -> putExtra(key, "${trip!!.engagementId}" + value.removePrefix("@trip"))
                    value == "@booking" -> putExtra(key, booking!!)
                    value == "@message" -> putExtra(key, message!!.toLong())
                    value.endsWith("L") && value.dropLast(1).toLongOrNull() != null -> putExtra(key, value.dropLast(1).toLong())
                    value.toIntOrNull() != null -> putExtra(key, value.toInt())
                    value.toDoubleOrNull() != null -> putExtra(key, value.toDouble())
                    value == "session.token" -> putExtra(key, KoinContextHandler.get().get<CommonSharedPref>().accessToken)
                    value == "true" || value == "false" -> putExtra(key, value.toBoolean())
                    enumConstant(value) != null -> putExtra(key, enumConstant(value))
                    else -> putExtra(key, value)
                }
            }
        }
        // The QR scanner opens through the SDK's launcher, as the app's callers open it; the start command is the caller and prints what its handler gets.
        val qr = screen == QRScannerActivity::class.java.name
        if (qr) HVQrScannerActivity.start(if (run.screens.isEmpty()) run.start() else run.top) { error, result ->
            println("QR scan result: " + (result?.getString("qrCodeValue") ?: "error ${error?.errorCode} ${error?.errorMessage}"))
        }
        var top = run.start(if (qr) null else intent)
        // `offer=<TripKind>` then offers the driver a trip of that kind on the event stream; the app opens its offer screen.
        pairs.firstOrNull { it.first == "offer" }?.takeIf { perfect == null }?.let { run.goOnline(); trip = backend.offerTrip(session!!, TripKind.valueOf(it.second)); top = run.start() }
        page?.let {
            (top as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, it.getDeclaredConstructor().newInstance() as Fragment).commitNow()
            repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        }
        // Once the screen is up: `remind`/`customerCancel` send the held booking's
        // wake-up reminder / the customer's cancel; `gps=mock` a fake GPS fix reaches the phone; `wait=<seconds>` lets the screen run that long.
        held?.let { run.awaitStream(); if (opts["remind"] != null) backend.remindBooking(it) else backend.customerCancelsBooking(it) }
        if (opts["gps"] == "mock") run.mockFix()
        // `blocked=<reason>`: the backend blocks the driver (an ACCOUNT_BLOCKED push).
        opts["blocked"]?.let { run.awaitStream(); backend.block(session!!, it) }
        if (opts.keys.any { it in setOf("remind", "customerCancel", "gps", "blocked") }) run.settle(4_000)
        opts["wait"]?.let { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(it.toLong())) }
        report(run, top)
        // `click=<view id name or shown text>` / `type=<text>` then act on the screen in order, each followed by the screen settling and what it opens;
        // `paid=qr` there: the customer pays the VNPay QR code shown; `flutter=<method>:<value>`: the Flutter screen showing returns that result;
        // `swipe=<text>` slides the swipe button showing that text to its end.
        pairs.filter { it.first in setOf("click", "type", "paid", "flutter", "swipe") }.forEach { (key, value) ->
            when (key) {
                "click" -> run.click(value)
                "swipe" -> run.swipe(value)
                "type" -> run.type(value)
                "flutter" -> run.flutterResult(value.substringBefore(':'), value.substringAfter(':').let { it.toIntOrNull() ?: it })
                else -> backend.payVnPayQr(session!!)
            }
            top = run.start(settleMs = if (amp != null) 6_000 else 4_000)
            println("After $key=$value:")
            report(run, top)
        }
        amp?.let { println("The AMP device received:"); it.received.forEach { line -> println("  $line") } }
        // What reached the backend, once the main service's location job has reported the phone's fix.
        session?.let { run.awaitLocationReport(); println("Backend holds: " + backend.summary(it)) }
    }

    /** Prints the screens, the texts [top] shows and its PNG, then every dialog showing on it, the latest last (`<Activity>-dialog.png`, earlier ones `-dialog-<n>.png`). */
    private fun report(run: AppRun, top: Activity) {
        // A Flutter screen is named with its route.
        println("Screens: " + run.screens.joinToString(" -> ") { it.javaClass.simpleName + ((it.intent.getSerializableExtra("extra_arguments") as? Map<*, *>)?.get("action")?.let { route -> "[$route]" } ?: "") + if (it.isFinishing) " (closed)" else "" })
        println("Texts on ${top.javaClass.simpleName}:")
        run.texts().forEach { println("  $it") }
        println("Screenshot: " + run.screenshot(File("target/start/${top.javaClass.simpleName}.png")).absolutePath)
        val dialogs = run.dialogs()
        dialogs.forEachIndexed { index, shown ->
            val dialog = shown.window!!.decorView
            println("Texts on its dialog:")
            run.texts(dialog).forEach { println("  $it") }
            val suffix = if (index == dialogs.lastIndex) "" else "-${index + 1}"
            println("Screenshot: " + run.screenshot(File("target/start/${top.javaClass.simpleName}-dialog$suffix.png"), dialog).absolutePath)
        }
    }

    /** `pkg.EnumClass.NAME` as that enum constant, else null. */
    private fun enumConstant(value: String): java.io.Serializable? = runCatching {
        Class.forName(value.substringBeforeLast('.')).enumConstants?.firstOrNull { (it as Enum<*>).name == value.substringAfterLast('.') } as java.io.Serializable?
    }.getOrNull()

    @After
    fun stop() {
        stopKoin()
        // The next screen's `trip=` may then put the same driver on a new trip.
        trip?.status = Trip.STATUS_ENDED
        perfect?.status = Trip.STATUS_ENDED
    }

    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun screens(): List<String> = System.getProperty("screens")?.split(';')?.filter { it.isNotBlank() }
            ?: listOf((System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "launcher") + ":" + System.getProperty("extras").orEmpty())

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
