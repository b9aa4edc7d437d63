/*
 * Runs the dynamic-trip in-trip screen and its view model against an in-process DriverBackend,
 * through a Koin graph built in init. Every use case the view model gets shares the backend's
 * autos repository, so each step the view model takes changes the backend's Trip, and the test
 * polls that Trip. Each test must call offer, directly or through open, before anything resolves
 * the TripEngagementManager or calls status(), because both read the lateinit trip. Koin singles
 * are built on first use, which is why binding StartedTrip(status()) in init still works. waitFor
 * idles the main looper between polls, and stop tears down Koin and the backend after each test.
 */
package xyz.be.driver.ui.dispatch.dynamic_service

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import backend.Trip
import backend.TripKind
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.common.utils.RingHelper
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.domain.usecase.ChooseDeliveryPointUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointUseCase
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.dispatch.dynamic_service.intrip.DynamicInTripFragment
import xyz.be.driver.ui.dispatch.dynamic_service.intrip.DynamicInTripViewModel
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.SpeedLimitedData
import xyz.be.model.VehicleType
import xyz.be.model.dynamic_service.TripActionButtonKey
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.share.TransportSharedPref
import xyz.be.share.TransportSharedPrefIml
import xyz.be.utils.Result

/** The dynamic trip's in-trip screen: its card from the backend's active state, and the trip taken to its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicInTripScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "0907000002"
    /**
     * Signs in while the instance is built, so backend.driverId is ready for user on the next
     * line.
     */
    private val backend = DriverBackend().apply { signIn(phone) }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_CAR_FOUR_SEATS)
    /**
     * Does nothing, so the use cases' sync calls change nothing in the app; progress is read
     * straight from the backend's Trip.
     */
    private val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
    /**
     * Both shared-pref implementations bound below wrap this one store, so whatever one writes the
     * other reads.
     */
    private val prefs = BeEncryptSharedPreferences.PlainPreferences(app, "dynamic-test")
    /**
     * Filled by the AppNavigator proxy with each called method's name; the first test waits for
     * the end-ride navigation here.
     */
    private val opened = mutableListOf<String>()
    private lateinit var trip: Trip

    /**
     * JUnit makes a new instance for each test, so each test starts its own Koin; stop() must stop
     * it first, or the next startKoin fails because Koin is already started.
     */
    init {
        AppEnvironment.initialize(plain<EnvironmentResolver>())
        AppDispatchers.initialize()
        // Goes online at the same coordinates that HereProvider and the tests' here location use.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        val autos = backend.autos
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // status() runs when this single is first resolved, not in init, so it sees the
                // trip set by offer.
                single<TripEngagementManager> { StartedTrip(status()) }
                single<AppTracker> { SilentTracker(user) }
                single<AppLocationProvider> { HereProvider() }
                single<CommonSharedPref> { CommonSharedPrefIml(prefs) }
                single<TransportSharedPref> { TransportSharedPrefIml(prefs) }
                single<AppUserManager> { plain() }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                // The speeding test relies on the named values: a 5.0 km/h gap over the limit,
                // numberExceedLimitSpeed 1 and maxAlertSpeedPerTrip 1.
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false,
                    gapLimitedSpeed = 5.0, numberExceedLimitSpeed = 1, maxAlertSpeedPerTrip = 1) }
                single { UserToggles() }
                single { BeCall() }
                single { RingHelper(get()) }
                // Every navigator call adds its method name to opened and returns null, so
                // navigation does nothing but can still be checked.
                single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, method, _ -> opened.add(method.name); null } as AppNavigator }
                viewModel { NavigationServiceViewModel(get(), get()) }
                viewModel {
                    // Apart from the Koin-resolved parts, the use cases all take backend.autos and
                    // the no-op synchronizer; the end-ride log goes to a defaults-only proxy.
                    DynamicInTripViewModel(StartRideTransportUseCase(autos, synchronizer), MarkArrivedPickUpPointUseCase(autos, synchronizer),
                        MarkArrivedStopPointTransportUseCase(autos, synchronizer), ChooseDeliveryPointUseCase(autos, synchronizer),
                        GetCustomerLocationUseCase(autos), get(), get(), get(), backend.tracker, get(), user, SendLogStuckEndRideUseCase(autos),
                        ConfirmEndRideDeliveryUseCase(autos, synchronizer), SendLogEndRideUseCase(plain<LocationServiceRepository>()), autos, synchronizer)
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
    fun theDynamicTripIsTakenFromArrivedToStartedToEnded() {
        val screen = open()
        // Resolved in the fragment's ViewModelStore.
        val viewModel = screen.getViewModel<DynamicInTripViewModel>()
        val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }

        // The card's button is the step the backend's active state names.
        assertEquals(TripActionButtonKey.MARK_ARRIVED.key, awaitValue(viewModel.getUpdateCustomerInfoEvent()).activeStateData?.itemButton?.key)
        // The call returns before the backend has changed the trip, so the test polls the Trip's
        // status instead.
        viewModel.markPickUpArrived(here)
        waitFor { trip.status == Trip.STATUS_ARRIVED }

        // Pushes the backend's ARRIVED state into the screen, so the view model's active state
        // names the next button.
        screen.onUpdateCustomerInfo(status())
        assertEquals(TripActionButtonKey.START_RIDE.key, viewModel.getCustomerInfo().activeStateData?.itemButton?.key)
        viewModel.startRide(here)
        waitFor { trip.status == Trip.STATUS_STARTED }

        screen.onUpdateCustomerInfo(status())
        viewModel.endDelivery(0.0, 0.0, "10.77", "106.70", here, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3, trip.engagementId)
        // Both checks go in one poll, because the navigation to the end-ride screen can come after
        // the backend has already ended the trip.
        waitFor { trip.status == Trip.STATUS_ENDED && "toShareServiceEndRideScreen" in opened }
    }

    @Test
    fun aStartedTripAlertsSpeedingPastTheGapAfterEnoughReadingsAndNoMoreThanItsCap() {
        // No screen is opened, but offer must still run, since the view model's dependencies read
        // trip through status().
        offer()
        // Not the screen's: the screen takes the alert (it rings) as soon as it comes.
        val viewModel = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }.getViewModel<DynamicInTripViewModel>()
        viewModel.setCustomerInfo(status().copy(engagementStatus = EngagementStatus.STARTED.value))
        // Idling the main looper after each reading lets posted LiveData values arrive before the
        // next assertion.
        fun reading(kmh: Double) {
            viewModel.notifySpeedLimitedDataChanged(SpeedLimitedData(true, kmh, 50.0, "", ""))
            ShadowLooper.idleMainLooper()
        }

        // 55 km/h is within the 5 km/h gap over the 50 limit; one reading above it is not yet more than one.
        reading(55.0)
        reading(56.0)
        assertNull(viewModel.getAlertExceedSpeedEvent().value)
        // With a limit of 50 and a gap of 5, the second reading of 56 is the second one above 55;
        // two is more than numberExceedLimitSpeed (1), so the alert fires.
        reading(56.0)
        assertEquals(true, viewModel.getAlertExceedSpeedEvent().value?.get())
        // One alert a trip.
        reading(60.0)
        reading(60.0)
        // Passes only when no unread alert is held, because any alert was already read by get()
        // above.
        assertNull(viewModel.getAlertExceedSpeedEvent().value?.get())
    }

    /** The trip as the app reads it from the backend's status answer. */
    private fun status(): CustomerInformation {
        // The cast fails the test if the backend answers with anything other than Result.Success.
        val answer = (backend.autos.getUserStatus(trip.engagementId) as Result.Success).data
        return answer.updatedEngagementInfo!!.mapToDomain(ApiResponseFlags.UNKNOWN.flag, "")
    }

    /** Has the backend offer a dynamic trip and accepts it. */
    private fun offer() {
        trip = backend.server.offerTrip(phone, TripKind.BE_DYNAMIC)
        // Accepts at the same coordinates used for availability; the trip's customer, reference
        // and engagement ids come from the offer.
        backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 1, 0, trip.referenceId, 0, trip.engagementId, 0)
    }

    /** Opens the in-trip screen of an accepted dynamic trip, in a host that draws nothing. */
    private fun open(): DynamicInTripFragment {
        offer()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = DynamicInTripFragment.newInstance().apply { arguments = bundleOf("engagementId" to trip.engagementId) }
        // commitNow attaches the fragment at once, and idling the looper then runs the work it
        // posted while starting.
        host.supportFragmentManager.beginTransaction().add(Host.CONTAINER, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s, because the backend works on other
     * threads; on timeout the failure message shows backend.tracked.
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
     * The fragment's host activity: the map and height calls do nothing, closeDispatch finishes
     * the activity, and the bottom-sheet behaviour wraps the container view.
     */
    class Host : FragmentActivity(), NewDispatchContainer {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Gives the content view the CONTAINER id, which the fragment transaction in open adds
            // into.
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
     * Holds engagement data fixed from one status answer; it never sends updates, reports no new
     * data and is always in trip.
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
     * Always reports the same fixed position and never delivers location updates.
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
     * Drops every event and has no customer data.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }

    /** A collaborator whose answers don't matter here: plain defaults. */
    private inline fun <reified T> plain(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Only int, boolean and String return types get a value; every other method,
                // including those returning objects, answers null.
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                String::class.java -> "test"
                else -> null
            }
        } as T
}
