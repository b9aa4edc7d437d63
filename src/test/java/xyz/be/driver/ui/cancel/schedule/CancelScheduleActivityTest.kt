/*
 * Drives the schedule-cancel screen under Robolectric against a local driver backend. The screen's
 * view model is built by hand and handed out through Koin. Each test signs a driver in and starts
 * Koin through startScreensKoin before building the activity, then calls the activity's private
 * handlers by reflection instead of tapping views. The first test follows an accepted scheduled
 * booking through to the reason the server stores. The second checks that the reason picked for
 * photos is still in the view model after the activity is recreated.
 */
package xyz.be.driver.ui.cancel.schedule

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Bundle
import backend.Point
import backend.TripKind
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.CustomerInformation
import xyz.be.model.Reason
import xyz.be.model.VehicleType
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.FoodRepository
import xyz.be.driver.ui.SilentTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelScheduleActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend()
    private val here = Location("test").apply { latitude = 10.77; longitude = 106.70 }
    /**
     * Passed straight to the view model; both tests share this one instance.
     */
    private val config = UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
        false, false, false, false, false, true, false, false, false, false, false, false, false, false)

    /**
     * JUnit builds a new instance for every test method, so this runs before each test, ahead of
     * any view model work.
     */
    init {
        AppDispatchers.initialize()
    }

    /**
     * Koin is global, so without stopKoin the next test's startKoin would find one already
     * running.
     */
    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theDriverGivesBackAnAcceptedBookingWithAReason() {
        // The server side schedules the trip directly and returns its id, which the accept, open
        // and check steps below all use.
        val id = backend.server.scheduleTrip(
            TripKind.BE_RIDE, Point(10.77, 106.70, "Ben Thanh"), Point(10.81, 106.66, "Tan Son Nhat"), "2026-12-17 08:00"
        )
        // Sign-in comes before acceptance so the accept call goes out as this driver.
        backend.signIn("0901234578")
        // Accepts through the same client the view model is given, at the coordinates the trip
        // starts from.
        backend.autos.acceptScheduleBooking("10.77", "106.70", id)
        // Koin is started before the activity is built so the screen can resolve its dependencies
        // from it.
        val viewModel = startScreensKoin()

        // The detail's cancel confirmation opens it with the booking; the backend's reasons are listed.
        val screen = Robolectric.buildActivity(CancelScheduleActivity::class.java,
            CancelScheduleActivity.newIntent(app, "0", id, VehicleType.BE_BIKE.value)).setup().get()
        // awaitValue is given a non-empty check so an empty first value of the list is skipped.
        val reasons = awaitValue(viewModel.newCancelReasonList) { it.isNotEmpty() }
        assertEquals("I can't make it at that time", reasons.first().reason)

        // The driver picks the first reason and confirms: no photos, so it is sent at once.
        screen.javaClass.getDeclaredMethod("doCancel", Reason::class.java).apply { isAccessible = true }.invoke(screen, reasons.first())
        // The cancel event is awaited before asking the server, so the stored reason is read only
        // after the request has finished.
        awaitValue(viewModel.cancelRequestEvent)
        assertEquals("I can't make it at that time", backend.server.bookingCancelReason(id))
    }

    @Test
    fun theReasonChosenForThePhotosOutlivesARotationWhileThePhotoScreenIsOpen() {
        backend.signIn("0901234579")
        val viewModel = startScreensKoin()
        // No booking is scheduled in this test; id 1 is only carried in the intent, and the
        // assertion reads the view model alone.
        val controller = Robolectric.buildActivity(CancelScheduleActivity::class.java,
            CancelScheduleActivity.newIntent(app, "0", 1, VehicleType.BE_BIKE.value)).setup()
        // isRequirePhoto is true here, unlike the reason the first test sends at once.
        val reason = Reason(isRequirePhoto = true, isRetryDispatch = false, message = "", reason = "The customer did not come")

        // The photo screen opens for the chosen reason; the phone turns, and then the photo comes back.
        controller.get().javaClass.getDeclaredMethod("onTakePhoto", Reason::class.java).apply { isAccessible = true }.invoke(controller.get(), reason)
        // recreate destroys the activity and builds a new one; the view model is a Koin single, so
        // the new activity gets the same object that onTakePhoto wrote to.
        controller.recreate()
        // The photo result is delivered to the recreated activity by calling its onActivityResult
        // directly, with one picture path in the extras.
        controller.get().javaClass.getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(controller.get(), 1001, Activity.RESULT_OK, Intent().putStringArrayListExtra("response_pics", arrayListOf("/photo.jpg")))
        // Equality with the original Reason shows the state survived the recreation rather than
        // being rebuilt empty.
        assertEquals(reason, awaitValue(viewModel.uploadImagesReasonState) { it != null })
    }

    // The screen's view model against the backend, with the phone's fix and a silent tracker.
    private fun startScreensKoin(): CancelScheduleViewModel {
        // The use case gets proxies from unused for its food repository and client info factory;
        // any call on them throws.
        val viewModel = CancelScheduleViewModel(
            backend.autos,
            UploadImageUseCase(backend.autos, unused(FoodRepository::class.java), unused(ClientInfoFactory::class.java)),
            config
        )
        // All three bindings are singles, so every injection during a test sees the same view
        // model, location provider and tracker.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                single { viewModel }
                single<AppLocationProvider> { Here(here) }
                single<AppTracker> { SilentTracker() }
            }))
        }
        return viewModel
    }

    /**
     * A JDK dynamic proxy for the interface whose every method throws
     * UnsupportedOperationException, so an unexpected call fails the test instead of passing
     * quietly.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ ->
        throw UnsupportedOperationException()
    })

    /**
     * Answers every location query with the fix it was built with; subscriptions are ignored, so
     * listeners never receive updates.
     */
    private class Here(override val lastLocation: Location) : AppLocationProvider {
        override val mockLocation: Location? = null
        override suspend fun getLowAccuracyLocation() = lastLocation
        override suspend fun getHighAccuracyLocation() = lastLocation
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
    }
}
