/*
 * Opens the single, multiple and smart-logistic delivery detail screens for a trip the local
 * backend has just started, and checks each shows that trip and refuses a failed delivery while
 * the driver is away from the drop-off. open() offers and accepts a trip, maps the backend's
 * status answer into the CustomerInformation the screens read, and starts Koin with the screen's
 * view model, a fixed location, a started-trip manager, a recording Flutter navigator and
 * null-returning proxies. It then builds and draws the activity. Each test calls onDeliveryFail,
 * and assertFailingRefusedAwayFromDropOff polls the latest dialog for the near-drop-off message.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import backend.TripKind
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.flutter.FlutterNavigator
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
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.driver.R
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailActivity
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailViewModel
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailActivity
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailViewModel
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailActivity
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticDetailViewModel
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.repository.mapping.mapToDomain
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.JsonConverter
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryDetailScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This phone is the one open() offers trips to, so the signed-in driver is the one who
     * accepts.
     */
    private val backend = DriverBackend().apply { signIn("0906000004") }
    /**
     * Carries the backend's id for the signed-in driver; the same object is bound in Koin and
     * passed to each view model.
     */
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }
    /**
     * Encrypted preferences kept under this test's own file name.
     */
    private val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "delivery-detail-test"))
    /**
     * Does nothing when the restrict-number use case asks for a status sync.
     */
    private val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
    private val customerLocation = GetCustomerLocationUseCase(backend.autos)
    private val restrictNumber = GetRestrictNumberUseCase(backend.autos, synchronizer)
    private val stuckEndRide = SendLogStuckEndRideUseCase(backend.autos)
    /** The Flutter screens the detail opens, by navigator method. */
    private val flutterScreens = mutableListOf<String>()
    /**
     * Set by open(); tests read it only after open() has run.
     */
    private lateinit var customer: CustomerInformation

    init {
        // A proxy answers every environment query by return type: 0 for Int, false for Boolean,
        // and the string test for every other method.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // Availability is turned on at the trip's coordinates before any trip is offered to this
        // driver.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun singleDeliveryDetailShowsTheStartedTripAndRefusesAFailedDeliveryAwayFromTheDropOff() {
        val viewModel = TripDeliverySingleDetailViewModel(user, customerLocation, restrictNumber, stuckEndRide, prefs, backend.tracker)
        val screen = open(TripKind.BE_DELIVERY_SINGLE, TripDeliverySingleDetailActivity::class.java, viewModel)

        assertEquals(customer.engagementId, viewModel.requireCustomerInformation().engagementId)
        // Called directly on the activity instead of through a button.
        screen.onDeliveryFail()
        assertFailingRefusedAwayFromDropOff(screen)
    }

    @Test
    fun multipleDeliveryDetailShowsTheStartedTripAndRefusesAFailedDeliveryAwayFromTheDropOff() {
        val viewModel = TripDeliveryMultipleDetailViewModel(user, customerLocation, restrictNumber, stuckEndRide, prefs, backend.tracker)
        val screen = open(TripKind.BE_DELIVERY_MULTIPLE, TripDeliveryMultipleDetailActivity::class.java, viewModel)

        assertEquals(customer.engagementId, viewModel.getCustomerInfoData().engagementId)
        screen.onDeliveryFail()
        assertFailingRefusedAwayFromDropOff(screen)
    }

    @Test
    fun smartLogisticDetailShowsTheCurrentOrderAndRefusesAFailedDeliveryAwayFromTheDropOff() {
        val viewModel = TripDeliverySmartLogisticDetailViewModel(user, customerLocation, restrictNumber, stuckEndRide, prefs, backend.tracker)
        val screen = open(TripKind.BE_DELIVERY_4H, TripDeliverySmartLogisticDetailActivity::class.java, viewModel)

        assertEquals(customer.engagementId, viewModel.getCustomerInfo().currentOrder?.engagementId)
        screen.onDeliveryFail()
        assertFailingRefusedAwayFromDropOff(screen)
    }

    /**
     * The backend's action check answers, then the screen's distance rule runs: the driver is away
     * from the drop-off, so the failed-delivery screen stays closed and the near-drop-off error shows.
     */
    private fun assertFailingRefusedAwayFromDropOff(screen: Activity) {
        // The exact text the screen shows, read from the same string resource it uses.
        val message = app.getString(R.string.prevent_near_drop_off_location)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper between checks so the backend's
        // answer and the dialog can arrive.
        while (!shows(message) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(shows(message))
        // flutterScreens records every FlutterNavigator method called; none of them may be
        // toDeliveryFailedScreen.
        assertEquals(emptyList<String>(), flutterScreens.filter { it == "toDeliveryFailedScreen" })
        assertFalse(screen.isFinishing)
    }

    private fun shows(message: String): Boolean {
        // Only the most recent dialog counts, and only while it is showing.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return false
        return texts(dialog.window!!.decorView).any { it == message }
    }

    /**
     * Collects TextView texts depth-first; other leaf views add nothing. For a root holding a
     * title TextView and a group with one message TextView, the result is [title, message].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Accepts a [kind] offer at the backend, then opens [screen] for that started trip and draws it. */
    private inline fun <A : Activity, reified V : ViewModel> open(kind: TripKind, screen: Class<A>, viewModel: V): A {
        val trip = backend.server.offerTrip("0906000004", kind)
        // Accepts at the driver's coordinates, the same as here and the availability call.
        backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 1, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The started trip as the app keeps it: the engagement the current-status answer carries.
        val status = (backend.autos.getUserStatus(trip.engagementId, null) as Result.Success).data
        // The mapped engagement feeds both the StartedTrip manager and the customer field the
        // tests compare against.
        customer = status.updatedEngagementInfo!!.mapToDomain(0, "")
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // V is reified so Koin registers the binding under the concrete view model type
                // the activity asks for.
                viewModel<V> { viewModel }
                single<TripEngagementManager> { StartedTrip(customer) }
                single<AppLocationProvider> { HereProvider(here) }
                single<AppNavigator> { stub() }
                single<FlutterNavigator> {
                    // Records each navigator method's name and returns null, so no Flutter screen
                    // opens.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlutterNavigator::class.java)) { _, method, _ ->
                        flutterScreens += method.name
                        null
                    } as FlutterNavigator
                }
                single<JsonConverter> { BeJsonConverter() }
                single<BehaviorReasonsProvider> { UserBehaviorReasonsProvider() }
                single { BeCall() }
                single { user }
                single { SessionInfo("", "token") }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { backend.tracker }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
        // The engagementId extra ties the screen to the accepted trip.
        val activity = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("engagementId", trip.engagementId)).setup().get()
        // Drawing composes the detail content, so a fault in it fails here.
        val decor = activity.window.decorView
        // Measure, layout, then draw into an offscreen 1080 by 1920 bitmap; each step needs the
        // one before it.
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        decor.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        assertFalse(activity.isFinishing)
        return activity
    }

    /**
     * Every call on the proxy returns null; a method with a primitive return type would throw on
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Answers every location query with the fix it was built with; subscriptions are ignored.
     */
    private class HereProvider(override val lastLocation: Location) : AppLocationProvider {
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override val mockLocation: Location? = null
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Always reports being in a trip with the given engagement, with no updated data and no
     * listeners kept.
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
     * A tracker of this file's own that carries the test's user info, drops every event and has no
     * customer data.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
