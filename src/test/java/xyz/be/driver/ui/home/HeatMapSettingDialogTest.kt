/*
 * Robolectric tests of the heat-map legend and its service setting. Native graphics mode is on so
 * that views get real measured sizes. The first two tests start the full app through AppRun
 * against a shared backend, find the HomeFragment, and request the heat map for one location
 * before inspecting the legend. The third binds a LegendBarWidget directly, with no backend.
 * idleUntil polls for up to 10 s, idling the main looper and sleeping in turn.
 */
package xyz.be.driver.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.AppRun
import start.PhoneTelephonyManager
import xyz.be.driver.R
import xyz.be.driver.app.App
import xyz.be.driver.ui.widget.LegendBarWidget
import xyz.be.model.SurgeRange
import xyz.be.share.CommonSharedPref

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App::class, shadows = [PhoneTelephonyManager::class])
class HeatMapSettingDialogTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theServiceChosenInTheLegendsSettingBecomesTheHeatMapsService() {
        val run = AppRun(backend)
        run.storeSession("0900000081")
        // start returns the launched screen, which is cast so its fragment manager can be
        // searched.
        val main = run.start() as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            ?: error("${run.screens.map { it.javaClass.simpleName }}: ${main.supportFragmentManager.fragments}")
        home.homeViewModel.getVehicleOfAutoHeatMap(LatLng(10.77, 106.70))
        // The legend's services are not there until the heat-map request has answered.
        idleUntil { home.homeViewModel.vehicleHeatMap.value != null }

        // The legend's "other service" opens the setting with the services the backend offers.
        home.uiBinding.vwLegendBar.findViewById<View>(R.id.tvOtherService)!!.performClick()
        // The click only posts the dialog's transaction, so the looper is idled before looking it
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is added under its class name as tag.
        val dialog = home.childFragmentManager.findFragmentByTag(HeatMapSettingDialog::class.java.name)!!
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rvHeatMapSetting)!!
        // Reads only the rows currently laid out as children, not the adapter's full list.
        val names = (0 until rows.childCount).map { rows.getChildAt(it)!!.findViewById<TextView>(R.id.tvVehicleName)!!.text.toString() }
        // The order is the one in which the backend offers the services.
        assertEquals(listOf("beBike", "beDelivery", "beFood"), names)
        // Positive heights show the list and its rows were really measured and laid out.
        assertTrue(rows.height > 0)
        assertTrue(rows.getChildAt(0)!!.findViewById<TextView>(R.id.tvVehicleName)!!.height > 0)

        // The row is found by name, so a change in order still clicks beFood.
        rows.getChildAt(names.indexOf("beFood"))!!.performClick()
        // Waits until the view model reports 8. The same 8 must then be persisted in
        // CommonSharedPref.
        idleUntil { home.homeViewModel.getSelectedVehicleOfHeatMap() == 8 }
        assertEquals(8, KoinContextHandler.get().get<CommonSharedPref>().vehicleOfHeatMap)
        // Choosing a service also dismisses the dialog.
        assertNull(home.childFragmentManager.findFragmentByTag(HeatMapSettingDialog::class.java.name))
    }

    @Test
    fun theLegendShowsTheRangeOfTheSelectedServicesManualSurgeAreas() {
        val run = AppRun(backend)
        run.storeSession("0900000082")
        val home = (run.start() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // The heat map's service is chosen (the home's heat-map timer asks the same).
        home.homeViewModel.getVehicleOfAutoHeatMap(LatLng(10.77, 106.70))
        val legend = home.uiBinding.vwLegendBar
        // Waiting on the high value lets the surge ranges load before the low value and the
        // not-available label are checked.
        idleUntil { legend.findViewById<TextView>(R.id.tvHigh)!!.text.toString() == "1.5" }
        assertEquals("1.3", legend.findViewById<TextView>(R.id.tvLow)!!.text.toString())
        assertEquals(View.GONE, legend.findViewById<View>(R.id.tvNotAvailableSurge)!!.visibility)
    }

    @Test
    fun aSingleSurgeRangeLeavesNoEarlierHighValueInTheLegend() {
        val legend = LegendBarWidget(RuntimeEnvironment.getApplication())
        // First binds two ranges, 1.3 and 1.5, then rebinds with one, so any text left from the
        // first bind would show.
        legend.bind(listOf(SurgeRange(1.3, 1.3, "ff9458", "66"), SurgeRange(1.5, 1.5, "da0000", "66")), 1)
        legend.bind(listOf(SurgeRange(1.2, 1.2, "ff9458", "66")), 1)

        assertEquals("1.2", legend.findViewById<TextView>(R.id.tvLow)!!.text.toString())
        // With one range, the high label must not be visible, whatever "1.5" it held before.
        assertNotEquals(View.VISIBLE, legend.findViewById<View>(R.id.tvHigh)!!.visibility)
    }

    private fun idleUntil(done: () -> Boolean) {
        // Deadline of 10 000 ms from now. The condition is checked before each idle and sleep, and
        // once more after the loop.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, done())
    }

    companion object {
        lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server for all tests in the class, with its URL published before any App starts.
            backend = BackendServer().start()
            System.setProperty("be.backend.url", backend.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }
}
