/*
 * Exercises the BeNow code screen and its guideline screen under Robolectric, with Koin bindings
 * built around a DriverBackend whose driver signs in as the test instance is created. The first
 * test polls the code screen until the backend's code is shown spaced out with a countdown, then
 * checks the backend tracked nothing. The second taps the guideline's Compose content at fixed
 * pixel positions through tap(), which draws a frame before sending a down and an up touch. Koin
 * starts in init and stops in stop(), so every test gets fresh bindings and a fresh backend.
 */
package xyz.be.driver.ui.benow

import android.app.Activity
import android.app.Application
import android.location.Location
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import xyz.be.core.AppNavigator
import xyz.be.driver.app.BeAppNavigator
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.location.AppLocationUpdateListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.ui.DriverBackend
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeNowActivityTest {
    /**
     * Signing in while the instance is built makes driverId available to the user on the next
     * line.
     */
    private val backend = DriverBackend().apply { signIn("0905000000") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)

    init {
        // Koin starts once per test instance; stop() must stop it, or the next instance's
        // startKoin would throw.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                single<AppLocationProvider> { HereProvider() }
                single<AppTracker> { SilentTracker(user) }
                single<AppNavigator> { BeAppNavigator() }
                // The view model gets its own SilentTracker, which drops events, plus
                // backend.tracker.
                viewModel { BeNowCodeViewModel(user, backend.beNow, SilentTracker(user), backend.tracker) }
            }))
        }
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theScreenShowsTheBackendsBeNowCodeWithItsCountdown() {
        val screen = Robolectric.buildActivity(BeNowActivity::class.java).setup().get()

        val code = screen.uiBinding.contentFragment.tvCode
        val count = screen.uiBinding.contentFragment.tvCount

        // The code arrives spaced out, one digit at a time ("1 2 3 4 5 6"), and its countdown starts.
        var waits = 0
        // matches() needs the whole text to fit, six digits each followed by one space except the
        // last, so partial or padded codes keep the loop waiting; it gives up after 500 passes of
        // 20 ms sleep and 20 ms of looper time.
        while (!(code.text.matches(Regex("(\\d ){5}\\d")) && count.text.isNotEmpty()) && waits++ < 500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(code.text.toString(), code.text.matches(Regex("(\\d ){5}\\d")))
        // Formatting the countdown string with an empty argument and trimming it gives its fixed
        // prefix, so the check holds whatever number is shown.
        assertTrue(count.text.startsWith(screen.getString(R.string.be_now_code_count, "").trim()))
        // No events reached backend.tracked while the code was shown.
        assertEquals(emptyList<String>(), backend.tracked)
    }

    @Test
    fun theGuidelinesNextPageThenCloseOpensBeNow() {
        val screen = Robolectric.buildActivity(BeNowGuidelineActivity::class.java).setup().get()
        // The activity's root content is cast to ComposeView; the cast fails if the screen sets
        // any other content.
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

        // "Next" on the bottom bar turns to the second page, and the close icon then opens BeNow.
        tap(content, content.width / 2f, content.height - 36f)
        // Pages count from zero here, so one Next gives 1.
        assertEquals(1, screen.getViewModel<BeNowCodeViewModel>().currentPage.value)
        // 28 px from the top-left corner, where the close icon is hit.
        tap(content, 28f, 28f)

        assertTrue(screen.isFinishing)
        // The started activity is read back from Robolectric's queue of intents the application
        // launched.
        assertEquals(BeNowActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    private fun tap(view: ComposeView, x: Float, y: Float) {
        // A drawn frame lays the screen out, so the touch finds what is at (x, y).
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        ShadowLooper.idleMainLooper()
        // Both events share the down time, and the up is stamped 50 ms later so the pair reads as
        // one short tap.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idling after the up runs the click's effects before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns one fixed location for every query and ignores subscriptions.
     */
    private class HereProvider : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    /**
     * Drops every event, so nothing tracked through Koin reaches the backend.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
