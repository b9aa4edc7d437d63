/*
 * Shows one scheduled transport booking, picked by an Int extra, as a Compose screen fed by the
 * view model's LiveData, and lets the driver accept it, cancel it, call, chat or open help.
 * onCreate sets the content, observes the view model's accept and error events, requests the
 * detail with the last known location and subscribes three AppEventCenter listeners, which
 * onDestroy removes. Every prompt goes through the shared dialogState: writing a
 * ConfirmDialogState shows the dialog, writing null hides it, and its action tells onDialogConfirm
 * what to do. Accepting ends the screen with result extras carrying the flags and server message
 * back to the caller.
 */
package xyz.be.driver.ui.schedule.transport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ScheduleDialogAction
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelScheduleRequestListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.ui.cancel.schedule.CancelScheduleActivity
import xyz.be.driver.gatracker.selectAcptOrderBtn
import xyz.be.model.ChatMessage
import xyz.be.model.DataFlutter
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState

class TransportScheduleRequestDetailActivity : AppCompatActivity() {

    /**
     * Read lazily from the launching intent, so the intent is only touched after the activity
     * exists; 0 when the extra is absent.
     */
    private val bookingId by lazy { intent.getIntExtra(BOOKING_ID, 0) }
    private val viewModel: TransportScheduleRequestDetailViewModel by viewModel()

    /**
     * Both flags start false and only onAcceptRequest sets them true, so closing with the close
     * button returns false for both.
     */
    var refreshSchedule = false
    var switchTab = false

    private val locationProvider by inject<AppLocationProvider>()
    private val remoteConfig by inject<RemoteConfig>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()
    private val appTracker by inject<AppTracker>()

    /**
     * Compose state, so assigning it recomposes ScheduleRequestDetailScreen; null means no dialog,
     * and a new value replaces any dialog already open.
     */
    private val dialogState: MutableState<ConfirmDialogState?> = mutableStateOf(null)

    /**
     * Stays empty unless an accept event supplied a message.
     */
    var scheduleMessage = ""

    companion object {

        /**
         * The extra key must match the one bookingId reads, or the screen falls back to 0.
         */
        fun newIntent(context: Context, bookingId: Int) =
            Intent(context, TransportScheduleRequestDetailActivity::class.java).apply {
                putExtra(BOOKING_ID, bookingId)
            }

        fun start(context: Context, bookingId: Int) {
            context.safeStartActivity(newIntent(context, bookingId))
        }

        private const val BOOKING_ID = "bookingId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the observers are attached; the composable reads LiveData through
        // observeAsState, so it shows whatever the view model holds at each recomposition.
        setContent {
            ScheduleRequestDetailScreen(activity = this)
        }

        viewModel.run {
            // The accept event's message is handed back to the caller; error messages are routed
            // into the shared dialog.
            acceptRequestEvent.eventObserve(this@TransportScheduleRequestDetailActivity) { onAcceptRequest(it.message) }
            errorMessageEvent.eventObserve(this@TransportScheduleRequestDetailActivity, ::displayErrorMessage)
        }

        // When the provider has no last location, no detail request is made here.
        locationProvider.lastLocation?.let {
            viewModel.getScheduleDetail(it.latitude.toString(), it.longitude.toString(), bookingId)
        }
        // Subscribed in onCreate and removed in onDestroy, so the listeners stay registered while
        // the activity is stopped as well.
        subscribeAppEvent()
    }

    override fun onDestroy() {
        // Unsubscribing before super stops the three listeners, which reach into the view model,
        // from receiving events after the activity is destroyed.
        unSubscribeAppEvent()
        super.onDestroy()
    }

    private fun subscribeAppEvent() {
        AppEventCenter.subscribe(onFlutterResult)
        AppEventCenter.subscribe(onNewChatMessage)
        AppEventCenter.subscribe(onCancelSchedule)
    }

    private fun unSubscribeAppEvent() {
        AppEventCenter.unsubscribe(onFlutterResult)
        AppEventCenter.unsubscribe(onNewChatMessage)
        AppEventCenter.unsubscribe(onCancelSchedule)
    }

    /**
     * Flags and message must be set before onCloseScreen, because it reads them when it builds the
     * result intent.
     */
    private fun onAcceptRequest(message: String) {
        refreshSchedule = true
        switchTab = true
        scheduleMessage = message
        onCloseScreen()
    }

