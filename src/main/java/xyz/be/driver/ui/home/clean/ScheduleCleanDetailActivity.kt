/*
 * Shows the detail of one scheduled clean booking as a Compose screen and lets the driver accept
 * it, give it back, chat, call the customer or navigate to the address. The detail is requested
 * from ScheduleCleanDetailViewModel in onCreate using the last known location, and every action
 * reads the detail the view model currently holds, so actions do nothing until it has loaded. The
 * main button fills dialogState, the Compose tree shows a confirm dialog while that state is
 * non-null, and onDialogConfirm clears it before running the chosen action. Listeners on
 * AppEventCenter are subscribed in onCreate and removed in onDestroy. The refresh, message and
 * tab-switch fields are returned to the caller in a result intent when the screen closes through
 * onCloseScreen.
 */
package xyz.be.driver.ui.home.clean

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.maplibre.navigation.android.navigation.ui.v5.NavigationLauncher
import unnamed.ScheduleDialogAction
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.AutoAcceptedRequestEventListener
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
import xyz.be.common.utils.openNavigationIntent
import xyz.be.core.AppNavigator
import xyz.be.core.config.RemoteConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.AppUserManager
import xyz.be.driver.R
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.ui.cancel.schedule.CancelScheduleActivity
import xyz.be.driver.gatracker.selectAcceptCleanRequest
import xyz.be.driver.gatracker.selectCancelRequestSuccess
import xyz.be.driver.gatracker.selectCancelScheduleRequest
import xyz.be.driver.gatracker.selectViewSchedulePaymentDetail
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.driver.ui.home.map.NavigationServiceViewModel
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleGroup
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.model.schedule.ScheduleTimeSlot
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripDetailStatus
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography
import xyz.be.utils.Once

/**
 * Activity whose state lives in two view models plus the dialog state and result flags below; the
 * injected services are resolved lazily on first use.
 */
class ScheduleCleanDetailActivity : AppCompatActivity() {
    val scheduleViewModel by viewModel<ScheduleCleanDetailViewModel>()
    private val navigationServiceViewModel by viewModel<NavigationServiceViewModel>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()
    private val appTracker by inject<AppTracker>()
    private val remoteConfig by inject<RemoteConfig>()
    private val locationProvider by inject<AppLocationProvider>()
    private val userManager by inject<AppUserManager>()

    /**
     * Read lazily from the extras under the same key that newIntent writes; an absent extra gives
     * -1.
     */
    private val bookingId by lazy { intent.getIntExtra("bookingId", -1) }
    /**
     * Read with -1 as the default; onCreate and onDialogConfirm treat any value that is not
     * positive as having no slot.
     */
    private val slotId by lazy { intent.getIntExtra("slotId", -1) }
    private val orderId by lazy { intent.getIntExtra("orderId", -1) }

    /**
     * Compose state: a non-null value makes ScheduleCleanDetailScreen draw the confirm dialog, and
     * setting it to null removes the dialog on the next recomposition.
     */
    private val dialogState = mutableStateOf<ConfirmDialogState?>(null)

    /**
     * These three values are only sent back to the caller by onCloseScreen; closing through
     * finish() alone does not return them.
     */
    var scheduleMessage: String = ""
    var scheduleRefresh = false
    var scheduleSwitchTab = false

    private val once = Once { scheduleRefresh = true }

