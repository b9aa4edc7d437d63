/*
 * Shows the started multiple-drop-off trip in a full-screen Compose detail and turns the screen's
 * actions into calls, chat, navigation and tracking. start puts the engagement id into the intent.
 * onCreate sets the content, wires the view-model observers and the ride-cancel subscription, and
 * only then loads the started trip, keeping the screen open only if its id matches. The content
 * reads the view model's LiveData, while the action methods read the trip back through the
 * customerInformation getter, and most of them first log the tap to AppTracker. Confirm dialogs
 * share one state holder: onCallReceiver and cancelDelivery fill it, the content draws a dialog
 * while it is set, and the dialog listeners receive it so they can clear it.
 */
package xyz.be.driver.ui.dispatch.delivery_multiple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CancelDeliveryFunction
import unnamed.CancelTripAction2
import unnamed.CancelTripConfirmAction
import unnamed.ChatActionReference
import unnamed.ContinueCancelDialogAction
import unnamed.DeliveryFailReference2
import unnamed.DeliveryStatusLambda
import unnamed.EndTripLocationCheck
import unnamed.MultipleCancelOrderAction
import unnamed.OnCloseTripFareRecipientRef
import unnamed.OnFreeCallReference2
import unnamed.OnNormalCallReference
import unnamed.ResetDeliveryStateAction
import unnamed.ResetMultipleDetailAction
import unnamed.ShowCustomerInfoReference
import unnamed.TripDeliveryMultipleCloseScreenRef
import unnamed.TripDeliveryMultipleDetailResetAction
import unnamed.TripDeliveryMultipleOpenFareRecipientRef
import unnamed.TripDeliveryMultipleOpenSupportReference
import unnamed.TripFareSenderCloseRef
import unnamed.TripFareSenderReference2
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.model.DeliveryFail
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.SessionInfo
import xyz.be.core.user.UserInfo
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.gatracker.closeFareDetailRecipient
import xyz.be.driver.gatracker.closeFareDetailSender
import xyz.be.driver.gatracker.componentViewGiftOrderAnonymousDetail
import xyz.be.driver.gatracker.deliveryDefaultEvent
import xyz.be.driver.gatracker.screenViewOrderDetail
import xyz.be.driver.gatracker.selectCallFree
import xyz.be.driver.gatracker.selectCallRecipient
import xyz.be.driver.gatracker.selectCallSender
import xyz.be.driver.gatracker.selectCancelOrder
import xyz.be.driver.gatracker.selectChat
import xyz.be.driver.gatracker.selectDeliveryFail
import xyz.be.driver.gatracker.selectListPoint
import xyz.be.driver.gatracker.selectPADCloseScreen
import xyz.be.driver.gatracker.selectPADFareDetailRecipient
import xyz.be.driver.gatracker.selectPADFareDetailSender
import xyz.be.driver.gatracker.selectPADSupportButton
import xyz.be.driver.gatracker.selectShowCustomerInformationFromDetail
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DriverGroupType
import xyz.be.utils.JsonConverter
import xyz.be.utils.Once
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.DeliveryDetailUI

/**
 * Full-screen Compose detail of the started multiple-drop-off delivery: calls, chat, support, fare
 * details, cancelling the order and the failed-delivery hand-off.
 */
class TripDeliveryMultipleDetailActivity : AppCompatActivity() {

    /**
     * Selects which set of three listeners the confirm dialog is given; otherwise both variants
     * draw the same ConfirmDialog from the state's texts.
     */
    enum class ConfirmAction { GIFT_ANONYMOUS, CANCEL_ORDER }

