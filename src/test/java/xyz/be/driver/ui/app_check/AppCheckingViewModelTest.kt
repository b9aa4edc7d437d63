/*
 * Runs AppCheckingViewModel with the signed-in backend's driver repository and checks the
 * device-condition list returned for one set of flags.
 */
package xyz.be.driver.ui.app_check

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.domain.usecase.AppCheckUseCase
import xyz.be.driver.app.NetworkBandwidthMeasurer
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCheckingViewModelTest {
    private val backend = DriverBackend().apply { signIn("0903333555") }

    @After
    fun stop() = backend.close()

    @Test
    fun theCheckListsTheConditionsInOrderAndMarksTheFailedOne() {
        val viewModel = AppCheckingViewModel(AppCheckUseCase(backend.driver), NetworkBandwidthMeasurer())
        // isOptimizeModeOff is the only false flag, so doze_mode_off must be the only failing
        // item.
        viewModel.getMobileCondition(10.77, 106.70, isStrongNetwork = true, isOptimizeModeOff = false,
            isPermissionGranted = true, doNotKeepActiveModeOff = true)

        val items = awaitValue(viewModel.appCheckItemList)
        // The items come back in the same order as the flags passed.
        assertEquals(listOf("network", "doze_mode_off", "app_permission", "allow_os_multitask"), items.map { it.key })
        assertEquals(listOf("doze_mode_off"), items.filterNot { it.isSuccess }.map { it.key })
        assertTrue(awaitValue(viewModel.appCheckCompleted))
        // A completed check carries a non-empty checking id.
        assertTrue(viewModel.appCheckResult.checkingId.isNotEmpty())
    }
}
