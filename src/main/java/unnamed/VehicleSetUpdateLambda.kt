/*
 * Profile callback that hands the profile's vehicle sets to the main activity's user manager. It
 * calls updateVehicleSetList with BeAppUserManager brought into scope.
 */
package unnamed

import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.driver.ui.MainActivity
import xyz.be.model.Profile

class VehicleSetUpdateLambda(val activity: MainActivity) : (Profile) -> Unit {
	override fun invoke(profile: Profile) {
		with(BeAppUserManager) { activity.appUserManager.updateVehicleSetList(profile.vehicleSets) }
	}
}