    /**
     * Holds everything the confirm dialog shows. action picks which dialog variant is rendered.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmAction
    )

    /**
     * A missing extra reads as 0. onCreate then closes the screen unless the started trip's id
     * also equals that value.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }
    /**
     * The trip lives here after onCreate: the screen observes this view model's LiveData, and
     * customerInformation reads the trip through getCustomerInfoData.
     */
    internal val viewModel by viewModel<TripDeliveryMultipleDetailViewModel>()
    /**
     * Koin's inject is lazy, so each dependency below is resolved on first use rather than when
     * the activity is constructed.
     */
    private val tripEngagementManager by inject<TripEngagementManager>()
    internal val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()
    internal val appTracker by inject<AppTracker>()
    private val internalTracker by inject<InternalTracker>()
    internal val userInfo by inject<UserInfo>()
    internal val sessionInfo by inject<SessionInfo>()
    private val remoteConfig by inject<RemoteConfig>()
    private val behaviorReasonsProvider by inject<BehaviorReasonsProvider>()
    internal val locationProvider by inject<AppLocationProvider>()
    private val jsonConverter by inject<JsonConverter>()
    private val userConfig by inject<UserConfig>()
    private val beCall by inject<BeCall>()
    /**
     * Built on first use from the user's distance factor and distance unit, then handed to
     * DeliveryDetailUI.
     */
    private val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }
    /**
     * Null means no confirm dialog is shown. onCallReceiver and cancelDelivery assign it, and
     * because it is Compose state, the assignment recomposes the content and the dialog appears.
     */
    private val confirmDialogState = mutableStateOf<ConfirmDialogState?>(null)

    // Tracks the screen view only on the first resume.
    private val onResumeAction = Once {
        appTracker.screenViewOrderDetail()
        // Reads customerInformation, so it relies on onCreate having already stored the trip in
        // the view model.
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "in_trip_detail_screen.screen_view",
            "service_type: ${customerInformation.vehicleType}, trip_status: ${customerInformation.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same slide-up animation is passed for both the entering and the exiting activity.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                // customerInfo has no initial value, so it is null until setCustomerInfo runs at
                // the end of onCreate; loading starts as false and the unread message count as 0.
                val cusInfo = viewModel.customerInfo.observeAsState()
                val isLoading = viewModel.isLoading.observeAsState(false)
                val countMessageStatus = viewModel.countMessageStatus.observeAsState(0)
                // Recomputed from remote config each time this column recomposes.
                val showEarning = DriverGroupType.isShowEarning(remoteConfig.showIncomeValue)
                // The state lives on the activity, so onCallReceiver and cancelDelivery can open
                // the dialog from outside setContent.
                val confirmDialog = remember { confirmDialogState }
                // The arguments are positional, so the callbacks must stay in the order
                // DeliveryDetailUI declares. The receiver call and the delivery-point list are
                // plain lambdas into this activity; the rest are callback objects built around it.
                DeliveryDetailUI(
                    cusInfo,
                    isLoading,
                    countMessageStatus,
                    showEarning,
                    false,
                    displayDistanceFormatter,
                    TripDeliveryMultipleCloseScreenRef(this@TripDeliveryMultipleDetailActivity),
                    TripDeliveryMultipleOpenSupportReference(this@TripDeliveryMultipleDetailActivity),
                    ChatActionReference(this@TripDeliveryMultipleDetailActivity),
                    OnNormalCallReference(this@TripDeliveryMultipleDetailActivity),
                    OnFreeCallReference2(this@TripDeliveryMultipleDetailActivity),
                    { onCallReceiver() },
                    CancelDeliveryFunction(this@TripDeliveryMultipleDetailActivity),
                    DeliveryFailReference2(this@TripDeliveryMultipleDetailActivity),
                    TripFareSenderReference2(this@TripDeliveryMultipleDetailActivity),
                    TripDeliveryMultipleOpenFareRecipientRef(this@TripDeliveryMultipleDetailActivity),
                    TripFareSenderCloseRef(this@TripDeliveryMultipleDetailActivity),
                    OnCloseTripFareRecipientRef(this@TripDeliveryMultipleDetailActivity),
                    { showDeliveryPointDialog() },
                    ShowCustomerInfoReference(this@TripDeliveryMultipleDetailActivity)
                )
                // The dialog is drawn only while the state is non-null. Every button clears it.
                val dialogState = confirmDialog.value
                if (dialogState != null) {
                    // The action stored by onCallReceiver or cancelDelivery decides which listener
                    // set the dialog receives; each listener is also given confirmDialog.
                    when (dialogState.action) {
                        // Every button of the anonymous-gift notice still dials the recipient.
                        ConfirmAction.GIFT_ANONYMOUS -> ConfirmDialog(
                            title = dialogState.title,
                            message = dialogState.message,
                            confirmButtonText = dialogState.confirmText,
                            cancelButtonText = dialogState.cancelText,
                            onCloseListener = ResetDeliveryStateAction(this@TripDeliveryMultipleDetailActivity, confirmDialog),
                            onConfirmListener = ResetMultipleDetailAction(this@TripDeliveryMultipleDetailActivity, confirmDialog),
                            onCancelListener = TripDeliveryMultipleDetailResetAction(this@TripDeliveryMultipleDetailActivity, confirmDialog)
                        )

                        // Reached only for orders that are not home dispatch; cancelDelivery
                        // handles home-dispatch orders with a fragment dialog instead.
                        ConfirmAction.CANCEL_ORDER -> ConfirmDialog(
                            title = dialogState.title,
                            message = dialogState.message,
                            confirmButtonText = dialogState.confirmText,
                            cancelButtonText = dialogState.cancelText,
                            onCloseListener = MultipleCancelOrderAction(this@TripDeliveryMultipleDetailActivity, confirmDialog),
                            onConfirmListener = CancelTripConfirmAction(this@TripDeliveryMultipleDetailActivity, confirmDialog),
                            onCancelListener = ContinueCancelDialogAction(this@TripDeliveryMultipleDetailActivity, confirmDialog)
                        )
                    }
                }
            }
        }
        // Each error event from the view model is shown in an error dialog.
        viewModel.errorMessageEvent.eventObserve(this) { message ->
            showErrorDialog(message)
        }
        // The answer to the failed-delivery check: support chat, the failed screen, or a distance
        // error. Null means the check itself failed.
        viewModel.restrictNumberFailDelivery.observe(this) { event ->
            event?.get()?.let { DeliveryStatusLambda(viewModel, this)(it) }
        }
        // Each customer-location result is passed to an EndTripLocationCheck that holds this
        // activity.
        viewModel.fetchCustomerLocation.observe(this, Observer(EndTripLocationCheck(this)))
        // Paired with the unsubscribe in onDestroy.
        AppEventCenter.subscribe(onCancelRequestRide)
        val customerInfo = tripEngagementManager.getStartedCustomerData()
        // Only the started trip is shown, and only when it is the requested engagement;
        // otherwise the screen closes at once with the slide-down exit.
        if (customerInfo != null && customerInfo.engagementId == engagementId) {
            viewModel.setCustomerInfo(customerInfo)
        } else {
            // For example, with started trip 57, an intent carrying 57 keeps the screen open. An
            // intent with no extra reads 0 and lands here, as does the case where no trip is
            // started.
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Removes the same listener instance that onCreate subscribed, before the superclass teardown.
     */
    override fun onDestroy() {
        AppEventCenter.unsubscribe(onCancelRequestRide)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips the tracking whenever get() returns null.
        onResumeAction.get()?.invoke()
    }

    internal fun onCloseScreen() {
        appTracker.selectPADCloseScreen()
        // Most exits pair finish with the slide-down animation; the exits after the cancel and
        // failed-delivery navigation finish without it.
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onOpenSupport() {
        appTracker.selectPADSupportButton()
        // Opens the help center for this engagement, with the in-trip source and the delivery
        // service type.
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInformation.engagementId.toString(),
            serviceType = FlutterNavigator.HelpCenterServiceType.DELIVERY.value
        )
    }

    internal fun onChat() {
        appTracker.selectChat()
        // Chat is not opened directly; a FlutterChatData event for this engagement goes out
        // through AppEventCenter, carrying the free-call visibility flag and the
        // international-phone flag.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInformation.engagementId,
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                customerInformation.vehicleType?.value,
                customerInformation.isInternationalPhone
            )
        )
    }

    internal fun onNormalCall() {
        appTracker.selectCallSender()
        // Calls to international numbers are not dialled; the blocked message is shown instead.
        if (customerInformation.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager)
        } else {
            // The sender here is the pickup contact; with no pickup number, nothing is dialled.
            customerInformation.pickUpInformation.pickUpPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onFreeCall() {
        appTracker.selectCallFree()
        // The outgoing request is built from the whole trip through toOutgoingCallRequest.
        beCall.requestCall(customerInformation.toOutgoingCallRequest())
    }

    internal fun onCallReceiver() {
        appTracker.selectCallRecipient()
        // Uses the first drop-off, not the one currently being delivered.
        val dropOffInformation = customerInformation.firstDropOffInformation
        // Anonymous gift orders must not reveal the sender, so explain before calling
        if (dropOffInformation.giftAttribute?.isAnonymous == true) {
            appTracker.componentViewGiftOrderAnonymousDetail()
            // Setting the state opens the GIFT_ANONYMOUS dialog on the next recomposition; on this
            // path no call is placed from this method.
            confirmDialogState.value = ConfirmDialogState(
                getString(R.string.gift_order_anonymous_title),
                getString(R.string.gift_order_anonymous_note),
                getString(R.string.understood),
                "",
                ConfirmAction.GIFT_ANONYMOUS
            )
        } else {
            // When this number is null, callDropOffPhone's fallback reads the same first drop-off
            // again, so no call is made.
            callDropOffPhone(dropOffInformation.dropOffPhoneNo)
        }
    }

    /**
     * Dials [phoneNo], or the first drop-off's number when it is null. No number, no call.
     */
    internal fun callDropOffPhone(phoneNo: String?) {
        (phoneNo ?: customerInformation.firstDropOffInformation.dropOffPhoneNo)?.let { callPhoneNumber(it) }
    }

    /**
     * The cancel button. Home-dispatch orders confirm with the ride alert, other orders with the
     * order dialog that offers to continue the delivery.
     */
    internal fun cancelDelivery() {
        appTracker.selectCancelOrder()
        // Comparing with true treats a null flag like false, so an order with no home-dispatch
        // value gets the in-screen dialog.
        if (customerInformation.isHomeDispatchTrip == true) {
            // The title and the confirm button share the cancel text, and the listener passed to
            // show is a CancelTripAction2 built around this activity.
            ConfirmationVerticalDialog.newInstance(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_this_ride)
            ).show(supportFragmentManager, CancelTripAction2(this))
        } else {
            // Uses the same title, message and confirm text as the home-dispatch dialog, but the
            // cancel button offers to continue the delivery.
            confirmDialogState.value = ConfirmDialogState(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_delivery),
                ConfirmAction.CANCEL_ORDER
            )
        }
    }

    /**
     * Finishing after navigating keeps this screen out of the back stack once cancelling has begun.
     */
    internal fun doCancelTrip() {
        // Opens the normal cancel flow for this engagement.
        appNavigator.toCancelRideNormalScreen(this, customerInformation.engagementId)
        finish()
    }

    /**
     * Asks the backend whether the delivery may be marked failed; the answer goes on in
     * DeliveryStatusLambda.
     */
    internal fun onDeliveryFail() {
        appTracker.selectDeliveryFail()
        // The answer arrives on restrictNumberFailDelivery, which onCreate observes.
        viewModel.checkRestrictNumberFailDelivery()
    }

    internal fun showDeliveryPointDialog() {
        appTracker.selectListPoint()
        // Opens DeliveryListActivity for this engagement.
        DeliveryListActivity.start(this, customerInformation.engagementId)
    }

    internal fun toDeliveryFailedScreen() {
        // Targets the drop-off whose delivery is in progress; with none, deliveryId 0 is sent.
        val deliveringInformation = customerInformation.dropOffInformation.firstOrNull { it.isDeliveryInProgress() }
        // The failed-delivery reasons are wrapped in DeliveryFail and serialised to JSON, so the
        // Flutter screen receives them as one string.
        val reasonsJson = jsonConverter.convertToJson(
            DeliveryFail(behaviorReasonsProvider.deliveryFailedReasons)
        )
        // Passes the delivering drop-off's id, the engagement and reference ids, and the reasons
        // JSON.
        flutterNavigator.toDeliveryFailedScreen(
            this,
            deliveringInformation?.deliveryId ?: 0,
            customerInformation.engagementId,
            customerInformation.referenceId,
            reasonsJson
        )
        appTracker.deliveryDefaultEvent("delivery_delivering_tap_failed_button")
        // Closes this detail so returning from the failed-delivery flow does not land back on it.
        finish()
    }

    /**
     * This handler and the next three fare handlers only record tracking events; they change no
     * state in this activity.
     */
    internal fun onOpenTripFareSender(value: Int, label: String) {
        appTracker.selectPADFareDetailSender(value, label)
    }

    internal fun onCloseTripFareSender() {
        appTracker.closeFareDetailSender()
    }

    internal fun onOpenTripFareRecipient(value: Int, label: String) {
        appTracker.selectPADFareDetailRecipient(value, label)
    }

    internal fun onCloseTripFareRecipient() {
        appTracker.closeFareDetailRecipient()
    }

    internal fun showCustomerInformation() {
        appTracker.selectShowCustomerInformationFromDetail()
        // Navigates with both the order id and the engagement id of the trip.
        appNavigator.toCustomerInformationScreen(
            this,
            customerInformation.orderId,
            customerInformation.engagementId
        )
    }

    internal fun showErrorEndTrip(currentLocation: LatLng, dropOffLocation: LatLng) {
        // Both positions are logged through the view model before the error dialog with the
        // drop-off location message is shown.
        viewModel.logStuckEndTrip(currentLocation, dropOffLocation)
        showErrorDialog(getString(R.string.prevent_near_drop_off_location))
    }

    /**
     * A cancelled ride closes the detail immediately with the same slide-down exit.
     */
    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            // The event's data is not inspected, so any cancel event received while subscribed
            // closes the screen.
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Read from the view model on every access; only meaningful after onCreate has passed the
     * engagementId check.
     */
    private val customerInformation: CustomerInformation get() = viewModel.getCustomerInfoData()

    companion object {

        fun start(
            context: Context,
            engagementId: Int
        ) {
            val intent = Intent(context, TripDeliveryMultipleDetailActivity::class.java)
            // This key must match the one engagementId reads; otherwise the id reads 0 and
            // onCreate closes the screen.
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }
}