    /**
     * Content of the confirm dialog. When dismissible is false, back press, outside taps and
     * onDismissRequest leave the dialog open. The optional content is drawn after the message and
     * before the buttons.
     */
    data class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ScheduleDialogAction,
        val dismissible: Boolean = true,
        val content: (@Composable () -> Unit)? = null
    )

    /**
     * Any auto-accept event closes this screen through finish() directly, so no result intent is
     * set.
     */
    private val autoAcceptedListener = object : AutoAcceptedRequestEventListener {
        override fun onEvent(data: CustomerInformation) {
            finish()
        }
    }

    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // Only bumps the chat count for messages that belong to the engagement on screen;
            // while the detail is not loaded the left side is null.
            if (scheduleViewModel.scheduleTripDetail.value?.engagementId == data.engagementId) {
                scheduleViewModel.updateChatCount(true)
            }
        }
    }

    private val flutterResultListener =
        object : FlutterResultEventListener {
            override fun onEvent(data: FlutterResult) {
                // Only results coming back from the chat screen are handled; the unread count is
                // cleared when the returned engagement matches the one on screen.
                if (data.resultCode == RouteLink.chat_screen) {
                    val scheduleTripDetail = scheduleViewModel.scheduleTripDetail.value
                    if (data.result != null) {
                        // A missing or non-String "engagementId" in the result becomes "", which
                        // matches no loaded engagement id.
                        val uid: String =
                            data.result!!.get("engagementId") as? String ?: ""
                        if (scheduleTripDetail?.engagementId.toString() == uid) {
                            scheduleViewModel.clearChatCount(uid)
                        }
                    } else {
                        // With no result map, the id kept in DataFlutter is used for the
                        // comparison instead.
                        if (scheduleTripDetail?.engagementId == DataFlutter.engagementId.toString()) {
                            scheduleViewModel.clearChatCount(scheduleTripDetail!!.engagementId.toString())
                        }
                    }
                }
            }
        }

    private val cancelScheduleListener =
        object : CancelScheduleRequestListener {
            override fun onEvent(data: ScheduleCancelUpdateInfo) {
                // The success event is tracked only when the detail is loaded, but the screen is
                // finished in either case.
                scheduleViewModel.scheduleTripDetail.value?.let {
                    appTracker.selectCancelRequestSuccess(
                        it.packageName,
                        it.engagementId.toString()
                    )
                }
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        // The Compose tree reads the view model's LiveData, so it renders the loading or empty
        // state until getScheduleDetail delivers data.
        setContent {
            ScheduleCleanDetailScreen()
        }

        // After a successful accept, both flags are set so the caller refreshes its list and
        // switches tab, then onCloseScreen sends them back and finishes.
        scheduleViewModel.acceptRequestEvent.eventObserve(this@ScheduleCleanDetailActivity) {
            scheduleRefresh = true
            scheduleSwitchTab = true
            onCloseScreen()
        }

        // On error the flags are set and a toast is shown, but the screen stays open; the flags
        // reach the caller only if it is later closed through onCloseScreen.
        scheduleViewModel.errorMessageEvent.eventObserve(this@ScheduleCleanDetailActivity) {
            scheduleRefresh = true
            scheduleSwitchTab = true
            Toast.makeText(this@ScheduleCleanDetailActivity, it, Toast.LENGTH_SHORT).show()
        }

        scheduleViewModel.scheduleTripDetail.observe(this@ScheduleCleanDetailActivity) {
            // Example: with slots whose first entry has isAvailable = true, the message becomes
            // "message: true"; with null or empty slots it is "".
            scheduleMessage = if(it?.timeSlots.isNullOrEmpty())"" else "message: ${it?.timeSlots!![0].isAvailable}"
        }

        // Each subscription here is matched by an unsubscribe in onDestroy, so no listener
        // outlives the activity.
        AppEventCenter.subscribe(autoAcceptedListener)

        AppEventCenter.subscribe(chatMessageListener)

        AppEventCenter.subscribe(flutterResultListener)

        AppEventCenter.subscribe(cancelScheduleListener)

        // The detail is only requested when a last location exists; otherwise nothing loads.
        // Example: slotId 0 or -1 is sent as null, and slotId 7 is sent as 7.
        locationProvider.lastLocation?.let { location ->
            scheduleViewModel.getScheduleDetail(
                "${location.latitude}",
                "${location.longitude}",
                bookingId,
                if (slotId > 0) slotId else null
            )
        }
    }

    override fun onDestroy() {
        // Listeners are removed before super.onDestroy().
        AppEventCenter.unsubscribe(autoAcceptedListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(cancelScheduleListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onChat() {
        // engagementId is parsed to Int for the chat event; a non-numeric id becomes null.
        scheduleViewModel.scheduleTripDetail.value?.let {
            AppEventCenter.sendFlutterChatEvent(
                FlutterChatData(it.engagementId?.toIntOrNull(), 1, false, true, it.vehicleType, false)
            )
        }
    }

    // Returns the refresh, message and tab-switch flags to the caller before closing
    private fun onCloseScreen() {
        // The caller reads these three keys; the values are whatever the flags hold at the time of
        // closing.
        val resultIntent = Intent().apply {
            putExtra("bundle_schedule_refresh", scheduleRefresh)
            putExtra("bundle_schedule_message", scheduleMessage)
            putExtra("bundle_schedule_switch_tab", scheduleSwitchTab)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun onNormalCall() {
        scheduleViewModel.scheduleTripDetail.value?.let {
            // Dials only when the phone number has a non-blank character; a blank number does
            // nothing.
            it.phoneNo.takeIf { phoneNo -> phoneNo.trim().isNotEmpty() }?.let { phoneNo ->
                callPhoneNumber(phoneNo)
            }
        }
    }

    private fun onSelectMapNavigation(navigationService: NavigationService) {
        // The choice is stored before starting, so later taps on the map button, which pass null,
        // reuse this service.
        navigationServiceViewModel.updateSelectedNavigationService(navigationService)
        startNavigation(navigationService)
    }

    private fun onTimeSlotSelected(timeSlot: ScheduleTimeSlot) {
        // Passes the slot to the view model, which holds the selection state.
        scheduleViewModel.updateTimeSlotSelected(timeSlot)
    }

    private fun onTripFareClick() {
        // Only records an analytics event and changes no state.
        scheduleViewModel.scheduleTripDetail.value?.let {
            appTracker.selectViewSchedulePaymentDetail(it.packageName, it.orderId.toString())
        }
    }

    // Main action button: accept an open request, cancel an accepted one, or open the help center
    private fun onUserAction(scheduleTripDetail: ScheduleTripDetail) {
        // Example: a prioritized last-minute booking gives "specific,last_minute"; a booking with
        // neither flag gives "regular".
        val requestTypes = arrayListOf<String>()
        if (scheduleTripDetail.isPrioritizedBooking) {
            requestTypes.add("specific")
        }
        if (scheduleTripDetail.isLastMinute) {
            requestTypes.add("last_minute")
        }
        if (requestTypes.isEmpty()) {
            requestTypes.add("regular")
        }
        // Statuses not listed below fall into the empty else branch, so the button does nothing
        // for them.
        when (scheduleTripDetail.getScheduleTripStatus()) {
            ScheduleTripDetailStatus.AvailableOnMarketPlace -> {
                // The tap is tracked here, before confirmation; the accept request itself is sent
                // only from onDialogConfirm.
                appTracker.selectAcceptCleanRequest(
                    scheduleTripDetail.packageName,
                    scheduleTripDetail.orderId.toString(),
                    requestTypes.joinToString(",")
                )
                dialogState.value = ConfirmDialogState(
                    getString(R.string.accept_the_request),
                    getString(R.string.accept_the_request_confirmation),
                    getString(R.string.dispatch_accept_request),
                    getString(R.string.cancel_single),
                    ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST
                )
            }

            ScheduleTripDetailStatus.Accepted -> {
                appTracker.selectCancelScheduleRequest(
                    scheduleTripDetail.packageName,
                    scheduleTripDetail.engagementId.toString(),
                    requestTypes.joinToString(",")
                )
                // The message is empty, so the dialog skips the message text and shows
                // CancelCleanRequestContent in its place.
                dialogState.value = ConfirmDialogState(
                    getString(R.string.cancel_the_request),
                    "",
                    getString(R.string.dialog_agree_cancel_be_clean),
                    getString(R.string.dialog_no_cancel_trip),
                    ScheduleDialogAction.CONFIRM_CANCEL_REQUEST,
                    content = { CancelCleanRequestContent(this@ScheduleCleanDetailActivity) }
                )
            }

            ScheduleTripDetailStatus.CancelledByDriver,
            ScheduleTripDetailStatus.CancelledByCustomer -> {
                // Reads the detail from the view model rather than the parameter; the id falls
                // back from sessionId to engagementId and then to "".
                val currentDetail = scheduleViewModel.scheduleTripDetail.value
                flutterNavigator.toHelpCenterScreen(
                    this,
                    FlutterNavigator.HelpCenterSource.IN_TRIP,
                    currentDetail?.sessionId ?: currentDetail?.engagementId ?: "",
                    serviceType = FlutterNavigator.HelpCenterServiceType.TRANSPORT.value
                )
            }

            else -> {}
        }
    }

    @Composable
    private fun ScheduleCleanDetailScreen() {
        // The same loading state is passed on and also disables the action button while a request
        // is in flight.
        val loadingState = scheduleViewModel.isLoading.observeAsState(false)
        ScheduleCleanDetailUI(
            dataState = scheduleViewModel.scheduleTripDetail.observeAsState(),
            loadingState = loadingState,
            newMessageStatusState = scheduleViewModel.newMessageStatus.observeAsState(false),
            selectedNavigationServiceState = navigationServiceViewModel.selectedNavigationService.observeAsState(),
            isActionEnabled = !loadingState.value,
            isActionClickable = !loadingState.value,
            onCloseClickListener = ::onCloseScreen,
            onActionClickListener = ::onUserAction,
            onOpenTripFareClickListener = ::onTripFareClick,
            onNormalCallClickListener = ::onNormalCall,
            onChatClickListener = ::onChat,
            onTimeSlotSelectedListener = ::onTimeSlotSelected,
            onMapNavigationClickListener = { startNavigation(null) },
            onSelectNavigationService = ::onSelectMapNavigation
        )
        // The dialog exists only while dialogState is non-null; a dismiss request clears it only
        // when the dialog is dismissible.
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
                    Text(text = dialog.title, color = BeColorUsage.textDefault, style = BeTypography.titleMediumBold)
                    if (dialog.message.isNotEmpty()) {
                        Text(text = dialog.message, color = BeColorUsage.textSub, style = BeTypography.bodyMediumRegular)
                    }
                    dialog.content?.invoke()
                    // Confirm hands the dialog's action to onDialogConfirm, which closes the
                    // dialog itself.
                    BeButton(ButtonUiState(label = dialog.confirmText)) { onDialogConfirm(dialog.action) }
                    // The secondary button only closes the dialog, with no tracking or request.
                    BeButton(ButtonUiState(type = ButtonType.SECONDARY, label = dialog.cancelText)) { dialogState.value = null }
                }
            }
        }
    }

    /** The dialog's body when the driver gives back an accepted clean booking. */
    @Composable
    private fun CancelCleanRequestContent(activity: ScheduleCleanDetailActivity) {
        Text(
            text = activity.getString(R.string.confirm_cancel_schedule_booking),
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }

    // The confirm button of the dialog shown: accept the booking or go on to the cancel screen.
    fun onDialogConfirm(action: ScheduleDialogAction) {
        // The dialog is cleared first, so it closes even when the branch below finds no location
        // or no detail.
        dialogState.value = null
        when (action) {
            // Accepting needs a last location; without one the dialog closes and no request is
            // sent.
            ScheduleDialogAction.CONFIRM_ACCEPT_REQUEST -> locationProvider.lastLocation?.let {
                scheduleViewModel.acceptScheduleBooking(it.latitude.toString(), it.longitude.toString(), bookingId)
            }
            ScheduleDialogAction.CONFIRM_CANCEL_REQUEST -> scheduleViewModel.scheduleTripDetail.value?.let {
                // A null engagementId is passed as "".
                CancelScheduleActivity.start(this, it.engagementId.orEmpty(), bookingId, it.vehicleType)
            }
            // No action is tied to this value.
            ScheduleDialogAction.ERROR_MESSAGE_EVENT -> Unit
        }
    }

    companion object {
        /**
         * slotId and orderId are put as nullable extras; start() passes only bookingId, so they
         * are null there.
         */
        fun newIntent(context: Context, bookingId: Int, slotId: Int? = null, orderId: Int? = null): Intent {
            return Intent(context, ScheduleCleanDetailActivity::class.java).apply {
                putExtra("bookingId", bookingId)
                putExtra("slotId", slotId)
                putExtra("orderId", orderId)
            }
        }

        fun start(context: Context, bookingId: Int) {
            // Goes through safeStartActivity with the intent built by newIntent.
            context.safeStartActivity(
                newIntent(
                    context,
                    bookingId
                )
            )
        }
    }

    fun startNavigation(navigationService: NavigationService?) {
        // Nothing happens until the detail has loaded, because the destination comes from it.
        scheduleViewModel.scheduleTripDetail.value?.let { scheduleTripDetail ->
            val toLatLng = LatLng(
                scheduleTripDetail.latitude,
                scheduleTripDetail.longitude
            )

            // An explicitly passed service takes priority over the one stored in the view model.
            val finalNavService = navigationService ?: navigationServiceViewModel.selectedNavigationService.value

            when (finalNavService) {
                // Use in-app navigation if Be Map is selected
                NavigationService.BeMap -> {
                    // In-app navigation runs from the last known location to the booking's
                    // coordinates and always passes the BIKE vehicle group; without a location
                    // nothing starts.
                    locationProvider.lastLocation?.let { location ->
                        NavigationLauncher.startBeNavigation(
                            this,
                            userManager.getSessionInfo().accessToken,
                            VehicleGroup.BIKE.value,
                            location.latitude, location.longitude,
                            toLatLng.latitude, toLatLng.longitude,
                            false
                        )
                    }
                }

                // Otherwise use intent navigation
                else -> {
                    // Always false here, so openNavigationIntent is called for the phone case
                    // only.
                    val isAndroidAuto = false
                    this@ScheduleCleanDetailActivity.openNavigationIntent(
                        toLatLng,
                        isAndroidAuto
                    )
                }
            }
        }
    }
}
