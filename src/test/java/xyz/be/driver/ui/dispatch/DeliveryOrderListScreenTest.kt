/*
 * Signs a driver into DriverBackend, has it accept an offered 4-hour delivery, and gives that
 * accepted customer to the delivery order list screen through Koin. The init block runs in a fixed
 * order: the environment resolver, the driver's availability, the offer and acceptance, and then
 * the Koin start that captures the accepted customer. Each test later calls stop(), which undoes
 * Koin and closes the backend. The tests check that the list screen stays open only for the
 * started engagement's id, that the status call maps into one order per drop-off, and how an
 * address is split.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import backend.Trip
import backend.TripKind
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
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
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.AddressUiState
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.getAddressUiState
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.repository.mapping.mapToDomain
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeliveryOrderListScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run in declaration order before init, so the backend is already signed
     * in when user reads backend.driverId on the next line.
     */
    private val backend = DriverBackend().apply { signIn("0906000000") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    private val started: CustomerInformation
    private val trip: Trip

    /**
     * The proxy answers each EnvironmentResolver method by its return type: 0 for int, false for
     * boolean, and "test" for anything else.
     */
    init {
        // The device facts the requests carry: plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // Availability is turned on before the offer. The same coordinates are sent again, as
        // strings, when the trip is accepted.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        // The returned Trip holds the ids used for acceptance, as well as the pickup and drops the
        // second test expects.
        trip = backend.server.offerTrip("0906000000", TripKind.BE_DELIVERY_4H)
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 1, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The cast throws if acceptance did not succeed, which fails construction of the test. The
        // engagement id is overwritten with the offered trip's, so StartedTrip and open() both use
        // that id.
        started = (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
        // Koin starts only after started is assigned, because the StartedTrip binding captures it
        // when the module is defined.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                single<TripEngagementManager> { StartedTrip(started) }
                single<AppTracker> { SilentTracker(user) }
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
    }

    @After
    fun stop() {
        // Koin's global context must be stopped after each test, or the next test's startKoin
        // finds it already started.
        stopKoin()
        backend.close()
    }

    @Test
    fun theOrderListOpensForTheStartedDeliveryOnly() {
        // setup() takes the activity through create, start and resume. If isFinishing is still
        // false afterwards, the screen accepted this id.
        val screen = open(started.engagementId)
        assertFalse(screen.isFinishing)

        // Another engagement's list is never shown: the screen closes at once.
        assertTrue(open(started.engagementId + 1).isFinishing)
    }

    @Test
    fun theStatusCallsOrdersEachCarryTheirOwnEndsRecipientAndCharge() {
        // The started delivery as the engagement manager maps the status call: one order per drop-off.
        val status = (backend.autos.getUserStatus() as Result.Success).data.updatedEngagementInfo!!.mapToDomain(0, "")
        val orders = status.delivery4hInformation
        // Each drop-off becomes one order that pairs the trip's pickup name with that drop's name,
        // in the order of the drops.
        assertEquals(trip.drops.map { trip.pickup.name to it.name }, orders.map { it.pickUpAddress to it.dropOffAddress })
        assertEquals(listOf("Recipient 1", "Recipient 2"), orders.map { it.dropOffUserName })
        // The expected list shows marker ids counting from 1 in drop order.
        assertEquals(listOf(1, 2), orders.map { it.markerId })
        // Every order must carry a payment with a positive sender charge. The !! throws if any
        // order has no payment information.
        assertTrue(orders.all { it.paymentInformation!!.chargeSender > 0 })
        assertTrue(status.distance!! > 0 && status.earningAmount!! > 0)
    }

    @Test
    fun anOrdersAddressKeepsItsMiddleWordsAndDropsThePostcode() {
        // For instance, with an empty first argument, "12 Le Loi, District 1, Ho Chi Minh City
        // 700000" yields "12 Le Loi" as the first part and "District 1, Ho Chi Minh City" as the
        // second, without the trailing 700000.
        assertEquals(
            AddressUiState("12 Le Loi", "District 1, Ho Chi Minh City"),
            getAddressUiState("", "12 Le Loi, District 1, Ho Chi Minh City 700000")
        )
    }

    /**
     * Puts the id under the "engagementId" extra and returns the activity once setup() has run.
     */
    private fun open(engagementId: Int): Activity =
        Robolectric.buildActivity(
            Delivery2h4hListOrderActivity::class.java,
            Intent(app, Delivery2h4hListOrderActivity::class.java).putExtra("engagementId", engagementId)
        ).setup().get()

    /**
     * Its engagement data and id are fixed from the customer at construction. Subscriptions do
     * nothing, it never reports updated data, and it always says the driver is in a trip.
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
     * Discards every event and screen view, and reports no customer.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
