/*
 * Exercises the car share route, detail and in-trip screens and the in-trip view model against a
 * DriverBackend under Robolectric. Unlike the other in-trip tests, the constructor itself offers
 * and accepts one car share trip. It keeps the backend's mapped status for that trip as started
 * before Koin starts, so every test works on the same two-customer trip. Screens never receive
 * pushed updates. Tests move the trip on through the view model, poll with waitFor until the
 * backend's trip status changes, then pass a fresh status() to the screen. Some tests build the
 * in-trip view model directly, supplying the customer info or a speed config themselves.
 */
package xyz.be.driver.ui.dispatch.car_share

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.location.Location
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import backend.Trip
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import xyz.be.driver.ui.main_dialog.ReminderStartRideDialog
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.common.utils.RingHelper
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.core.user.UserToggles
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.ui.dispatch.car_share.intrip.TripCarShareInTripFragment
import xyz.be.driver.ui.dispatch.car_share.intrip.TripCarShareInTripViewModel
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.share.TransportSharedPref
import xyz.be.share.TransportSharedPrefIml
import backend.TripKind
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.dispatch.car_share.detail.CarShareDetailActivity
import xyz.be.driver.ui.dispatch.car_share.detail.CarShareDetailViewModel
import xyz.be.driver.ui.dispatch.car_share.route.RouteActivity
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.SpeedLimitedData
import xyz.be.model.VehicleType
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarShareScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same phone is given to offerTrip below, so the trip goes to this driver.
     */
    private val backend = DriverBackend().apply { signIn("0907000000") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_CAR_FOUR_SEATS)
    /**
     * Both are assigned in the constructor before Koin starts, and stay fixed for the test.
     */
    private val trip: Trip
    private val started: CustomerInformation
    /**
     * Does nothing, so status only changes on the backend until a test fetches status() again.
     */
    private val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }

    init {
        // The device facts the requests carry: plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // The view models' dispatchers, as App sets them up at the start.
        AppDispatchers.initialize()
        // The driver must be available, then the trip offered, then accepted. status() reads trip,
        // so trip must be set before it is called.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        trip = backend.server.offerTrip("0907000000", TripKind.BE_CAR_SHARE)
        backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 1, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The accepted trip as the app maps it, with its sub-trips, share points and route
        // details.
        started = status()
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Built from the fixed started status; the screens never get a newer one from
                // here.
                single<TripEngagementManager> { StartedTrip(started) }
                single<AppTracker> { SilentTracker(user) }
                // These three answer every call with null, so their actions have no effect here.
                single<AppNavigator> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, _, _ -> null } as AppNavigator }
                single<BeCall> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BeCall::class.java)) { _, _, _ -> null } as BeCall }
                single<FlutterNavigator> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlutterNavigator::class.java)) { _, _, _ -> null } as FlutterNavigator }
                // Both preference wrappers use the same plain store, so a pending pick-up change
                // written through one is visible to the other.
                single<CommonSharedPref> { CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "car-share")) }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                // Registered as a single rather than a view model, so the test's own Koin lookup
                // gets the one instance Koin hands out.
                single { CarShareDetailViewModel(get(), backend.autos) }
                single<AppLocationProvider> { HereProvider() }
                single<TransportSharedPref> { TransportSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "car-share")) }
                single<InternalTracker> { backend.tracker }
                single { UserToggles() }
                single { RingHelper(get()) }
                viewModel { NavigationServiceViewModel(get(), get()) }
                // This is the path the fragment resolves; two tests below instead build the view
                // model by hand with their own config or customer info.
                viewModel {
                    TripCarShareInTripViewModel(StartRideTransportUseCase(backend.autos, synchronizer),
                        MarkArrivedPickUpPointUseCase(backend.autos, synchronizer), get(), get(), get(), get(), get())
                }
                // The config the screens receive, passed positionally; the speed alert test passes
                // its own with four extra values.
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theRouteScreenListsTheSharePointsOfTheStartedTrip() {
        // Two customers: each one's pick-up and drop-off, from the backend's status answer.
        assertEquals(4, started.listSharePoint.size)
        assertEquals(2, started.subTrips.size)
        // The first share point must resolve to the first sub-trip.
        assertEquals(started.subTrips[0], started.listSharePoint[0].getSubTripDetail(started.subTrips))
        // The route's length in kilometres, as the screen's distance formatter reads it.
        assertEquals(trip.plannedKm, started.routeDetails!!.totalRideDistance, 1e-9)

        // Built with a plain intent and no extras; the screen must not close itself.
        val screen: Activity = Robolectric.buildActivity(RouteActivity::class.java, Intent(app, RouteActivity::class.java)).setup().get()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theCarShareDetailShowsTheSubTripOfItsSessionAndItsFare() {
        // The second customer's sub-trip, so the detail is checked against a session other than
        // the first.
        val second = started.subTrips[1]
        val screen = Robolectric.buildActivity(
            CarShareDetailActivity::class.java,
            Intent(app, CarShareDetailActivity::class.java).putExtra("sessionId", second.sessionId)
        ).setup().get()
        assertFalse(screen.isFinishing)
        // The same single the activity was given, so its LiveData reflects what the screen loaded.
        val viewModel = KoinContextHandler.get().get<CarShareDetailViewModel>()
        assertEquals(second.engagementId, awaitValue(viewModel.getTripDetail()).engagementId)
        // Two sub-trips in the started trip, matching the route test's count.
        assertEquals(2, awaitValue(viewModel.getTotalSubTrips()))

        // The fare of that sub-trip, from the backend.
        viewModel.fetchPaymentInfo()
        // The fare arrives as a list of items; only a positive "to_pay" item is required.
        assertTrue(awaitValue(viewModel.getFareInfo()).paymentDetails.any { it.itemKey == "to_pay" && it.value > 0 })

        // A session the started trip does not hold closes the screen at once.
        val other = Robolectric.buildActivity(
            CarShareDetailActivity::class.java,
            Intent(app, CarShareDetailActivity::class.java).putExtra("sessionId", "none")
        ).setup().get()
        // The screen rejects the unknown session during setup, so it is already finishing.
        assertTrue(other.isFinishing)
    }

    @Test
    fun theInTripScreenTakesTheCurrentSubTripFromArrivedToStarted() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Here the id goes into the arguments as an Int through a plain Bundle.
        val screen = TripCarShareInTripFragment.newInstance().apply { arguments = Bundle().apply { putInt("engagementId", trip.engagementId) } }
        host.supportFragmentManager.beginTransaction().add(Host.CONTAINER, screen).commitNow()
        // Resolved from the fragment's own view model store, so it is the instance the screen
        // uses.
        val viewModel = screen.getViewModel<TripCarShareInTripViewModel>()
        // Before any action the current sub-trip is the first customer's.
        assertEquals(started.subTrips[0], awaitValue(viewModel.getUpdateCustomerInfoEvent()).currentSubTrip)

        // The driver's arrival at the first customer's pick-up, then the engagement update it brings.
        viewModel.markPickUpArrived(HereProvider().lastLocation)
        waitFor { trip.status == Trip.STATUS_ARRIVED }
        // The screen only learns the arrival from this fresh status, since nothing pushes it.
        screen.onUpdateCustomerInfo(status())
        assertTrue(screen.getCurrentSubTrip()!!.isArrived())
        // Five minutes after the arrival the driver is reminded to start the ride.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        val reminder = ShadowDialog.getLatestDialog()
        assertTrue(reminder is ReminderStartRideDialog && reminder.isShowing)

        viewModel.startRide(HereProvider().lastLocation)
        waitFor { trip.status == Trip.STATUS_STARTED }
        // The status must be refreshed again before the started state shows on the screen.
        screen.onUpdateCustomerInfo(status())
        // Started: the point in progress is now that customer's drop-off.
        assertTrue(screen.getCurrentSubTrip()!!.isStartedTrip())
        // After the start, the current point must be the first sub-trip's drop-off, looked up by
        // its session id.
        assertEquals(started.subTrips[0].getDropOffPoint(started.subTrips[0].sessionId)!!.sessionId, screen.getCustomerInfo().currentPoint!!.sessionId)
    }

    @Test
    fun aRefusedArrivalShowsItsErrorAndKeepsThePendingPickUpChange() {
        // The view model is built by hand below and used with no screen attached.
        val koin = KoinContextHandler.get()
        val viewModel = TripCarShareInTripViewModel(StartRideTransportUseCase(backend.autos, synchronizer),
            MarkArrivedPickUpPointUseCase(backend.autos, synchronizer), koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        // Set directly in place of the screen passing it in.
        viewModel.customerInfo = started
        val prefs = koin.get<TransportSharedPref>()
        // Marks a pick-up change as pending for this engagement, stored as the id's string.
        prefs.engagementIdChangePickUp = trip.engagementId.toString()
        viewModel.markPickUpArrived(HereProvider().lastLocation)
        // The accepted arrival clears the pending pick-up change.
        waitFor { prefs.engagementIdChangePickUp.isNullOrEmpty() }
        assertEquals(Trip.STATUS_ARRIVED, trip.status)

        // A second tap on Arrived: the backend refuses it, as the driver has arrived already.
        prefs.engagementIdChangePickUp = trip.engagementId.toString()
        // The trip is already arrived on the backend, so this second request is refused.
        viewModel.markPickUpArrived(HereProvider().lastLocation)
        // The refusal must surface as an error event with a message.
        assertTrue(awaitValue(viewModel.getMarkArrivedErrorEvent()).get()!!.message.isNotEmpty())
        // After the refusal the pending change must keep the id just written.
        assertEquals(trip.engagementId.toString(), prefs.engagementIdChangePickUp)
    }

    /**
     * With an allowance of 5 km/h over a 50 km/h limit, a reading must exceed 55 to count.
     */
    @Test
    fun aStartedTripsSpeedAlertRingsOnceReadingsPassTheLimitOftenEnough() {
        // 5 km/h allowed above the limit; an alert after more than 2 readings above that, one a trip.
        val config = UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
            false, false, false, false, false, true, false, false, false, false, false, false, false, false, 5.0, 2, 1, 0)
        val koin = KoinContextHandler.get()
        val viewModel = TripCarShareInTripViewModel(StartRideTransportUseCase(backend.autos, synchronizer),
            MarkArrivedPickUpPointUseCase(backend.autos, synchronizer), koin.get(), koin.get(), koin.get(), koin.get(), config)
        // Set to started, since the alert is only checked on a started trip.
        viewModel.customerInfo = started.copy(engagementStatus = EngagementStatus.STARTED.value)
        val over = SpeedLimitedData(true, 56.0, 50.0, "", "")

        // 55 is exactly 5 over, equal to the allowance, so it must not count. The two readings of
        // 56 that follow count, making 2 in all, which is not more than 2, so no alert yet.
        viewModel.notifySpeedLimitedDataChanged(SpeedLimitedData(true, 55.0, 50.0, "", ""))
        repeat(2) { viewModel.notifySpeedLimitedDataChanged(over) }
        ShadowLooper.idleMainLooper()
        assertEquals(null, viewModel.getAlertExceedSpeedEvent().value)

        // The third reading above the allowance makes 3, which is more than 2, so the alert fires.
        viewModel.notifySpeedLimitedDataChanged(over)
        ShadowLooper.idleMainLooper()
        assertEquals(true, viewModel.getAlertExceedSpeedEvent().value!!.get())

        // The trip's one alert is spent: later readings above the limit ring no more.
        repeat(3) { viewModel.notifySpeedLimitedDataChanged(over) }
        ShadowLooper.idleMainLooper()
        assertEquals(null, viewModel.getAlertExceedSpeedEvent().value!!.get())
    }

    /**
     * Throws if the backend refuses or returns no engagement info, failing the calling test. The
     * unknown response flag and the empty string are passed through to the mapping.
     */
    private fun status() = (backend.autos.getUserStatus(trip.engagementId) as Result.Success).data
        .updatedEngagementInfo!!.mapToDomain(ApiResponseFlags.UNKNOWN.flag, "")

    /**
     * Polls up to 500 times, 20 ms apart, idling the main looper between checks so posted results
     * land. On timeout it fails, listing backend.tracked in the message.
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
     * A bare AppCompatActivity host; map drawing does nothing and closing the dispatch finishes
     * it.
     */
    class Host : AppCompatActivity(), NewDispatchContainer {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The FrameLayout gets CONTAINER as its id so the in-trip fragment can be added to it.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override fun onDrawPolylineToPickUp(cusInfo: CustomerInformation) {}
        override fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean) {}
        override fun onDrawPolylineBeFar(cusInfo: CustomerInformation) {}
        override fun setDispatchContainerHeight(height: Int) {}
        override fun clearMap() {}
        override fun closeDispatch() = finish()
        override fun getStateBottomBehaviour() = StateBottomSheetBehavior(findViewById<FrameLayout>(CONTAINER)!!)

        companion object {
            const val CONTAINER = 0x7f0a0001
        }
    }

    /**
     * Implements the common location provider. Every request returns the same fixed point and no
     * updates are ever sent.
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
     * Holds the status taken in the constructor and never notifies listeners; it reports no fresh
     * data while always being in a trip.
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
     * Keeps the user for screens that read it and drops every event.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
