/*
 * Checks that the earnings fragment loads its web page with the session's access token as the
 * access_token query value. The Koin graph holds nothing but an AppUserManager that is
 * authenticated and returns a fixed session.
 */
package xyz.be.driver.ui.earning

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.SessionInfo
import xyz.be.driver.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EarningFragmentTest {
    /**
     * token-42 is the value the loaded URL must carry.
     */
    private val session = SessionInfo("device", "token-42")

    @After
    fun stop() = stopKoin()

    @Test
    fun earningTabOpensTheEarningsPageWithTheSessionToken() {
        // Only isAuthenticated and getSessionInfo answer; every other method throws, so the test
        // fails if the fragment calls them.
        val userManager = object : AppUserManager {
            override fun isAuthenticated() = true
            override fun getSessionInfo() = session
            override fun getUserInfo() = throw UnsupportedOperationException()
            override fun getUserToggles() = throw UnsupportedOperationException()
            override fun getUserCache() = throw UnsupportedOperationException()
            override fun getUserUnsolvedResolution() = throw UnsupportedOperationException()
            override fun getUserExtra() = throw UnsupportedOperationException()
            override fun getUserStatus() = throw UnsupportedOperationException()
        }
        startKoin { modules(module { single<AppUserManager> { userManager } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EarningFragment.newInstance()
        // commitNow creates the fragment's view at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://finportal.example/driver-earning?access_token=token-42", shadowOf(webView).lastLoadedUrl)
    }
}
