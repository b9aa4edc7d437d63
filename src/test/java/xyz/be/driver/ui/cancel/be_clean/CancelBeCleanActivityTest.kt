/*
 * Drives CancelBeCleanActivity for an accepted clean against a DriverBackend. The test accepts the
 * offered clean, builds CancelRideViewModel by hand and binds that same instance in Koin together
 * with an InTrip manager, then fetches the reasons itself. It calls the activity's non-public
 * doCancel by reflection with the first reason, waits for the cancel event, and checks the
 * server's trip is rejected and the screen finished with RESULT_OK. Collaborators the cancel path
 * never reaches come from unused(), whose proxy throws on any call.
 */
package xyz.be.driver.ui.cancel.be_clean

import android.app.Activity
import android.app.Application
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
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.cancel.CancelRideViewModel
import xyz.be.model.Reason
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelBeCleanActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend()

    /**
     * Properties and init run in declaration order, so this runs after app and backend are set and
     * before config, before any request is built.
     */
    init {
        // The device facts the requests carry (device id, OS, version): plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Primitive int gets 0, primitive boolean gets false, and any other return type
                // gets the string "test".
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> "test"
            }
        } as EnvironmentResolver)
    }
    /**
     * Fixed configuration for the view model; this test asserts nothing about its values.
     */
    private val config = UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
        false, false, false, false, false, true, false, false, false, false, false, false, false, false)
    /**
     * Status sync after a cancel does nothing, so the assertions read the server's trip object
     * directly.
     */
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() {}
    }

    @After
    fun stop() {
        // Koin's context is global; without stopKoin another test's startKoin would throw.
        stopKoin()
        backend.close()
    }

    @Test
    fun theDriverCancelsAnAcceptedCleanWithAReason() {
        backend.signIn("0911000006")
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        val trip = backend.server.offerTrip("0911000006", TripKind.BE_CLEAN)
        // Accepts the offered clean by its customer, reference and engagement ids.
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast fails the test with a ClassCastException if the accept did not succeed; the
        // engagement id is set on the customer data the manager and the reason fetch use.
        val customer = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        // Created outside Koin and returned by the factory below, so the activity gets this exact
        // object and the test can await its LiveData.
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
                // Only these two bindings exist, so the screen must not ask Koin for anything else
                // on this path.
                single<TripEngagementManager> { InTrip(StartedEngagementData(customer), trip.engagementId) }
            }))
        }

        // The clean detail opens it for the accepted clean; the backend's reasons are listed.
        val screen = Robolectric.buildActivity(CancelBeCleanActivity::class.java,
            CancelBeCleanActivity.newIntent(app, trip.engagementId)).setup().get()
        // The test requests the reasons itself with the accepted customer data and waits on
        // newCancelReasonList.
        cancelViewModel.fetchCancelReasons(customer)
        val reasons = awaitValue(cancelViewModel.newCancelReasonList)

        // The driver picks the first reason and confirms.
        screen.javaClass.getDeclaredMethod("doCancel", Reason::class.java).apply { isAccessible = true }.invoke(screen, reasons.first())
        // Blocks until the cancel request has come back as a success.
        awaitValue(cancelViewModel.cancelSuccessEvent)

        assertEquals(Trip.STATUS_REJECTED, trip.status)
        // Robolectric's shadow exposes the result code the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    /** A collaborator this job never reaches. */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
        throw UnsupportedOperationException()
    })

    /**
     * Always in a trip with updated data; listeners and update requests are ignored, so the
     * accepted clean stays current.
     */
    private class InTrip(override val engagementData: EngagementData, override val engagementId: Int) : TripEngagementManager {
        override fun subscribeUpdate(listener: EngagementUpdateListener) {}
        override fun unsubscribeUpdate(listener: EngagementUpdateListener) {}
        override fun requestUpdateEngagement() {}
        override fun forceUpdateEngagement() {}
        override fun hasUpdatedData() = true
        override fun isInTrip() = true
    }
}
