/*
 * Opens the transport, perfect-ride transport, far-forth and far-round detail screens for trips
 * accepted from DriverBackend, and round-trips a status engagement through the JSON contract. Koin
 * hands out three prebuilt view models that share one preference store, plus a StartedTrip that
 * reads the started field on every access. That lets each test accept a trip, assign started, and
 * only then open a screen. open() also measures, lays out and draws the window, so the composed
 * content is built during the call. The tests then compare what a view model holds with the
 * accepted trip, or check that a different id closes the screen.
 */
package xyz.be.driver.ui.dispatch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.TripKind
import com.google.gson.Gson
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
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
import xyz.be.common.AppEnvironment
import xyz.be.common.EnvironmentResolver
import xyz.be.common.R
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.tap
import xyz.be.driver.ui.texts
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailActivity
import xyz.be.driver.ui.dispatch.far_forth.TripFarForthDetailViewModel
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailActivity
import xyz.be.driver.ui.dispatch.far_round.TripFarRoundDetailViewModel
import xyz.be.driver.ui.dispatch.transport.PerfectRideTransportDetailActivity
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailActivity
import xyz.be.driver.ui.dispatch.transport.TripTransportDetailViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.ScheduleBookingStatus
import xyz.be.model.ScheduledTrip
import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.model.VehicleType
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripDetailScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = DriverBackend().apply { signIn("0906000003") }
    private val user = UserInfo(backend.driverId, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * One encrypted preferences file backs all three view models and the CommonSharedPref binding.
     */
    private val pref = CommonSharedPrefIml(BeEncryptSharedPreferences.EncryptedPreferences(app, "trip-detail-test"))
    private val transportViewModel = TripTransportDetailViewModel(pref)
    private val farForthViewModel = TripFarForthDetailViewModel(pref)
    private val farRoundViewModel = TripFarRoundDetailViewModel(pref)
    /**
     * Must be assigned before any screen reads the engagement manager, since reading it unset
     * throws.
     */
    private lateinit var started: CustomerInformation

    init {
        // The device facts the requests carry: plain values on this host.
        AppEnvironment.initialize(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentResolver::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.javaPrimitiveType) 0 else if (method.returnType == Boolean::class.javaPrimitiveType) false else "test"
        } as EnvironmentResolver)
        // Availability is turned on once in init, and each test's accept() offers its own trip
        // afterwards.
        backend.autos.turnOnDriverAvailability(10.77, 106.70, true)
        startKoin {
            androidContext(app)
            modules(listOf(module {
                // Each of these three definitions returns its prebuilt instance, so the test reads
                // the same view model the screen filled.
                viewModel { transportViewModel }
                viewModel { farForthViewModel }
                viewModel { farRoundViewModel }
                // StartedTrip receives a lambda rather than a value, because started is still
                // unset when Koin starts. Each access then reads whatever the running test last
                // assigned.
                single<TripEngagementManager> { StartedTrip { started } }
                single<AppTracker> { SilentTracker(user) }
                single<InternalTracker> { backend.tracker }
                single<CommonSharedPref> { pref }
                single { RemoteConfig(0, false, true, false, false, false, 0, false, false) }
                single { UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                    false, false, false, false, false, true, false, false, false, false, false, false, false, false) }
            }))
        }
    }

    @After
    fun stop() {
        // Stops Koin so the next test's startKoin can start it again, then closes the backend.
        stopKoin()
        backend.close()
    }

    @Test
    fun theTransportDetailShowsTheStartedTripOnly() {
        val trip = accept(TripKind.BE_RIDE)
        started = trip
        // The screen stays open when the id matches the started trip.
        assertFalse(open(TripTransportDetailActivity::class.java, trip.engagementId).isFinishing)
        // Compares only the pickup address the screen put into the view model with the accepted
        // trip's.
        assertEquals(trip.pickUpInformation.pickUpAddress, transportViewModel.getCustomerInfoValue().pickUpInformation.pickUpAddress)
        // Another engagement is never shown: the screen closes at once.
        assertTrue(open(TripTransportDetailActivity::class.java, trip.engagementId + 1).isFinishing)
    }

    @Test
    fun aOneWordDropOffAddressIsShownOnce() {
        val trip = accept(TripKind.BE_RIDE)
        // The first drop-off's name is emptied and its address set to "Vincom", so the screen has
        // only the address to show.
        started = trip.copy(dropOffInformation = listOf(trip.dropOffInformation.first().copy(dropOffName = "", dropOffAddress = "Vincom")))
        val screen = open(TripTransportDetailActivity::class.java, trip.engagementId)

        // The content root's first child is the ComposeView, and texts() gives the strings it
        // shows.
        val texts = (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).texts()
        // The strings are passed as the failure message, so a failure shows everything on screen.
        // The list must hold exactly "Vincom" and must not hold "Vincom Vincom".
        assertTrue(texts.toString(), "Vincom" in texts)
        assertFalse(texts.toString(), "Vincom Vincom" in texts)
    }

    @Test
    fun cancellingAScheduledTripFirstAsksWhetherToCancelTheBooking() {
        val trip = accept(TripKind.BE_RIDE)
        // Marks the trip as a schedule booking whose scheduled trip "1" has the ASSIGNED status
        // value.
        started = trip.copy(isScheduleBooking = true, scheduledTrip = ScheduledTrip("1", scheduledStatus = ScheduleBookingStatus.ASSIGNED.value))
        // The cast is needed to reach supportFragmentManager when looking up the dialog.
        val screen = open(TripTransportDetailActivity::class.java, trip.engagementId) as FragmentActivity

        (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).tap("at_button_cancel_trip")

        // The dialog is found by its class name used as the tag. The cast throws if no such dialog
        // was shown.
        val dialog = screen.supportFragmentManager.findFragmentByTag(CancelScheduleTripDialog::class.java.name) as DialogFragment
        // The message view must show the confirm-cancel-schedule-booking string.
        assertEquals(app.getString(R.string.confirm_cancel_schedule_booking),
            dialog.requireView().findViewById<TextView>(R.id.tvMessageResponse)!!.text.toString())
    }

    @Test
    fun thePerfectRideDetailShowsTheNextTrip() {
        val next = accept(TripKind.BE_RIDE)
        // The started trip gets a different id from its perfect-ride order. For example, if next
        // has id 5, started has 105 and carries next as perfectRideInfo.
        started = next.copy(engagementId = next.engagementId + 100, perfectRideInfo = next)
        // Opening with next's id, not the started one's, keeps the perfect-ride screen open.
        assertFalse(open(PerfectRideTransportDetailActivity::class.java, next.engagementId).isFinishing)
        // The view model then holds next's engagement.
        assertEquals(next.engagementId, transportViewModel.getCustomerInfoValue().engagementId)
    }

    @Test
    fun theFarForthDetailShowsTheStartedTrip() {
        val trip = accept(TripKind.BE_RIDE_FAR_FORTH)
        started = trip
        assertFalse(open(TripFarForthDetailActivity::class.java, trip.engagementId).isFinishing)
        // Compares the first drop-off address the far-forth view model holds with the accepted
        // trip's.
        assertEquals(trip.dropOffInformation.first().dropOffAddress, farForthViewModel.customerData.dropOffInformation.first().dropOffAddress)
    }

    @Test
    fun theFarRoundDetailShowsTheStartedTrip() {
        val trip = accept(TripKind.BE_RIDE_FAR_ROUND)
        started = trip
        assertFalse(open(TripFarRoundDetailActivity::class.java, trip.engagementId).isFinishing)
        // The far-round view model must hold the accepted trip's engagement id.
        assertEquals(trip.engagementId, farRoundViewModel.customerData.engagementId)
    }

    @Test
    fun theTripContractListsEveryStopBeforeTheDestination() {
        // Gson reads an engagement with id 7, a drop address and name, and two stop points, each
        // with an address and a name.
        val engagement = Gson().fromJson("""{"engagement_id": 7, "drop_address": "12 Le Loi", "drop_location_address_name": "Home",
            "stop_points": [{"location_address": "1 Hai Ba Trung", "address_name": "Bakery"},
            {"location_address": "5 Pasteur", "address_name": "School"}]}""", LastEngagementInformation::class.java)
        // Maps the engagement to the domain model, writes it back with revertToJsonString, and
        // parses that text as a JSONObject.
        val contract = JSONObject(engagement.mapToDomain(0, "").revertToJsonString())
        val stops = contract.getJSONArray("stop_points")
        // Both stops survive the round trip, in order: Bakery, then School.
        assertEquals(listOf("Bakery", "School"), (0 until stops.length()).map { stops.getJSONObject(it).getString("address_name") })
        assertEquals("Home", contract.getString("drop_location_address_name"))
    }

    /**
     * Offers a trip of the given kind to this driver, accepts it, and returns the accepted
     * customer with the offered trip's engagement id. The cast throws if acceptance fails.
     */
    private fun accept(kind: TripKind): CustomerInformation {
        val trip = backend.server.offerTrip("0906000003", kind)
        val accepted = backend.autos.acceptRideRequest(trip.customerId, "10.77", "106.70", 0, 0, trip.referenceId, 0, trip.engagementId, 0)
        return (accepted as Result.Success).data.apply { engagementId = trip.engagementId }
    }

    /**
     * Builds the activity through setup() with the id in the "engagementId" extra, then measures,
     * lays out and draws its decor view.
     */
    private fun open(screen: Class<out Activity>, engagementId: Int): Activity {
        val activity = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("engagementId", engagementId)).setup().get()
        // Drawing composes the detail content, so a fault in it fails here.
        val decor = activity.window.decorView
        // Both dimensions are measured as EXACTLY 1080 by 1920, so the content gets a fixed,
        // non-zero size.
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        // Draws onto an ARGB_8888 bitmap of the same size.
        decor.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        return activity
    }

    /**
     * Both getters call the lambda on each read, so a started value assigned after Koin started is
     * seen. Each read of engagementData builds a new StartedEngagementData.
     */
    private class StartedTrip(private val customer: () -> CustomerInformation) : TripEngagementManager {
        override val engagementData get() = StartedEngagementData(customer())
        override val engagementId get() = customer().engagementId
        override fun subscribeUpdate(listener: EngagementUpdateListener) {}
        override fun unsubscribeUpdate(listener: EngagementUpdateListener) {}
        override fun requestUpdateEngagement() {}
        override fun forceUpdateEngagement() {}
        override fun hasUpdatedData() = false
        override fun isInTrip() = true
    }

    /**
     * Discards every event and screen view, and reports no customer.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
