/*
 * Routes each button of ConfirmBeforeModifyOrderDialogV2 to the FoodOrderInfoFragment it was built
 * with, reading the fragment's public view model, BeCall and navigation helpers, so it must be
 * created only once that fragment exists.
 */
package xyz.be.driver.ui.dispatch.food

import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.util.toOutgoingCallRequest

class ConfirmBeforeModifyOrderDialogListener(
    val fragment: FoodOrderInfoFragment
) : ConfirmBeforeModifyOrderDialogV2.OnClickListener {
    override fun onCallFunction() {
        // The number is read at click time; a null number or a detached fragment (null activity)
        // makes the tap do nothing.
        fragment.mViewModel.customerInfo.firstDropOffInformation.dropOffPhoneNo?.let {
            fragment.activity?.callPhoneNumber(it)
        }
    }
    override fun onChatFunction() {
        fragment.navigateToChat()
    }

    override fun onConfirmFunction() {
        fragment.navigateToModifyOrderPage()
    }

    override fun onFreeCallFunction() {
        fragment.beCall.requestCall(fragment.mViewModel.customerInfo.toOutgoingCallRequest())
    }
}
