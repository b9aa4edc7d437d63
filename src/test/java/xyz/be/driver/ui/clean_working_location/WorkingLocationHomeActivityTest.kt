/*
 * Checks the working-location screens against a local backend through the real be-later
 * repository, which later() builds with a Retrofit service pointed at the test server and the
 * driver's access token. Areas and shifts are registered through the repository or the register
 * view model, and read back through fetchData or the home screen's view model. The home-screen
 * test also runs the app's own location manager and waits for a simulated GPS fix before building
 * the activity. The register-screen test taps Compose nodes by text. Koin, the application's
 * coroutine scope and the backend are torn down after every test.
 */
package xyz.be.driver.ui.clean_working_location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import xyz.be.common.location.BeAppLocationManager
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.core.AppNavigator
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.clean_working_location.register_location.RegisterWorkingLocationActivity
import xyz.be.driver.ui.clean_working_location.register_location.RegisterWorkingLocationViewModel
import xyz.be.driver.ui.contact_emergency.ScopedApplication
import xyz.be.driver.ui.tap
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.remote.BeLaterService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.BeLaterRepositoryImpl
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = ScopedApplication::class)
class WorkingLocationHomeActivityTest {
    private val app = RuntimeEnvironment.getApplication() as ScopedApplication
    private val backend = DriverBackend()

    /**
     * Cancelling the application scope stops coroutines started in it so none outlive this test;
     * stopKoin frees the global context for the next startKoin.
     */
    @After
    fun stop() {
        stopKoin()
        app.cancel()
        backend.close()
    }

