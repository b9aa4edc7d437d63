/*
 * Drives CancelRideWithPhotoActivity for an accepted ride against a DriverBackend, checking that
 * choosing a reason and cancelling marks the server's trip rejected and closes the screen. The
 * test builds CancelRideViewModel by hand and registers that very instance in Koin, so the screen
 * and the test observe the same LiveData. Collaborators the cancel path does not reach come from
 * unused(), a proxy that throws on any call, so reaching one fails the test. InTrip, Here and
 * SilentTracker answer with fixed data and ignore subscriptions and events.
 */
package xyz.be.driver.ui.cancel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Bundle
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
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.FoodRepository
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelRideWithPhotoActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend()
    /**
     * A fixed user with id 1, not the backend's signed-in driver.
     */
    private val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * Fixed configuration passed to both view models; this test asserts nothing about its values.
     */
    private val config = UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
        false, false, false, false, false, true, false, false, false, false, false, false, false, false)
    /**
     * Status sync after a cancel does nothing here, so the assertions read the server's trip
     * object directly.
     */
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() {}
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theDriverCancelsAnAcceptedRideWithAReason() {
        backend.signIn("0911000002")
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        val trip = backend.server.offerTrip("0911000002", TripKind.BE_RIDE)
        // The driver must be online and the trip offered before it can be accepted by its
        // customer, reference and engagement ids.
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast fails the test with a ClassCastException if the accept did not succeed; the
        // trip's engagement id is then set on the returned customer data.
        val customer = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        // Created outside Koin and returned by the viewModel factory below, so the activity gets
        // this exact object.
        val cancelViewModel = CancelRideViewModel(
            CancelRideUseCase(backend.autos, synchronizer), GetCancelReasonsUseCase(backend.autos),
            unused(BehaviorReasonsProvider::class.java), config,
            UploadImageUseCase(backend.autos, unused(FoodRepository::class.java), unused(ClientInfoFactory::class.java)),
            backend.tracker
        )
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel { cancelViewModel }
                viewModel {
                    // get() resolves that parameter's type from this module's bindings when the
                    // screen asks for the view model.
                    TakePhotosViewModel(user, config, get(), unused(PhotoRepository::class.java), unused(SamplingRepository::class.java),
                        CancelDeliveryUseCase(backend.autos), backend.autos, unused(ClientInfoFactory::class.java), SilentTracker(user), backend.tracker)
                }
                single { UploadImageUseCase(backend.autos, unused(FoodRepository::class.java), unused(ClientInfoFactory::class.java)) }
                single<TripEngagementManager> { InTrip(StartedEngagementData(customer), trip.engagementId) }
                single<AppLocationProvider> { Here() }
                single<AppTracker> { SilentTracker(user) }
                single { UserToggles() }
            }))
        }

        // The in-trip screen opens it for the accepted ride; the backend's reasons are listed.
        val screen = Robolectric.buildActivity(CancelRideWithPhotoActivity::class.java,
            Intent().putExtra("engagementId", trip.engagementId)).setup().get()
        // The reasons come from the backend once the screen is set up.
        val reasons = awaitValue(cancelViewModel.cancelReasons)

        // The driver picks the first reason and taps Cancel.
        cancelViewModel.onItemChecked(reasons.first())
        awaitValue(cancelViewModel.itemChecked)
        screen.onCancelRideClicked()
        // Blocks until the cancel request has come back as a success.
        awaitValue(cancelViewModel.cancelSuccessEvent)

        // A rejected status on the server's trip shows the cancel request reached it.
        assertEquals(Trip.STATUS_REJECTED, trip.status)
        assertTrue(screen.isFinishing)
    }

    /** A collaborator this job never reaches. */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
        throw UnsupportedOperationException()
    })

    /**
     * Always in a trip with updated data; update requests and listeners are ignored, so the
     * accepted ride stays current.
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
     * Every location query returns one fixed point, and subscriptions are ignored.
     */
    private class Here : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Drops every event; only backend.tracker, passed to the view models, receives anything.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
