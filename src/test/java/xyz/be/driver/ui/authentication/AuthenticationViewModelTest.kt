/*
 * Checks AuthenticationViewModel's raw login against the server. A response to a wrong OTP posts a
 * failure and no success. A response to the right OTP posts the login and saves its access token
 * to encrypted preferences.
 */
package xyz.be.driver.ui.authentication

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationViewModelTest {
    private val backend = DriverBackend()

    @After
    fun stop() = backend.close()

    @Test
    fun theOtpLoginIsRefusedWithAWrongCodeAndKeepsTheTokenWithTheRightOne() {
        val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.create(RuntimeEnvironment.getApplication(), "auth"))
        val viewModel = AuthenticationViewModel(LoginByRawUseCase(backend.autos), prefs)
        val phone = "0901111222"
        val otp = backend.sendOtp(phone)

        // The wrong code is "0000" unless that is the real one, and then "1111", so it never
        // matches.
        viewModel.processLoginByRaw(backend.loginResponse(phone, if (otp == "0000") "1111" else "0000"))
        awaitValue(viewModel.loginFailedEvent)
        // A failed login leaves the success event unset.
        assertEquals(null, viewModel.loginSuccessEvent.value)

        viewModel.processLoginByRaw(backend.loginResponse(phone, otp))
        val login = awaitValue(viewModel.loginSuccessEvent).peekContent()
        assertNotEquals("", login.accessToken)
        // The token in the success event is the one persisted to preferences.
        assertEquals(login.accessToken, prefs.accessToken)
    }
}
