/*
 * Exposes the activity's onCloseScreen as a plain no-argument function value.
 */
package unnamed

import xyz.be.driver.ui.kyc.CustomerInformationActivity

class CustomerInformationCloseReference(private val activity: CustomerInformationActivity) : () -> Unit {
	override fun invoke() = activity.onCloseScreen()
}
