/*
 * Drives the cancel-ride and fail-delivery view models against a local backend through the app's
 * real AutosRepositoryImpl. acceptedTrip logs a driver in with Retrofit calls and turns
 * availability on. It then has the server offer a trip, acknowledges and accepts it, and for the
 * delivery also marks arrival and starts it. Finally it maps the server's engagement to the
 * CustomerInformation the view models take. Each test picks a reason, submits the exit, and checks
 * through tripIsOver that the server no longer lists the engagement.
 */
package xyz.be.driver.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendServer
import backend.TripKind
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import xyz.be.common.AppDispatchers
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.BeInternalTracker
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.driver.ui.cancel.CancelRideViewModel
import xyz.be.driver.ui.fail_delivery.FailDeliveryViewModel
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CustomerInformation
import xyz.be.model.User
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.model.request.AcceptRequestRide
import xyz.be.remote.model.request.AcknowledgeRequest
import xyz.be.remote.model.request.CurrentStatusRequest
import xyz.be.remote.model.request.MarkArrivedRequest
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.StartRideRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.FoodRepository
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver

/** A driver leaves a trip early: cancels an accepted ride with a reason, or marks a delivery failed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TripExitActionsTest {

    /**
     * Started for each test instance and closed in stop.
     */
    private val backend = BackendServer().start()

    /**
     * Runs after the server starts and before the services and repository below are built.
     */
    init {
        AppDispatchers.initialize()
    }
    private var token = ""
    private val clientInfo = object : ClientInfoFactory {
        override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
    }
    private val autos = Retrofit.Builder()
        .baseUrl(backend.url + "api/v1/autos/")
        .addConverterFactory(BeJsonConverterFactory(clientInfo))
        .build()
        .create(AutosService::class.java)
    private val config = UserConfig(
        5, 5, 1, 5, 1, 5, 1, 5, 1, 5, 1, 3, 3, 5, 60_000L, 1.0, "km", "+84", "1900",
        false, false, false, false, false, false, false, false, false, false, false, false, false, false
    )
    // Neither path reads the stored user or uploads food photos.
    private val noStoredUser = object : UserDao() {
        // error throws IllegalStateException, so any read or write of the stored user fails the
        // test.
        override fun getUser(): User? = error("unused")
        override fun delete() = error("unused")
        override fun update(user: User) = error("unused")
        override fun insert(user: User) = error("unused")
        override fun insert(users: List<User>) = error("unused")
    }
    private val repository = AutosRepositoryImpl(
        ResultResolver(false, null), ApiServiceHandler(BeJsonConverter()), autos, noStoredUser, config, BeJsonConverter()
    )
    private val uploadImages = UploadImageUseCase(
        repository,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FoodRepository::class.java)) { _, _, _ -> error("unused") } as FoodRepository,
        clientInfo
    )
    /**
     * Counts syncEngagementStatus calls; the ride test expects exactly one after a cancel.
     */
    private var synced = 0
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() { synced++ }
    }

    @After
    fun stop() = backend.close()

    /**
     * Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds, returning
     * the first non-null value; error fails the test if none arrives.
     */
    private fun <T> LiveData<T>.await(): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        error("no value posted")
    }

    /**
     * The steps run in this order because each server call expects the state the previous one
     * left: logged in, available, offered, acknowledged, accepted.
     */
    private fun acceptedTrip(kind: TripKind, started: Boolean): CustomerInformation = runBlocking {
        val phone = "0907654321"
        autos.generateLoginOtp(OtpGeneratorRequest("+84", 0, "10.77", "106.70", "35", phone, "device"))
        // Storing the token here lets the client info factory add it to every later call.
        token = autos.sendLoginOtp(
            OtpLoginRequest(null, null, "VN", "0", "10.77", backend.otpSentTo(phone), "106.70", null, "35", phone, null, null, "device")
        ).accessToken!!
        autos.turnOnDriverAvailability(TurnOnDriverAvailabilityRequest(10.77, 106.70, 1))
        // The server creates a trip of the given kind for this phone and returns its ids.
        val trip = backend.offerTrip(phone, kind)
        val id = trip.engagementId
        autos.sendAcknowledge(AcknowledgeRequest("now", id, 0, null, null, null, null, 0, 0, 0, null, null, 10.77, 106.70))
        autos.acceptRequestRide(AcceptRequestRide(trip.customerId, id, null, 0, 0, "10.77", "106.70", id, 0, 0))
        // Only the delivery test starts the trip; the ride is cancelled while it is still only
        // accepted.
        if (started) {
            autos.markArrivedV2(MarkArrivedRequest(trip.customerId, "0", id, "10.77", "106.70", id))
            autos.startRideV2(StartRideRequest(trip.customerId, id, "10.77", "106.70", id))
        }
        // single fails unless the server reports exactly one engagement, which is then mapped with
        // the UNKNOWN flag and an empty string.
        autos.getCurrentUserStatus(CurrentStatusRequest(id, null)).lastEngagementInfo!!.single().mapToDomain(ApiResponseFlags.UNKNOWN.flag, "")
    }

    private fun tripIsOver(customer: CustomerInformation) = runBlocking {
        // An empty engagement list for this id means the server has ended the trip.
        autos.getCurrentUserStatus(CurrentStatusRequest(customer.engagementId, null)).lastEngagementInfo!!.isEmpty()
    }

    @Test
    fun acceptedRideIsCancelledWithTheChosenReason() {
        val customer = acceptedTrip(TripKind.BE_RIDE, started = false)
        val viewModel = CancelRideViewModel(
            CancelRideUseCase(repository, synchronizer), GetCancelReasonsUseCase(repository),
            UserBehaviorReasonsProvider(), config, uploadImages, BeInternalTracker()
        )

        viewModel.fetchCancelReasons(customer)
        val reasons = viewModel.cancelReasons.await()
        // The two reasons, in the order the server returns them.
        assertEquals(listOf("The customer asked to cancel", "I can't reach the pickup"), reasons.map { it.description })
        viewModel.onItemChecked(reasons.first())
        // Checking a reason enables the cancel button.
        assertTrue(viewModel.enableOfButtonCancelRide.await())

        viewModel.cancelRideWithReason(customer.engagementId, customer.userId, customer.referenceId, reasons.first().description, "")
        // The event wraps Unit, which get reads back.
        assertEquals(Unit, viewModel.cancelSuccessEvent.await().get())
        // Exactly one sync after a successful cancel.
        assertEquals(1, synced)
        assertTrue(tripIsOver(customer))
    }

    @Test
    fun startedDeliveryIsMarkedFailedWithAReason() {
        val customer = acceptedTrip(TripKind.BE_DELIVERY_SINGLE, started = true)
        val viewModel = FailDeliveryViewModel(
            config, uploadImages, GetRestrictNumberUseCase(repository, synchronizer), CancelDeliveryUseCase(repository), BeInternalTracker()
        )

        viewModel.fetchFailDeliveryReasons(customer)
        val reasons = viewModel.failDeliveryReasonList.await()
        // The first reason requires a photo and the second does not.
        assertEquals(listOf(true, false), reasons.map { it.isRequirePhoto })

        viewModel.cancelDelivery(
            CancelDeliveryData(customer.engagementId, customer.referenceId, customer.dropOffInProgress?.deliveryId ?: 0, reasons[1].reason)
        )
        // Returns once the view model posts the failed event.
        viewModel.markDeliveryFailedEvent.await()
        assertTrue(tripIsOver(customer))
    }
}
