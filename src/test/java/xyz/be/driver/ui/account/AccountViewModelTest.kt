/*
 * Checks AccountViewModel with a signed-in backend. The slide menu fetched for a location must end
 * with the logout item, and logging out through EndSessionUseCase must make the server refuse the
 * old token.
 */
package xyz.be.driver.ui.account

import android.app.Application
import android.location.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.domain.usecase.EndSessionUseCase
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.MenuTag
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelTest {
    /**
     * Signed in at construction, so the menu calls carry this driver's token.
     */
    private val backend = DriverBackend().apply { signIn("0903333444") }

    @After
    fun stop() = backend.close()

    @Test
    fun theAccountTabListsTheMenuAndLogoutEndsTheSession() {
        val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(RuntimeEnvironment.getApplication(), "account-test"))
        val viewModel = AccountViewModel(BeAppUserManager(), backend.autos, backend.profile, prefs, EndSessionUseCase(backend.autos))
        viewModel.fetchGroupSlideMenu(Location("test").apply { latitude = 10.77; longitude = 106.70 })
        // The first group's last item must be logout.
        assertEquals(MenuTag.LOGOUT, awaitValue(viewModel.listMenu).first().items.last().tag)

        viewModel.logout()
        // Waits for the logout event before probing the server with the old token.
        awaitValue(viewModel.logoutSuccessEvent)
        // The old token no longer opens the driver's menu.
        assertFalse(backend.autos.getGroupSlideMenu("10.77", "106.70") is Result.Success)
    }
}
