/*
 * Exercises the driver app's in-trip screens under Robolectric against a DriverBackend. Each test
 * has the backend offer a trip of one kind and accepts it. It then opens the screen in Host,
 * either through TripDispatchFragment.create or through the clean fragment's newInstance(). Koin
 * is started in the constructor and stopped after each test. It hands the screens view models
 * wired to the backend's autos client, a fixed location, a tracker that drops events and a
 * navigator that records each called method's name. Tests trigger the screen's action or tap its
 * Compose content, then poll with waitFor until the backend's trip status or the recorded
 * navigation shows the outcome.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import backend.Trip
import backend.TripKind
import java.lang.reflect.Proxy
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
import org.robolectric.shadows.ShadowLooper
import unnamed.FarForthUserActionRef
import unnamed.FarRoundUserActionReference
import unnamed.TransportUserActionRef
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.location.provider.AppLocationProvider as CommonLocationProvider
import xyz.be.common.utils.RingHelper
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.domain.usecase.ConfirmEndGoingForthRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingBackRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingForthRideUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.R
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.tap
import xyz.be.driver.ui.dispatch.be_clean.BeCleanDetailActivity
import xyz.be.driver.ui.dispatch.be_clean.BeCleanDetailViewModel
import xyz.be.driver.ui.dispatch.be_clean.BeCleanInTripFragment
import xyz.be.driver.ui.dispatch.be_clean.BeCleanInTripViewModel
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripViewModel
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripFragment
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundInTripViewModel
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment
import xyz.be.driver.ui.dispatch.transport.TripTransportInTripViewModel
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.VehicleType
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.share.TransportSharedPref
import xyz.be.share.TransportSharedPrefIml
import xyz.be.utils.Result

/** The transport, far forth and far round in-trip screens, each opened by TripDispatchFragment.create for its trip, the clean in-trip screen (only its newInstance() opens it) and the clean trip's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripInTripScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "0907000001"
    /**
     * Signed in with the same phone that accept() passes to offerTrip, so each offered trip goes
     * to this driver.
     */
    private val backend = DriverBackend().apply { signIn(phone) }
    /**
     * Only the driver id and the vehicle type carry meaning here; the other fields are empty or
     * fixed.
     */
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * Syncing does nothing, so the use cases change the backend's trip and nothing else. Screens
     * only learn a new status when a test passes it to onUpdateCustomerInfo.
     */
    private val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
    /**
     * Backs both CommonSharedPref and TransportSharedPref, so the two share one store.
     */
    private val prefs = BeEncryptSharedPreferences.EncryptedPreferences(app, "in-trip-test")
    /**
     * Null until accept() runs. StartedTrip reads it with !!, so no screen may resolve
     * TripEngagementManager before a trip is accepted.
     */
    private var started: CustomerInformation? = null
    /**
     * Filled by the AppNavigator proxy in call order; tests assert on its exact contents or on one
     * name being present.
     */
    private val navigated = mutableListOf<String>()

    /**
     * JUnit builds a new instance for each test, so this block and Koin's start run once per test.
     */
    init {
        // The device facts the requests carry: plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // The clean screen's view model runs on the app's IO pool.
        AppDispatchers.initialize()
        // Makes the driver available at the same point HereProvider and accept() report, before
        // any trip is offered.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        // Captured once so every view model factory below shares the one backend client.
        val autos = backend.autos
        // Koin must be stopped by stop() before the next test's constructor starts it again;
        // starting twice fails.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // The lambda runs on first lookup, not here. A test that copies started with
                // another status before opening a screen therefore changes the engagement that
                // screen is built from.
                single<TripEngagementManager> { StartedTrip(started!!) }
                single<AppTracker> { SilentTracker(user) }
                // The backend's own tracker, so tracked events end up where waitFor reports them
                // on failure.
                single<InternalTracker> { backend.tracker }
                single<AppLocationProvider> { HereProvider() }
                // The clean screen reads the phone's fix through the common provider.
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonLocationProvider::class.java)) { _, method, _ -> if (method.name == "getLastLocation") HereProvider().lastLocation else null } as CommonLocationProvider }
                // Both preference wrappers sit on the same encrypted store.
                single<CommonSharedPref> { CommonSharedPrefIml(prefs) }
                single<TransportSharedPref> { TransportSharedPrefIml(prefs) }
                // Positional switches the screens read; the test only needs one consistent set.
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single { UserToggles() }
                single { BeCall() }
                single { RingHelper(get()) }
                // Each call's method name is appended to navigated and null is returned.
                // Navigation is therefore only recorded, never performed.
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, method, _ -> navigated += method.name; null } as AppNavigator }
                // The use cases are built fresh for each view model but share autos and
                // synchronizer; the trailing get() calls resolve the singles above by type.
                viewModel {
                    TripTransportInTripViewModel(StartRideTransportUseCase(autos, synchronizer),
                        MarkArrivedPickUpPointTransportUseCase(autos, synchronizer), MarkArrivedStopPointTransportUseCase(autos, synchronizer),
                        get(), get(), get(), get())
                }
                viewModel {
                    TripFarForthInTripViewModel(StartRideTransportUseCase(autos, synchronizer),
                        ConfirmEndGoingForthRideUseCase(autos, synchronizer), ConfirmStartGoingBackRideUseCase(autos, synchronizer),
                        MarkArrivedPickUpPointTransportUseCase(autos, synchronizer), get(), get(), get(), get())
                }
                // The clean screen's view model takes the plain pick-up use case rather than the
                // transport one.
                viewModel {
                    BeCleanInTripViewModel(StartRideTransportUseCase(autos, synchronizer),
                        MarkArrivedPickUpPointUseCase(autos, synchronizer), get(), get(), get())
                }
                // Resolved when BeCleanDetailActivity opens in
                // aStartedCleanTripsDetailOpensAndShowsIt.
                viewModel { BeCleanDetailViewModel(get()) }
                viewModel { NavigationServiceViewModel(get(), get()) }
                // The far round view model gets both start use cases and the end-going-forth one,
                // in this order.
                viewModel {
                    TripFarRoundInTripViewModel(ConfirmStartGoingForthRideUseCase(autos, synchronizer),
                        ConfirmStartGoingBackRideUseCase(autos, synchronizer), ConfirmEndGoingForthRideUseCase(autos, synchronizer),
                        MarkArrivedPickUpPointTransportUseCase(autos, synchronizer), get(), get(), get(), get())
                }
            }))
        }
    }

    /**
     * Runs after every test. It stops Koin so the next constructor can start it, and closes the
     * backend.
     */
    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    /**
     * The screen must first publish the accepted engagement through its view model. Then its
     * action must bring the backend's trip from accepted to arrived.
     */
    @Test
    fun theRideScreenShowsItsTripAndMarksItArrived() {
        val trip = accept(TripKind.BE_RIDE)
        val screen = open(trip, TripServiceType.BE_RIDE) as TripTransportInTripFragment
        assertEquals(trip.engagementId, awaitValue(screen.viewModel.updateCustomerInfoEvent).engagementId)

        TransportUserActionRef(screen).invoke()

        waitFor { trip.status == Trip.STATUS_ARRIVED }
    }

    @Test
    fun confirmingTheRideScreensEndTripDialogOpensTheEndRideScreen() {
        val trip = accept(TripKind.BE_RIDE)
        // Copied before open() so StartedTrip is built from a started engagement; the action then
        // offers to end the trip instead of marking arrival.
        started = started!!.copy(engagementStatus = EngagementStatus.STARTED.value)
        val screen = open(trip, TripServiceType.BE_RIDE) as TripTransportInTripFragment

        TransportUserActionRef(screen).invoke()
        // Confirms the dialog the action shows; navigated must then hold exactly this one call,
        // with no other navigation before it.
        screen.requireView().findViewById<ComposeView>(R.id.composeContainer)!!.tap("Confirm")

        assertEquals(listOf("toTransportServiceEndRideScreen"), navigated)
    }

    /**
     * Needs two actions. The first marks arrival. The second starts the ride, but only once the
     * screen holds an arrived engagement.
     */
    @Test
    fun theFarForthScreenTakesItsTripFromArrivedToStarted() {
        val trip = accept(TripKind.BE_RIDE_FAR_FORTH)
        val screen = open(trip, TripServiceType.BE_RIDE_FAR_FORTH) as TripFarForthInTripFragment
        assertEquals(trip.engagementId, awaitValue(screen.viewModel.getUpdateCustomerInfoEvent()).engagementId)

        FarForthUserActionRef(screen).invoke()
        waitFor { trip.status == Trip.STATUS_ARRIVED }
        // The engagement update the app hands on once the backend has the driver arrived.
        screen.onUpdateCustomerInfo(started!!.copy(engagementStatus = EngagementStatus.ARRIVED.value))
        FarForthUserActionRef(screen).invoke()

        waitFor { trip.status == Trip.STATUS_STARTED }
    }

    /**
     * Follows the same path as the ride test, through the far round fragment and its own action
     * type.
     */
    @Test
    fun theFarRoundScreenShowsItsTripAndMarksItArrived() {
        val trip = accept(TripKind.BE_RIDE_FAR_ROUND)
        val screen = open(trip, TripServiceType.BE_RIDE_FAR_ROUND) as TripFarRoundInTripFragment
        assertEquals(trip.engagementId, awaitValue(screen.viewModel.updateCustomerInfo).engagementId)

        FarRoundUserActionReference(screen).invoke()

        waitFor { trip.status == Trip.STATUS_ARRIVED }
    }

    @Test
    fun aStartedCleanTripShowsTheCleanInTripScreen() {
        // Each accept() replaces started, so the copy below applies to this clean trip.
        val trip = accept(TripKind.BE_CLEAN)
        started = started!!.copy(engagementStatus = EngagementStatus.STARTED.value)
        // TripDispatchFragment.create has no clean service type: only newInstance() opens it.
        val screen = BeCleanInTripFragment.newInstance().apply { arguments = bundleOf("engagementId" to trip.engagementId) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(Host.CONTAINER, screen).commitNow()
        // Runs work the screen posted to the main looper, so resumption is checked after it
        // settles.
        ShadowLooper.idleMainLooper()

        assertTrue(screen.isResumed)
    }

    /**
     * Opens the screen on an accepted trip, then moves only the backend's trip to arrived. The app
     * and the backend therefore disagree when the arrival button is tapped.
     */
    @Test
    fun aRefusedCleanArrivalOpensTheTripDetail() {
        val trip = accept(TripKind.BE_CLEAN)
        val screen = BeCleanInTripFragment.newInstance().apply { arguments = bundleOf("engagementId" to trip.engagementId) }
        Robolectric.buildActivity(Host::class.java).setup().get().supportFragmentManager.beginTransaction().add(Host.CONTAINER, screen).commitNow()
        ShadowLooper.idleMainLooper()
        // The backend has the driver arrived already, so it refuses the arrival.
        trip.status = Trip.STATUS_ARRIVED

        // Tapped by its visible text, read from resources so it matches the current locale.
        screen.requireView().findViewById<ComposeView>(R.id.composeContainer)!!.tap(app.getString(R.string.arrived_at_the_pick_up_location))

        // The refusal comes back through the clean view model's IO work, hence polling rather than
        // a single check.
        waitFor { "toBeCleanDetailScreen" in navigated }
    }

    @Test
    fun aRefusedCleanStartOpensTheTripDetail() {
        val trip = accept(TripKind.BE_CLEAN)
        // The app has the driver arrived while the backend does not, so it refuses the start.
        started = started!!.copy(engagementStatus = EngagementStatus.ARRIVED.value)
        val screen = BeCleanInTripFragment.newInstance().apply { arguments = bundleOf("engagementId" to trip.engagementId) }
        Robolectric.buildActivity(Host::class.java).setup().get().supportFragmentManager.beginTransaction().add(Host.CONTAINER, screen).commitNow()
        ShadowLooper.idleMainLooper()

        // The start button is tapped while the backend's trip is only accepted.
        screen.requireView().findViewById<ComposeView>(R.id.composeContainer)!!.tap(app.getString(R.string.start_trip))

        waitFor { "toBeCleanDetailScreen" in navigated }
    }

    /**
     * The trip's detail is reached through BeCleanDetailActivity.start, and the test checks the
     * activity it launches.
     */
    @Test
    fun aStartedCleanTripsDetailOpensAndShowsIt() {
        accept(TripKind.BE_CLEAN)
        started = started!!.copy(engagementStatus = EngagementStatus.STARTED.value)

        // Robolectric records the launch instead of opening the activity. The intent is taken from
        // the shadow application and built by hand.
        BeCleanDetailActivity.start(app, started!!.engagementId)
        val opened = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(BeCleanDetailActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()

        assertTrue(!screen.isFinishing)
        // The detail must hold the engagement the started trip carries, not just open.
        assertEquals(started!!.engagementId, screen.customerInformation.engagementId)
    }

    /** Has the backend offer a trip of [kind] and accepts it, as the offer screen does. */
    private fun accept(kind: TripKind): Trip {
        // The offered Trip object is live backend state: tests read its status and may set it
        // directly.
        val trip = backend.server.offerTrip(phone, kind)
        // The positional arguments follow the accept request the offer screen sends, with the
        // driver's own coordinates as strings.
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast throws if the backend refuses, failing the test at once. The accepted data is
        // given the trip's engagement id so StartedTrip and the screen see the same id.
        started = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        return trip
    }

    /** Opens the in-trip screen the dispatch picks for the trip, in a host that draws nothing. */
    private fun open(trip: Trip, type: TripServiceType): TripDispatchFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = TripDispatchFragment.create(TripDispatchToken(trip.engagementId, type))
        // commitNow adds the fragment before returning; idling then runs what its start-up posted.
        host.supportFragmentManager.beginTransaction().add(Host.CONTAINER, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /**
     * Polls up to 500 times, 20 ms apart, roughly 10 s in all. Between checks it idles the main
     * looper so results posted from background work reach the screen. On timeout the assertion
     * message lists backend.tracked.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(backend.tracked.toString(), done())
    }

    /**
     * A bare activity that satisfies NewDispatchContainer: map drawing and height changes do
     * nothing.
     */
    class Host : FragmentActivity(), NewDispatchContainer {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The FrameLayout gets CONTAINER as its id so fragment transactions can target it.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override fun onDrawPolylineToPickUp(cusInfo: CustomerInformation) {}
        override fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean) {}
        override fun onDrawPolylineBeFar(cusInfo: CustomerInformation) {}
        override fun setDispatchContainerHeight(height: Int) {}
        override fun clearMap() {}
        /**
         * A screen that closes the dispatch finishes the host activity.
         */
        override fun closeDispatch() = finish()
        override fun getStateBottomBehaviour() = StateBottomSheetBehavior(findViewById<FrameLayout>(CONTAINER)!!)

        companion object {
            const val CONTAINER = 0x7f0a0001
        }
    }

    /**
     * Serves the engagement it was built with and never notifies listeners. It reports having no
     * fresh data while always being in a trip.
     */
    private class StartedTrip(customer: CustomerInformation) : TripEngagementManager {
        override val engagementData = StartedEngagementData(customer)
        override val engagementId = customer.engagementId
        override fun subscribeUpdate(listener: EngagementUpdateListener) {}
        override fun unsubscribeUpdate(listener: EngagementUpdateListener) {}
        override fun requestUpdateEngagement() {}
        override fun forceUpdateEngagement() {}
        override fun hasUpdatedData() = false
        override fun isInTrip() = true
    }

    /**
     * Reports the same fixed point for every request and never delivers location updates.
     */
    private class HereProvider : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Keeps the user for screens that read it and drops every event.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
