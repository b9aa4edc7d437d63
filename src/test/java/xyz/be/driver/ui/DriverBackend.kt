/*
 * Builds a local backend server for each test, plus the app's real repositories wired to it
 * through Retrofit, so view models under test make real HTTP calls. Every Retrofit service gets
 * its client info from one factory that embeds the current token. Calling signIn first posts the
 * OTP request and the login straight to the server and stores the token it returns, so later
 * repository calls carry it. awaitValue pumps the Robolectric main looper until a LiveData holds a
 * wanted value. SilentTracker fills tracker slots whose events no assertion reads, and close stops
 * the server from each test's teardown.
 */
package xyz.be.driver.ui

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import backend.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONObject
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import xyz.be.dao.UserDao
import xyz.be.model.CustomerInformation
import xyz.be.model.User
import xyz.be.model.VehicleType
import xyz.be.common.AppDispatchers
import xyz.be.core.config.UserConfig
import xyz.be.core.user.UserInfo
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.util.BeJsonConverter
import xyz.be.remote.AutosService
import xyz.be.remote.BeNowServices
import xyz.be.remote.ContractService
import xyz.be.remote.DriverService
import xyz.be.remote.ProfileService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.BeNowRepositoryIml
import xyz.be.repository.ContractRepositoryIml
import xyz.be.repository.DriverRepositoryIml
import xyz.be.repository.autos.ProfileRepositoryImpl
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver

/** The backend stand-in, with the app's own AutosRepository pointed at it. */
class DriverBackend : AutoCloseable {
    /**
     * Kotlin runs init blocks and property initializers in textual order, so the dispatchers are
     * set up before the server and any repository below is built.
     */
    init {
        AppDispatchers.initialize()
    }

    /**
     * Started on construction; its url is the base of every service and of the raw posts below.
     */
    val server = BackendServer().start()
    /**
     * Empty until signIn. The factory below reads this var when create is called, not when the
     * services are built, so a token stored later still reaches them.
     */
    private var token = ""
    private val json = BeJsonConverter()
    private val clientInfo = object : ClientInfoFactory {
        override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    private val service = Retrofit.Builder().baseUrl(server.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(AutosService::class.java)
    /** The signed-in driver as the app stores it. */
    private val userDao = object : UserDao() {
        // Holds at most one user in memory. A list insert keeps only the last user, so an empty
        // list clears it.
        var stored: User? = null
        override fun getUser() = stored
        override fun delete() { stored = null }
        override fun update(user: User) { stored = user }
        override fun insert(user: User) { stored = user }
        override fun insert(users: List<User>) { stored = users.lastOrNull() }
    }
    /**
     * One config instance shared by the autos and profile repositories.
     */
    private val userConfig = UserConfig(
        3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
        false, false, false, false, false, true, false, false, false, false, false, false, false, false
    )
    /**
     * The repositories below share one converter, and each gets its own Retrofit service under its
     * own API prefix on the same server.
     */
    val autos = AutosRepositoryImpl(ResultResolver(), ApiServiceHandler(json), service, userDao, userConfig, json)
    val profile = ProfileRepositoryImpl(userConfig, ResultResolver(), ApiServiceHandler(json),
        Retrofit.Builder().baseUrl(server.url + "api/v1/autos/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(ProfileService::class.java))
    val beNow = BeNowRepositoryIml(ResultResolver(), ApiServiceHandler(json),
        Retrofit.Builder().baseUrl(server.url + "api/v1/now/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(BeNowServices::class.java))
    /** The signed-in driver's id, as the login answer gives it. */
    var driverId = 0
    val driver = DriverRepositoryIml(ResultResolver(), ApiServiceHandler(json),
        Retrofit.Builder().baseUrl(server.url + "api/v1/driver/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(DriverService::class.java))
    val contracts = ContractRepositoryIml(ResultResolver(), ApiServiceHandler(json),
        Retrofit.Builder().baseUrl(server.url + "api/v1/e-contracts/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(ContractService::class.java))
    /**
     * Event names in the order they are tracked, for tests to assert on; params and level are
     * dropped.
     */
    val tracked = mutableListOf<String>()
    val tracker = object : InternalTracker {
        override fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel) {
            tracked += eventName
        }
    }

    /** Asks the backend to send [phone] an OTP and returns the code it sent. */
    fun sendOtp(phone: String): String {
        post("v2/generate_login_otp", JSONObject().put("phone_no", phone))
        // Reads back the code the server recorded for this phone, so no SMS is involved; !! throws
        // if none was recorded.
        return server.otpSentTo(phone)!!
    }

    /** The backend's answer to an OTP login, as the OTP screen hands it on. */
    fun loginResponse(phone: String, otp: String): String =
        post("driver/login", JSONObject().put("phone_no", phone).put("login_otp", otp)).toString()

    /** Logs [phone] in, so the repository's calls carry its token. */
    fun signIn(phone: String) {
        // The login JSON is parsed from the text that loginResponse returns.
        val login = JSONObject(loginResponse(phone, sendOtp(phone)))
        // Stored before any repository call, so those calls go out with this driver's token.
        token = login.getString("access_token")
        driverId = login.getJSONObject("login").getInt("user_id")
    }

    /**
     * Posts JSON straight to a path under api/v1/autos/, outside Retrofit, so no client info or
     * token goes with it. For example, "driver/login" goes to server.url +
     * "api/v1/autos/driver/login".
     */
    private fun post(path: String, body: JSONObject): JSONObject {
        val connection = URL(server.url + "api/v1/autos/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // The whole body is read as one JSON object; for an error status, HttpURLConnection throws
        // from getInputStream instead.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    override fun close() = server.close()
}

/** Runs the main looper until [live] holds a value that [accept]s, and returns it. */
fun <T> awaitValue(live: LiveData<T>, accept: (T) -> Boolean = { true }): T {
    // Ten-second deadline taken from the monotonic clock.
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (System.nanoTime() < end) {
        // Runs whatever is queued on the main looper, so work posted there, including pending
        // value updates, takes effect before the check.
        ShadowLooper.idleMainLooper()
        // A null value, or one that accept rejects, keeps the loop waiting; with accept = { it > 1
        // }, values 0 and 1 are passed over.
        live.value?.takeIf(accept)?.let { return it }
        // Gives the server's and repositories' threads time to answer between rounds.
        Thread.sleep(20)
    }
    // Reached after about ten seconds with no accepted value, which fails the test.
    throw TimeoutException("no value")
}

/** An app tracker that records nothing, for screens whose tracking a test does not read. */
class SilentTracker : AppTracker {
    /**
     * A fixed user with vehicle type BE_BIKE, returned to any screen that asks the tracker who is
     * signed in.
     */
    override val userInfo = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    override fun trackEvent(eventName: String, bundle: Bundle) {}
    override fun trackEvent(eventName: String, params: Map<String, Any>) {}
    override fun trackScreenView(activity: Activity, screenName: String?) {}
    override val customerData: CustomerInformation? = null
}
