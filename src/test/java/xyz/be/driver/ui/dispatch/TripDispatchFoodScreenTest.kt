/*
 * Tests the food in-trip fragment by creating it through TripDispatchFragment's companion by
 * reflection and adding it to the bottom-sheet container of a Host activity. The init block
 * accepts a food trip from DriverBackend and starts Koin with a hand-built
 * TripDispatchFoodViewModel: its start and arrive calls go to backend.autos, while the food and
 * location repositories, the navigators and the environment are unused() proxies. open() sets the
 * engagement that InTrip serves, and startPhotos feeds UserConfig; Koin reads both only when it
 * first builds those singles, so a test sets them before opening the screen. The tests check what
 * the sheet shows, its peek height, that arriving reaches the backend, the start-delivery button,
 * the total, the note link and the close button.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.Trip
import backend.TripKind
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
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
import xyz.be.common.listener.LockableBottomSheetBehavior
import xyz.be.common.listener.StateBottomSheetBehavior
import xyz.be.common.utils.RingHelper
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.ui.NewDispatchContainer
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.domain.usecase.CheckModifyOrderFoodUseCase
import xyz.be.domain.usecase.ChooseDeliveryPointFoodUseCase
import xyz.be.domain.usecase.ConfirmArrivedUseCase
import xyz.be.domain.usecase.ConfirmDeliveredFoodUseCase
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.domain.usecase.MarkArrivedDropOffFoodUseCase
import xyz.be.domain.usecase.StartRideUseCase
import xyz.be.driver.R
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodConfiguration
import xyz.be.repository.FoodRepository
import xyz.be.repository.LocationServiceRepository
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.share.FoodSharedPref
import xyz.be.share.FoodSharedPrefIml
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.repository.mapping.mapToDomain
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripDispatchFoodScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend().apply { signIn("0906000003") }
    /**
     * The user is a food driver, and Koin also serves it as a single.
     */
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_FOOD)
    private val trip: Trip
    private val accepted: CustomerInformation
    /**
     * InTrip reads this when Koin first builds the engagement manager, so open() assigns it before
     * adding the fragment.
     */
    private lateinit var engagement: CustomerInformation
    /** The photos the driver must take at the restaurant before starting to deliver. */
    private var startPhotos = 1

    init {
        // Every resolver method answers 0, false, "test" or null by its return type.
        AppEnvironment.initialize(unused<EnvironmentResolver>())
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        trip = backend.server.offerTrip("0906000003", TripKind.BE_FOOD)
        val answer = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast throws if acceptance fails. The engagement id is overwritten with the offered
        // trip's.
        accepted = (answer as Result.Success).data.apply { engagementId = trip.engagementId }
        // One encrypted file backs both the common and the food shared preferences.
        val prefs = BeEncryptSharedPreferences.EncryptedPreferences(app, "food-in-trip-test")
        val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
        // Each food use case built on this repository gets only default answers, with null for any
        // object.
        val food = unused<FoodRepository>()
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel {
                    // The start and arrive use cases wrap backend.autos, so tapping "arrived"
                    // reaches DriverBackend. The get() arguments come from the singles below.
                    TripDispatchFoodViewModel(StartRideUseCase(backend.autos, synchronizer),
                        ConfirmArrivedUseCase(backend.autos, synchronizer), ChooseDeliveryPointFoodUseCase(food, synchronizer),
                        ConfirmDeliveredFoodUseCase(food, synchronizer), CheckModifyOrderFoodUseCase(food, synchronizer),
                        MarkArrivedDropOffFoodUseCase(food, synchronizer), GetEditOrderConfirmationFoodUseCase(food),
                        get(), get(), unused<LocationServiceRepository>(), synchronizer, get(), backend.tracker)
                }
                // As a single it captures the engagement from its first resolution, which comes
                // after open() has set it.
                single<TripEngagementManager> { InTrip(engagement) }
                single<CommonSharedPref> { CommonSharedPrefIml(prefs) }
                single<FoodSharedPref> { FoodSharedPrefIml(prefs) }
                single { FoodConfiguration() }
                single { RingHelper(get()) }
                single { BeCall() }
                single<BehaviorReasonsProvider> { UserBehaviorReasonsProvider() }
                // Both navigators answer every call with a plain default.
                single<AppNavigator> { unused() }
                single<FlutterNavigator> { unused() }
                // The driver's location is fixed at the restaurant coordinates used for
                // availability.
                single<AppLocationProvider> { AtRestaurant() }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { backend.tracker }
                single { user }
                single { UserToggles() }
                single { SessionInfo("", "") }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                // The lambda reads startPhotos only when UserConfig is first built, so changing it
                // before open() takes effect.
                single { UserConfig(3, 3, 1, 5, 1, 5, startPhotos, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
    }

    @After
    fun stop() {
        // Stops Koin so the next test can start it again, then closes the backend.
        stopKoin()
        backend.close()
    }

    @Test
    fun theAcceptedFoodTripIsShownAndArrivingReachesTheBackend() {
        // The host must be set up first, so the sheet container exists before the fragment is
        // added.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = open(host)

        // The restaurant to go to is the accepted trip's pickup.
        val restaurant = accepted.pickUpInformation.pickUpName
        // A non-empty name keeps the next check meaningful.
        assertTrue(restaurant.isNotEmpty())
        assertTrue(texts(screen.requireView()).contains(restaurant))
        // The collapsed sheet shows the whole content layout.
        val content = screen.requireView().findViewById<View>(R.id.content_food_delivery_layout)!!
        // A positive height keeps the peek-height check from passing on 0 equals 0.
        assertTrue(content.height > 0)
        // The collapsed sheet's peek height must equal the content layout's height.
        assertEquals(content.height, host.getStateBottomBehaviour().peekHeight)

        // The driver taps "arrived" at the restaurant, a while after the screen opened (the button
        // takes no tap in its first second): the backend moves the trip to arrived.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.requireView().findViewById<TextView>(R.id.btn_arrived)!!.performClick()
        // Polls for up to 10 seconds of real time. Each round runs pending main-looper work and
        // sleeps 20 ms, so work on other threads can move the trip on.
        val end = System.currentTimeMillis() + 10_000
        while (trip.status != Trip.STATUS_ARRIVED && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // After the timeout the trip must have reached arrived, or the test fails.
        assertEquals(Trip.STATUS_ARRIVED, trip.status)
    }

    @Test
    fun withNoStartPhotosRequiredTheArrivedDriverCanStartDelivering() {
        // Set before open(), so UserConfig is built with no required start photos.
        startPhotos = 0
        // The copy puts the trip in the arrived state the start-delivery button depends on.
        val arrived = accepted.copy(engagementStatus = EngagementStatus.ARRIVED.value)
        val screen = open(Robolectric.buildActivity(Host::class.java).setup().get(), arrived)
        assertTrue(screen.requireView().findViewById<View>(R.id.btn_start_delivery)!!.isEnabled)
    }

    @Test
    fun theInTripTotalIsTheOrdersTotalTheCustomerPays() {
        // The engagement as the status call gives it, which the app keeps for the trip.
        val status = (backend.autos.getUserStatus() as Result.Success).data.updatedEngagementInfo!!.mapToDomain(0, "")
        val screen = open(Robolectric.buildActivity(Host::class.java).setup().get(), status)
        // The dishes (95.000đ) and the delivery fare.
        val total = 95_000 + trip.kind.baseFare + trip.kind.perKm * trip.plannedKm
        // The expected total goes through the same currency formatting as the text it is compared
        // with.
        assertEquals(total.formatCurrencyValue(), screen.requireView().findViewById<TextView>(R.id.tv_total_fee)!!.text.toString())
    }

    @Test
    fun aPhoneNumberInTheCustomersNoteIsShownAsALink() {
        val note = "Goi 0912345678 khi toi"
        val screen = open(Robolectric.buildActivity(Host::class.java).setup().get(), accepted.copy(notes = note))
        // Takes the first TextView whose text equals the note exactly. It throws if none does.
        val shown = textViews(screen.requireView()).first { it.text.toString() == note }.text
        // The shown text must be Spanned and carry at least one URLSpan somewhere in its range.
        assertTrue(shown is Spanned && shown.getSpans(0, shown.length, URLSpan::class.java).isNotEmpty())
    }

    @Test
    fun theDetailSheetsCloseButtonCollapsesTheSheet() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val screen = open(host)
        // The behavior comes from the StateBottomSheetBehavior that Host builds around its sheet.
        val sheet = host.getStateBottomBehaviour().behavior
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        // One second of looper time lets the sheet settle, and the next line confirms it really
        // stayed expanded before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        screen.requireView().findViewById<View>(R.id.btn_close)!!.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // After the close tap and one more second, the sheet must be collapsed.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }

    /** TripDispatchFragment.create, as the main screen opens the in-trip screen of a food trip, for [customer]. */
    private fun open(host: Host, customer: CustomerInformation = accepted): Fragment {
        // Assigned first, so the engagement manager Koin builds serves this customer.
        engagement = customer
        // Reads the static Companion field of TripDispatchFragment, then calls create with a token
        // holding the trip's id and the food service type.
        val dispatch = Class.forName("xyz.be.driver.ui.dispatch.TripDispatchFragment")
        val companion = dispatch.getField("Companion").get(null)
        val screen = companion.javaClass.getMethod("create", TripDispatchToken::class.java)
            .invoke(companion, TripDispatchToken(trip.engagementId, TripServiceType.BE_FOOD)) as Fragment
        // commitNow adds the fragment to the sheet container at once, and idling the looper runs
        // the work it posted.
        host.supportFragmentManager.beginTransaction().add(Host.SHEET, screen).commitNow()
        ShadowLooper.idleMainLooper()
        return screen
    }

    /**
     * Walks the tree depth-first, collecting every TextView, including subclasses such as buttons,
     * in child order.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the same walk as textViews, but returns each text as a string.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The trip host: the main screen's bottom sheet, as the in-trip fragment drives it. */
    class Host : FragmentActivity(), NewDispatchContainer {
        /**
         * Assigned in onCreate. Calling getStateBottomBehaviour before that throws.
         */
        private lateinit var sheet: FrameLayout

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container takes the SHEET id, which open() uses to add the fragment.
            sheet = FrameLayout(this).apply { id = SHEET }
            setContentView(CoordinatorLayout(this).apply {
                // The container fills the CoordinatorLayout, and a LockableBottomSheetBehavior is
                // attached through its layout params.
                addView(sheet, CoordinatorLayout.LayoutParams(-1, -1).apply {
                    behavior = LockableBottomSheetBehavior<FrameLayout>(this@Host, null)
                })
            })
        }

        /**
         * The map and height callbacks do nothing here.
         */
        override fun onDrawPolylineToPickUp(cusInfo: CustomerInformation) {}
        override fun onDrawPolylineToDropOff(cusInfo: CustomerInformation, onlyMarkerKeepRoute: Boolean) {}
        override fun onDrawPolylineBeFar(cusInfo: CustomerInformation) {}
        override fun setDispatchContainerHeight(height: Int) {}
        override fun clearMap() {}
        /**
         * Closing the dispatch finishes the host activity.
         */
        override fun closeDispatch() = finish()
        /**
         * Each call wraps the sheet in a new StateBottomSheetBehavior.
         */
        override fun getStateBottomBehaviour() = StateBottomSheetBehavior(sheet)

        companion object {
            const val SHEET = 0x7f0f0001
        }
    }

    /**
     * The engagement data and id are fixed from the customer. Every listener call is a no-op, and
     * the driver is always reported in a trip.
     */
    private class InTrip(customer: CustomerInformation) : TripEngagementManager {
        override val engagementData = StartedEngagementData(customer)
        override val engagementId = customer.engagementId
        override fun subscribeUpdate(listener: EngagementUpdateListener) {}
        override fun unsubscribeUpdate(listener: EngagementUpdateListener) {}
        override fun requestUpdateEngagement() {}
        override fun forceUpdateEngagement() {}
        override fun hasUpdatedData() = false
        override fun isInTrip() = true
    }

    /** The driver stands at the restaurant. */
    private class AtRestaurant : AppLocationProvider {
        override fun subscribeUpdates(listener: xyz.be.core.location.AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: xyz.be.core.location.AppLocationUpdateListener) {}
        /**
         * Both suspend getters below return this same fixed location. There is never a mock
         * location.
         */
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Discards every event and screen view, and reports no customer.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }

    /** A collaborator this step never calls: every call answers a plain default. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Int returns get 0, boolean returns false, String returns "test", and every other
                // return type gets null.
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                String::class.java -> "test"
                else -> null
            }
        } as T
}
