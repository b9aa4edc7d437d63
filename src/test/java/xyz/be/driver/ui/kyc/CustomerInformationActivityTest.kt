/*
 * Accepts a single-delivery trip on the local backend, then opens the customer information screen.
 * Koin supplies a view model built over the backend, a trip engagement manager fixed in trip with
 * the accepted data, a silent tracker and a remote config. The test waits for the fetched KYC and
 * checks it carries the name the backend gives this customer.
 */
package xyz.be.driver.ui.kyc

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import backend.TripKind
import org.junit.After
import org.junit.Assert.assertEquals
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
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.GetKycInfoUseCase
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.utils.Result
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerInformationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend()

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theCustomerScreenShowsWhoTheBackendVerified() {
        backend.signIn("0911000001")
        // The driver goes online before the backend is asked to offer a trip to this phone.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        val trip = backend.server.offerTrip("0911000001", TripKind.BE_DELIVERY_SINGLE)
        // The accept uses the offer's customer, reference and engagement ids; the remaining
        // numeric arguments are zero.
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast fails the test if the accept did not return Success. The engagement id is set
        // on the returned data before it is wrapped as started engagement data.
        val customer = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        val viewModel = CustomerInformationViewModel(GetKycInfoUseCase(backend.autos), backend.tracker)
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel { viewModel }
                single<TripEngagementManager> { InTrip(StartedEngagementData(customer), trip.engagementId) }
                single<AppTracker> { SilentTracker() }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
            }))
        }

        // The in-trip screen opens it for the delivery's order.
        Robolectric.buildActivity(CustomerInformationActivity::class.java,
            Intent().putExtra("order_id", trip.engagementId).putExtra("engagement_id", trip.engagementId)).setup()

        // The screen's fetch result is awaited on the same view model instance Koin handed to it.
        val kyc = awaitValue(viewModel.fetchKyc)
        assertEquals("Customer ${trip.customerId}", kyc.userName)
    }

    /**
     * Always reports being in trip with fixed engagement data and id, and ignores subscriptions
     * and update requests.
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
