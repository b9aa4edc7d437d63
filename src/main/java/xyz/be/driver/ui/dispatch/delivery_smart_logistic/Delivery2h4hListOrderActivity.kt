/*
 * Lists the 2h or 4h delivery orders of the started trip, so the driver can call the sender or
 * recipient or pick a 4h order. The launching screen passes an engagement id in the intent.
 * onCreate checks it against the trip data from TripEngagementManager and closes the screen if
 * they don't match. Otherwise it renders one of the two Compose screens from prepareUiState.
 * confirmDialogState is the only UI state set outside the screens: the anonymous-recipient flow
 * sets it, and the dialog's buttons clear it. The screen also closes on a
 * CloseDelivery2h4hListOrderListener event from AppEventCenter, which it subscribes to in onCreate
 * and unsubscribes from in onDestroy.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import org.koin.android.ext.android.inject
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CloseDelivery2h4hListOrderListener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.gatracker.componentViewGiftOrderAnonymousListOrder
import xyz.be.driver.gatracker.selectDeliveryOrder4h
import xyz.be.driver.gatracker.viewListOrder2h4hScreen
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.be.model.CustomerInformation
import xyz.be.model.Delivery4hInformation
import xyz.be.utils.Once

class Delivery2h4hListOrderActivity : ComponentActivity() {
    companion object {
        /**
         * The engagement id goes in under the same key that the engagementId property reads, so
         * the screen can check it belongs to the started trip.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, Delivery2h4hListOrderActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()
    private val userConfig: UserConfig by inject()
    /**
     * Falls back to 0 when no extra was passed; onCreate then keeps the screen open only if the
     * started trip's engagementId is also 0.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }

    /**
     * While this is non-null the composition shows a ConfirmDialog; setting it back to null
     * removes the dialog.
     */
    private val confirmDialogState = mutableStateOf<ConfirmDialogState?>(null)

    private val distanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }

    /**
     * The tracking lambda runs only when Once.get() hands it back; a null result skips tracking on
     * that resume.
     */
    private val onResumeAction: Once<() -> Unit> = Once({
        appTracker.viewListOrder2h4hScreen()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val customerInformation = tripEngagementManager.getStartedCustomerData()
        // With no started trip, or a trip for another engagement, the screen finishes without
        // setting any content.
        if (customerInformation == null || customerInformation.engagementId != engagementId) {
            finish()
        } else {
            setContent {
                // prepareUiState runs inside the composition, so the lists are rebuilt whenever
                // this content recomposes, for example when confirmDialogState changes.
                if (customerInformation.isDelivery2h) {
                    Delivery2hListOrderScreenUi(
                        uiState = prepareUiState(customerInformation),
                        onBackClick = ::finish,
                        onCallSenderClick = ::onActionCall,
                        onCallRecipientClick = ::onCallReceiver
                    )
                } else {
                    Delivery4hListOrderScreenUi(
                        uiState = prepareUiState(customerInformation),
                        onBackClick = ::finish,
                        onCallClick = ::onActionCall,
                        onClickDelivery4hOrder = ::onClickDelivery4hOrder
                    )
                }

                when (confirmDialogState.value?.action) {
                    GiftOrderAction.GIFT_ANONYMOUS -> confirmDialogState.value?.let {
                        ConfirmDialog(
                            title = it.title,
                            message = it.message,
                            confirmButtonText = it.confirmText,
                            cancelButtonText = it.cancelText,
                            onConfirmListener = {
                                confirmDialogState.value = null
                                onActionCall(it.phoneNumber)
                            },
                            onCloseListener = {
                                confirmDialogState.value = null
                                onActionCall(it.phoneNumber)
                            },
                            onCancelListener = { confirmDialogState.value = null },
                        )
                    }

                    else -> {}
                }
            }
        }
        // This runs even on the finish path, which is fine because onDestroy unsubscribes the same
        // listener. closeListener is declared below, but it is initialised when the object is
        // constructed, before onCreate.
        AppEventCenter.subscribe(closeListener)
    }

    private val closeListener = object : CloseDelivery2h4hListOrderListener {
        override fun onEvent(data: Unit) {
            finish()
        }
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(closeListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onResumeAction.get()?.invoke()
    }

    internal fun onActionCall(phoneNumber: String) {
        callPhoneNumber(phoneNumber)
    }

    internal fun onCallReceiver(isAnonymous: Boolean, phoneNumber: String) {
        // For an anonymous recipient the call is deferred: the dialog shows the anonymity note
        // first, and its confirm or close button dials the stored number.
        if (isAnonymous) {
            appTracker.componentViewGiftOrderAnonymousListOrder()
            // Show confirmation dialog
            confirmDialogState.value = ConfirmDialogState(
                title = getString(R.string.gift_order_anonymous_title),
                message = getString(R.string.gift_order_anonymous_note),
                confirmText = getString(R.string.understood),
                action = GiftOrderAction.GIFT_ANONYMOUS,
                cancelText = "",
                phoneNumber = phoneNumber
            )
        } else {
            callPhoneNumber(phoneNumber)
        }
    }

    /**
     * Sends the chosen order to AppEventCenter subscribers and then closes this list.
     */
    internal fun onClickDelivery4hOrder(information: Delivery4hInformation) {
        appTracker.selectDeliveryOrder4h()
        AppEventCenter.sendChooseDelivery4hOrder(information)
        finish()
    }

    private fun prepareUiState(information: CustomerInformation): Delivery2h4hListOrderUiState {
        // With no current order, the id 0 only matches an order whose engagementId is also 0.
        val currentOrderId = information.currentOrder?.engagementId ?: 0
        // Finished orders are shown most recently completed first.
        val sortedFinished = information.delivery4hInformation
            .filter { it.isDeliveryFinished() }
            .sortedByDescending { it.completedTime }
        // Unfinished orders keep their incoming order, except that the current order is moved to
        // the front.
        val sortedUnfinished = information.delivery4hInformation
            .filter { !it.isDeliveryFinished() }
            .toMutableList()
        val index = sortedUnfinished.indexOfFirst { it.engagementId == currentOrderId }
        // Example: unfinished ids [5, 7, 9] with current id 9 gives index 2, so the list becomes
        // [9, 5, 7]. An index of 0 (already first) or -1 (not found) leaves the list unchanged.
        if (index != -1 && index != 0) {
            val currentOrder = sortedUnfinished.removeAt(index)
            sortedUnfinished.add(0, currentOrder)
        }
        return Delivery2h4hListOrderUiState(
            incompleteOrders = sortedUnfinished,
            completeOrders = sortedFinished,
            totalDistance = distanceFormatter.format(information.distance ?: 0.0),
            totalIncome = (information.earningAmount ?: 0.0).formatCurrencyValue(),
        )
    }

    /**
     * Tells the composition which dialog to show for the current confirmDialogState.
     */
    enum class GiftOrderAction {
        GIFT_ANONYMOUS
    }

    /**
     * The text for the confirmation dialog, plus the phone number to dial when it is confirmed or
     * closed.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: GiftOrderAction,
        val phoneNumber: String,
    )
}
