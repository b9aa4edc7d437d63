/*
 * Shows the demand heat map setting fragment in a bare activity, with Koin supplying a heat map
 * view model, a user manager and a silent tracker. Every pair of all-service flag and minutes that
 * the fragment hands to its listener is recorded in order. The first pair arrives on show and
 * carries the starting values. A new estimate time set later on the activity's heat map view model
 * should then reach the listener as well.
 */
package xyz.be.driver.ui.home.map

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DemandHeatMapSettingFragmentTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun theEstimateTimeChosenInTheSettingReachesItsListener() {
        startKoin {
            modules(module {
                viewModel { HeatMapViewModel() }
                single<AppUserManager> { BeAppUserManager() }
                single<AppTracker> { SilentTracker() }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // All callbacks are kept in arrival order; the assertions read only the last one.
        val chosen = mutableListOf<Pair<Boolean, Int>>()
        DemandHeatMapSettingFragment.newInstance(false, 15, arrayListOf(15, 30))
            .show(activity.supportFragmentManager) { isAllService, minutes -> chosen += isAllService to minutes }
        // Idling the main looper lets the dialog attach and deliver its first choice.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to 15, chosen.last())
        // The setting drops a change within 500 ms of the last one it handed on; the driver chooses later.
        Thread.sleep(600)

        // The setting's estimate-time row hands its minutes to the shared view model.
        activity.getViewModel<HeatMapViewModel>().setCurrentEstimateTime(30)
        // The change reaches the listener only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to 30, chosen.last())
    }
}
