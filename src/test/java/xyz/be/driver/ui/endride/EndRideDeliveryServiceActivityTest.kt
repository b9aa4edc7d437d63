/*
 * Drives EndRideDeliveryServiceActivity against a BackendServer started for each test. Its parts
 * are wired by hand: a Retrofit AutosService, a real AutosRepositoryImpl, and a view model built
 * once per test instance. startedDelivery logs in by OTP, goes online, then accepts, reaches and
 * starts a delivery. It also records the accept answer in started, which open needs for the Koin
 * graph it starts. The tests then wait on the view model's LiveData, covering three cases: the
 * fare and a confirmed end, a GPS fix that arrives late, and an end the backend refuses.
 * Error-level tracker events gather in failures.
 */
package xyz.be.driver.ui.endride

import android.app.Activity
import android.app.Application
import android.location.Location
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserToggles
import android.os.Bundle
import android.telephony.TelephonyManager
import backend.BackendServer
import backend.Trip
import backend.TripKind
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import xyz.be.common.AppDispatchers
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.BaseData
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
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndRideDeliveryServiceActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the instance is built, so every test gets its own server; stop() closes it.
     */
    private val backend = BackendServer().start()
    /**
     * Read by the ClientInfoFactory on every request, so once login sets it, all later calls carry
     * the access token.
     */
    private var token = ""
    /**
     * Gets the error parameter of every ERROR-level event from the internal tracker; the first
     * test expects it to stay empty.
     */
    private val failures = mutableListOf<String>()

    /**
     * Property initializers and init blocks run in the order they appear, so the environment is
     * set up before autos and the repository below are built.
     */
    init {
        AppDispatchers.initialize()
        // The device facts the requests carry (device id, OS, version): plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            when (method.returnType) {
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> "test"
            }
        } as EnvironmentResolver)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("test")
        xyz.be.common.utils.AppEnvironment.init(app, "REL", 35, "test", "2.1.53", 695, false)
    }

    /**
     * Points the service at this test's server; each request carries the client info built at that
     * moment, including the current token.
     */
    private val autos = Retrofit.Builder()
        .baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(object : ClientInfoFactory {
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }))
        .build().create(AutosService::class.java)
    private val json = BeJsonConverter()
    private val config = UserConfig(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false)
    /**
     * NoUsers means the repository finds no stored user and keeps none.
     */
    private val autosRepository = AutosRepositoryImpl(ResultResolver(), ApiServiceHandler(json), autos, NoUsers(), config, json)
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() {}
    }
    private val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    private val tracker = object : InternalTracker {
        override fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel) {
            if (level == TrackLevel.ERROR) failures += params["error"].orEmpty()
        }
    }
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }
    /**
     * Set by startedDelivery and read when Koin first resolves InTrip, so startedDelivery must run
     * before open.
     */
    private lateinit var started: CustomerInformation

    // The end-ride log goes to the location service; its answer here has no ACTION_COMPLETE flag.
    private val locationService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationServiceRepository::class.java)) { _, method, _ ->
        if (method.name == "sendLogEndRide") Result.Success(BaseData()) else throw UnsupportedOperationException()
    } as LocationServiceRepository
    /**
     * One instance per test, handed to Koin in open, so the activity and the test see the same
     * LiveData.
     */
    private val viewModel = EndRideDeliveryServiceViewModel(
        GetNewTripFareUseCase(autosRepository),
        ConfirmEndRideDeliveryUseCase(autosRepository, synchronizer),
        SendLogEndRideUseCase(locationService),
        SilentTracker(user),
        tracker,
    )

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theDeliveryEndScreenShowsTheBackendsFareAndItsConfirmEndsTheDelivery() {
        val trip = startedDelivery("0911000001")
        val screen = open(trip, Here(here))

        // Waits past any null value to the first fare section that was set.
        val shown = awaitValue(viewModel.fareSectionInfo) { it != null }!!
        assertEquals(trip.fare, shown.paymentData.fare, 0.0)
        // The TO_PAY payment item shows the whole backend fare.
        assertEquals(trip.fare, shown.paymentItems.single { it.itemKey == PaymentItemKey.TO_PAY.value }.value, 0.0)

        // The screen's end button.
        screen.confirmEnd()
        awaitValue(viewModel.deliveryEndRideSuccessEvent)
        // Idling lets the activity act on the success event and finish.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Trip.STATUS_ENDED, trip.status)
        assertTrue(screen.isFinishing)
        // An empty list means no ERROR-level tracker event was sent during the end.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun aDeliveryWhoseEndScreenOpenedWithoutAGpsFixEndsOnceOneIsKnown() {
        val trip = startedDelivery("0911000002")
        // The provider starts with no fix, so opening the screen asks for no fare.
        val gps = Here(null)
        val screen = open(trip, gps)

        // The fix comes after the screen opened (so no fare was asked); the end button ends the delivery.
        gps.lastLocation = here
        // The fix is read when the end is confirmed, because Here hands out its current
        // lastLocation.
        screen.confirmEnd()
        awaitValue(viewModel.deliveryEndRideSuccessEvent)
        assertEquals(Trip.STATUS_ENDED, trip.status)
    }

    @Test
    fun aRefusedEndClosesTheScreenOnTheEndRideLogsAnswer() {
        val trip = startedDelivery("0911000003")
        val screen = open(trip, Here(here))
        awaitValue(viewModel.fareSectionInfo) { it != null }

        // The backend no longer holds the delivery as started, so it refuses the end; the log's
        // answer (no ACTION_COMPLETE flag) says the ride can't be ended here.
        trip.status = Trip.STATUS_ARRIVED
        screen.confirmEnd()
        awaitValue(viewModel.errorMessageEvent)
        shadowOf(Looper.getMainLooper()).idle()
        // The failed end still closes the screen once the log's answer comes back.
        assertTrue(screen.isFinishing)
    }

    /** Binds the screen's parts and opens it as the navigator does, with the started trip's engagement id. */
    private fun open(trip: Trip, gps: AppLocationProvider): EndRideDeliveryServiceActivity {
        // Started per test after startedDelivery, since InTrip is built from started; stop() ends
        // it.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Returns the test's own view model rather than building a new one.
                viewModel { this@EndRideDeliveryServiceActivityTest.viewModel }
                single<TripEngagementManager> { InTrip(StartedEngagementData(started), trip.engagementId) }
                single<AppLocationProvider> { gps }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { tracker }
                single { user }
                single { UserToggles() }
                single { UserCache() }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
            }))
        }
        return Robolectric.buildActivity(
            EndRideDeliveryServiceActivity::class.java,
            Intent().putExtra("engagementId", trip.engagementId)
        ).setup().get()
    }

    /** Logs [phone] in, goes online, and has the backend offer a delivery that the driver accepts, reaches and starts. */
    private fun startedDelivery(phone: String): Trip = runBlocking {
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        // backend.otpSentTo gives the code the server sent to this phone; the access token it
        // answers with goes into token for all later requests.
        token = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        ).accessToken!!
        autos.turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1))
        val trip = backend.offerTrip(phone, TripKind.BE_DELIVERY_SINGLE)
        val accepted = autosRepository.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // Keeps the accept answer, with the trip's engagement id set on it, as the data InTrip
        // serves.
        started = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        MarkArrivedPickUpPointTransportUseCase(autosRepository, synchronizer)(trip.customerId, trip.referenceId, "10.77", "106.70", 0.0, trip.engagementId)
        StartRideTransportUseCase(autosRepository, synchronizer)(trip.customerId, trip.referenceId, "10.77", "106.70", trip.engagementId)
        // Makes sure the backend holds the trip as started before any screen opens.
        assertEquals(Trip.STATUS_STARTED, trip.status)
        trip
    }

    /**
     * A user store that holds no user and drops every write.
     */
    private class NoUsers : UserDao() {
        override fun getUser(): User? = null
        override fun delete() {}
        override fun update(user: User) {}
        override fun insert(user: User) {}
        override fun insert(users: List<User>) {}
    }

    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }

    /**
     * Serves fixed engagement data, reports updated data and is always in trip; subscriptions and
     * updates do nothing.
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
     * lastLocation can be changed while the test runs, and both accuracy lookups return whatever
     * it holds then, null included.
     */
    private class Here(override var lastLocation: Location?) : AppLocationProvider {
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }
}
