/*
 * Shows the drop-off points of one engagement in a Compose list and turns taps into calls or a
 * delivery-point change. onCreate accepts the screen only when the started customer data (or its
 * perfectRideInfo for a perfect ride) has the engagement id from the intent; otherwise it finishes
 * at once. Call taps on anonymous gift orders first raise a notice held in dialogState, and every
 * button of that notice clears it and then dials. The customer-cancel subscription made in
 * onCreate is removed in onDestroy.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CustomerCancelEventListener
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.gatracker.componentViewGiftOrderAnonymousListPoint
import xyz.be.driver.gatracker.screenViewListPoint
import xyz.be.driver.gatracker.selectCallRecipient
import xyz.be.driver.gatracker.selectChangeDeliveryPoint
import xyz.be.driver.gatracker.selectNormalCall
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.be.model.DropOffInformation
import xyz.be.utils.Once

class DeliveryListActivity : ComponentActivity() {
    companion object {
        /**
         * Writes the extras under the same keys that engagementId and perfectRide read back
         * lazily.
         */
        fun start(context: Context, engagementId: Int, isPerfectRide: Boolean = false) {
            val intent = Intent(context, DeliveryListActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            intent.putExtra("perfect_ride", isPerfectRide)
            context.safeStartActivity(intent)
        }

    }

    /**
     * Falls back to 0 when the extra is missing, so the screen then stays open only if the started
     * customer's engagementId is also 0.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }
    private val perfectRide by lazy { intent.getBooleanExtra("perfect_ride", false) }
    private val viewModel: DeliveryListViewModel by viewModel()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()

    /**
     * Non-null while the notice should show; onCallReceiver sets it and each dialog listener
     * resets it to null, which removes the dialog on the next recomposition.
     */
    private val dialogState = mutableStateOf<ConfirmDialogState?>(null)
    /**
     * onResume invokes this lambda only when Once.get() returns it.
     */
    private val resumeAction = Once<() -> Unit> {
        appTracker.screenViewListPoint()
    }
    /**
     * Closes the screen with the slide-down animation on a customer-cancel event; the boolean
     * payload is not read.
     */
    private val onCustomerCancel = object : CustomerCancelEventListener {
        override fun onEvent(data: Boolean) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide-up on entry, matching the slide-down used on most exit paths.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // Can be null on the first composition, because setCustomerInfo delivers its value
                // through postValue.
                val customerState = viewModel.customerInfo.observeAsState()
                // remember returns the activity-owned state object, so writes from onCallReceiver
                // recompose this block.
                val dialog = remember { dialogState }
                DeliveryListUI(
                    dataState = customerState,
                    onDeliveryThisOrderClickListener = { onDeliveryThisOrder(it) },
                    onCallReceiverClickListener = { onCallReceiver(it) },
                    onCloseClickListener = { onCloseScreen() }
                )
                // GIFT_ANONYMOUS is the only action, and all three listeners clear the dialog and
                // still dial, so dismissing the notice never blocks the call.
                dialog.value?.let { data ->
                    when (data.action) {
                        DialogAction.GIFT_ANONYMOUS -> {
                            ConfirmDialog(
                                title = data.title,
                                message = data.message,
                                confirmButtonText = data.confirmText,
                                cancelButtonText = data.cancelText,
                                onConfirmListener = {
                                    dialog.value = null
                                    onActionCallReceiver(data.dropOffItem)
                                },
                                onCloseListener = {
                                    dialog.value = null
                                    onActionCallReceiver(data.dropOffItem)
                                },
                                onCancelListener = {
                                    dialog.value = null
                                    onActionCallReceiver(data.dropOffItem)
                                }
                            )
                        }
                    }
                }
            }
        }
        // Subscribes before the engagement check, so a screen finished by that check is still
        // unsubscribed in onDestroy.
        AppEventCenter.subscribe(onCustomerCancel)
        // A null from either branch fails the id check. Example: intent id 42, perfect ride with
        // perfectRideInfo id 42 and outer id 41 passes.
        val customer = if (perfectRide) getStartedCustomerData(tripEngagementManager)?.perfectRideInfo
        else getStartedCustomerData(tripEngagementManager)
        if (customer?.engagementId == engagementId) {
            // Must run before any call tap, because getCustomerInfo reads a lateinit field.
            viewModel.setCustomerInfo(customer)
        } else {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate.
        AppEventCenter.unsubscribe(onCustomerCancel)
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: DialogAction,
        val dropOffItem: DropOffInformation
    )

    enum class DialogAction {
        GIFT_ANONYMOUS,
    }

    /**
     * Does nothing when the drop-off has no phone number.
     */
    internal fun onActionCallReceiver(information: DropOffInformation) {
        information.dropOffPhoneNo?.let { callPhoneNumber(it) }
    }

    internal fun onCallReceiver(information: DropOffInformation) {
        val customerInfo = viewModel.getCustomerInfo()
        // A missing vehicle type is tracked as 0.
        appTracker.selectNormalCall(customerInfo.vehicleType?.value ?: 0, customerInfo.engagementId)
        appTracker.selectCallRecipient()
        // Anonymous gift orders show a notice before the receiver can be called
        if (information.giftAttribute?.isAnonymous == true) {
            appTracker.componentViewGiftOrderAnonymousListPoint()
            dialogState.value = ConfirmDialogState(
                title = getString(R.string.gift_order_anonymous_title),
                message = getString(R.string.gift_order_anonymous_note),
                confirmText = getString(R.string.understood),
                cancelText = "",
                action = DialogAction.GIFT_ANONYMOUS,
                dropOffItem = information
            )
        } else {
            information.dropOffPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onDeliveryThisOrder(information: DropOffInformation) {
        appTracker.selectChangeDeliveryPoint()
        // Sends the chosen drop-off as an event and keeps no record of the choice here.
        AppEventCenter.sendEventDeliveryThisOrder(information)
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    /**
     * Finishes without the slide-down override used by the other exit paths.
     */
    private fun onCloseScreen() {
        finish()
    }
}