    /**
     * Empty title and cancel text mean the dialog renders only the message and an OK button, and
     * its action does nothing beyond closing.
     */
    private fun displayErrorMessage(message: String) {
        dialogState.value = ConfirmDialogState(
            title = "",
            message = message,
            confirmText = getString(android.R.string.ok),
            cancelText = "",
            action = ScheduleDialogAction.ERROR_MESSAGE_EVENT
        )
    }

    /**
     * Does nothing when the detail, the rider or the rider's phone number is null.
     */
    private fun onCallRider() {
        viewModel.scheduleTripDetail.value?.rider?.phoneNo?.let {
            callPhoneNumber(it)
        }
    }

    /**
     * engagementId is parsed to Int, giving null for a missing or non-numeric id, e.g. "123"
     * becomes 123 and "abc" becomes null.
     */
    private fun onChat() {
        viewModel.scheduleTripDetail.value?.let {
            AppEventCenter.sendFlutterChatEvent(
                FlutterChatData(it.engagementId?.toIntOrNull(), 0, false, true, it.vehicleType, false)
            )
        }
    }

    // Returns the refresh / message / tab-switch flags to the calling screen.
    private fun onCloseScreen() {
        setResult(RESULT_OK, Intent().apply {
            putExtra("bundle_schedule_refresh", refreshSchedule)
            putExtra("bundle_schedule_message", scheduleMessage)
            putExtra("bundle_schedule_switch_tab", switchTab)
        })
        // finish comes after setResult so the caller receives the extras set above.
        finish()
    }

    /**
     * A blank number such as "  " is skipped; a non-blank one is passed on untrimmed.
     */
    private fun onNormalCall() {
        viewModel.scheduleTripDetail.value?.let { detail ->
            detail.phoneNo.takeIf { it.trim().isNotEmpty() }?.let {
                callPhoneNumber(it)
            }
        }
    }

    /**
     * The trip status picks the action; statuses not listed here make the button do nothing.
     */
    private fun onUserAction(detail: ScheduleTripDetail) {
        when (detail.getScheduleTripStatus()) {
            ScheduleTripDetailStatus.AvailableOnMarketPlace -> {
                // Tracked before the dialog opens, so the tap is logged even if the driver then
                // backs out.
                appTracker.selectAcptOrderBtn(detail.bookingId.toString())
                dialogState.value = ConfirmDialogState(
                    getString(R.string.accept_the_request),
                    getString(R.string.accept_schedule_request_confirmation),
                    getString(R.string.dispatch_accept_request),
                    getString(R.string.back_label),
                    ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST
                )
            }
            ScheduleTripDetailStatus.Accepted -> {
                // The message is empty because the body comes from the content lambda; confirming
                // leads to the cancel screen through CONFIRM_CANCEL_REQUEST.
                dialogState.value = ConfirmDialogState(
                    getString(R.string.cancel_the_request),
                    "",
                    getString(R.string.dialog_agree_cancel_be_clean),
                    getString(R.string.dialog_no_cancel_trip),
                    ScheduleDialogAction.CONFIRM_CANCEL_REQUEST,
                    content = { CancelScheduleRequestContent(activity = this) }
                )
            }
            ScheduleTripDetailStatus.CancelledByDriver, ScheduleTripDetailStatus.CancelledByCustomer -> {
                // Read from the view model rather than the detail parameter; when both ids are
                // null an empty string is passed.
                val currentDetail = viewModel.scheduleTripDetail.value
                // Falls back to the engagement id when the trip has no session id.
                flutterNavigator.toHelpCenterScreen(
                    this,
                    FlutterNavigator.HelpCenterSource.UNKNOWN,
                    currentDetail?.sessionId ?: currentDetail?.engagementId ?: "",
                    serviceType = FlutterNavigator.HelpCenterServiceType.TRANSPORT.value
                )
            }
            else -> Unit
        }
    }

