/*
 * Routes the four buttons of the confirm-before-modify-order dialog to actions on the trip
 * fragment: dialing the first drop-off phone, opening the modify-order screen, opening chat, or
 * requesting a free call. Each one reads the fragment's customerInfo at click time.
 */
package xyz.be.driver.ui.dispatch.food

import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.gatracker.confirmContactCustomer
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.util.toOutgoingCallRequest

class ModifyOrderDialogClickListener(private val fragment: TripDispatchFoodFragment) :
    ConfirmBeforeModifyOrderDialogV2.OnClickListener {
    override fun onCallFunction() {
        // Does nothing when the drop-off phone number is null or the fragment has no activity.
        fragment.customerInfo.firstDropOffInformation.dropOffPhoneNo?.let { it1 ->
            fragment.activity?.callPhoneNumber(
                it1
            )
        }
    }

    override fun onConfirmFunction() {
        fragment.run {
            // The confirmation is tracked before the screen is launched.
            tracker.confirmContactCustomer(
                customerInfo.engagementId,
                userToggles.isAutoAcceptRide
            )
            // Started from the fragment, so the result is delivered to the fragment's
            // onActivityResult under request code 1003.
            startActivityForResult(
                ModifyOrderActivity.newIntent(
                    requireContext(),
                    customerInfo
                ), 1003
            )
        }
    }

    override fun onChatFunction() {
        fragment.navigateToChat()
    }

    override fun onFreeCallFunction() {
        fragment.run {
            beCall.requestCall(customerInfo.toOutgoingCallRequest())
        }
    }
}
