/*
 * Shows one scheduled delivery booking and lets the driver accept it, cancel it, call, chat or
 * open help, using a Compose screen fed by LiveData from DeliveryScheduleDetailViewModel. onCreate
 * sets the content, sends the view model's one-shot events to AcceptRequestObserver and
 * ErrorMessageObserver, subscribes three AppEventCenter listeners that onDestroy removes, and
 * requests the detail with the last known location. The action button picks a confirmation dialog
 * by trip status. That dialog lives in the shared dialogState, and its confirm button routes
 * through onDialogConfirm. Closing hands refresh, tab-switch and message values back to the caller
 * as an activity result.
 */
package xyz.be.driver.ui.schedule.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ScheduleDialogAction as ConfirmAction
import unnamed.CancelConfirmContent
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelScheduleRequestListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.ui.cancel.schedule.CancelScheduleActivity
import xyz.be.model.ChatMessage
import xyz.be.model.DataFlutter
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

class DeliveryScheduleDetailActivity : AppCompatActivity() {
    /**
     * Read once, on first use. A missing extra gives 0, which is then sent as is to the detail,
     * accept and cancel calls.
     */
    private val bookingId by lazy { intent.getIntExtra(EXTRA_BOOKING_ID, 0) }
    /**
     * Together with switchTabRequested and resultMessage, this is packed into the result intent by
     * onCloseScreen. The shown code sets them only in AcceptRequestObserver, so a plain close
     * returns false, false and an empty message.
     */
    var refreshRequested = false
    var switchTabRequested = false
    private val viewModel: DeliveryScheduleDetailViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val appNavigator: AppNavigator by inject()
    private val displayDistanceFormatter by lazy { DisplayDistanceFormatter(this) }
    /**
     * Holds the dialog on screen, and null means none. ActivityContent reads it, so each
     * assignment recomposes, and a new value replaces any dialog already shown instead of stacking
     * on it.
     */
    internal val dialogState = mutableStateOf<ConfirmDialogState?>(null)
    private val userConfig: UserConfig by inject()
    var resultMessage: String  = ""
    /**
     * An empty title, message or cancelText hides that part of the dialog. cancelable controls
     * back-press, outside-tap and onDismissRequest dismissal. content, when given, is drawn
     * between the message and the buttons.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmAction,
        val cancelable: Boolean = true,
        val content: (@Composable () -> Unit)? = null,
    )
    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // Raises the unread-chat flag only when the message's engagementId equals the loaded
            // detail's.
            if (viewModel.scheduleTripDetail.value?.engagementId == data.engagementId) {
                viewModel.updateChatCount(true)
            }
        }
    }
    private val onFlutterResult = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Only results from the chat screen matter. With a result map, its engagementId must
            // match the shown one, so shown "42" with result "42" clears the count. Without a map,
            // the engagementId held in DataFlutter is compared instead.
            if (data.resultCode == RouteLink.chat_screen) {
                val engagementId = viewModel.scheduleTripDetail.value?.engagementId
                val result = data.result
                if (result != null) {
                    // A missing or non-String entry becomes an empty string instead of failing the
                    // cast.
                    val resultId: String = result["engagementId"] as? String ?: ""
                    // The string template turns a null engagementId into the text "null", so a
                    // detail that has not loaded matches only a result carrying exactly that text.
                    if ("$engagementId" == resultId) {
                        viewModel.clearChatCount(resultId)
                    }
                } else {
                    if (engagementId == "${DataFlutter.engagementId}") {
                        viewModel.clearChatCount("${engagementId}")
                    }
                }
            }
        }
    }
    private val onCancelSchedule = object : CancelScheduleRequestListener {
        override fun onEvent(data: ScheduleCancelUpdateInfo) {
            // Any cancel-update event closes this screen without setting a result, whichever
            // booking it concerns.
            finish()
        }
    }
    // ----------------------
    // Lifecycle
    // ----------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivityContent()
        }
        val vm = viewModel
        // Each view model event goes to a small observer class that writes back into this
        // activity's fields or dialog.
        vm.acceptRequestEvent.eventObserve(this, AcceptRequestObserver(this))
        vm.errorMessageEvent.eventObserve(this, ErrorMessageObserver(this))

        // These three subscriptions are paired one for one with the unsubscribes in onDestroy.
        AppEventCenter.subscribe(onFlutterResult)
        AppEventCenter.subscribe(onNewChatMessage)
        AppEventCenter.subscribe(onCancelSchedule)
        // Without a last known location, onCreate stops here and the shown code makes no detail
        // request.
        val currentLatLng = locationProvider.lastLocation ?: return
        // Coordinates are passed as decimal strings, so 10.77 becomes "10.77".
        viewModel.getScheduleDetail(currentLatLng.latitude.toString(), currentLatLng.longitude.toString(), bookingId)
    }
    override fun onDestroy() {
        super.onDestroy()
        AppEventCenter.unsubscribe(onFlutterResult)
        AppEventCenter.unsubscribe(onNewChatMessage)
        AppEventCenter.unsubscribe(onCancelSchedule)
    }
    // ----------------------
    // User actions
    // ----------------------
    private fun onCallBooking() {
        val detail = viewModel.scheduleTripDetail.value ?: return
        // A blank or whitespace-only number is not dialled. The untrimmed value is the one that
        // gets called.
        val phoneNo = detail.phoneNo.takeIf { it.trim().isNotEmpty() } ?: return
        callPhoneNumber(phoneNo)
    }
    private fun onCallSender() {
        val detail = viewModel.scheduleTripDetail.value ?: return
        // Needs both a loaded detail and its sender userData, or nothing happens.
        val userData = detail.userData ?: return
        val phoneNo = userData.phoneNo.takeIf { it.trim().isNotEmpty() } ?: return
        callPhoneNumber(phoneNo)
    }
    private fun onChat() {
        val detail = viewModel.scheduleTripDetail.value ?: return
        // A null or non-numeric engagementId becomes a null id in the chat data.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(detail.engagementId?.toIntOrNull(), 1, false, true, detail.vehicleType, false)
        )
    }
    internal fun onCloseScreen() {
        val intent = Intent().apply {
            putExtra("bundle_schedule_refresh", refreshRequested)
            putExtra("bundle_schedule_message", resultMessage)
            putExtra("bundle_schedule_switch_tab", switchTabRequested)
        }
        // Always reports RESULT_OK, even when nothing changed, so the extras alone tell the caller
        // what to do.
        setResult(RESULT_OK, intent)
        finish()
    }
    private fun onUserAction(detail: ScheduleTripDetail) {
        // Marketplace bookings ask to accept, accepted ones ask to cancel with extra content,
        // cancelled ones open help directly, and any other status does nothing.
        when (detail.getScheduleTripStatus()) {
            ScheduleTripDetailStatus.AvailableOnMarketPlace -> {
                dialogState.value = ConfirmDialogState(
                    title = getString(R.string.accept_the_request),
                    message = getString(R.string.accept_schedule_request_confirmation),
                    confirmText = getString(R.string.dispatch_accept_request),
                    cancelText = getString(R.string.cancel_single),
                    action = ConfirmAction.CONFIRM_ACCEPT_REQUEST,
                )
            }
            ScheduleTripDetailStatus.Accepted -> {
                // The message is empty, so only the title, the CancelConfirmContent block and the
                // two buttons show.
                dialogState.value = ConfirmDialogState(
                    title = getString(R.string.cancel_the_request),
                    message = "",
                    confirmText = "\u0110\u1ed3ng \u00fd hu\u1ef7",
                    cancelText = "Kh\u00f4ng hu\u1ef7",
                    action = ConfirmAction.CONFIRM_CANCEL_REQUEST,
                    content = { CancelConfirmContent(this@DeliveryScheduleDetailActivity) },
                )
            }
            ScheduleTripDetailStatus.CancelledByDriver, ScheduleTripDetailStatus.CancelledByCustomer -> {
                // Cancelled trips lead to the help center for this delivery
                val value = viewModel.scheduleTripDetail.value
                flutterNavigator.toHelpCenterScreen(
                    this,
                    FlutterNavigator.HelpCenterSource.IN_TRIP,
                    value?.engagementId ?: "",
                    value?.orderId.toString(),
                    FlutterNavigator.HelpCenterServiceType.DELIVERY.value,
                )
            }
            else -> {}
        }
    }
    @Composable
    private fun ActivityContent() {
        // One loading observation drives both isEnabled and isClickable, so both turn off while a
        // request runs.
        val loadingState = viewModel.isLoading.observeAsState(false)
        DeliveryScheduleDetailUI(
            dataState = viewModel.scheduleTripDetail.observeAsState(),
            loadingState = loadingState,
            newMessageStatusState = viewModel.newMessageStatus.observeAsState(false),
            isEnabled = !loadingState.value,
            isClickable = !loadingState.value,
            distanceFormatter = displayDistanceFormatter,
            onCloseClickListener = ::onCloseScreen,
            onActionClickListener = ::onUserAction,
            onCallSenderClickListener = ::onCallSender,
            onChatClickListener = ::onChat,
            onCallBookingClickListener = ::onCallBooking,
        )
        // The dialog is drawn only while dialogState is non-null. Dismissal clears it only when
        // cancelable, and every dialog built here leaves cancelable at its default of true.
        dialogState.value?.let { dialog ->
            Dialog(
                onDismissRequest = { if (dialog.cancelable) dialogState.value = null },
                properties = DialogProperties(dismissOnBackPress = dialog.cancelable, dismissOnClickOutside = dialog.cancelable)
            ) {
                Column(
                    modifier = Modifier
                        .background(BeColorUsage.surfaceInvertDefault, RoundedCornerShape(8.dp))
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    if (dialog.title.isNotEmpty()) {
                        Text(text = dialog.title, color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold)
                    }
                    if (dialog.message.isNotEmpty()) {
                        Text(text = dialog.message, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular)
                    }
                    dialog.content?.invoke()
                    // The confirm button always shows, and onDialogConfirm decides its effect from
                    // the action.
                    BeButton(ButtonUiState(label = dialog.confirmText)) { onDialogConfirm(dialog.action) }
                    // An empty cancelText, as in the error dialog, leaves only the confirm button.
                    if (dialog.cancelText.isNotEmpty()) {
                        BeButton(ButtonUiState(type = ButtonType.SECONDARY, label = dialog.cancelText)) { dialogState.value = null }
                    }
                }
            }
        }
    }

    // The confirm button of the dialog shown: accept the booking, go on to the cancel screen, or close.
    fun onDialogConfirm(action: ConfirmAction) {
        // Cleared first, so the dialog closes before any request or navigation starts.
        dialogState.value = null
        when (action) {
            // Without a last known location, the accept is skipped with no message.
            ConfirmAction.CONFIRM_ACCEPT_REQUEST -> locationProvider.lastLocation?.let {
                viewModel.acceptScheduleBooking(it.latitude.toString(), it.longitude.toString(), bookingId)
            }
            ConfirmAction.CONFIRM_CANCEL_REQUEST -> viewModel.scheduleTripDetail.value?.let {
                // A null engagementId is passed on as an empty string.
                CancelScheduleActivity.start(this, it.engagementId.orEmpty(), bookingId, it.vehicleType)
            }
            // The error dialog only needs closing, which the first line already did.
            ConfirmAction.ERROR_MESSAGE_EVENT -> Unit
        }
    }

    companion object {
        private const val EXTRA_BOOKING_ID = "bookingId"
        fun newIntent(context: Context, bookingId: Int): Intent {
            return Intent(context, DeliveryScheduleDetailActivity::class.java).apply {
                // Uses the same key that the lazy bookingId reads back.
                putExtra(EXTRA_BOOKING_ID, bookingId)
            }
        }
        fun start(context: Context, bookingId: Int) {
            context.safeStartActivity(newIntent(context, bookingId))
        }
    }
}

/** Closes the detail after an accepted booking, asking the list to refresh and show its upcoming tab. */
class AcceptRequestObserver(private val activity: DeliveryScheduleDetailActivity) : (ScheduleTripError) -> Unit {
    override fun invoke(result: ScheduleTripError) {
        // Both flags and the message must be set before onCloseScreen, because it copies their
        // current values into the result intent.
        activity.refreshRequested = true
        activity.switchTabRequested = true
        activity.resultMessage = result.message
        activity.onCloseScreen()
    }
}

/** Shows a failed call's message in the detail's dialog. */
class ErrorMessageObserver(private val activity: DeliveryScheduleDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        // Replaces any open dialog. The empty title and cancelText hide those parts, so only the
        // message and an OK button remain, and OK just closes it.
        activity.dialogState.value = DeliveryScheduleDetailActivity.ConfirmDialogState(
            title = "",
            message = message,
            confirmText = activity.getString(android.R.string.ok),
            cancelText = "",
            action = ConfirmAction.ERROR_MESSAGE_EVENT,
        )
    }
}
