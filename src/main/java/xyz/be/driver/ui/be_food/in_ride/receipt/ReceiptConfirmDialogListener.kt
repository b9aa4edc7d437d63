/*
 * Handles the buttons of the confirm-before-modify dialog opened from ReceiptActivity, using the
 * activity to reach its view model, tracker, toggles and call service. Chat, phone and free call
 * reach the customer described by information, while confirm tracks the contact and opens
 * ModifyOrderActivity with modifyInformation.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import xyz.be.common.base.AppEventCenter
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.callPhoneNumber
import xyz.be.driver.gatracker.confirmContactCustomer
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.be_food.in_ride.modify_order.ModifyOrderActivity
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleType

class ReceiptConfirmDialogListener constructor(
    private val activity: ReceiptActivity,
    private val information: CustomerInformation,
    private val modifyInformation: CustomerInformation?
) : ConfirmBeforeModifyOrderDialogV2.OnClickListener {
    /**
     * Chat to the Customer
     */
    override fun onChatFunction() {
        // Clears the stored unread count that ReceiptActivity passes to this dialog, then opens
        // the chat for the engagement.
        activity.receiptViewModel.commonSharedPref.countMessageStatus = 0
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                information.engagementId,
                1,
                DataFlutter.isVisibleFreeCall(),
                true,
                VehicleType.BE_FOOD.value
            )
        )
    }

    /**
     * Call to the Customer
     */
    override fun onCallFunction() {
        information.run {
            this.apply {
                // Dials the first drop-off phone number, and does nothing when it is null.
                information.firstDropOffInformation.dropOffPhoneNo?.let { phone ->
                    activity.callPhoneNumber(
                        phone
                    )
                }
            }
        }
    }

    /**
     * Free call function to the Customer
     */
    override fun onFreeCallFunction() {
        activity.beCall.requestCall(information.toOutgoingCallRequest())
    }

    /**
     * Confirm contacted the Customer and then redirect to screen ModifyOrderActivity
     */
    override fun onConfirmFunction() {
        /**
         * Tracking for contact customer
         */
        activity.appTracker.confirmContactCustomer(
            information.engagementId,
            activity.userToggles.isAutoAcceptRide
        )

        // The contact is always tracked, but ModifyOrderActivity opens only when modifyInformation
        // is non-null.
        modifyInformation?.apply {
            activity.startActivity(
                ModifyOrderActivity.newIntent(
                    activity,
                    this
                )
            )
        }
    }
}
