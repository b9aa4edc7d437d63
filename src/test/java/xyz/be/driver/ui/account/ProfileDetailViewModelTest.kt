/*
 * Checks ProfileDetailViewModel's email update. A valid address is accepted and written to the
 * stored driver. A malformed one is refused, and the stored email stays unchanged.
 */
package xyz.be.driver.ui.account

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.repository.utils.Resource
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDetailViewModelTest {
    private val phone = "0903333777"
    private val backend = DriverBackend().apply {
        // Logging in through the repository stores the driver in the in-memory user dao that
        // getUser reads below; signIn then logs in again with a fresh OTP to set the token.
        autos.sendLoginOtp(loginResponse(phone, sendOtp(phone)))
        signIn(phone)
    }

    @After
    fun stop() = backend.close()

    @Test
    fun aNewEmailIsSentAndKeptOnTheStoredDriverWhileAWrongOneIsRefused() {
        val viewModel = ProfileDetailViewModel(backend.autos, backend.profile, backend.contracts, backend.tracker)
        viewModel.updateProfileApi(UPDATE_EMAIL, "lan@example.com")
        val (type, result) = awaitValue(viewModel.getUpdateResult()).peekContent()
        assertEquals(UPDATE_EMAIL, type)
        assertTrue(result is Resource.Success)
        assertEquals("lan@example.com", (backend.autos.getUser() as Result.Success).data.email)

        viewModel.updateProfileApi(UPDATE_EMAIL, "lan-at-example")
        // The predicate skips the earlier success the LiveData still holds and waits for an error
        // result.
        assertTrue(awaitValue(viewModel.getUpdateResult()) { it.peekContent().second is Resource.Error }.peekContent().first == UPDATE_EMAIL)
        // The stored email is still the first, accepted one.
        assertEquals("lan@example.com", (backend.autos.getUser() as Result.Success).data.email)
    }
}
