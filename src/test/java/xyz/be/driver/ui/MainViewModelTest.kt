/*
 * Runs MainViewModel against a signed-in DriverBackend and plain shared preferences. One test
 * checks that the unread count reflects the inbox messages the server holds. The other checks that
 * a reminder saved in preferences is emitted through a flow on each check, until it is cleared.
 */
package xyz.be.driver.ui

import android.app.Application
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.user.UserInfo
import xyz.be.driver.util.BeJsonConverter
import xyz.be.model.PreTip
import xyz.be.model.VehicleType
import xyz.be.remote.DriverService
import xyz.be.repository.DriverRepositoryIml
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own signed-in server.
     */
    private val backend = DriverBackend().apply { signIn("0905555666") }
    private val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(RuntimeEnvironment.getApplication(), "main-test"))
    /**
     * Profile and autos come from the backend, the trip synchronizer does nothing, and tracked
     * events go to the backend's list.
     */
    private val viewModel = MainViewModel(
        UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_CAR_FOUR_SEATS),
        backend.profile,
        backend.autos,
        DriverRepositoryIml(ResultResolver(), ApiServiceHandler(BeJsonConverter()),
            Retrofit.Builder().baseUrl(backend.server.url).build().create(DriverService::class.java)),
        prefs,
        object : TripStatusSynchronizer {
            override fun syncEngagementStatus() = Unit
        },
        backend.tracker
    )

    @After
    fun stop() = backend.close()

    @Test
    fun theMainScreenCountsTheUnreadInboxMessages() {
        backend.server.message("0905555666", "Bonus", "A weekend bonus is waiting")
        backend.server.message("0905555666", "Rating", "Thank you for five stars")
        viewModel.fetchInbox()
        // Two messages sent to this driver give an unread count of 2.
        assertEquals(2, awaitValue(viewModel.fetchInbox).unread)
    }

    @Test
    fun aStoredReminderIsOfferedUntilItIsCleared() {
        val tips = mutableListOf<PreTip>()
        // The collector runs on the main dispatcher, which Robolectric advances only when the main
        // looper is idled, so every check below is followed by an idle.
        val collector = CoroutineScope(Dispatchers.Main).launch { viewModel.deeplinkDialog.collect { tips += it } }
        prefs.remindTitle = "Documents"
        prefs.remindMessage = "Your licence expires soon"
        prefs.remindLink = "be://documents"
        viewModel.checkDeeplinkDialogCache()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // A second check emits the same stored reminder again, so both emissions carry its link.
        viewModel.checkDeeplinkDialogCache()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(listOf("be://documents", "be://documents"), tips.map { it.deeplink })

        viewModel.clearDeepLinkDialogCache()
        // Once cleared, a check emits nothing, so the count stays at two.
        viewModel.checkDeeplinkDialogCache()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(2, tips.size)
        // Stops the collector so it does not outlive the test.
        collector.cancel()
    }
}
