package unnamed

import android.view.View
import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.dispatch.food.TripDispatchFoodFragment

class CallReceiverClickListener(
    private val fragment: TripDispatchFoodFragment,
): (View) -> Unit {

    override fun invoke(view: View) {

        // Nothing happens when there is no gift information or no receiver number.
        fragment.customerInfo.giftInformation?.receiverPhoneNumber?.let { phone ->
            fragment.requireContext().callPhoneNumber(phone)
        }
    }
}
