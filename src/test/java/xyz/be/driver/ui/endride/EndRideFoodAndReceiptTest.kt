/*
 * Runs the food end-ride screen, its QR payment dialog, the changed-payment dialog and the 4h
 * delivery receipt under Robolectric, with trips served by DriverBackend. Each trip test first
 * goes through startedTrip, which signs a phone in, has the backend offer a trip, and accepts,
 * reaches and starts it. It then starts Koin with the screen's view model and the shared in-trip,
 * location and tracker bindings, launches the activity, fires its end action and checks that the
 * backend's trip reached STATUS_ENDED. Koin must be started exactly once per test, because stop
 * tears it down together with the backend.
 */
package xyz.be.driver.ui.endride

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import backend.Trip
import backend.TripKind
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
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.ConfirmEndRideFoodUseCase
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.driver.R
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.be_food.end_ride.vnpay.ConfirmChangedPaymentDialog
import xyz.be.driver.ui.nodes
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.model.User
import xyz.be.model.VehicleType
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.FoodService
import xyz.be.remote.MarketPlaceService
import xyz.be.remote.MerchantService
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.BUPRepository
import xyz.be.repository.FoodRepositoryImpl
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

/** The food end screen, the QR payment it opens, its changed-payment dialog, and the 4h delivery receipt, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndRideFoodAndReceiptTest {
    /**
     * Application handed to Koin as its androidContext in every test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own backend, because JUnit creates a new instance per test
     * method; stop closes it.
     */
    private val backend = DriverBackend()
    /**
     * Use cases that change a trip's status call this synchronizer, which does nothing here; the
     * tests read trip.status from the backend directly instead.
     */
    private val synchronizer = object : TripStatusSynchronizer {
        override fun syncEngagementStatus() {}
    }
    /**
     * A BE_FOOD driver, shared by the SilentTracker instances and the Koin user binding.
     */
    private val user = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_FOOD)
    // The end-ride log goes to the location service, whose answer the screens do not read.
    private val locationService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationServiceRepository::class.java)) { _, _, _ ->
        Result.Success(BaseData())
    } as LocationServiceRepository
    // The QR dialog asks the payment service whether the customer has paid; here not yet.
    private val payments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BUPRepository::class.java)) { _, _, _ ->
        Result.Success(BaseData())
    } as BUPRepository

    @After
    fun stop() {
        // Koin is stopped before the next test's startKoin, since Koin refuses a second start
        // while one is running.
        stopKoin()
        backend.close()
    }

    @Test
    fun theFoodEndScreenShowsTheFareAndItsDoneEndsTheTrip() {
        // Each test signs in a different phone number.
        val (trip, screen) = foodEndScreen("0911000021")
        // The delta of 0.0 means the screen's fare must equal the backend's trip fare exactly.
        assertEquals(trip.fare, awaitValue(screen.viewModel.fareSectionInfo).paymentData.fare, 0.0)

        // Done on the end screen; its success event is awaited before the looper is drained, so
        // the screen's reaction to it runs before isFinishing is read.
        screen.onEndRideClicked()
        awaitValue(screen.viewModel.foodEndRideSuccessEvent)
        ShadowLooper.idleMainLooper()
        assertEquals(Trip.STATUS_ENDED, trip.status)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theQrPaymentShowsTheTripsFareAndItsDoneEndsTheTrip() {
        val (trip, screen) = foodEndScreen("0911000022")
        // Waiting for the fare section first means the screen has loaded the trip before the QR
        // button is pressed.
        awaitValue(screen.viewModel.fareSectionInfo)

        // The end screen's VNPay QR button: the backend's code for the fare opens in the QR dialog.
        screen.onShowVNPayQRClicked()
        awaitValue(screen.viewModel.qrCodeInfo)
        // Draining the main looper lets the dialog fragment attach; the !! on the next line throws
        // if no QR dialog was shown.
        ShadowLooper.idleMainLooper()
        val dialog = screen.qrCodeDialog!!.requireView()
        // The expected price goes through the same formatCurrencyValue the app uses, so only the
        // amount is checked, not its formatting.
        assertEquals(trip.fare.formatCurrencyValue(), dialog.findViewById<TextView>(R.id.tv_price)!!.text.toString())

        // Its Done ends the trip (the button takes no tap in its first second).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.findViewById<android.view.View>(R.id.btnDone)!!.performClick()
        awaitValue(screen.viewModel.foodEndRideSuccessEvent)
        assertEquals(Trip.STATUS_ENDED, trip.status)
    }

    @Test
    fun theDeliveryReceiptsCloseEndsThe4hDelivery() {
        val (trip, started) = startedTrip("0911000023", TripKind.BE_DELIVERY_4H)
        // Built outside Koin so the test keeps a handle on it; the Koin definition below returns
        // this same instance, letting the test await its endRideSuccessEvent.
        val viewModel = Delivery4hReceiptViewModel(
            ConfirmEndRideDeliveryUseCase(backend.autos, synchronizer), SendLogEndRideUseCase(locationService), backend.tracker
        )
        // Inside the definition, viewModel is the local val above, not the Koin DSL call.
        startKoin(trip, started, module { viewModel { viewModel } })
        // The navigator's toDelivery4hReceiptScreen, as the smart-logistic in-trip screen opens it.
        val screen = Robolectric.buildActivity(Delivery4hReceiptActivity::class.java,
            android.content.Intent().putExtra("engagementId", trip.engagementId)).setup().get()

        // The screen's Close button (EndTripSmartLogisticUI's onClickListener).
        screen.onConfirmEndDelivery()
        // The success event comes first, then the looper is drained so the activity can act on it
        // before isFinishing is checked.
        awaitValue(viewModel.endRideSuccessEvent)
        ShadowLooper.idleMainLooper()
        assertEquals(Trip.STATUS_ENDED, trip.status)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theDeliveryReceiptsSuccessBadgeShowsTheCheckIcon() {
        val (trip, started) = startedTrip("0911000024", TripKind.BE_DELIVERY_4H)
        // Here the view model is created by Koin, since this test reads only the composed UI and
        // none of its events.
        startKoin(trip, started, module { viewModel { Delivery4hReceiptViewModel(
            ConfirmEndRideDeliveryUseCase(backend.autos, synchronizer), SendLogEndRideUseCase(locationService), backend.tracker
        ) } })
        val screen = Robolectric.buildActivity(Delivery4hReceiptActivity::class.java,
            android.content.Intent().putExtra("engagementId", trip.engagementId)).setup().get()

        // The activity's content must be a single ComposeView; the cast throws otherwise.
        val nodes = (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).nodes()
        // single throws unless exactly one node carries the at_end_trip_message tag.
        val message = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "at_end_trip_message" }.boundsInWindow
        // The badge above the message holds an image: the check icon.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && it.boundsInWindow.bottom <= message.top })
    }

    @Test
    fun theChangedPaymentDialogAsksForTheOrderPlusShippingAndTollAndItsOkConfirms() {
        // A minimal graph: only a TripEngagementManager with empty engagement data and engagement
        // id 1, and no trip on the backend.
        startKoin {
            androidContext(app)
            modules(listOf(module { single<TripEngagementManager> { InTrip(EngagementData(), 1) } }))
        }
        // A plain FragmentActivity supplies the fragment manager the dialog is shown in.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = false
        // The expected 125,000 equals originalFoodCharges 100,000 plus a 20,000 charge plus
        // tollFare 5,000, and also totalCharges 120,000 plus tollFare 5,000, so the check does not
        // tell which sum the dialog adds up.
        ConfirmChangedPaymentDialog.newInstance(FareInformation(20_000.0, 0.0, 20_000.0, 10_000.0, originalFoodCharges = 100_000.0, totalCharges = 120_000.0, tollFare = 5_000.0))
            .show(host.supportFragmentManager) { confirmed = true }
        ShadowLooper.idleMainLooper()

        // The lookup relies on show adding the fragment under its class name as the tag.
        val dialog = host.supportFragmentManager.findFragmentByTag(ConfirmChangedPaymentDialog::class.java.name)!!.requireView()
        assertEquals(125_000.formatCurrencyValue(), dialog.findViewById<TextView>(R.id.tv_final_cash)!!.text.toString())
        // The OK click runs the callback before the assertion, with no looper idling in between.
        dialog.findViewById<android.view.View>(R.id.btnOk)!!.performClick()
        assertTrue(confirmed)
    }

    /** Opens the food end screen as the navigator's toFoodServiceEndRideScreen does, for a started food order of [phone]. */
    private fun foodEndScreen(phone: String): Pair<Trip, EndRideFoodServiceActivity> {
        val (trip, started) = startedTrip(phone, TripKind.BE_FOOD)
        val autos = backend.autos
        // food() runs inside the definition, so the food repository is built only when the
        // activity asks for its view model, which is after startedTrip has signed in.
        startKoin(trip, started, module {
            viewModel {
                EndRideFoodServiceViewModel(
                    GetVNPayQRUseCase(autos), GetNewTripFareUseCase(autos), ConfirmEndRideFoodUseCase(food(), synchronizer),
                    SwitchPaymentQRCodeToCashV2UseCase(autos), ConfirmPaymentQRCodeToCashV2UseCase(autos, synchronizer),
                    SendLogEndRideUseCase(locationService), SilentTracker(user), backend.tracker
                )
            }
            // Because the payments proxy never reports the customer as paid, the QR dialog's Done
            // is the only thing that ends this trip.
            viewModel { QRCodeViewModel(CheckCustomerIsPaidUseCase(payments), backend.tracker) }
        })
        // The order id extra carries the same value as the engagement id.
        val intent = android.content.Intent().putExtra("engagementId", trip.engagementId).putExtra("orderId", trip.engagementId)
        return trip to Robolectric.buildActivity(EndRideFoodServiceActivity::class.java, intent).setup().get()
    }

    /** Signs [phone] in and has the backend offer a trip of [kind] that the driver accepts, reaches and starts. */
    private fun startedTrip(phone: String, kind: TripKind): Pair<Trip, CustomerInformation> {
        backend.signIn(phone)
        // The driver goes online before the backend offers the trip.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        val trip = backend.server.offerTrip(phone, kind)
        // Accepts with the trip's customer, reference and engagement ids; the other numeric
        // arguments are all zero.
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast throws ClassCastException if the accept call failed; the engagement id is
        // copied onto the accepted customer information that InTrip serves.
        val started = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        // Arrival at pickup is reported before the ride is started, the order the trip goes
        // through before the assertion below.
        MarkArrivedPickUpPointTransportUseCase(backend.autos, synchronizer)(trip.customerId, trip.referenceId, "10.77", "106.70", 0.0, trip.engagementId)
        StartRideTransportUseCase(backend.autos, synchronizer)(trip.customerId, trip.referenceId, "10.77", "106.70", trip.engagementId)
        assertEquals(Trip.STATUS_STARTED, trip.status)
        return trip to started
    }

    /**
     * Starts Koin with the screen's module plus shared bindings: the started trip, a fixed
     * location, silent and backend trackers, the user and default toggles, cache and remote
     * config.
     */
    private fun startKoin(trip: Trip, started: CustomerInformation, screen: Module) {
        // This nested call resolves to Koin's startKoin, as this three-argument overload cannot
        // take a single lambda.
        startKoin {
            androidContext(app)
            modules(listOf(screen, module {
                single<TripEngagementManager> { InTrip(StartedEngagementData(started), trip.engagementId) }
                single<AppLocationProvider> { Here() }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { backend.tracker }
                single { user }
                single { UserToggles() }
                single { UserCache() }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
            }))
        }
    }

    private fun food(): FoodRepositoryImpl {
        // Supplies the client info the JSON converter attaches to food, marketplace and merchant
        // requests.
        val clientInfo = object : ClientInfoFactory {
            // The signed-in driver's session, as the app's client info carries it.
            val token = DriverBackend::class.java.getDeclaredField("token").apply { isAccessible = true }.get(backend) as String
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }
        // Builds a Retrofit for one base path under the backend's URL; every path passed here ends
        // with a slash, which Retrofit requires of a base URL.
        val retrofit = { path: String ->
            Retrofit.Builder().baseUrl(backend.server.url + path).addConverterFactory(BeJsonConverterFactory(clientInfo)).build()
        }
        // A user DAO that holds no user and ignores every write.
        val noUser = object : UserDao() {
            override fun getUser(): User? = null
            override fun delete() {}
            override fun update(user: User) {}
            override fun insert(user: User) {}
            override fun insert(users: List<User>) {}
        }
        // A FoodRepositoryImpl over real HTTP to the backend, one service per API prefix.
        return FoodRepositoryImpl(ResultResolver(), ApiServiceHandler(BeJsonConverter()),
            retrofit("api/v1/autos/food/").create(FoodService::class.java),
            retrofit("api/v1/marketplace/").create(MarketPlaceService::class.java),
            retrofit("api/v1/merchant-gateway/").create(MerchantService::class.java), noUser)
    }

    /**
     * An AppTracker that drops every event and reports no customer data.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }

    /**
     * Always reports being in a trip with up-to-date data; subscriptions and update requests are
     * ignored, so engagement data never changes during a test.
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
     * Serves a fixed position at latitude 10.77, longitude 106.70 for both accuracy levels and
     * never calls its listeners.
     */
    private class Here : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }
}
