/*
 * Robolectric tests of the clean-service end screen, with the screen's dependencies wired by hand
 * rather than by the app. A plain Application is used, and each test starts its own Koin module
 * around a real EndRideBeCleanServiceViewModel. The view model is built from real use cases over
 * an AutosRepositoryImpl and a Retrofit AutosService pointed at a fresh local BackendServer.
 * startedClean logs a phone in by OTP, goes online and takes an offered clean through to started,
 * keeping the accepted customer information and the access token that later requests carry.
 * openScreen then registers the view model, fixed trip, location, tracker and service objects in
 * Koin and launches the activity. The tests check the fare shown, the Done path and the
 * switch-to-cash path, each with no ERROR-level event tracked.
 */
package xyz.be.driver.ui.endride.be_clean

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.telephony.TelephonyManager
import backend.BackendServer
import backend.Trip
import backend.TripKind
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import xyz.be.common.AppDispatchers
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.ConfirmEndBeCleanUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.R
import xyz.be.driver.ui.endride.SwitchToCashDialog
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.PaymentItemKey
import xyz.be.model.User
import xyz.be.model.VehicleType
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndRideBeCleanServiceActivityTest {

    /**
     * Robolectric's application, used for system services and as Koin's Android context.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, which stop
     * closes.
     */
    private val backend = BackendServer().start()
    /**
     * Set by startedClean's login; the client-info factory reads it again each time it creates
     * client info, so requests after login carry the new token.
     */
    private var token = ""
    /**
     * Errors reported at ERROR level are collected here; each test asserts that the list is still
     * empty at its end.
     */
    private val failures = mutableListOf<String>()

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so these
     * environments are set up after the server starts and before the Retrofit service and view
     * model below are built.
     */
    init {
        AppDispatchers.initialize()
        // The clean end view model runs on the common concurrency package's dispatchers.
        xyz.be.common.concurrency.AppDispatchers.initialize()
        // The device facts the requests carry (device id, OS, version): plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            when (method.returnType) {
                // The proxy answers every EnvironmentResolver call by its return type: 0 for an
                // int, false for a boolean and "test" for anything else.
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> "test"
            }
        } as EnvironmentResolver)
        // The telephony shadow is given a SIM operator name, so code that reads it gets a value.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("test")
        xyz.be.common.utils.AppEnvironment.init(app, "REL", 35, "test", "2.1.53", 695, false)
    }

    /**
     * Retrofit needs a base URL that ends in a slash, and the backend serves the autos API under
     * this path.
     */
    private val autos = Retrofit.Builder()
        .baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(object : ClientInfoFactory {
            // Builds fresh client info on each call, so the current value of token goes into the
            // request.
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }))
        .build().create(AutosService::class.java)
    private val json = BeJsonConverter()
    private val config = UserConfig(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false)
    /**
     * The repository gets a user DAO that stores nothing, so no real database is needed.
     */
    private val autosRepository = AutosRepositoryImpl(ResultResolver(), ApiServiceHandler(json), autos, NoUsers(), config, json)
    /**
     * Status sync does nothing; the tests read trip status straight from the backend's Trip object
     * instead.
     */
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() {}
    }
    private val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * Only ERROR-level events are kept. An event with no "error" parameter still adds an entry, so
     * it also fails the test.
     */
    private val tracker = object : InternalTracker {
        override fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel) {
            if (level == TrackLevel.ERROR) failures += params["error"].orEmpty()
        }
    }
    /**
     * A fixed fix at the same coordinates the login and trip requests send.
     */
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }
    /**
     * Filled by startedClean and read by openScreen, so startedClean must run first; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var started: CustomerInformation

    // Ending a clean sends no end-ride log, so the location service is never reached.
    private val locationService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationServiceRepository::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as LocationServiceRepository
    /**
     * Koin's viewModel factory hands back this one instance, so the test watches the same LiveData
     * the screen fills.
     */
    private val viewModel = EndRideBeCleanServiceViewModel(
        GetVNPayQRUseCase(autosRepository),
        GetNewTripFareUseCase(autosRepository),
        SendLogEndRideUseCase(locationService),
        ConfirmEndBeCleanUseCase(autosRepository, synchronizer),
        ConfirmPaymentQRCodeToCashV2UseCase(autosRepository, synchronizer),
        SwitchPaymentQRCodeToCashV2UseCase(autosRepository),
        SilentTracker(user),
        tracker,
    )
    /**
     * Makes a proxy of any interface that throws on every call, for services the screen gets from
     * Koin but must not use in these paths.
     */
    private val noService = { type: Class<*> ->
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> throw UnsupportedOperationException() }
    }

    @After
    fun stop() {
        // Koin is stopped before the server is closed, and the next test's openScreen starts it
        // again.
        stopKoin()
        backend.close()
    }

    @Test
    fun theCleanEndScreenShowsTheBackendsFareAndItsDoneEndsTheClean() {
        // startedClean must come before openScreen, which reads the started customer information.
        val trip = startedClean("0911000005")
        val screen = openScreen(trip)

        // Waits until the fare section the screen asked the backend for has a value.
        val shown = awaitValue(viewModel.fareSectionInfo)
        // The fare shown must equal the backend's trip fare exactly (delta 0.0).
        assertEquals(trip.fare, shown.paymentData.fare, 0.0)
        // single fails unless exactly one item has the TO_PAY key, and that item must carry the
        // whole fare.
        assertEquals(trip.fare, shown.paymentItems.single { it.itemKey == PaymentItemKey.TO_PAY.value }.value, 0.0)

        // The screen's Done button, with no toll fee entered.
        screen.javaClass.getDeclaredMethod("onEndRideClicked").apply { isAccessible = true }.invoke(screen)
        // Waits for the view model to report the ended ride, then drains the main looper so the
        // screen can act on it.
        awaitValue(viewModel.endRide)
        shadowOf(Looper.getMainLooper()).idle()
        // The backend's trip must be ended and the activity finishing.
        assertEquals(Trip.STATUS_ENDED, trip.status)
        assertTrue(screen.isFinishing)
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun theCleanEndScreensSwitchToCashOkSendsCashAndClosesTheDialog() {
        // The trip starts as QR-paid so there is something to switch from.
        val trip = startedClean("0911000006").apply { paymentMode = Trip.PAYMENT_VNPAY_QR }
        val screen = openScreen(trip)
        awaitValue(viewModel.fareSectionInfo)
        screen.javaClass.getDeclaredMethod("onChangeToCashClicked").apply { isAccessible = true }.invoke(screen)
        // The extra condition keeps the wait going until the latest dialog is the switch-to-cash
        // dialog.
        awaitValue(viewModel.fareSectionInfo) { ShadowDialog.getLatestDialog() is SwitchToCashDialog }
        val dialog = ShadowDialog.getLatestDialog() as SwitchToCashDialog

        // Its OK (a second on, as a finger taps it) confirms the switch at the backend, and the dialog closes once the backend took it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        // Done only when the backend's trip says cash and the latest dialog is no longer showing.
        awaitValue(viewModel.fareSectionInfo) { trip.paymentMode == Trip.PAYMENT_CASH && !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Starts this test's Koin graph with the test's own objects; it reads started and the trip's
     * engagement id, so it runs after startedClean.
     */
    private fun openScreen(trip: Trip): EndRideBeCleanServiceActivity {
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Returns the test's view model rather than building one.
                viewModel { this@EndRideBeCleanServiceActivityTest.viewModel }
                // The engagement manager always reports this started trip with the backend's
                // engagement id.
                single<TripEngagementManager> { InTrip(StartedEngagementData(started), trip.engagementId) }
                single<AppLocationProvider> { Here(here) }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { tracker }
                single { user }
                // Proxies that throw on any call for the navigator and shared preferences.
                single { noService(FlutterNavigator::class.java) as FlutterNavigator }
                single { noService(CommonSharedPref::class.java) as CommonSharedPref }
                // The power view model shares the repository, config, user and tracker; get()
                // resolves its remaining argument from this same module.
                viewModel { PowerViewModel(user, config, UserToggles(), autosRepository, get(), noService(ClientInfoFactory::class.java) as ClientInfoFactory, tracker) }
                single { UserCache() }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
            }))
        }
        // The navigator opens the screen with the started clean's engagement id.
        return Robolectric.buildActivity(
            EndRideBeCleanServiceActivity::class.java,
            Intent().putExtra("engagementId", trip.engagementId)
        ).setup().get()
    }

    /** Logs [phone] in, goes online, and has the backend offer a clean that the driver accepts, reaches and starts. */
    private fun startedClean(phone: String): Trip = runBlocking {
        // Asks the backend to send an OTP to the phone, then reads that code back from the backend
        // and logs in with it.
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        // The token becomes the one every later request carries; the !! fails the test if login
        // returned no token.
        token = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        ).accessToken!!
        // The driver goes online at the test's coordinates, so the backend can offer a trip.
        autos.turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1))
        // Accepting, arriving and starting all go through the real repository and use cases, so
        // the backend's trip moves through those states as on a phone.
        val trip = backend.offerTrip(phone, TripKind.BE_CLEAN)
        val accepted = autosRepository.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast throws if the accept failed. The engagement id is copied from the backend's
        // trip onto the customer information that InTrip will report.
        started = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        MarkArrivedPickUpPointTransportUseCase(autosRepository, synchronizer)(trip.customerId, trip.referenceId, "10.77", "106.70", 0.0, trip.engagementId)
        StartRideTransportUseCase(autosRepository, synchronizer)(trip.customerId, trip.referenceId, "10.77", "106.70", trip.engagementId)
        // The setup must leave the trip started before any screen opens.
        assertEquals(Trip.STATUS_STARTED, trip.status)
        trip
    }

    /**
     * A user DAO that holds no user and drops every write.
     */
    private class NoUsers : UserDao() {
        override fun getUser(): User? = null
        override fun delete() {}
        override fun update(user: User) {}
        override fun insert(user: User) {}
        override fun insert(users: List<User>) {}
    }

    /**
     * An app tracker that drops every event and has no customer data.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }

    /**
     * An engagement manager that always reports the given trip as up to date and in progress, and
     * ignores update requests and listeners.
     */
    private class InTrip(override val engagementData: EngagementData, override val engagementId: Int) : TripEngagementManager {
        override fun subscribeUpdate(listener: EngagementUpdateListener) {}
        override fun unsubscribeUpdate(listener: EngagementUpdateListener) {}
        override fun requestUpdateEngagement() {}
        override fun forceUpdateEngagement() {}
        override fun hasUpdatedData() = true
        override fun isInTrip() = true
    }

    /**
     * A location provider that always answers with the same fix and no mock location, and ignores
     * subscriptions.
     */
    private class Here(override val lastLocation: Location) : AppLocationProvider {
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }
}
