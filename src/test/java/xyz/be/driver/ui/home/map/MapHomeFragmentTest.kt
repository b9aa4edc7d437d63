package xyz.be.driver.ui.home.map

import android.location.Location
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.gson.Gson
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import xyz.be.common.AppDispatchers
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.domain.usecase.GetDemandHeatMapUseCase
import xyz.be.domain.usecase.GetEWTUseCase
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.domain.usecase.TrackingEWTUseCase
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.User
import xyz.be.model.VehicleType
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.HeatMapCachedRepositoryImpl
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.JsonConverter

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapHomeFragmentTest {
    /**
     * The server starts when the test instance is constructed and is closed in stop.
     */
    private val backend = BackendServer().start()
    /**
     * Empty until the login in the test sets it.
     */
    private var token = ""
    private val clientInfo = object : ClientInfoFactory {
        // The token is read on every create call, so client info built after login carries the
        // access token.
        override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    private val json = object : JsonConverter {
        override fun convertToJson(obj: Any): String = Gson().toJson(obj)
        override fun <T> convertToObject(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
    }
    /**
     * The client targets the autos API path on the local server, and its converter factory is
     * given the client info above.
     */
    private val autos = Retrofit.Builder().baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(AutosService::class.java)
    private val userConfig = UserConfig(
        1, 1, 1, 1, 1, 1, 1, 3, 1, 3, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "1900000000",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false
    )
    private val toggles = UserToggles()
    private val userInfo = UserInfo(1001, "Driver", "0901234567", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.values().first())
    private val tracker = object : InternalTracker {
        override fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel) {}
    }
    /**
     * The DAO stub holds no stored user and ignores every write.
     */
    private val repository = AutosRepositoryImpl(
        ResultResolver(), ApiServiceHandler(json), autos,
        object : UserDao() {
            override fun getUser(): User? = null
            override fun delete() {}
            override fun update(user: User) {}
            override fun insert(user: User) {}
            override fun insert(users: List<User>) {}
        },
        userConfig, json
    )
    /**
     * This encrypted preferences file is used only by this test.
     */
    private val sharedPref = CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(RuntimeEnvironment.getApplication(), "map-home-test"))
    private val driverLocation = Location("gps").apply { latitude = 10.77; longitude = 106.70 }

    /** A collaborator this job never reaches: any call fails the test. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun mapHomeShowsTheDriversStateBalanceAndSurgeAndGoesOnline() {
        // Both dispatcher holders, from two different packages, are initialized before any view
        // model is built.
        AppDispatchers.initialize()
        xyz.be.common.concurrency.AppDispatchers.initialize()
        // The login requests an OTP, reads the code the backend recorded for the phone, and
        // exchanges it for an access token; the !! fails the test if no token comes back.
        runBlocking {
            autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", "0901234567", "device"))
            token = autos.sendLoginOtp(
                OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo("0901234567"), "106.70", null, "35", "0901234567", null, null, "device")
            ).accessToken!!
        }
        val powerViewModel = PowerViewModel(userInfo, userConfig, toggles, repository, sharedPref, clientInfo, tracker)
        val heatMapCache = HeatMapCachedRepositoryImpl()
        // Each unused() argument is a proxy that fails the test if this flow touches it.
        val mapHomeViewModel = MapHomeViewModel(
            userInfo, GetH3HeatMapUseCase(userConfig, unused(), heatMapCache), GetDemandHeatMapUseCase(unused()),
            GetVehicleHeatMapUseCase(unused()), GetManualHeatMapUseCase(userConfig, repository, heatMapCache),
            ClearHeatMapCacheUseCase(heatMapCache), GetEWTUseCase(unused()), TrackingEWTUseCase(unused()),
            repository, unused(), unused(), unused(), sharedPref, tracker, unused()
        )
        // Reports an authenticated driver and answers only user info and toggles; every other
        // query throws.
        val userManager = object : AppUserManager {
            override fun isAuthenticated() = true
            override fun getSessionInfo() = throw UnsupportedOperationException()
            override fun getUserInfo() = userInfo
            override fun getUserToggles() = toggles
            override fun getUserCache() = throw UnsupportedOperationException()
            override fun getUserUnsolvedResolution() = throw UnsupportedOperationException()
            override fun getUserExtra() = throw UnsupportedOperationException()
            override fun getUserStatus() = throw UnsupportedOperationException()
        }
        startKoin {
            modules(module {
                viewModel { powerViewModel }
                viewModel { mapHomeViewModel }
                single<AppUserManager> { userManager }
                single<AppLocationProvider> {
                    object : AppLocationProvider {
                        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
                        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
                        override val lastLocation: Location get() = driverLocation
                        override val mockLocation: Location? get() = null
                        override suspend fun getHighAccuracyLocation(): Location = driverLocation
                        override suspend fun getLowAccuracyLocation(): Location = driverLocation
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MapHomeFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Before going online, the status text is shown and the online view is hidden.
        assertEquals(View.VISIBLE, fragment.uiBinding.tvOnlineStatus.visibility)
        assertEquals(View.GONE, fragment.uiBinding.viewOnline.visibility)
        // The balance arrives asynchronously, so it is polled until it reads "0.0".
        awaitValue({ fragment.uiBinding.tvBalance.text.toString() }, "0.0")
        // The manual surge areas of the driver's vehicle type come from the backend.
        awaitValue({ mapHomeViewModel.manualSurgeResult.value?.first?.size }, 2)

        // Going online goes through the power view model the fragment observes, so the fragment
        // should switch views.
        powerViewModel.turnOnDriverAvailability(true, com.google.android.gms.maps.model.LatLng(10.77, 106.70))
        awaitValue({ fragment.uiBinding.viewOnline.visibility }, View.VISIBLE)
        assertEquals(View.GONE, fragment.uiBinding.tvOnlineStatus.visibility)
    }

    /**
     * Runs up to 100 rounds of idling the main looper, comparing, and sleeping 50 ms, which is
     * about five seconds. A final assertEquals then reports any mismatch.
     */
    private fun <T> awaitValue(read: () -> T, expected: T) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (read() == expected) return
            Thread.sleep(50)
        }
        assertEquals(expected, read())
    }
}
