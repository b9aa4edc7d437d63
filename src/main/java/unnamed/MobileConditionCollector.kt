/*
 * Gathers device conditions for the app-check activity: network strength from the view model, the
 * last known location, power-save mode, permission status and the keep-active setting, then hands
 * them to the view model's mobile-condition request.
 */
package unnamed

import xyz.be.driver.ui.app_check.AppCheckingActivity

class MobileConditionCollector(
    private val activity: AppCheckingActivity
) {
    suspend fun collect() {
        val viewModel = activity.viewModel
        val strongNetworkConnection = viewModel.isStrongNetworkConnection()
        // With no last location the request is skipped, though network strength was already
        // queried.
        activity.locationProvider.lastLocation?.also { location ->
            viewModel.getMobileCondition(
                location.latitude,
                location.longitude,
                strongNetworkConnection,
                activity.isPowerSaveMode(),
                activity.isPermissionGranted(),
                activity.doNotKeepActiveModeOff()
            )
        }
    }
}
