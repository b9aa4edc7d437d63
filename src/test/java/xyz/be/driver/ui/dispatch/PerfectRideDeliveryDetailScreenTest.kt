/*
 * Accepts a single delivery from DriverBackend and builds the started engagement as a copy of it
 * whose perfect-ride order is that same delivery. The screen's view model is built by hand from
 * use cases over backend.autos, and Koin hands out that one instance, so the test can read what
 * the screen loaded into it. The init block sets the environment, availability and acceptance
 * before startKoin, because the module captures started and the prebuilt view model. After each
 * test, stop() undoes Koin and closes the backend. The single test checks that the detail screen
 * stays open only for the perfect-ride order's id.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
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
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.dispatch.delivery.PerfectRideDeliverySingleDetailActivity
import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleDetailViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PerfectRideDeliveryDetailScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend().apply { signIn("0906000002") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    private val started: CustomerInformation
    private val next: CustomerInformation
    /**
     * Kept as a field so the test can inspect the same instance the activity receives from Koin.
     */
    private val viewModel: TripDeliverySingleDetailViewModel

    init {
        // The device facts the requests carry: plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // Availability is turned on before accept() offers and accepts the trip.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        // The stand-in's accepted delivery, carried as the started trip's perfect-ride order.
        next = accept(TripKind.BE_DELIVERY_SINGLE)
        // The copy keeps next's engagement id, so the started trip and its perfect-ride order
        // share one id.
        started = next.copy(perfectRideInfo = next)
        // Its sync call does nothing, so the use cases that take it trigger no status sync.
        val synchronizer = object : TripStatusSynchronizer { override fun syncEngagementStatus() = Unit }
        // Each use case wraps backend.autos, so the view model's calls reach DriverBackend. The
        // preferences live in their own encrypted file named "perfect-ride-test".
        viewModel = TripDeliverySingleDetailViewModel(user, GetCustomerLocationUseCase(backend.autos),
            GetRestrictNumberUseCase(backend.autos, synchronizer), SendLogStuckEndRideUseCase(backend.autos),
            CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "perfect-ride-test")), backend.tracker)
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Returns the prebuilt instance on every resolution, so the activity and the test
                // see one view model.
                viewModel { viewModel }
                // StartedTrip receives started while the module is built, and started is already
                // assigned by then.
                single<TripEngagementManager> { StartedTrip(started) }
                single<AppTracker> { SilentTracker(user) }
                // The InternalTracker binding and the view model share the backend's tracker.
                single<InternalTracker> { backend.tracker }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
    }

    @After
    fun stop() {
        // Without this, the next test's startKoin would find Koin already started.
        stopKoin()
        backend.close()
    }

    @Test
    fun theDetailOpensForThePerfectRideOnly() {
        // Opens the screen with the id that next and started share.
        assertFalse(open(next.engagementId).isFinishing)
        // The view model holds the engagement the screen accepted, which must be next's.
        assertEquals(next.engagementId, viewModel.requireCustomerInformation().engagementId)

        // Another engagement's order is never shown: the screen closes at once.
        assertTrue(open(next.engagementId + 1).isFinishing)
    }

    /**
     * Offers a trip of the given kind to this driver and accepts it at fixed coordinates. It
     * returns the accepted customer with the offered trip's engagement id. The cast throws if
     * acceptance fails.
     */
    private fun accept(kind: TripKind): CustomerInformation {
        val trip = backend.server.offerTrip("0906000002", kind)
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        return (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
    }

    /**
     * The id travels in the "engagementId" extra. The activity is returned after setup() has run.
     */
    private fun open(engagementId: Int): Activity =
        Robolectric.buildActivity(
            PerfectRideDeliverySingleDetailActivity::class.java,
            Intent(app, PerfectRideDeliverySingleDetailActivity::class.java).putExtra("engagementId", engagementId)
        ).setup().get()

    /**
     * The engagement data and id are fixed at construction. Every listener call is a no-op, and
     * the driver is always reported in a trip.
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
     * Discards all events and screen views, and reports no customer.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
