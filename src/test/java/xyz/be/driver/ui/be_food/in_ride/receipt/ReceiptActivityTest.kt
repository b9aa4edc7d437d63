/*
 * Runs the food receipt screens under Robolectric against a DriverBackend. The first test signs a
 * driver in, has the server offer a food trip that the driver accepts, and reads the order back
 * from the driver's status. It then binds in Koin everything ReceiptActivity and
 * ModifyOrderActivity pull, opens both screens, and checks the listed dishes and that confirming a
 * modification lets the modify screen finish. The second test works ReceiptViewModel directly with
 * an updated order. food() builds the repository both view models share from Retrofit clients
 * aimed at the same server, so a confirm becomes an HTTP request to it.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import android.app.Activity
import android.location.Location
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import backend.TripKind
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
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
import retrofit2.Retrofit
import xyz.be.be_call.BeCall
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.dao.UserDao
import xyz.be.domain.usecase.ConfirmModifyOrderFoodUseCase
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.driver.R
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.be_food.ReceiptData
import xyz.be.driver.ui.be_food.in_ride.DispatchFoodViewModel
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderViewModel
import xyz.be.driver.ui.contact_emergency.ScopedApplication
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.CustomerInformation
import xyz.be.model.User
import xyz.be.model.VehicleType
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode
import xyz.be.remote.ClientInfo
import xyz.be.remote.ClientInfoFactory
import xyz.be.remote.FoodService
import xyz.be.remote.MarketPlaceService
import xyz.be.remote.MerchantService
import xyz.be.remote.utils.converter.BeJsonConverterFactory
import xyz.be.repository.FoodRepositoryImpl
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = ScopedApplication::class)
class ReceiptActivityTest {
    private val app = RuntimeEnvironment.getApplication() as ScopedApplication
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and session,
     * closed in stop().
     */
    private val backend = DriverBackend()

    init {
        // The device facts the requests carry (device id, OS, version): plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            when (method.returnType) {
                // The proxy answers every EnvironmentResolver method by return type: primitive int
                // gets 0, primitive boolean gets false, and anything else gets the string "test".
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> "test"
            }
        } as EnvironmentResolver)
    }

    @After
    fun stop() {
        // Koin's context is global; without stopKoin the next test's startKoin would throw because
        // a context already exists.
        stopKoin()
        app.cancel()
        backend.close()
    }

    @Test
    fun theReceiptListsTheFoodOrdersItemsAndTheirConfirmReachesTheBackend() {
        val phone = "0911000011"
        backend.signIn(phone)
        // The driver goes online at the coordinates AtTheRestaurant reports, and the server then
        // offers this driver a food trip.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        val trip = backend.server.offerTrip(phone, TripKind.BE_FOOD)
        // Accepts the offer by the trip's customer, reference and engagement ids.
        backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        // The food order as the in-trip screen holds it: the engagement of the driver's current status.
        val status = (backend.autos.getUserStatus(trip.engagementId, null) as Result.Success).data
        // The !! fails the test with a NullPointerException if the status carries no updated
        // engagement.
        val order = status.updatedEngagementInfo!!.mapToDomain(0, "")
        // One instance serves the receipt and modify view models and the Koin single, so all of
        // them read the same configuration.
        val foodConfiguration = FoodConfiguration()
        // Unencrypted preferences under the name "receipt", shared by ReceiptViewModel and the
        // CommonSharedPref binding.
        val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "receipt"))
        // food() reads the session token when it builds the client info, so it must run after
        // signIn above.
        val food = food()
        startKoin {
            androidContext(app)
            // The bindings as AppComponent's modules give them.
            modules(listOf(module {
                // The factories close over the test's own objects, so the screens' view models get
                // these exact prefs, configuration and repository.
                viewModel { ReceiptViewModel(prefs, foodConfiguration) }
                viewModel { DispatchFoodViewModel(GetEditOrderConfirmationFoodUseCase(food)) }
                viewModel { ModifyOrderViewModel(ConfirmModifyOrderFoodUseCase(food), foodConfiguration) }
                single<CommonSharedPref> { prefs }
                single<AppLocationProvider> { AtTheRestaurant() }
                single<AppTracker> { SilentTracker() }
                single { UserToggles() }
                single { foodConfiguration }
                // InTrip reports the started food order as the current engagement, so any screen
                // asking TripEngagementManager sees this trip with no polling.
                single<TripEngagementManager> { InTrip(StartedEngagementData(order), trip.engagementId) }
                single { BeCall() }
            }))
        }

        // HomeFragment opens it for the started food order.
        val screen = Robolectric.buildActivity(ReceiptActivity::class.java, ReceiptActivity.newIntent(app, order)).setup().get()

        // Waits for receiptItems to emit, then idles the main looper so the RecyclerView binds its
        // rows before the adapter is read.
        awaitValue(screen.receiptViewModel.receiptItems)
        ShadowLooper.idleMainLooper()
        // Only the first two rows are asserted: the order's dishes with their quantities, in this
        // order; rows after them are not checked.
        val rows = (screen.findViewById<RecyclerView>(R.id.recycler_receipt)!!.adapter as ReceiptAdapter).getFullItems()
        assertEquals(listOf("Cơm tấm sườn" to 2, "Trà đá" to 1), rows.take(2).map { it.name to it.quantity })

        // Its edit opens the modify screen for the order (ReceiptConfirmDialogListener); confirming
        // sends the order, and the screen closes once the backend has taken it.
        val modify = Robolectric.buildActivity(ModifyOrderActivity::class.java, ModifyOrderActivity.newIntent(app, order)).setup().get()
        // The button ignores taps within a second of the clock's start, as it ignores double taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The click only counts after the one second of looper time advanced above.
        modify.binding.btnConfirm.performClick()
        var waits = 0
        // Polls up to 500 times at 20 ms (about 10 s), idling the looper on each pass so the
        // backend's reply is delivered and the activity can finish; the assert below fails if it
        // never does.
        while (!modify.isFinishing && waits++ < 500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(modify.isFinishing)
    }

    @Test
    fun aDishTheUpdatedOrderMarksOutOfStockIsListedAsOutOfStock() {
        // Built directly, with no screen and no Koin, so this test needs no bindings.
        val viewModel = ReceiptViewModel(CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "receipt")), FoodConfiguration())
        val rice = Dish(1, 1, "Cơm tấm sườn", 2, 90_000.0, 45_000.0, "", "", emptyList())
        viewModel.initReceipt(app, ReceiptData(listOf(rice), null, null, null, 1, null, null, RestaurantClassification.PARTNER, RestaurantPaymentMode.PAY_NOW))
        // The receipt must have emitted before the refresh, so the update is applied to an
        // initialized receipt.
        awaitValue(viewModel.receiptData)

        // The order as the restaurant's update returns it (ReceiptActivity's onConfirmModifyOrder).
        val updated = FoodModifiedModel(1, "", listOf(rice.copy(modifyStatus = ModifyStatus.OUT_OF_STOCK_ITEM.value)), 0.0, 0.0, 0.0, 0.0, 0.0)
        viewModel.refreshReceipt(app, updated)
        // The predicate makes awaitValue wait past any empty list deletedItems emits first, until
        // it holds the dish.
        assertEquals(listOf("Cơm tấm sườn"), awaitValue(viewModel.deletedItems) { it.isNotEmpty() }.map { it.name })
    }

    /**
     * Assembles FoodRepositoryImpl on three Retrofit services, one per API path under the
     * backend's URL, and a UserDao that has no user.
     */
    private fun food(): FoodRepositoryImpl {
        val clientInfo = object : ClientInfoFactory {
            // The signed-in driver's session, as the app's client info carries it.
            val token = DriverBackend::class.java.getDeclaredField("token").apply { isAccessible = true }.get(backend) as String
            override fun create() = ClientInfo(token, "", "", "", "vi", "0", "test", 1, "2.1.53", 695, 35)
        }
        // The path is appended to the server URL; Retrofit rejects a base URL that does not end in
        // '/', and each path passed below ends in one.
        val retrofit = { path: String ->
            Retrofit.Builder().baseUrl(backend.server.url + path).addConverterFactory(BeJsonConverterFactory(clientInfo)).build()
        }
        // Reports no stored user and ignores every write.
        val noUser = object : UserDao() {
            override fun getUser(): User? = null
            override fun delete() {}
            override fun update(user: User) {}
            override fun insert(user: User) {}
            override fun insert(users: List<User>) {}
        }
        return FoodRepositoryImpl(ResultResolver(), ApiServiceHandler(BeJsonConverter()),
            retrofit("api/v1/autos/food/").create(FoodService::class.java),
            retrofit("api/v1/marketplace/").create(MarketPlaceService::class.java),
            retrofit("api/v1/merchant-gateway/").create(MerchantService::class.java), noUser)
    }

    /**
     * Every location query returns one fixed point, and subscriptions are ignored, so no location
     * update ever arrives.
     */
    private class AtTheRestaurant : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Always in a trip with updated data; listeners and update requests are ignored, so
     * engagementData never changes during a test.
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
