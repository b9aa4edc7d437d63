/*
 * Robolectric tests for the clean-service home, on native graphics. The first test schedules a
 * clean job and a ride for today on a shared backend, starts the app, and adds the clean home
 * fragment to the main screen. It then polls that fragment's view model until the available
 * bookings arrive, expecting only the clean job. The second test builds a BeBottomSheet the way
 * the fragment manager restores one, and checks that it removes itself when shown.
 */
package xyz.be.driver.ui.home.clean

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import backend.Point
import backend.TripKind
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.driver.app.App
import xyz.be.driver.ui.HomeType
import xyz.be.new_core_ui.components.bottom_sheet.BeBottomSheet

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class CleanHomeFragmentTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theCleanHomeListsTodaysCleanJobsOnTheMarket() {
        // Today's date in the default time zone, in the format used for the scheduled times below.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val home = Point(10.77, 106.70, "Nhà khách")
        val job = backend.scheduleTrip(TripKind.BE_CLEAN, home, home, "$today 14:00")
        // A ride on the same day, which must not appear among the clean bookings.
        backend.scheduleTrip(TripKind.BE_RIDE, home, Point(10.81, 106.66, "Tan Son Nhat"), "$today 10:00")
        val run = AppRun(backend)
        run.storeSession("0900000091")
        val main = run.start() as FragmentActivity

        // The home the code picks for the clean service, on the main screen.
        val cleanHome = HomeType.HOME_CLEAN.mainFrag
        // commitNow attaches the fragment at once, so getViewModel below resolves against an
        // attached fragment.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, cleanHome).commitNow()
        val viewModel = cleanHome.getViewModel<CleanHomeViewModel>()
        // Polls for up to 10 s, because the bookings come from the backend asynchronously.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.availableBookingsEvent.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The job id is converted to Long. Comparing whole lists shows the clean job is the only
        // booking.
        assertEquals(listOf(job.toLong()), viewModel.availableBookingsEvent.value?.map { it.bookingId })
    }

    @Test
    fun theSortSheetTheFragmentManagerMakesAgainClosesItself() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // After a rotation or process restore the fragment manager makes the sheet again from its class and hands it its saved state.
        val remade = BeBottomSheet::class.java.getConstructor().newInstance()
        // Sets the private field mSavedState to a non-null Bundle through reflection, so the sheet
        // looks like one restored with saved state.
        Fragment::class.java.getDeclaredField("mSavedState").apply { isAccessible = true }.set(remade, Bundle())
        remade.show(screen.supportFragmentManager, "BeBottomSheet")
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup means the sheet dismissed itself after being shown.
        assertNull(screen.supportFragmentManager.findFragmentByTag("BeBottomSheet"))
    }

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            // Published before the app starts, so code that reads this property reaches the local
            // server.
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
