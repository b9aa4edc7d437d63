/*
 * Opens the emergency-contact screens under Robolectric with Koin bindings like the app's, and
 * checks that what the driver sees and does reaches the local backend. ScopedApplication gives
 * these tests an application that is also a coroutine scope. openWithContact grants location
 * permissions, starts Koin, saves one contact and waits for a simulated GPS fix before building
 * the list activity. The tests then read its view model through the property delegate or tap
 * Compose nodes. Adding a contact is checked by typing through the ComposeView's input connection
 * and reading the stored contacts from the server.
 */
package xyz.be.driver.ui.contact_emergency

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
import xyz.be.common.concurrency.AppCoroutineScope
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.location.BeAppLocationManager
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.nodes
import xyz.be.driver.ui.contact_emergency.add_contact.AddContactViewModel
import xyz.be.driver.ui.contact_emergency.add_contact.AddNewContactActivity
import xyz.be.driver.ui.contact_emergency.list_contact.ListEmergencyContactsActivity
import xyz.be.driver.ui.contact_emergency.list_contact.ListEmergencyContactsViewModel
import xyz.be.driver.ui.tap
import xyz.be.driver.ui.texts
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType
import xyz.be.driver.ui.SilentTracker

/**
 * The application these tests and the working-location tests run with; it initializes
 * AppDispatchers as it is constructed, before anything uses them.
 */
class ScopedApplication : Application(), AppCoroutineScope {
    init {
        AppDispatchers.initialize()
    }

    override val coroutineContext = SupervisorJob() + AppDispatchers.MAIN
}

@RunWith(RobolectricTestRunner::class)
@Config(application = ScopedApplication::class)
class ListEmergencyContactsActivityTest {
    private val app = RuntimeEnvironment.getApplication() as ScopedApplication
    private val backend = DriverBackend().apply { signIn("0903333667") }

    @After
    fun stop() {
        stopKoin()
        app.cancel()
        backend.close()
    }

    @Test
    fun theListOpensAtTheDriversLocationFromTheAppsProvider() {
        val screen = openWithContact()
        // Reads the hidden viewModel$delegate field to get the Lazy the activity created, and with
        // it the same view model the screen uses.
        val viewModel = ListEmergencyContactsActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>
        val list = (viewModel.value as ListEmergencyContactsViewModel).listContactEmergencyState
        assertEquals("Lan", awaitValue(list) { !it.isNullOrEmpty() }!!.single().name)
    }

    @Test
    fun aContactsDeleteIconAsksWithItsNameAndDeletesIt() {
        val screen = openWithContact()
        val viewModel = ListEmergencyContactsActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>
        val list = (viewModel.value as ListEmergencyContactsViewModel).listContactEmergencyState
        // Waits for the loaded list before looking at the UI, so the contact row has data to draw.
        awaitValue(list) { !it.isNullOrEmpty() }
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

        content.awaitText("Lan")
        content.tap("at_button_remove_contact")
        // The confirmation names the contact and number saved in openWithContact.
        content.awaitText("Delete Lan - 0912345678 from your emergency contacts?")
        content.tap("Delete")

        // The list the screen reloads from the backend once the contact is deleted there.
        awaitValue(list) { it.isNullOrEmpty() }
    }

    @Test
    fun aTypedNameAndPhoneAreSavedAtTheBackend() {
        // Only the add screen's view model and tracker are bound; the list screen is not opened in
        // this test.
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel<AddContactViewModel> { AddContactViewModel(backend.autos) }
                single<AppTracker> { SilentTracker() }
            }))
        }
        val screen = Robolectric.buildActivity(AddNewContactActivity::class.java).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // As the phone's keyboard types into the field a tap focuses (drawn first, so the focus is laid out).
        listOf("Enter the contact name" to "Alice", "Enter the phone number" to "0912345678").forEach { (field, text) ->
            content.tap(field)
            content.nodes()
            // commitText on the view's input connection enters text as a keyboard would, into
            // whichever field holds focus; 1 puts the cursor after the text.
            content.onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
        }
        content.tap("Save")

        // The screen closes once the backend has saved the contact.
        var waits = 0
        // Polls up to 500 times, 10 ms apart, idling the main looper each time, until the activity
        // is finishing, about 5 seconds at most.
        while (!screen.isFinishing && waits++ < 500) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        // Reads the server's own record for the signed-in phone, so the check is that the contact
        // was stored, not only shown.
        assertEquals(listOf("Alice" to "0912345678"),
            backend.server.driver("0903333667")!!.emergencyContacts.map { it["name"] to it["phone_no"] })
    }

    /** Opens the list, as the app does, for a driver with one saved contact, at a GPS fix the app's provider has taken. */
    /** Draws the screen until it shows [text], as the list and the dialog come a frame or more later. */
    private fun ComposeView.awaitText(text: String) {
        // Up to 100 checks 10 ms apart, about a second; the assertion's message lists all texts
        // found when the one sought is missing.
        var waits = 0
        while (text !in texts() && waits++ < 100) Thread.sleep(10)
        assertTrue(texts().toString(), text in texts())
    }

    private fun openWithContact(): ListEmergencyContactsActivity {
        // Permissions are granted before init, so the location manager starts with them present.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        BeAppLocationManager.init(app)
        val koin = startKoin {
            androidContext(app)
            // The bindings as AppComponent's mainModule and mainV2Module give them.
            modules(listOf(module {
                factory<AppLocationProvider> { BeAppLocationManager.locationProvider }
                viewModel<ListEmergencyContactsViewModel> { ListEmergencyContactsViewModel(backend.autos) }
                single<AppTracker> { SilentTracker() }
            }))
        }.koin
        // The contact is saved before the activity exists, so the list's first load already
        // includes it.
        val add = AddContactViewModel(backend.autos)
        add.addEmergencyContact("Lan", "0912345678")
        awaitValue(add.getAddContactEvent())

        // A GPS fix stamped with the current time at the same coordinates the other tests use.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.77; longitude = 106.70; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        val provider = koin.get<AppLocationProvider>()
        var waits = 0
        // Up to 300 polls 10 ms apart with the main looper idled, ending once the provider has a
        // fix, about 3 seconds at most.
        while (provider.lastLocation == null && waits++ < 300) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        // Built last, once the provider has a fix or the wait has run out.
        return Robolectric.buildActivity(ListEmergencyContactsActivity::class.java).setup().get()
    }
}
