/*
 * Runs WebViewViewModel under Robolectric against a DriverBackend. The terms job answers false
 * with no session and true after signIn. The user LiveData picks up an updateUser change made
 * after the view model was built.
 */
package xyz.be.share.web

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue

/** The older web screen's terms job, through the repository's Result seen as the module's Resource. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebViewViewModelTest {

    /**
     * Builds a fresh view model on each call, keeps agree observed, starts the terms job and waits
     * for its first non-null answer.
     */
    private fun agreed(backend: DriverBackend): Boolean? {
        val viewModel = WebViewViewModel(backend.autos)
        viewModel.agree.observeForever { }
        viewModel.agreeTerms()
        return awaitValue(viewModel.agree) { it != null }
    }

    @Test
    fun termsAreAgreedInASessionAndRefusedWithoutOne() {
        DriverBackend().use { backend ->
            assertEquals(false, agreed(backend))
            backend.signIn("0901234567")
            assertEquals(true, agreed(backend))
        }
    }

    @Test
    fun theScreensDriverFollowsAProfileUpdate() {
        DriverBackend().use { backend ->
            backend.autos.sendLoginOtp(backend.loginResponse("0901234567", backend.sendOtp("0901234567")))
            val viewModel = WebViewViewModel(backend.autos)
            viewModel.user.observeForever { }
            awaitValue(viewModel.user)
            backend.autos.updateUser(name = "Lan")
            // The first awaitValue only waits for the signed-in user; this one waits until the
            // name has become Lan.
            assertEquals("Lan", awaitValue(viewModel.user) { it.name == "Lan" }.name)
        }
    }
}
