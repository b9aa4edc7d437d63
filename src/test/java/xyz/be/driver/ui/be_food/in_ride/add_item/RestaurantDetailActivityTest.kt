package xyz.be.driver.ui.be_food.in_ride.add_item

import backend.BackendServer
import backend.TripKind
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.user.AppUserManager
import xyz.be.driver.app.App
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class RestaurantDetailActivityTest {

    @Test
    fun theAddItemMenuListsTheRestaurantsDishesFromTheBackend() {
        val phone = "0909000026"
        val run = AppRun(backend).apply { storeSession(phone) }
        val koin = KoinContextHandler.get()
        with(BeAppUserManager) { koin.get<AppUserManager>().updateAccessToken(koin.get<CommonSharedPref>().accessToken!!) }
        val trip = run.takeTrip(phone, TripKind.BE_FOOD, "started")
        // The phone runs the app (main screen, GPS fix) as the driver has it during the order.
        run.start()
        val manager = koin.get<TripEngagementManager>()
        manager.forceUpdateEngagement()
        idleUntil { manager.isInTrip() }

        // The modify screen's add-item opens it: the order's restaurant and its dishes.
        val screen = Robolectric.buildActivity(RestaurantDetailActivity::class.java).setup().get()
        idleUntil { screen.binding.tvRestaurantName.text.toString() == trip.pickup.name }
        val texts = run.texts(screen.binding.root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cơm tấm sườn", "Trà đá")))
    }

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
        stopKoin()
    }

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