    /** The be-later repository of the logged-in driver of [phone], as the repository module gives it. */
    private fun later(phone: String): BeLaterRepositoryImpl {
        // Goes through the OTP and login calls to obtain a real token, which both the client info
        // and the session carry.
        val token = JSONObject(backend.loginResponse(phone, backend.sendOtp(phone))).getString("access_token")
        val clientInfo = object : ClientInfoFactory {
            // Each request's client info carries the token obtained above.
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }
        // Retrofit requires a base URL ending in a slash; the service's relative paths resolve
        // under the be-later prefix.
        val service = Retrofit.Builder().baseUrl(backend.server.url + "api/v1/be-later/")
            .addConverterFactory(BeJsonConverterFactory(clientInfo)).build().create(BeLaterService::class.java)
        // The session holds the token; the user info's driver id is 1 and its vehicle BE_BIKE
        // whatever phone signed in.
        return BeLaterRepositoryImpl(ResultResolver(), ApiServiceHandler(BeJsonConverter()), service,
            SessionInfo("", token), UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE))
    }

    @Test
    fun theHomeShowsTheAreasTheDriverRegistered() {
        val later = later("0904440001")
        // The register screen sends the chosen areas the same way.
        later.registerWorkingLocations(listOf(WorkingLocation(1, "Quận 1"), WorkingLocation(4, "Bình Thạnh")))

        // Granted before init, so the location manager starts with location permission already
        // present.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        BeAppLocationManager.init(app)
        val koin = startKoin {
            androidContext(app)
            // The bindings as AppComponent's mainModule and the repository module give them.
            modules(listOf(module {
                // factory, not single: each lookup asks BeAppLocationManager for its current
                // provider.
                factory<AppLocationProvider> { BeAppLocationManager.locationProvider }
                // A viewModel binding, so the activity's lazily delegated view model is built with
                // the repository of the driver who registered above.
                viewModel<WorkingLocationHomeViewModel> { WorkingLocationHomeViewModel(later) }
                single<AppTracker> { SilentTracker() }
            }))
        }.koin
        // The simulated fix is stamped with the current time.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.77; longitude = 106.70; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        val provider = koin.get<AppLocationProvider>()
        // Polls up to 300 times, 10 ms apart, idling the main looper each time so the location
        // callback can run; it stops once the provider has a last location, or after about 3
        // seconds.
        var waits = 0
        while (provider.lastLocation == null && waits++ < 300) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // Built only once the provider holds a fix, or once the wait has run out.
        val screen = Robolectric.buildActivity(WorkingLocationHomeActivity::class.java).setup().get()
        // A property delegated with by is stored in a hidden field named viewModel$delegate;
        // reading it gives the Lazy the activity created, so the test gets that same view model.
        val viewModel = WorkingLocationHomeActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>
        val preferences = awaitValue((viewModel.value as WorkingLocationHomeViewModel).workingPreferencesState)
        assertEquals(listOf("Quận 1", "Bình Thạnh"), preferences.driverLocations.map { it.locationName })
        // driverLocations hold just the two registered areas, while workingLocations is the
        // backend's full list here, five entries.
        assertEquals(5, preferences.workingLocations.size)
    }

    @Test
    fun theShiftsRegisteredOnTheShiftScreenComeBackWithTheDriversPreferences() {
        // Each test uses its own phone, so one test's registrations never show up in another's
        // preferences.
        val register = RegisterWorkingLocationViewModel(later("0904440002"))
        // The shift screen sends each checked shift's place in the list: Monday both, Sunday the afternoon.
        register.submitRegisterShifts(listOf(WorkingDay("monday", listOf(0, 1)), WorkingDay("sunday", listOf(1))))
        // Waiting on the success event before fetching keeps the read from racing the write.
        awaitValue(register.getRegisterShiftSuccessEvent())

        register.fetchData(Location("test").apply { latitude = 10.77; longitude = 106.70 })
        val preferences = awaitValue(register.getWorkingPreferencesState())
        assertEquals(listOf(WorkingDay("monday", listOf(0, 1)), WorkingDay("sunday", listOf(1))), preferences.workingDays)
        // Sunday is workingDays[1] with shiftsId [1]; that id is matched against the shift list's
        // ids, and the single match is named Ca chiều.
        assertEquals(listOf("Ca chiều"), preferences.workingDays[1].shiftsId.map { id -> preferences.shifts.single { it.id == id }.name })
    }

    @Test
    fun aRefusedShiftRegistrationPostsTheErrorInsteadOfSuccess() {
        val register = RegisterWorkingLocationViewModel(later("0900000170"))
        // A shift the backend no longer offers: it refuses the registration.
        register.submitRegisterShifts(listOf(WorkingDay("monday", listOf(99))))
        awaitValue(register.getErrorMessageEvent())
        // The success event must stay unset: its value is null when nothing was ever posted.
        assertEquals(null, register.getRegisterShiftSuccessEvent().value)
    }

    @Test
    fun theRegisterScreenSendsJustTheChosenAreas() {
        val register = RegisterWorkingLocationViewModel(later("0904440003"))
        startKoin {
            androidContext(app)
            // The bindings as AppComponent's modules give them; the shift screen it moves on to is not opened here.
            modules(listOf(module {
                // The test's own register view model is bound as a single so the activity uses it
                // and the test can await its events.
                single { register }
                single<AppLocationProvider> { HereProvider() }
                single<AppTracker> { SilentTracker() }
                // A proxy whose every method returns null; a navigator method with a primitive
                // return type would throw on that null.
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, _, _ -> null } as AppNavigator }
            }))
        }
        val screen = Robolectric.buildActivity(RegisterWorkingLocationActivity::class.java).setup().get()
        // Waits for the first preferences so the area items exist before tapping.
        awaitValue(register.getWorkingPreferencesState())
        // The activity's content root holds a ComposeView as its first child, which tap searches
        // by text.
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

        content.tap("Quận 3")
        content.tap("Quận 7")
        // The confirm label counts the chosen areas, so it reads (2) only after both taps have
        // registered.
        content.tap("Xác nhận (2)")
        awaitValue(register.getRegisterLocationSuccessEvent())

        register.fetchData(HereProvider().lastLocation)
        // The predicate skips any earlier value with no driver areas, so only the refetch after
        // registering is read.
        val preferences = awaitValue(register.getWorkingPreferencesState()) { it.driverLocations.isNotEmpty() }
        assertEquals(listOf("Quận 3", "Quận 7"), preferences.driverLocations.map { it.locationName })
    }

    /**
     * A fixed location with no updates; unlike the home test, this screen does not go through the
     * app's location manager.
     */
    private class HereProvider : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override suspend fun getLowAccuracyLocation() = lastLocation
        override suspend fun getHighAccuracyLocation() = lastLocation
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
    }
}
