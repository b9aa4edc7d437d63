/*
 * Checks, under Robolectric, that a driver can accept a scheduled booking from its detail screen.
 * The test schedules a trip on the test backend and signs a driver in. It then starts Koin with a
 * view model it holds itself, a fixed location and a remote config, and opens the detail activity
 * for that trip. After checking the loaded detail, it confirms the accept dialog and expects the
 * activity to finish with a success message and the backend to report the trip as accepted. Koin
 * and the backend live for one test and are torn down in stop.
 */
package xyz.be.driver.ui.schedule

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import backend.Point
import backend.TripKind
import java.lang.reflect.Proxy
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
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.core.config.RemoteConfig
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.schedule.transport.TransportScheduleRequestDetailActivity
import xyz.be.driver.ui.schedule.transport.TransportScheduleRequestDetailViewModel
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.share.CommonSharedPref

/**
 * A plain Application replaces the app's own subclass, so nothing starts Koin on its own; each
 * test starts it by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportScheduleRequestDetailActivityTest {
    /**
     * JUnit makes a fresh instance for each test method, so each test gets its own backend, which
     * stop closes.
     */
    private val backend = DriverBackend()
    /**
     * Its coordinates match the pickup point and the latitude and longitude strings passed to
     * getScheduleTripDetail at the end.
     */
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }

    init {
        // Runs once per test instance, before any view model starts work on the app dispatchers.
        AppDispatchers.initialize()
    }

    @After
    fun stop() {
        // Koin keeps a global context, and startKoin refuses to run while one is already started,
        // so it must be stopped before the next test.
        stopKoin()
        backend.close()
    }

    @Test
    fun theDriverAcceptsABookingOnTheMarketFromItsDetail() {
        // The returned id is what the intent carries and what the final backend lookup uses; the
        // scheduled time string comes back formatted as hour:minute, then day/month/year.
        val id = backend.server.scheduleTrip(
            TripKind.BE_RIDE, Point(10.77, 106.70, "Ben Thanh"), Point(10.81, 106.66, "Tan Son Nhat"), "2026-12-17 08:00"
        )
        // The driver is signed in before the view model or the screen makes any request.
        backend.signIn("0901234577")
        // The test builds the view model itself so it can observe the same instance the activity
        // receives from Koin. The shared preferences are a proxy that throws on any call, so the
        // test fails if this flow touches them.
        val viewModel = TransportScheduleRequestDetailViewModel(unused(CommonSharedPref::class.java), backend.autos)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                // This factory hands back the one prebuilt instance each time it is resolved.
                viewModel { viewModel }
                single<AppLocationProvider> { Here(here) }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
            }))
        }
        // setup() drives the activity through create, start and resume, which is what triggers
        // loading the detail for the id in the intent.
        val screen = Robolectric.buildActivity(
            TransportScheduleRequestDetailActivity::class.java,
            TransportScheduleRequestDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id)
        ).setup().get()

        val shown = awaitValue(viewModel.scheduleTripDetail)
        assertEquals("Ben Thanh", shown.pickupLocationAddressName)
        assertEquals("08:00, 17/12/2026", shown.formattedScheduledFor)
        // Before acceptance the booking must still be open on the marketplace; otherwise the
        // accept path would not apply.
        assertEquals(ScheduleTripDetailStatus.AvailableOnMarketPlace, shown.getScheduleTripStatus())

        // The accept dialog's confirm button.
        screen.onDialogConfirm(ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST)
        // The accept event only says the request finished. Idling the main looper lets the
        // activity's reaction to it run (setting the result and finishing) before the assertions.
        awaitValue(viewModel.acceptRequestEvent)
        ShadowLooper.idleMainLooper()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Booking accepted", result.getStringExtra("bundle_schedule_message"))
        // The status is read back from the backend rather than from the screen, so the test proves
        // the accept reached the server.
        assertEquals(ScheduleTripDetailStatus.Accepted, backend.autos.getScheduleTripDetail("10.77", "106.70", id).getScheduleTripStatus())
    }

    /**
     * Builds a dynamic proxy whose every call throws UnsupportedOperationException. Because
     * equals, hashCode and toString also go through the handler, any use at all fails.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
        throw UnsupportedOperationException()
    })

    /**
     * A location provider that always reports the given location. Subscriptions are ignored, so no
     * location updates ever arrive.
     */
    private class Here(override val lastLocation: Location) : AppLocationProvider {
        override val mockLocation: Location? = null
        override suspend fun getLowAccuracyLocation() = lastLocation
        override suspend fun getHighAccuracyLocation() = lastLocation
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
    }
}
