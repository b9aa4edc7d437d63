/*
 * Runs the service configuration screen under Robolectric against the test backend, with a real
 * view model over a signed-in driver. The helper open starts Koin with that view model, a fixed
 * location, a silent tracker and a trip manager stub, then builds the activity. Switches are
 * flipped by calling the screen's private change handler through reflection, and results are read
 * from the view model's events, the backend or the dialog fragment. The tests cover a switch sent
 * at once and saved, a set the driver may not use showing its reason in a dialog, a set that asks
 * for confirmation first, and a dialog recreated by the fragment manager closing itself. stop
 * tears down Koin and the backend after each test.
 */
package xyz.be.driver.ui.service_config

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.location.provider.AppLocationUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.CustomerInformation
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceConfigActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Signing in happens while the test instance is built, so every test starts with a signed-in
     * driver.
     */
    private val backend = DriverBackend().apply { signIn("0903333889") }
    private val here = Location("test").apply { latitude = 10.7769; longitude = 106.7009 }
    /**
     * Only the positional values shown are supplied; the vehicle type is the bike type.
     */
    private val userInfo = UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE)
    /**
     * Built once per test instance and shared with the activity through Koin, so the test and the
     * screen observe the same events. Its preferences live in an encrypted file named
     * service_config.
     */
    private val viewModel = ServiceConfigViewModel(
        backend.profile, backend.autos,
        CommonSharedPrefIml(BeEncryptSharedPreferences.create(app, "service_config")),
        userInfo,
        UserConfig(3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
            false, false, false, false, false, true, false, false, false, false, false, false, false, false),
        UserExtra("", false, false, false, false, emptyList(), emptyList(), emptyList()),
        stub(AppUserManager::class.java)
    )

    init {
        AppDispatchers.initialize()
    }

    @After
    fun stop() {
        stopKoin()
        backend.close()
    }

    /**
     * Call this once per test: it starts Koin, and a second start without stopKoin fails. The
     * tests make no fetch call themselves; they await the configuration once this returns.
     */
    private fun open(): ServiceConfigActivity {
        startKoin {
            androidContext(app)
            modules(listOf(module {
                viewModel { viewModel }
                single<AppLocationProvider> { Here(here) }
                single<AppTracker> { SilentTracker(userInfo) }
                // The stub answers isInTrip with false and throws on every other method.
                single<TripEngagementManager> { stub(TripEngagementManager::class.java) }
            }))
        }
        // setup() runs the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(ServiceConfigActivity::class.java).setup().get()
    }

    /**
     * Calls the screen's private onChangeStatusVehicleSet exactly as a switch change would.
     * getDeclaredMethod only finds methods declared on ServiceConfigActivity itself, so the
     * handler must stay declared there with this single VehicleSet parameter.
     */
    private fun toggle(screen: ServiceConfigActivity, set: VehicleSet) =
        screen.javaClass.getDeclaredMethod("onChangeStatusVehicleSet", VehicleSet::class.java).apply { isAccessible = true }.invoke(screen, set)

    @Test
    fun theScreenShowsTheDriversServicesAndSwitchingOneOffIsSaved() {
        val screen = open()
        val loaded = awaitValue(viewModel.getServicesConfigurationEvent())
        // The order of the names is part of the assertion: the four sets must arrive in this
        // sequence.
        assertEquals(listOf("beBike", "beDelivery", "beFood", "beBike Plus"), loaded.vehicleSets.map { it.vehicleName })

        // beBike asks no confirmation: the switch is sent at once.
        toggle(screen, loaded.vehicleSets.first { it.vehicleType == VehicleType.BE_BIKE })
        // The predicate makes the wait continue until an emitted configuration shows the bike set
        // switched off, skipping earlier emissions.
        awaitValue(viewModel.getServicesConfigurationEvent()) { c -> !c.vehicleSets.first { it.vehicleType == VehicleType.BE_BIKE }.isSelected }
        // Reading back from the backend with the same location shows the change was saved, not
        // just shown. The cast throws if the backend returned anything but a success.
        val stored = (backend.profile.getServicesConfiguration(here) as Result.Success).data
        assertFalse(stored.vehicleSets.first { it.vehicleType == VehicleType.BE_BIKE }.isSelected)
    }

    @Test
    fun aSetTheDriverMayNotUseShowsItsOwnReasonAndFoodAsksFirst() {
        val screen = open()
        val loaded = awaitValue(viewModel.getServicesConfigurationEvent())

        toggle(screen, loaded.vehicleSets.first { it.vehicleType == VehicleType.BE_BIKE_PLUS })
        // Idling lets the dialog fragment transaction commit so the lookup by tag can find it.
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.findFragmentByTag("BeDialog") as BeDialog
        // The dialog's state is private, so it is read through reflection; the assertion depends
        // on the field keeping the name uiState.
        val state = BeDialog::class.java.getDeclaredField("uiState").apply { isAccessible = true }.get(dialog)
            as xyz.be.new_core_ui.components.dialog.DialogUiState
        assertEquals("beBike Plus is not available for you", state.subtitle)

        val food = loaded.vehicleSets.first { it.vehicleType == VehicleType.BE_FOOD }
        // Food asks first: the toggle only records the set in the screen's dialogState and sends
        // nothing, and this test never confirms it.
        toggle(screen, food)
        assertEquals(food, screen.dialogState.value?.vehicleSet)
    }

    @Test
    fun aDialogTheFragmentManagerMakesAgainClosesItself() {
        val screen = open()
        // After a rotation or process restore the fragment manager makes the dialog again from its class and hands it its saved state.
        val remade = BeDialog::class.java.getConstructor().newInstance()
        // A non-null saved state makes the fragment look restored. The dialog is expected to
        // dismiss itself in that case, which the null lookup below confirms after the looper runs.
        Fragment::class.java.getDeclaredField("mSavedState").apply { isAccessible = true }.set(remade, Bundle())
        remade.show(screen.supportFragmentManager, "BeDialog")
        ShadowLooper.idleMainLooper()
        assertNull(screen.supportFragmentManager.findFragmentByTag("BeDialog"))
    }

    /**
     * Returns false for any method named isInTrip and throws UnsupportedOperationException, naming
     * the method, for everything else.
     */
    private fun <T> stub(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.name == "isInTrip") false else throw UnsupportedOperationException(method.name)
    })

    /**
     * Always reports the fixed location and ignores update subscriptions.
     */
    private class Here(override val lastLocation: Location) : AppLocationProvider {
        override val mockLocation: Location? = null
        override suspend fun getLowAccuracyLocation() = lastLocation
        override suspend fun getHighAccuracyLocation() = lastLocation
        override fun subscribeUpdates(listener: AppLocationUpdateListener) {}
        override fun unsubscribeUpdates(listener: AppLocationUpdateListener) {}
    }

    /**
     * An AppTracker that drops every event and screen view and has no customer data.
     */
    private class SilentTracker(override val userInfo: UserInfo) : AppTracker {
        override fun trackEvent(eventName: String, bundle: Bundle) {}
        override fun trackEvent(eventName: String, params: Map<String, Any>) {}
        override fun trackScreenView(activity: Activity, screenName: String?) {}
        override val customerData: CustomerInformation? = null
    }
}
