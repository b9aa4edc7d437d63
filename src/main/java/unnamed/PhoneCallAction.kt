/*
 * Function value that takes a phone number and starts a call through the list activity's
 * callPhoneNumber extension.
 */
package unnamed

import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.dispatch.delivery_smart_logistic.Delivery2h4hListOrderActivity

class PhoneCallAction(private val activity: Delivery2h4hListOrderActivity) : (String) -> Unit {
	override fun invoke(phoneNumber: String) = activity.callPhoneNumber(phoneNumber)
}
