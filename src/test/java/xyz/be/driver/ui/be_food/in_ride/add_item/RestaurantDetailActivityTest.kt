/*
 * Runs the app's own App class against a local backend shared by the whole class, whose url is put
 * in a system property before any test runs. The first test stores a driver session and hands its
 * token to the user manager. It has the server start a food trip, starts the app and waits until
 * the trip manager sees the trip. It then opens the order being modified, the restaurant menu and
 * a dish's detail, adds the dish, and checks both the receipt and the server's order items. The
 * second test opens the item detail as an order row does.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import backend.BackendServer
import backend.TripKind
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.model.food.ReceiptItem
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class RestaurantDetailActivityTest {

    @Test
    fun aDishAddedFromTheMenuJoinsTheOrderBeingModified() {
        val phone = "0909000026"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        // Requires a stored token; !! fails if storeSession left none.
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val trip = run.takeTrip(phone, TripKind.BE_FOOD, "started")
        // The phone runs the app (main screen, GPS fix) as the driver has it during the order.
        run.start()
        val manager = koin.get<TripEngagementManager>()
        manager.forceUpdateEngagement()
        // Waits until the manager, refreshed by the forced update, reports a trip.
        idleUntil { manager.isInTrip() }

        // The order being modified; its add-item opens the menu: the order's restaurant and its dishes.
        val modify = Robolectric.buildActivity(ModifyOrderActivity::class.java, ModifyOrderActivity.newIntent(RuntimeEnvironment.getApplication(), getStartedCustomerData(manager)!!)).setup().get()
        val screen = Robolectric.buildActivity(RestaurantDetailActivity::class.java).setup().get()
        // The menu has loaded once its title matches the trip's pickup name.
        idleUntil { screen.binding.tvRestaurantName.text.toString() == trip.pickup.name }
        val texts = run.texts(screen.binding.root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cơm tấm sườn", "Trà đá")))

        // A tap on the iced tea opens its detail; two of them are added, and the order being modified lists them.
        clickRowOf(screen.binding.root, "Trà đá")
        // Built from the intent the menu screen started.
        val dish = Robolectric.buildActivity(ItemDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Raises the quantity once, then adds the dish, which finishes the detail screen.
        dish.binding.btnPlus.performClick()
        dish.binding.btnAddItem.performClick()
        idleUntil { dish.isFinishing }
        // A lambda, so each poll reads the adapter's current rows.
        val rows = { (modify.binding.recyclerReceipt.adapter as ReceiptAdapter).getFullItems().map { it.name to it.quantity } }
        idleUntil { rows().containsAll(listOf("Trà đá" to 1, "Trà đá" to 2)) }
        // The server's order items after the add: item 11 at 2, item 12 at 1 and item 12 at 2.
        assertEquals(listOf(11 to 2, 12 to 1, 12 to 2), trip.orderItems.map { it["item_id"] to it["quantity"] })

        // A dish of the order opened for editing shows its detail as the backend gives it.
        modify.binding.recyclerReceipt.getChildAt(0)!!.findViewById<View>(R.id.tv_edit_order)!!.performClick()
        val edit = Robolectric.buildActivity(ItemDetailActivity::class.java, shadowOf(modify).nextStartedActivity).setup().get()
        idleUntil { edit.binding.tvItemName.text.toString() == "Cơm tấm sườn" }
    }

    @Test
    fun aDishOfTheOrderOpenedForEditingIsTitledEditItemWithoutAnAddButton() {
        // As the order being modified opens it (ModifyOrderActivity): the dish, with no menu detail.
        val dish = ReceiptItem(orderItemId = 1, itemId = 11, quantity = 2, name = "Cơm tấm sườn")
        // Built as an order row opens it: the dish, no menu detail, and 0.
        val edit = Robolectric.buildActivity(ItemDetailActivity::class.java, ItemDetailActivity.newIntent(RuntimeEnvironment.getApplication(), dish, null, 0)).setup().get()
        assertEquals("Edit item", edit.binding.title.text.toString())
        assertFalse(edit.binding.btnAddItem.isVisible)
    }

    /**
     * Searches the view tree depth first for a TextView with exactly this text, then clicks the
     * nearest view, itself or an ancestor, that has a click listener. first throws if there is
     * none, and the method returns false when no view matches.
     */
    private fun clickRowOf(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        else view is ViewGroup && (0 until view.childCount).any { clickRowOf(view.getChildAt(it), text) }

    /**
     * Up to 250 rounds of a 20 ms sleep and 20 ms of main looper time, about ten seconds, then
     * asserts the condition so a timeout fails the test.
     */
    private fun idleUntil(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 250) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
    }

    @After
    fun stop() {
        // Ends the running Koin this test read through KoinContextHandler, so the next test starts
        // without it.
        stopKoin()
    }

    companion object {
        /**
         * One server for every test of the class, started in startBackend and closed in
         * stopBackend.
         */
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // Set before any test runs, so code that reads this property finds the server.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