    @Composable
    private fun ScheduleRequestDetailScreen(activity: TransportScheduleRequestDetailActivity) {
        // Observed once and used both for the loading display and to disable accept or deny while
        // a request is loading.
        val loadingState = viewModel.isLoading.observeAsState(false)
        TransportScheduleRequestDetailUI(
            dataState = viewModel.scheduleTripDetail.observeAsState(),
            loadingState = loadingState,
            newMessageStatusState = viewModel.newMessageStatus.observeAsState(false),
            isEnableCallRider = remoteConfig.enableCallInApp,
            isEnableAcceptOrDeny = !loadingState.value,
            onCloseClickListener = activity::onCloseScreen,
            onActionClickListener = activity::onUserAction,
            onNormalCallClickListener = activity::onNormalCall,
            onChatClickListener = activity::onChat,
            onCallRiderClickListener = activity::onCallRider,
        )
        // The dialog exists only while dialogState is non-null; dismissing clears it only when
        // dismissible, and every ConfirmDialogState built here keeps the default of true.
        dialogState.value?.let { dialog ->
            Dialog(
                onDismissRequest = { if (dialog.dismissible) dialogState.value = null },
                properties = DialogProperties(dismissOnBackPress = dialog.dismissible, dismissOnClickOutside = dialog.dismissible)
            ) {
                Column(
                    modifier = Modifier
                        .background(BeColorUsage.surfaceInvertDefault, RoundedCornerShape(8.dp))
                        .padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Empty title or message is left out, e.g. the error dialog shows only its
                    // message text.
                    if (dialog.title.isNotEmpty()) {
                        Text(text = dialog.title, color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold)
                    }
                    if (dialog.message.isNotEmpty()) {
                        Text(text = dialog.message, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular)
                    }
                    dialog.content?.invoke()
                    // The confirm button passes the action captured in this dialog's state.
                    BeButton(ButtonUiState(label = dialog.confirmText)) { onDialogConfirm(dialog.action) }
                    // Only dialogs with a cancel text get a second button, so the error dialog has
                    // just OK.
                    if (dialog.cancelText.isNotEmpty()) {
                        BeButton(ButtonUiState(type = ButtonType.SECONDARY, label = dialog.cancelText)) { dialogState.value = null }
                    }
                }
            }
        }
    }

    /**
     * The dialog's body when the driver cancels an accepted booking; the reasons are asked on the
     * cancel screen that the confirm button opens.
     */
    @Composable
    private fun CancelScheduleRequestContent(activity: TransportScheduleRequestDetailActivity) {
        Text(
            text = stringResource(R.string.confirm_cancel_schedule_booking),
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }

    // The confirm button of the dialog shown: accept the booking, go on to the cancel screen, or close.
    fun onDialogConfirm(action: ScheduleDialogAction) {
        // Cleared first so the dialog closes in every branch, even when no location is available
        // and nothing is sent.
        dialogState.value = null
        when (action) {
            // Accepting needs the last known location; without one, the tap has no further effect.
            ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST -> locationProvider.lastLocation?.let {
                viewModel.acceptScheduleBooking(it.latitude.toString(), it.longitude.toString(), bookingId)
            }
            ScheduleDialogAction.CONFIRM_CANCEL_REQUEST -> viewModel.scheduleTripDetail.value?.let {
                // A null engagementId is passed as an empty string.
                CancelScheduleActivity.start(this, it.engagementId.orEmpty(), bookingId, it.vehicleType)
            }
            ScheduleDialogAction.ERROR_MESSAGE_EVENT -> Unit
        }
    }

    /**
     * Only chat_screen results are handled; the unread count is cleared when the returned chat
     * belongs to this booking, falling back to DataFlutter.engagementId when no result map came
     * back.
     */
    private val onFlutterResult = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            when (data.resultCode) {
                RouteLink.chat_screen -> {
                    val detailState = viewModel.scheduleTripDetail.value
                    if (data.result != null) {
                        // A missing or non-String value becomes "", and a null engagementId on the
                        // detail becomes "null" via toString, so neither case clears anything.
                        val engagementId: String = data.result?.get("engagementId") as? String ?: ""
                        if (detailState?.engagementId.toString() == engagementId) {
                            viewModel.clearChatCount(engagementId = engagementId)
                        }
                    } else {
                        if (detailState?.engagementId == DataFlutter.engagementId.toString())
                            viewModel.clearChatCount(engagementId = detailState?.engagementId.toString())
                    }
                }
            }
        }
    }

    /**
     * Raises the unread-chat flag only for messages whose engagementId matches the loaded booking;
     * others are ignored.
     */
    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            val detailState = viewModel.scheduleTripDetail.value
            if (detailState?.engagementId == data.engagementId) {
                viewModel.updateChatCount(true)
            }
        }
    }

    /**
     * Any cancel update closes the screen without setting a result; the update's data is not
     * inspected.
     */
    private val onCancelSchedule = object : CancelScheduleRequestListener {
        override fun onEvent(data: ScheduleCancelUpdateInfo) {
            finish()
        }
    }

    /**
     * One dialog's text, button labels and confirm action; content is composed between the message
     * and the buttons, and dismissible governs back press and outside taps.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ScheduleDialogAction,
        val dismissible: Boolean = true,
        val content: @Composable (() -> Unit)? = null
    )
}
