/*
 * Runs the three delivery in-trip fragments (single, multiple and 4h smart logistic) under
 * Robolectric against a `DriverBackend` that is signed in once for each test instance. Each test
 * first builds its view model, and then `open` does four things in order: it offers and accepts a
 * trip of the given kind, reads the accepted engagement back into `customer`, starts Koin with
 * that view model plus fixed collaborators, and attaches the fragment to a `DispatchHost`
 * activity. The test then checks that the view model loaded the same engagement, calls
 * `onUserAction`, and polls `trip.status` through `awaitStatus` until it reaches arrived. `trip`
 * and `customer` are only set by `open`, and `stop` must end Koin before the next test starts it
 * again.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.RingHelper
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.domain.usecase.ChooseDeliverPointDelivery4hUseCase
import xyz.be.domain.usecase.ChooseDeliveryPointUseCase
import xyz.be.domain.usecase.ChoosePickUpPointDelivery4hUseCase
import xyz.be.domain.usecase.ConfirmArrivedUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.domain.usecase.StartRideUseCase
import xyz.be.driver.R
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.tap
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripViewModel
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripFragment
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleInTripViewModel
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripViewModel
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.mapping.mapToDomain
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.share.DeliverySharedPref
import xyz.be.share.DeliverySharedPrefIml
import xyz.be.utils.JsonConverter
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryInTripScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * `signIn` runs during construction, so each test instance starts with a signed-in backend;
     * `open` passes the same number to `offerTrip`.
     */
    private val backend = DriverBackend().apply { signIn("0906000003") }
    /**
     * Built from `backend.driverId`, so the view models, trackers and Koin's `UserInfo` all refer
     * to the driver who signed in.
     */
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * `HereProvider` returns this location for every request; its coordinates match those sent to
     * `turnOnDriverAvailability` and `acceptRideRequest`.
     */
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }
    /**
     * One store is shared by the view models, Koin's `CommonSharedPref` and `RingHelper`, so all
     * of them read and write the same preferences.
     */
    private val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "delivery-in-trip-test"))
    /**
     * `syncEngagementStatus` does nothing, so use cases that call it after a status change trigger
     * no further work.
     */
    private val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
    /**
     * Assigned by `open` from `offerTrip`; `awaitStatus` rereads this object's status, so reading
     * it before `open` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var trip: Trip
    /**
     * Mapped in `open` from the current-status answer; it feeds `StartedTrip` in Koin and the
     * engagement-id assertions.
     */
    private lateinit var customer: CustomerInformation
    /** The screens the in-trip card opens, by navigator method. */
    private val navigated = mutableListOf<String>()

    init {
        // Any resolver method returning `Int` gives 0 and any returning `Boolean` gives false;
        // every other return type receives the String "test".
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // Runs in `init`, before each test's `open` offers a trip.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
    }

    /**
     * `stopKoin` must run after every test, because the next test's `startKoin` fails while a Koin
     * application is still started.
     */
    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun singleDeliveryShowsItsTripAndMarksArrival() {
        // The single-delivery flow: the matching engagement id shows the view model picked up the
        // started trip, and `onUserAction` on it should move the trip to arrived, which
        // `awaitStatus` waits for.
        val viewModel = singleDeliveryViewModel()
        val fragment = open(TripKind.BE_DELIVERY_SINGLE, TripDeliverySingleInTripFragment(), viewModel)

        assertEquals(customer.engagementId, viewModel.customerInfo.engagementId)
        fragment.onUserAction()
        assertEquals(Trip.STATUS_ARRIVED, awaitStatus(Trip.STATUS_ARRIVED))
    }

    @Test
    fun singleDeliveryCardsDetailActionOpensTheTripDetail() {
        val viewModel = singleDeliveryViewModel()
        val fragment = open(TripKind.BE_DELIVERY_SINGLE, TripDeliverySingleInTripFragment(), viewModel)

        // Nothing is loading, so the card's Detail action takes the driver's tap.
        fragment.requireView().findViewById<ComposeView>(R.id.composeContainer)!!.tap("at_action_open_detail")
        // Filtering on the one name ignores other navigator calls made while the screen opens; a
        // list of exactly one entry means the tap caused one navigation to the detail screen.
        assertEquals(listOf("toDeliverySingleDetailScreen"), navigated.filter { it == "toDeliverySingleDetailScreen" })
    }

    @Test
    fun multipleDeliveryShowsItsTripAndMarksArrival() {
        // Takes the same dependencies in the same order as the single-delivery view model; the
        // proxy from `stub()` answers every `SendLogEndRideUseCase` call with null.
        val viewModel = TripDeliveryMultipleInTripViewModel(user, StartRideUseCase(backend.autos, synchronizer),
            ConfirmArrivedUseCase(backend.autos, synchronizer), ChooseDeliveryPointUseCase(backend.autos, synchronizer),
            GetCustomerLocationUseCase(backend.autos), SendLogStuckEndRideUseCase(backend.autos),
            ConfirmEndRideDeliveryUseCase(backend.autos, synchronizer), SendLogEndRideUseCase(stub()), prefs, backend.tracker)
        val fragment = open(TripKind.BE_DELIVERY_MULTIPLE, TripDeliveryMultipleInTripFragment(), viewModel)

        assertEquals(customer.engagementId, viewModel.customerInfo.engagementId)
        fragment.onUserAction()
        assertEquals(Trip.STATUS_ARRIVED, awaitStatus(Trip.STATUS_ARRIVED))
    }

    @Test
    fun smartLogisticDeliveryShowsItsTripAndMarksArrival() {
        // Unlike the other two view models, this one also receives `backend.autos` itself, the 4h
        // pick-up and drop point use cases, the synchronizer and its own `SilentTracker`.
        val viewModel = TripDeliverySmartLogisticInTripViewModel(user, backend.autos, StartRideUseCase(backend.autos, synchronizer),
            ConfirmArrivedUseCase(backend.autos, synchronizer), GetCustomerLocationUseCase(backend.autos),
            ChoosePickUpPointDelivery4hUseCase(backend.autos, synchronizer), ChooseDeliverPointDelivery4hUseCase(backend.autos, synchronizer),
            ConfirmEndRideDeliveryUseCase(backend.autos, synchronizer), SendLogEndRideUseCase(stub()),
            SendLogStuckEndRideUseCase(backend.autos), prefs, synchronizer, SilentTracker(user), backend.tracker)
        val fragment = open(TripKind.BE_DELIVERY_4H, TripDeliverySmartLogisticInTripFragment(), viewModel)

        assertEquals(customer.engagementId, viewModel.customerInfo.engagementId)
        // The trip's card is composed.
        val card = fragment.requireView().findViewById<View>(R.id.composeContainer)!!
        // The width is fixed at exactly 320 px and the height capped at 1000, so a positive
        // measured height means the composed card laid out real content.
        card.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        assertTrue(card.measuredHeight > 0)
        fragment.onUserAction()
        assertEquals(Trip.STATUS_ARRIVED, awaitStatus(Trip.STATUS_ARRIVED))
    }

    /**
     * Shared by both single-delivery tests so that they drive identically wired view models.
     */
    private fun singleDeliveryViewModel() = TripDeliverySingleInTripViewModel(user, StartRideUseCase(backend.autos, synchronizer),
        ConfirmArrivedUseCase(backend.autos, synchronizer), ChooseDeliveryPointUseCase(backend.autos, synchronizer),
        GetCustomerLocationUseCase(backend.autos), SendLogStuckEndRideUseCase(backend.autos),
        ConfirmEndRideDeliveryUseCase(backend.autos, synchronizer), SendLogEndRideUseCase(stub()), prefs, backend.tracker)

    /** Accepts a [kind] offer at the backend, then shows [fragment] for it in a dispatch host. */
    private inline fun <F : TripDispatchFragment, reified V : ViewModel> open(kind: TripKind, fragment: F, viewModel: V): F {
        // Offered to the same number the backend signed in with, so the signed-in driver can
        // accept it.
        trip = backend.server.offerTrip("0906000003", kind)
        // Accepts with the same coordinates as `here`, using the offer's own customer, reference
        // and engagement ids.
        backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 1, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The started trip as the app keeps it: the engagement the current-status answer carries.
        val status = (backend.autos.getUserStatus(trip.engagementId, null) as Result.Success).data
        // The `!!` fails the test at once if the status answer carries no engagement info.
        customer = status.updatedEngagementInfo!!.mapToDomain(0, "")
        // Koin starts here rather than in `init`, because the module needs the test's view model
        // and the `customer` that only exist at this point.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Returns the prebuilt instance, so the fragment's view model is the same object
                // the test asserts on; `V` is reified so that Koin can register it under its
                // concrete type.
                viewModel<V> { viewModel }
                // Reports an in-trip engagement built from `customer`, so the fragment sees the
                // trip just accepted.
                single<TripEngagementManager> { StartedTrip(customer) }
                single<AppLocationProvider> { HereProvider(here) }
                single<CommonSharedPref> { prefs }
                single<DeliverySharedPref> { DeliverySharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "delivery-pref-test")) }
                single<AppNavigator> {
                    // Every navigator call appends its method name to `navigated` and returns
                    // null, so tests can check which screen an action asked for.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppNavigator::class.java)) { _, method, _ ->
                        navigated += method.name
                        null
                    } as AppNavigator
                }
                // A proxy whose every method returns null.
                single<FlutterNavigator> { stub() }
                single<JsonConverter> { BeJsonConverter() }
                single<BehaviorReasonsProvider> { UserBehaviorReasonsProvider() }
                single { RingHelper(prefs) }
                single { UserCache() }
                single { UserToggles() }
                single { BeCall() }
                single { user }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { backend.tracker }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
        // The fragment reads its engagement from this argument, so it must be set before the
        // fragment is added.
        fragment.arguments = Bundle().apply { putInt("engagementId", trip.engagementId) }
        // `setup()` takes the host through create, start and resume, so the fragment is added to a
        // resumed activity.
        val host = Robolectric.buildActivity(DispatchHost::class.java).setup().get()
        // `commitNow` attaches the fragment synchronously into the activity's content view before
        // `open` returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work the fragment posted to the main thread while starting, so the view model and
        // views are settled before the test asserts.
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun awaitStatus(status: Int): Int {
        // The deadline is 10 seconds from the first call; when it passes, the last seen status is
        // returned and `assertEquals` reports it.
        val end = System.currentTimeMillis() + 10_000
        while (trip.status != status && System.currentTimeMillis() < end) {
            // Each pass runs pending main-thread tasks, then sleeps 20 ms so that work on other
            // threads can update `trip`.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return trip.status
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The map screen that hosts an in-trip fragment; it keeps what the fragment draws. */
    class DispatchHost : FragmentActivity(), NewDispatchContainer {
        /**
         * Each polyline callback appends its own label in call order, so repeated draws appear
         * more than once.
         */
        val drawn = mutableListOf<String>()
        override fun onDrawPolylineToPickUp(cusInfo: CustomerInformation) { drawn += "pick-up" }
        override fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean) { drawn += "drop-off" }
        override fun onDrawPolylineBeFar(cusInfo: CustomerInformation) { drawn += "far" }
        override fun setDispatchContainerHeight(height: Int) {}
        override fun clearMap() {}
        /**
         * Closing the dispatch finishes the host activity.
         */
        override fun closeDispatch() { finish() }
        /**
         * Any code path that asks for the bottom-sheet behaviour throws, which fails the test.
         */
        override fun getStateBottomBehaviour(): StateBottomSheetBehavior = throw UnsupportedOperationException()
    }

    /**
     * Both accuracy levels return the fixed location; subscriptions are ignored, so no location
     * updates ever reach listeners.
     */
    private class HereProvider(override val lastLocation: Location) : AppLocationProvider {
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override val mockLocation: Location? = null
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Presents a static started trip: the engagement data wraps `customer`, update requests do
     * nothing, `hasUpdatedData` is false and `isInTrip` is true.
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
     * Accepts every event and screen view and drops it, and reports no current customer.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
