/*
 * Tests the service configuration view model directly, with no activity or Koin, against a test
 * backend where a driver is signed in. The test loads the driver's vehicle sets, switches delivery
 * on and checks the backend stored it. It then asks for a set the driver may not use and expects
 * an error message, with the backend left unchanged. Each step waits on the view model's events
 * before checking the backend.
 */
package xyz.be.driver.ui.service_config

import android.app.Application
import android.location.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.config.UserConfig
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.driver.ui.DriverBackend
import xyz.be.driver.ui.awaitValue
import xyz.be.model.VehicleType
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml
import xyz.be.utils.Result

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceConfigViewModelTest {
    /**
     * Kept in a field so the backend sign-in and the view model refer to the same driver.
     */
    private val phone = "0903333888"
    private val backend = DriverBackend().apply { signIn(phone) }
    private val location = Location("test").apply { latitude = 10.7769; longitude = 106.7009 }

    init {
        AppDispatchers.initialize()
    }

    /**
     * No Koin is started in this class, so closing the backend is the only teardown.
     */
    @After
    fun stop() = backend.close()

    @Test
    fun theDriversServicesLoadAndASwitchedOnSetIsKeptWhileOneNotAllowedIsRefused() {
        // Built inline so each collaborator is visible. The preferences are an encrypted file
        // named service_config, the same name the activity test uses.
        val viewModel = ServiceConfigViewModel(
            backend.profile, backend.autos,
            CommonSharedPrefIml(BeEncryptSharedPreferences.create(RuntimeEnvironment.getApplication(), "service_config")),
            UserInfo(1, "", "", "", "", "", "", 5f, false, 1, "", "", "", "", "", VehicleType.BE_BIKE),
            UserConfig(
                3, 3, 1, 5, 1, 5, 1, 5, 1, 5, 1, 5, 3, 3, 60_000L, 1.0, "km", "+84", "1900",
                false, false, false, false, false, true, false, false, false, false, false, false, false, false
            ),
            UserExtra("", false, false, false, false, emptyList(), emptyList(), emptyList()),
            object : AppUserManager {
                override fun isAuthenticated() = true
                override fun getSessionInfo() = throw UnsupportedOperationException()
                override fun getUserInfo() = throw UnsupportedOperationException()
                override fun getUserToggles() = throw UnsupportedOperationException()
                override fun getUserCache() = throw UnsupportedOperationException()
                override fun getUserUnsolvedResolution() = throw UnsupportedOperationException()
                override fun getUserExtra() = throw UnsupportedOperationException()
                override fun getUserStatus() = throw UnsupportedOperationException()
            }
        )
        // With no activity present, the load must be started explicitly; the result arrives
        // through the configuration event.
        viewModel.fetchServicesConfiguration(location)
        val loaded = awaitValue(viewModel.getServicesConfigurationEvent())
        assertEquals(listOf("beBike", "beDelivery", "beFood", "beBike Plus"), loaded.vehicleSets.map { it.vehicleName })
        val delivery = loaded.vehicleSets.first { it.vehicleType == VehicleType.BE_DELIVERY }
        // Delivery starts switched off, so updating it below means switching it on.
        assertFalse(delivery.isSelected)

        // The same call is used for switching either way; what it does depends on the set passed
        // in.
        viewModel.updateDriverVehicleSets(delivery)
        // Waits for an emission in which delivery is selected, skipping the one already seen.
        awaitValue(viewModel.getServicesConfigurationEvent()) { configuration ->
            configuration.vehicleSets.first { it.vehicleType == VehicleType.BE_DELIVERY }.isSelected
        }
        // A fresh read from the backend proves the switch was saved, not only shown; the cast
        // throws if the read failed.
        val stored = (backend.profile.getServicesConfiguration(location) as Result.Success).data
        assertTrue(stored.vehicleSets.first { it.vehicleType == VehicleType.BE_DELIVERY }.isSelected)

        viewModel.updateDriverVehicleSets(loaded.vehicleSets.first { it.vehicleType == VehicleType.BE_BIKE_PLUS })
        // The refusal comes back as an error event carrying the backend's reason, not as a changed
        // configuration.
        assertEquals("beBike Plus is not available for you", awaitValue(viewModel.getErrorMessageEvent()).get()?.message)
        val after = (backend.profile.getServicesConfiguration(location) as Result.Success).data
        // The refused set must stay off on the backend.
        assertFalse(after.vehicleSets.first { it.vehicleType == VehicleType.BE_BIKE_PLUS }.isSelected)
    }
}
