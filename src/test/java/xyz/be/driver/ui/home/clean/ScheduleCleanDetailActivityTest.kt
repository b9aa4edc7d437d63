/*
 * Drives the clean booking detail screen under Robolectric. Koin supplies the real detail view
 * model built on the local backend, plain preferences, default toggles and a fixed location. The
 * test waits for the detail to load, checks the fields it shows, then sends the accept
 * confirmation the way the dialog would. The screen should then finish with RESULT_OK and a
 * refresh flag, and the backend should report the trip as accepted. Koin has to be started before
 * the activity is built, because the screen resolves its view models from it. Koin and the backend
 * are both shut down after each test.
 */
package xyz.be.driver.ui.home.clean

import android.app.Activity
import android.app.Application
import android.location.Location
import backend.Point
import backend.TripKind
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.ScheduleDialogAction
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.core.user.UserToggles
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleCleanDetailActivityTest {
    private val backend = DriverBackend()
    /**
     * The location sits on the same coordinates as the booking and the queries below.
     */
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theDriverAcceptsACleanBookingFromItsDetail() {
        val home = Point(10.77, 106.70, "Nhà khách")
        // The booking has a fixed date, so the detail does not depend on the day the test runs.
        val id = backend.server.scheduleTrip(TripKind.BE_CLEAN, home, home, "2026-12-17 09:00")
        backend.signIn("0901234581")
        val app = RuntimeEnvironment.getApplication()
        val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(app, "clean-detail"))
        val viewModel = ScheduleCleanDetailViewModel(prefs, backend.autos)
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Koin hands out this same instance, so the test observes exactly the view model
                // the screen uses.
                viewModel { viewModel }
                // Both constructor arguments are resolved from the preferences and toggles singles
                // declared below.
                viewModel { NavigationServiceViewModel(get(), get()) }
                single<CommonSharedPref> { prefs }
                single { UserToggles() }
                single<AppLocationProvider> { Here(here) }
            }))
        }
        val screen = Robolectric.buildActivity(
            ScheduleCleanDetailActivity::class.java, ScheduleCleanDetailActivity.newIntent(app, id)
        ).setup().get()

        val shown = awaitValue(viewModel.scheduleTripDetail)
        assertEquals("Nhà khách", shown.pickupLocationAddressName)
        // The duration and package texts are how the local backend describes this clean trip.
        assertEquals("2 hours", shown.formattedTotalDuration)
        assertEquals("Home cleaning, 2 hours", shown.packageName)
        assertEquals(ScheduleTripDetailStatus.AvailableOnMarketPlace, shown.getScheduleTripStatus())

        // The accept dialog's confirm button.
        screen.onDialogConfirm(ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST)
        // Waiting for the accept event means the backend call has finished. Idling the main looper
        // afterwards lets the screen react to the event and finish.
        awaitValue(viewModel.acceptRequestEvent)
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("bundle_schedule_refresh", false))
        // The trip is read back through the same client, which shows the accept reached the
        // backend and not only the screen.
        assertEquals(ScheduleTripDetailStatus.Accepted, backend.autos.getScheduleTripDetail("10.77", "106.70", id).getScheduleTripStatus())
    }

    /**
     * A location provider that answers every request with one fixed location and ignores
     * subscriptions, so no location updates ever arrive.
     */
    private class Here(override val lastLocation: Location) : AppLocationProvider {
        override val mockLocation: Location? = null
        override suspend fun getLowAccuracyLocation() = lastLocation
        override suspend fun getHighAccuracyLocation() = lastLocation
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
    }
}
