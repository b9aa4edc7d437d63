/*
 * Callback for the location-access pop-up. It logs the choice with its source and whether a trip
 * is in progress, marks the dialog as shown, then requests location permission.
 */
package unnamed

import xyz.be.common.utils.requestLocationPermission
import xyz.be.driver.gatracker.selectPopUpAccessLocation
import xyz.be.driver.ui.MainActivity

class SelectAccessLocationAction(
    private val activity: MainActivity,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        val appTracker = activity.appTracker
        val isInTrip = activity.tripEngagementManager.isInTrip()
        appTracker.selectPopUpAccessLocation(source, isInTrip)
        activity.locationDialogShown = true
        activity.requestLocationPermission()
    }
}
