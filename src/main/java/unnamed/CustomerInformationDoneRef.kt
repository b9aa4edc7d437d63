/*
 * A no-argument function object that calls the activity's onDoneClick on each call.
 */
package unnamed

import xyz.be.driver.ui.kyc.CustomerInformationActivity

class CustomerInformationDoneRef(private val activity: CustomerInformationActivity) : () -> Unit {
    override fun invoke() {
        activity.onDoneClick()
    }
}
