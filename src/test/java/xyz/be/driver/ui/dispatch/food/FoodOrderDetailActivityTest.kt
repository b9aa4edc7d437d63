/*
 * Runs the real App under Robolectric against a BackendServer that is started once per class and
 * reached through the be.backend.url system property. The test stores a session, gives the token
 * to the user manager, pins the location, and has the backend offer a food trip with one dish
 * flagged. It then accepts the trip and waits until the engagement manager is in trip. Next it
 * opens the order detail activity to check the receipt rows, the out-of-stock list and the scroll
 * to the totals. Last, it cancels from the modify page and checks the order the backend holds.
 * idleUntil drives the main looper between these asynchronous steps.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import backend.BackendServer
import backend.TripKind
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.repository.AutosRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class FoodOrderDetailActivityTest {

    @Test
    fun theOrderShowsItsDishesAndTheModifyCancelChecksOutTheDishesInStock() {
        val phone = "0908000001"
        AppRun(backend).storeSession(phone)
        // The Koin container that App started for this test.
        val koin = KoinContextHandler.get()
        // The session as the app holds it after its start (login_using_access_token).
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        // override = true replaces the app's own location provider binding; as a factory, each
        // lookup returns a new AtTheRestaurant at the same fixed point.
        loadKoinModules(module(override = true) { factory<AppLocationProvider> { AtTheRestaurant() } })
        koin.get<AutosRepository>().turnOnDriverAvailability(10.77, 106.70, true)
        val trip = backend.offerTrip(phone, TripKind.BE_FOOD)
        // The restaurant is out of iced tea.
        trip.orderItems = trip.orderItems.map { if (it["item_id"] == 12) it + ("modify_status" to 1) else it }
        koin.get<AutosRepository>().acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        val manager = koin.get<TripEngagementManager>()
        // The engagement refresh is asynchronous, so the test then polls isInTrip.
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }

        // The order's page: its dishes as the stand-in holds them.
        val intent = Intent(RuntimeEnvironment.getApplication(), FoodOrderDetailActivity::class.java).putExtra("engagementId", trip.engagementId)
        val screen = Robolectric.buildActivity(FoodOrderDetailActivity::class.java, intent).setup().get()
        idleUntil { screen.supportFragmentManager.fragments.any { it is FoodOrderInfoFragment && it.isResumed } }
        val info = screen.supportFragmentManager.fragments.filterIsInstance<FoodOrderInfoFragment>().single()
        // The receipt fills asynchronously; waiting for more than one row means the rows below are
        // present before they are read.
        idleUntil { (info.binding.recyclerReceipt.adapter as ReceiptAdapter).itemCount > 1 }
        val rows = (info.binding.recyclerReceipt.adapter as ReceiptAdapter).getFullItems()
        // The first receipt row is the ordered dish with its quantity of 2.
        assertEquals(listOf("Cơm tấm sườn" to 2), rows.take(1).map { it.name to it.quantity })
        // What the restaurant charges for the order, which the driver pays there.
        assertEquals(listOf("Estimated fee" to 95_000.0, "Paid to the restaurant" to 95_000.0), rows.takeLast(2).map { it.name to it.price })
        // Only the dish flagged with modify_status 1 above lands in the out-of-stock list.
        assertEquals(listOf("Trà đá"), (info.binding.recyclerOutOfStock.adapter as ReceiptAdapter).getFullItems().map { it.name })
        // The page scrolls down to its last rows: what the driver pays and the dish count.
        val page = generateSequence(info.binding.tvTotalItem.parent) { it.parent }.filterIsInstance<ScrollView>().first()
        page.fullScroll(View.FOCUS_DOWN)
        // Idling applies the scroll before the visibility checks; getGlobalVisibleRect is true
        // only for a view with some part on screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, info.binding.tvTotalPrice.getGlobalVisibleRect(Rect()) && info.binding.tvTotalItem.getGlobalVisibleRect(Rect()))

        // The modify page's cancel checks the order out again with the dishes in stock only, and goes back to the order's page.
        screen.toModifyOrderPage()
        idleUntil { screen.supportFragmentManager.fragments.any { it is FoodOrderModifyFragment && it.isResumed } }
        // Moves the main looper's clock on by one second, so delayed main-thread work runs before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        screen.supportFragmentManager.fragments.filterIsInstance<FoodOrderModifyFragment>().single().binding.btnCancel.performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is FoodOrderInfoFragment && it.isResumed } }
        // The backend's order now holds only item 11 with its quantity of 2; item 12, flagged out
        // of stock, is gone.
        assertEquals(listOf(11 to 2), trip.orderItems.map { it["item_id"] to it["quantity"] })
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 s, then fails the test if the condition
     * still does not hold.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(true, done())
    }

    /**
     * Always reports the same fixed point as the trip and driver, and never sends updates.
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
     * Each test's App starts Koin, so it is stopped after every test.
     */
    @After
    fun stop() {
        stopKoin()
    }

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set in BeforeClass, before each test's application is built, so anything reading
            // be.backend.url sees this server.
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
