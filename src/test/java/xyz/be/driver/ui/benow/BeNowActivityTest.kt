package xyz.be.driver.ui.benow

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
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
    private val backend = DriverBackend().apply { signIn("0905000000") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)

    init {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                single<AppLocationProvider> { HereProvider() }
                single<AppTracker> { SilentTracker(user) }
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
        while (!(code.text.matches(Regex("(\\d ){5}\\d")) && count.text.isNotEmpty()) && waits++ < 500) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(code.text.toString(), code.text.matches(Regex("(\\d ){5}\\d")))
        assertTrue(count.text.startsWith(screen.getString(R.string.be_now_code_count, "").trim()))
        assertEquals(emptyList<String>(), backend.tracked)
    }

    private class HereProvider : AppLocationProvider {
        override val lastLocation = Location("test").apply { latitude = 10.77; longitude = 106.70 }
        override val mockLocation: Location? = null
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
        override suspend fun getHighAccuracyLocation() = lastLocation
        override suspend fun getLowAccuracyLocation() = lastLocation
    }

    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
