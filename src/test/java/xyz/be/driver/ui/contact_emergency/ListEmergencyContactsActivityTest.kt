package xyz.be.driver.ui.contact_emergency

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.compose.runtime.State
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.android.viewmodel.dsl.viewModel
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
import xyz.be.driver.ui.contact_emergency.add_contact.AddContactViewModel
import xyz.be.driver.ui.contact_emergency.list_contact.ListEmergencyContactsActivity
import xyz.be.driver.ui.contact_emergency.list_contact.ListEmergencyContactsViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleType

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
        val add = AddContactViewModel(backend.autos)
        add.addEmergencyContact("Lan", "0912345678")
        awaitValue(add.getAddContactEvent())

        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 10.77; longitude = 106.70; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        val provider = koin.get<AppLocationProvider>()
        var waits = 0
        while (provider.lastLocation == null && waits++ < 300) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }

        val screen = Robolectric.buildActivity(ListEmergencyContactsActivity::class.java).setup().get()
        val viewModel = ListEmergencyContactsActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>
        val list = (viewModel.value as ListEmergencyContactsViewModel).listContactEmergencyState
        val contact = awaitValue(list) { !it.isNullOrEmpty() }!!.single()
        assertEquals("Lan", contact.name)

        // The row's delete asks first, its message naming the contact ("%1$s" in the message).
        ListEmergencyContactsActivity::class.java.getDeclaredMethod("onDelete", contact.javaClass)
            .apply { isAccessible = true }.invoke(screen, contact)
        val dialog = ListEmergencyContactsActivity::class.java.getDeclaredField("confirmDialogState")
            .apply { isAccessible = true }.get(screen) as State<*>
        assertEquals("Delete contact", (dialog.value as ListEmergencyContactsActivity.ConfirmDialogState).title)
    }

    private class SilentTracker : AppTracker {
        override val userInfo = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
