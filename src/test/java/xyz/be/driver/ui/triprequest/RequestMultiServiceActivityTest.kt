/*
 * Runs the trip offer flow under Robolectric against a real test backend. Requests go through a
 * Retrofit autos service, the real repository and the real trip request manager, while Koin
 * supplies the offer view model with real accept and reject use cases for bike rides. The helper
 * offer logs a driver in by OTP, puts them online, has the backend offer a trip and hands it to
 * the request manager. The manager starts the offer activity, which openOffer picks up from the
 * application's started intents. Other tests drive the in-trip view models through arrived,
 * started and far-trip legs, or check address splitting. Every internal tracker event lands in
 * failures, which the waits report and the in-trip tests require to stay empty.
 */
package xyz.be.driver.ui.triprequest

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import backend.BackendServer
import backend.Trip
import backend.TripKind
import java.lang.reflect.Proxy
import java.time.Duration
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import unnamed.AcceptRequestAction
import unnamed.RequestCancelReference
import xyz.be.common.AppDispatchers
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.dao.UserDao
import xyz.be.model.User
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripRequestManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.AcceptBeBikeRideTransportUseCase
import xyz.be.domain.usecase.AcceptBeNowRideTransportUseCase
import xyz.be.domain.usecase.RejectBeBikeRideTransportUseCase
import xyz.be.domain.usecase.RejectBeNowRideTransportUseCase
import xyz.be.driver.app.BeTripRequestManager
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.PickUpInformation
import xyz.be.model.RequestRideInfo
import xyz.be.model.VehicleType
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.BeNowRepository
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.share.TransportSharedPrefIml
import xyz.be.utils.Result
import xyz.be.domain.usecase.ConfirmEndGoingForthRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingBackRideUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripViewModel
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestMultiServiceActivityTest {

    /**
     * This is the plain Application set in the Config annotation, not the app's own.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started while the test instance is built, so each test gets its own backend; stop closes it.
     */
    private val backend = BackendServer().start()
    /**
     * Stays empty until offer logs in. The client info factory reads this field when its create
     * runs, not when Retrofit is built, so requests after a login carry the new token.
     */
    private var token = ""
    /**
     * Counts forceUpdateEngagement calls; the each-kind test expects one more for every accepted
     * offer.
     */
    private var engagementUpdates = 0
    /**
     * Collects the error parameter of every internal tracker event. It serves as the message of
     * every wait assertion.
     */
    private val failures = mutableListOf<String>()

    /**
     * Property initializers and init blocks run in textual order. This block therefore runs after
     * failures is set and before the request manager and Retrofit are built, so the dispatchers
     * and environment are ready for them.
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
        // The utils package has its own environment object, and it is set up separately from the
        // one above.
        xyz.be.common.utils.AppEnvironment.init(app, "REL", 35, "test", "2.1.53", 695, false)
    }

    /**
     * The same manager instance is registered in Koin and fed by offer. Its wait-list processing
     * is what starts the offer activity.
     */
    private val requests = BeTripRequestManager(app)
    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(object : ClientInfoFactory {
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }))
        .build()
    /**
     * Every call through this service goes to the test backend under the autos path and carries
     * the current token.
     */
    private val autos = retrofit.create(AutosService::class.java)

    private val json = BeJsonConverter()
    private val config = UserConfig(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 300_000L, 1.0, "km", "+84", "",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false)
    /**
     * A real repository over the Retrofit service. NoUsers stands in for stored users, which
     * accepting and rejecting do not read.
     */
    private val autosRepository = AutosRepositoryImpl(ResultResolver(), ApiServiceHandler(json), autos, NoUsers(), config, json)
    /**
     * A no-op synchronizer, so the use cases trigger no status sync.
     */
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() {}
    }
    private val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * Each event adds an entry, an empty string when it has no error. The tests that expect an
     * empty list therefore require that no internal event is tracked at all.
     */
    private val tracker = object : InternalTracker {
        override fun trackEvent(eventName: String, params: Map<String, String>, level: TrackLevel) {
            failures += params["error"].orEmpty()
        }
    }

    /**
     * This second init runs after the repository, synchronizer, user and tracker above exist,
     * which the view model factory needs.
     */
    init {
        // The offers here are no BeNow requests, so the BeNow use cases never reach their repository.
        val beNowRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BeNowRepository::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as BeNowRepository
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // The activity and the test share this one request manager.
                single<TripRequestManager> { requests }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single { config }
                // The recorder is an inner class, so its forced updates raise this test's
                // engagementUpdates.
                single<TripEngagementManager> { EngagementRecorder() }
                single<AppLocationProvider> { HereProvider() }
                // A new TripRequestViewModel is built each time one is resolved, all sharing the
                // same use cases and trackers.
                viewModel {
                    TripRequestViewModel(
                        user,
                        AcceptBeNowRideTransportUseCase(beNowRepository, synchronizer),
                        AcceptBeBikeRideTransportUseCase(autosRepository, synchronizer),
                        RejectBeNowRideTransportUseCase(beNowRepository),
                        RejectBeBikeRideTransportUseCase(autosRepository),
                        SilentTracker(user),
                        tracker,
                    )
                }
            }))
        }
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun anOfferOfEachKindOpensTheOfferScreenAndIsAccepted() {
        // Each kind is offered to its own driver, numbered by its index, on the same backend and
        // Koin context. The update count therefore accumulates across the loop.
        TripKind.values().forEachIndexed { index, kind ->
            val trip = offer("09010000$index", kind)
            val screen = openOffer()
            // The opened screen must show the trip the backend just offered, not an earlier one.
            assertEquals(trip.engagementId, screen.requestRideInfo.engagementId)

            // Runs the screen's accept action directly instead of tapping a button.
            AcceptRequestAction(screen).invoke()

            waitUntilFinished(screen)
            // The message names the kind and the failures so far, so a failing kind can be
            // identified.
            assertEquals("$kind $failures", Trip.STATUS_ACCEPTED, trip.status)
            // Exactly one forced engagement update per accept: after the third kind (index 2), the
            // count must be 3.
            assertEquals(index + 1, engagementUpdates)
        }
    }

    @Test
    fun aRejectedOfferIsRejectedAtTheBackendAndTheScreenCloses() {
        val trip = offer("0902000000", TripKind.BE_RIDE)
        val screen = openOffer()

        // Runs the screen's reject action; the trip must end rejected on the backend and the
        // screen must close.
        RequestCancelReference(screen).invoke()

        waitUntilFinished(screen)
        assertEquals(Trip.STATUS_REJECTED, trip.status)
    }

    @Test
    fun theRideScreenMarksAnAcceptedRideArrivedThenStarted() {
        val trip = offer("0903000000", TripKind.BE_RIDE)
        // Accepts through the repository directly, bypassing the offer screen, to obtain the
        // customer data the in-trip view model starts from.
        val accepted = autosRepository.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // Both preference wrappers share this one encrypted file.
        val prefs = BeEncryptSharedPreferences.create(app, "in_trip_test")
        val viewModel = TripTransportInTripViewModel(
            StartRideTransportUseCase(autosRepository, synchronizer),
            MarkArrivedPickUpPointTransportUseCase(autosRepository, synchronizer),
            MarkArrivedStopPointTransportUseCase(autosRepository, synchronizer),
            CommonSharedPrefIml(prefs), TransportSharedPrefIml(prefs), SilentTracker(user), tracker,
        )
        // As the offer screen does with an accepted request, the trip's id goes into its data.
        viewModel.customerInfo = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        val here = HereProvider().lastLocation

        viewModel.markPickUpArrived(here)
        // Each step waits for the backend to reach its status before the next call, because
        // starting depends on being marked arrived.
        waitFor { trip.status == Trip.STATUS_ARRIVED }
        viewModel.startRide(here)
        waitFor { trip.status == Trip.STATUS_STARTED }

        // An empty list means no internal event was tracked during the whole flow.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun theFarTripScreenTakesATripFromArrivedThroughItsGoingForthAndBackLegs() {
        // The far-trip kind has the extra going-forth and going-back steps that the backend counts
        // in farStep.
        val trip = offer("0904000000", TripKind.BE_RIDE_FAR_FORTH)
        val accepted = autosRepository.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        val prefs = BeEncryptSharedPreferences.create(app, "far_trip_test")
        val viewModel = TripFarForthInTripViewModel(
            StartRideTransportUseCase(autosRepository, synchronizer),
            ConfirmEndGoingForthRideUseCase(autosRepository, synchronizer),
            ConfirmStartGoingBackRideUseCase(autosRepository, synchronizer),
            MarkArrivedPickUpPointTransportUseCase(autosRepository, synchronizer),
            CommonSharedPrefIml(prefs), TransportSharedPrefIml(prefs), SilentTracker(user), tracker,
        )
        // The engagement id is set on the accepted data, as in the ride test, so the later calls
        // name this trip.
        viewModel.customerInfo = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        val here = HereProvider().lastLocation

        viewModel.markPickUpArrived(here)
        waitFor { trip.status == Trip.STATUS_ARRIVED }
        viewModel.startRide(here)
        waitFor { trip.status == Trip.STATUS_STARTED }
        // Ending the going-forth leg moves the backend's farStep from 0 to 1; starting the way
        // back moves it to 2.
        viewModel.endGoingForthRide(here, 12.0)
        waitFor { trip.farStep == 1 }
        viewModel.startGoingBackRide(here, 12.0)
        waitFor { trip.farStep == 2 }

        // The far-trip flow must also track no internal event.
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun anOffersAddressKeepsItsMiddleWordsAndDropsThePostcode() {
        // Only the display address matters here. It has a street part, middle parts and a city
        // ending in a postcode, separated by commas.
        val pickUp = PickUpInformation(10.77, 106.70, null, 10.77, 106.70, "", "12 Le Loi, District 1, Ho Chi Minh City 700000", null, null, "")
        // The other arguments only fill the constructor; they play no part in the address split.
        val info = RequestRideInfo(1, 1, false, false, false, pickUp, emptyList(), "", 1.0, Trip.OFFER_SECONDS, "", 1, 0, 1, null)

        // The first comma-separated part becomes the first value. The middle parts, joined by ",
        // ", become the second, and the trailing postcode is dropped.
        assertEquals("12 Le Loi" to "District 1, Ho Chi Minh City", info.getPickUpAddressPair)
    }

    /** Logs [phone] in, goes online and has the backend offer a trip, which enters the wait list as the push would. */
    private fun offer(phone: String, kind: TripKind): Trip = runBlocking {
        // Asks the backend to issue a login code for this phone; the backend remembers the code it
        // sent.
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        // Logs in with the code the backend recorded for the phone. The token is stored so every
        // later request is made as this driver, and the !! fails the test if none was returned.
        token = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        ).accessToken!!
        // The driver goes online at the fixed location before the backend is asked to offer a
        // trip.
        autos.turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1))
        val trip = backend.offerTrip(phone, kind)
        val pickUp = PickUpInformation(trip.pickup.lat, trip.pickup.lng, null, 10.77, 106.70, trip.pickup.name, trip.pickup.name, null, null, "")
        // The offer is built from the backend's trip so the engagement and reference ids match.
        // Food is flagged only for the food kind, and the receive time of now starts the offer
        // countdown from the moment it is added.
        requests.addToWaitListAndProcess(
            RequestRideInfo(
                trip.engagementId, trip.customerId, trip.isDelivery, false, kind == TripKind.BE_FOOD, pickUp,
                trip.drops.map { DropOffInformation(it.lat, it.lng, it.name, it.name) }, kind.serviceName, 1.0,
                Trip.OFFER_SECONDS, "", trip.referenceId, 0, 1, null, receiveNewRequestTime = System.currentTimeMillis(),
            )
        )
        // The tests read this object's status and farStep later, after the backend has changed
        // them.
        trip
    }

    private fun openOffer(): RequestMultiServiceActivity {
        // Running the main looper lets the request manager's pending activity start happen. The
        // intent is then taken from the shadow's queue of started activities.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        // Fails early if processing the wait list started anything other than the offer screen.
        assertEquals(RequestMultiServiceActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(RequestMultiServiceActivity::class.java, intent).setup().get()
    }

    private fun waitUntilFinished(screen: Activity) = waitFor { screen.isFinishing }

    /**
     * Polls up to 500 times. Each round sleeps 20 ms and advances the main looper by 20 ms, about
     * ten seconds in all. On timeout the collected failures become the assertion message.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(failures.toString(), done())
    }

    private inner class EngagementRecorder : TripEngagementManager {
        /**
         * Reading the engagement data throws, so the test fails if the offer flow reaches it.
         */
        override val engagementData get() = throw UnsupportedOperationException()
        override val engagementId = 0
        override fun subscribeUpdate(listener: EngagementUpdateListener) {}
        override fun unsubscribeUpdate(listener: EngagementUpdateListener) {}
        override fun requestUpdateEngagement() {}
        override fun forceUpdateEngagement() {
            engagementUpdates++
        }
        override fun hasUpdatedData() = false
        /**
         * Reporting no trip in progress keeps the offer flow open to new requests.
         */
        override fun isInTrip() = false
    }

    /** Accepting and rejecting read no stored user. */
    private class NoUsers : UserDao() {
        override fun getUser(): User? = null
        override fun delete() {}
        override fun update(user: User) {}
        override fun insert(user: User) {}
        override fun insert(users: List<User>) {}
    }

    private class HereProvider : AppLocationProvider {
        /**
         * The same coordinates the OTP login and going online use, so every location the flow
         * sends agrees.
         */
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * An AppTracker that drops every event and screen view and has no customer data.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
