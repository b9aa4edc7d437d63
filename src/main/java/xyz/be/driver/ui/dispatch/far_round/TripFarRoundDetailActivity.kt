/*
 * Shows the detail screen for the currently started round-trip ("far round") engagement and keeps
 * it in step with trip updates. The activity checks the launch id against the started trip, pushes
 * that trip into the view model and renders a Compose screen whose callbacks lead back to the
 * activity's handlers. A one-minute looper and the trip's round step decide whether the waited
 * time is counted live or frozen at its final value. Listeners for trip updates, chat messages,
 * Flutter results and ride cancellation are registered in onCreate and removed in onDestroy.
 */
package xyz.be.driver.ui.dispatch.far_round

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.roundToLong
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.extension.getActualWaitingTime
import xyz.be.common.extension.getCurrentTimeInMillis
import xyz.be.common.extension.getCurrentWaitingTimeBeFar
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.ActionLooper
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.screenViewTripDetailTransport
import xyz.be.driver.gatracker.selectCancelTransportTrip
import xyz.be.driver.gatracker.selectChatFromTripDetail
import xyz.be.driver.gatracker.selectCloseTripDetail
import xyz.be.driver.gatracker.selectFreeCallFromTripDetail
import xyz.be.driver.gatracker.selectNormalCallFromTripDetail
import xyz.be.driver.gatracker.selectTransportTripFareDetail
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.BeFarStep
import xyz.be.model.CancelRideInfo
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

/**
 * Hosts the Compose screen and owns every side effect: tracking, dialogs, navigation, calls and
 * the waiting-time looper.
 */
class TripFarRoundDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * The extra key written here must match the one read by engagementId; any other key leaves
         * the id at its default.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, TripFarRoundDetailActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    private val engagementId: Int by lazy {
        // A missing extra yields 0, so the check in onCreate then closes the screen unless the
        // started trip's id is also 0.
        intent.getIntExtra("engagementId", 0)
    }

    private val viewModel: TripFarRoundDetailViewModel by viewModel()

    private val tripEngagementManager: TripEngagementManager by inject()

    private val appNavigator: AppNavigator by inject()

    private val flutterNavigator: FlutterNavigator by inject()

    private val appTracker: AppTracker by inject()

    private val internalTracker: InternalTracker by inject()

    private val userConfig: UserConfig by inject()

    private val remoteConfig: RemoteConfig by inject()

    private val beCall: BeCall by inject()

    // Refreshes the waited time once a minute
    private val waitingTimeLooper = ActionLooper(60000L, ::onUpdateWaitingTimeTick)

    private val commonSharedPref: CommonSharedPref by inject()

    private val displayDistanceFormatter: DisplayDistanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }

    /**
     * Reads the view model's current customer data on every call, so handlers and listeners always
     * see the latest trip rather than a copy captured at launch.
     */
    internal fun getCustomerInfo(): CustomerInformation {
        return viewModel.customerData
    }

    /**
     * onResume runs this through get() and skips it on a null result, so how often the screen-view
     * events are sent depends on Once.
     */
    private val resumeAction = Once {
        appTracker.screenViewTripDetailTransport()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.screen_view",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TripFarRoundDetailScreen(
                viewModel = viewModel,
                displayDistanceFormatter = displayDistanceFormatter,
                remoteConfig = remoteConfig,
                commonSharedPref = commonSharedPref,
                onCloseScreen = ::onCloseScreen,
                onCancelTrip = ::onCancelTrip,
                onChat = ::onChat,
                onFreeCall = ::onFreeCall,
                onNormalCall = ::onNormalCall,
                onCallRider = ::onCallRider,
                onOpenContract = ::onOpenContract,
                onOpenSupport = ::onOpenSupport,
                onOpenTripFare = ::onOpenTripFare
            )
        }

        val customerInfo = viewModel.customerInfo
        // Each emission of customerInfo reruns the round-step logic, so a trip update can start or
        // stop the waiting-time looper.
        customerInfo.observe(this) { information ->
            updateEngagementStatusUi(information)
        }
        viewModel.errorMessageEvent.eventObserve(this) { message ->
            ErrorDialogV2.newInstance(message = message).show(supportFragmentManager) {}
        }

        // All four listeners are fields declared further down but are set up at construction,
        // before onCreate runs. Each subscribe here has a matching unsubscribe in onDestroy.
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(onNewChatMessage)
        AppEventCenter.subscribe(onFlutterResult)
        AppEventCenter.subscribe(onCancelRequestRide)
        // The screen only shows the trip that is currently started
        val currentCustomerData = tripEngagementManager.getStartedCustomerData()
        // A missing started trip or a different id closes the screen with the slide-down
        // animation. The listeners and looper above and below are still started, and onDestroy
        // releases them.
        if ((currentCustomerData == null) || currentCustomerData.engagementId != engagementId) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        } else {
            viewModel.setCustomerInfo(currentCustomerData)
        }
        // Starts counting before any round step has been seen; a later END_TRIP or IN_GOING_BACK
        // step stops it again.
        waitingTimeLooper.start()
    }

    internal fun updateEngagementStatusUi(information: CustomerInformation) {
        // Only ACCEPTED, ARRIVED and STARTED reach the round-step logic, and all three take the
        // same path. Any other status leaves the looper and the waited time as they are.
        val engagementStatus = information.engagementStatus
        if (engagementStatus == EngagementStatus.ACCEPTED.value) {
            updateWaitingStep(information)
        } else if (engagementStatus == EngagementStatus.ARRIVED.value) {
            updateWaitingStep(information)
        } else if (engagementStatus == EngagementStatus.STARTED.value) {
            updateWaitingStep(information)
        }
    }

    private fun updateWaitingStep(information: CustomerInformation) {
        // A null roundBeFar or step does nothing. Steps other than the three checked below leave
        // the looper in its current state.
        information.roundBeFar?.step?.let { step ->
            if (step == BeFarStep.WAITING_FOR_COME_BACK.value) {
                waitingTimeLooper.start()
            } else if (step == BeFarStep.END_TRIP.value || step == BeFarStep.IN_GOING_BACK.value) {
                waitingTimeLooper.stop()
                // The recorded waiting time is rounded and passed on as minutes, with null treated
                // as 0; for example, 12.6 becomes 13.
                viewModel.updateWaitedTime(getDateTimeFromMinute(information.roundBeFar?.actualWaitingTime?.roundToLong() ?: 0))
                refreshWaitedStatus()
            }
        }
    }

    private fun onUpdateWaitingTimeTick(tick: Int) {
        val roundBeFar = getCustomerInfo().roundBeFar
        // Recomputes the live waited time from goingForthEndTime on each tick. The tick count is
        // ignored.
        val waitingTime = getCurrentWaitingTimeBeFar(roundBeFar?.goingForthEndTime)
        viewModel.updateWaitedTime(waitingTime)
        // Guards refreshWaitedStatus, which dereferences roundBeFar with !!.
        if (roundBeFar != null) {
            refreshWaitedStatus()
        }
    }

    override fun onDestroy() {
        // Mirrors the subscriptions in onCreate so that no listener or looper outlives the
        // activity.
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(onNewChatMessage)
        AppEventCenter.unsubscribe(onFlutterResult)
        AppEventCenter.unsubscribe(onCancelRequestRide)
        waitingTimeLooper.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        resumeAction.get()?.invoke()
    }

    private fun refreshWaitedStatus() {
        // Precondition: the current customer data has a non-null roundBeFar, or this throws. A
        // positive comingBackTime takes precedence over waitingTime, and when both are 0 or less
        // no status is pushed.
        val changeTime = getCustomerInfo().roundBeFar!!.comingBackTime
        val waitTime = getCustomerInfo().roundBeFar!!.waitingTime
        if (changeTime > 0) {
            val goingBackStartTime = getCustomerInfo().roundBeFar!!.goingBackStartTime
            // An empty start time means the return has not been recorded yet, so the current time
            // is used instead.
            val backStarted = if (goingBackStartTime.isNotEmpty()) {
                goingBackStartTime.parseDateTimeIso8601()
            } else {
                getCurrentTimeInMillis()
            }
            // comingBackTime is multiplied by 1000 and compared with a millisecond timestamp. For
            // example, comingBackTime 1000 gives a limit of 1,000,000, and a start at 999,000
            // passes true.
            viewModel.updateWaitedTimeStatus(backStarted < changeTime * 1000)
        } else if (waitTime > 0) {
            val waitingStatus =
                (getCustomerInfo().roundBeFar!!.actualWaitingTime > waitTime) || (getActualWaitingTime(getCustomerInfo().roundBeFar?.goingForthEndTime) > waitTime)
            viewModel.updateWaitedTimeStatus(!waitingStatus)
        }
    }

    internal fun onCancelTrip() {
        appTracker.selectCancelTransportTrip()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_cancel_trip",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Three cancel paths: scheduled trips that need a prompt get CancelScheduleTripDialog,
        // home-dispatch trips get a confirmation dialog, and all others go straight to the cancel
        // screen. A null isHomeDispatchTrip counts as not home dispatch.
        if (getCustomerInfo().needAskBeforeCancelScheduled) {
            CancelScheduleTripDialog.newInstance().show(supportFragmentManager, CancelTripClickListener(this))
        } else if (getCustomerInfo().isHomeDispatchTrip == true) {
            ConfirmationVerticalDialog.newInstance(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_this_ride)
            ).show(supportFragmentManager) {
                // Runs only on confirmation and reads the customer data at click time, not at the
                // moment the dialog opened.
                doCancelTrip(getCustomerInfo())
            }
        } else {
            val customerInformation = getCustomerInfo()
            appNavigator.toCancelRideNormalScreen(this, customerInformation.engagementId)
            // Closes this screen after handing off, so the cancel screen does not return here on
            // back.
            finish()
        }
    }

    /**
     * Shared by both dialog paths: it opens the normal cancel screen for the given engagement and
     * then finishes.
     */
    internal fun doCancelTrip(customerInformation: CustomerInformation) {
        appNavigator.toCancelRideNormalScreen(this, customerInformation.engagementId)
        finish()
    }

    private fun openWebView() {
        appNavigator.openWebByUrl(this, "", "https://rideapp.example/blog/scheduled-trip-guide/")
    }

    internal fun onChat() {
        appTracker.selectChatFromTripDetail()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_message",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
        // The chat UI is driven through an app-wide event rather than direct navigation. Closing
        // it comes back as a FlutterResult, which clears the unread count.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                getCustomerInfo().engagementId,
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                getCustomerInfo().vehicleType?.value,
                getCustomerInfo().isInternationalPhone
            )
        )
    }

    internal fun onCloseScreen() {
        appTracker.selectCloseTripDetail()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_close",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Uses the same slide-down exit as the other close paths in this class.
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onFreeCall() {
        appTracker.selectFreeCallFromTripDetail()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_free_call",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Converts the current customer data into an outgoing call request for the in-app call
        // service.
        beCall.requestCall(getCustomerInfo().toOutgoingCallRequest())
    }

    private fun onNormalCall() {
        appTracker.selectNormalCallFromTripDetail()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_normal_call",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
        // International numbers are never dialed directly; an error dialog is shown instead.
        if (getCustomerInfo().isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager) {}
        } else {
            val pickUpPhoneNo = getCustomerInfo().pickUpInformation.pickUpPhoneNo
            // A null pickup number makes the button do nothing, with no message.
            if (pickUpPhoneNo != null) {
                callPhoneNumber(pickUpPhoneNo)
            }
        }
    }

    internal fun onCallRider() {
    }

    internal fun onOpenContract() {
        // Passes the whole customer data as a JSON string to the Flutter contract screen.
        flutterNavigator.toTripContractScreen(this, getCustomerInfo().revertToJsonString())
    }

    internal fun onOpenSupport() {
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_support",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
        appNavigator.toSupportMethodScreen(this)
    }

    internal fun onOpenTripFare() {
        // Sends the payment method id with the fare-detail selection event.
        appTracker.selectTransportTripFareDetail(getCustomerInfo().paymentMethodId)
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "in_trip_detail_screen.click_fare_detail",
            "service_type: ${getCustomerInfo().vehicleType}, trip_status: ${getCustomerInfo().engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            // Other kinds of engagement data are ignored here, so only updates for a started trip
            // refresh the screen.
            if (data is StartedEngagementData) {
                viewModel.setCustomerInfo(data.customerData)
            }
        }
    }

    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            val engagementId = data.engagementId
            // The message id is a string. Null or non-numeric ids never match, so they do not bump
            // the unread count.
            val isChatMessageOfThisEngagement =
                engagementId != null && getCustomerInfo().engagementId == engagementId.toIntOrNull()
            if (isChatMessageOfThisEngagement) {
                viewModel.updateChatCount()
            }
        }
    }

    private val onFlutterResult = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Only a result coming back from the chat route resets the counter; other Flutter
            // results are ignored.
            if (data.resultCode == RouteLink.chat_screen) {
                viewModel.clearChatCount()
            }
        }
    }

    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            // The cancel info is not compared with this screen's engagement, so any ride-cancel
            // event closes the screen.
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Keeps a reference to the activity so the scheduled-trip dialog can call back into it. OK
     * cancels the trip, and "see more" opens the guide web page.
     */
    private class CancelTripClickListener(
        private val activity: TripFarRoundDetailActivity
    ) : CancelScheduleTripDialog.OnClickListener {

        override fun onOkClick() {
            activity.doCancelTrip(activity.getCustomerInfo())
        }

        override fun onSeeMoreClick() {
            activity.openWebView()
        }
    }
}
