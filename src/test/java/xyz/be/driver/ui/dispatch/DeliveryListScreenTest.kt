/*
 * Opens the multiple-delivery list screen and the perfect-ride detail screen under Robolectric
 * with native graphics, so their windows really draw to a bitmap. `init` does the set-up: it signs
 * in, accepts one multiple delivery and marks its first drop as completed. It then builds the
 * detail view model and starts Koin with both view models and a started trip whose perfect-ride
 * order is that same trip. Each test launches an activity with an `engagementId` extra and calls
 * `draw` to run the posted state and render it. It then checks the view models' `customerInfo` or
 * the intent the screen started. Koin is started per test instance in `init` and stopped in
 * `stop`.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.driver.R
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListViewModel
import xyz.be.driver.ui.dispatch.delivery_multiple.PerfectRideDeliveryMultipleDetailActivity
import xyz.be.driver.ui.dispatch.delivery_multiple.TripDeliveryMultipleDetailViewModel
import xyz.be.driver.ui.tap
import xyz.be.model.CustomerInformation
import xyz.be.model.DeliveryStatus
import xyz.be.model.VehicleType
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliveryListScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Signs in with its own number, which `accept` reuses when it asks the server for an offer.
     */
    private val backend = DriverBackend().apply { signIn("0906000002") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    private val trip: CustomerInformation
    /**
     * Created directly and handed to Koin as is, so the test reads exactly the state the list
     * screen posted.
     */
    private val listViewModel = DeliveryListViewModel()
    private val detailViewModel: TripDeliveryMultipleDetailViewModel

    init {
        // The device facts the requests carry: plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // Availability is turned on before `accept` offers the trip below.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        // The stand-in's accepted multiple delivery, its first drop already handed over; it is the
        // started trip and also its own perfect-ride order.
        trip = accept(TripKind.BE_DELIVERY_MULTIPLE).also { it.dropOffInformation.first().status = DeliveryStatus.COMPLETED.value }
        // The perfect-ride order points back at the trip, so the detail screen finds an order with
        // the started engagement's id.
        val started = trip.copy(perfectRideInfo = trip)
        // A no-op, so the restrict-number use case triggers no status sync.
        val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
        detailViewModel = TripDeliveryMultipleDetailViewModel(user, GetCustomerLocationUseCase(backend.autos),
            GetRestrictNumberUseCase(backend.autos, synchronizer), SendLogStuckEndRideUseCase(backend.autos),
            CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "delivery-list-test")), backend.tracker)
        // Started inside `init` because JUnit creates a new instance for each test, so Koin starts
        // once per test and `stop` ends it.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel { listViewModel }
                viewModel { detailViewModel }
                single<TripEngagementManager> { StartedTrip(started) }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { backend.tracker }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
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
    fun theListShowsTheTripsInProgressAndFinishedDrops() {
        val screen = open(DeliveryListActivity::class.java, trip.engagementId)
        assertFalse(screen.isFinishing)
        draw(screen)
        // `!!` fails the test if the list screen never posted a trip.
        val shown = listViewModel.customerInfo.value!!
        assertEquals(trip.engagementId, shown.engagementId)
        // `init` completed only the first drop, so exactly one drop counts as finished; with three
        // drops, for example, one is finished and two are not.
        assertEquals(1, shown.dropOffInformation.count { it.isDeliveryFinished() })
        assertEquals(trip.dropOffInformation.size - 1, shown.dropOffInformation.count { !it.isDeliveryFinished() })
    }

    @Test
    fun whileStartIsAvailableARowsCallCardShowsAndCallsItsRecipient() {
        // The second drop is being delivered, so delivery start is available.
        val drop = trip.dropOffInformation.last().apply { status = DeliveryStatus.DELIVERY_IN_PROGRESS.value }
        val screen = open(DeliveryListActivity::class.java, trip.engagementId)
        draw(screen)
        // The activity's content holds the Compose view as its first child; the cast fails the
        // test if it does not.
        val view = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        view.tap(screen.getString(R.string.normal_call_with_customer))
        // The started activity's data must be a `tel:` URI with the phone number of the last drop,
        // the one set to in progress above.
        assertEquals("tel:${drop.dropOffPhoneNo}", shadowOf(screen).nextStartedActivity.data.toString())
    }

    @Test
    fun theDetailShowsTheMultipleDeliveryTrip() {
        val screen = open(PerfectRideDeliveryMultipleDetailActivity::class.java, trip.engagementId)
        assertFalse(screen.isFinishing)
        draw(screen)
        // The detail view model must post the started trip's engagement and more than one drop.
        assertEquals(trip.engagementId, detailViewModel.customerInfo.value!!.engagementId)
        assertTrue(detailViewModel.customerInfo.value!!.dropOffInformation.size > 1)

        // Another engagement's order is never shown: the screen closes at once.
        assertTrue(open(PerfectRideDeliveryMultipleDetailActivity::class.java, trip.engagementId + 1).isFinishing)
    }

    /**
     * Offers a trip of the given kind to the signed-in driver, accepts it with fixed coordinates,
     * and returns the accepted customer data.
     */
    private fun accept(kind: TripKind): CustomerInformation {
        val offer = backend.server.offerTrip("0906000002", kind)
        val accepted = backend.autos.acceptRideRequest(offer.customerId, "10.77", "106.70", 0, 0, offer.referenceId, 0, offer.engagementId, 0)
        // The cast fails the test if acceptance did not succeed; the offer's engagement id is then
        // written onto the returned data.
        return (accepted as Result.Success).data.apply { engagementId = offer.engagementId }
    }

    /**
     * `setup()` takes the activity through create, start and resume, so `isFinishing` shows
     * whether the screen closed itself while starting.
     */
    private fun open(screen: Class<out Activity>, engagementId: Int): Activity =
        Robolectric.buildActivity(screen, Intent(app, screen).putExtra("engagementId", engagementId)).setup().get()

    // Runs the posted state into the composition and draws it, as the screen would show it.
    private fun draw(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        // Draws the decor view into a bitmap the size of the window; `createBitmap` throws if the
        // window has zero width or height.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Presents a static started trip: updates are ignored, `hasUpdatedData` is false and
     * `isInTrip` is true.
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
     * Drops every event and screen view, and reports no current customer.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
