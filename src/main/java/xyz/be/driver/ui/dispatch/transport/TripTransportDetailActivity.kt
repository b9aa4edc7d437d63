/*
 * Shows the detail screen of the currently started transport trip, with the UI built by
 * TransportDetailContent and the trip data held in TripTransportDetailViewModel. onCreate
 * subscribes four listeners and then loads the started engagement's customer data, closing at once
 * if that data is missing or its id differs from the one passed through start; onDestroy removes
 * the same four listeners. While open, engagement updates, chat messages and Flutter results keep
 * the view model's customer info and chat count current. The internal on* handlers log the tap to
 * the trackers and then call, chat, cancel or navigate using the current customerInfo.
 */
package xyz.be.driver.ui.dispatch.transport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.TransportDetailContent
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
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
import xyz.be.model.CancelRideInfo
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class TripTransportDetailActivity : AppCompatActivity() {
    /**
     * Engagement requested by the caller of start, read lazily from the launching intent and
     * falling back to 0 when the extra is absent; onCreate compares it with the started
     * engagement's id.
     */
    private val engagementId by lazy {
        intent.getIntExtra(ENGAGEMENT_ID, 0)
    }

    internal val viewModel: TripTransportDetailViewModel by viewModel<TripTransportDetailViewModel>()
    private val engagementManager: TripEngagementManager by inject()

    private val flutterNavigator: FlutterNavigator by inject()
    internal val appNavigator: AppNavigator by inject()
    private val internalTracker: InternalTracker by inject()
    internal val commonSharedPref: CommonSharedPref by inject()
    private val appTracker: AppTracker by inject()
    private val userConfig: UserConfig by inject()
    internal val remoteConfig: RemoteConfig by inject()
    private val beCall : BeCall by inject()


    /**
     * Built on first use, so the distance factor and unit are read from userConfig at that moment
     * and kept for the life of the activity. Like the other internal members, it can be reached by
     * module code that holds this activity.
     */
    internal val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(
            userConfig.distanceFactor,
            userConfig.distanceUnit
        )
    }

    /**
     * Read from the view model on every access rather than cached, so each handler sees the latest
     * data set in onCreate or by engagementUpdateListener.
     */
    val customerInfo
        get() = viewModel.getCustomerInfoValue()

    /**
     * Screen-view logging wrapped in Once; onResume asks for the block through get() and invokes
     * it only when one is returned.
     */
    private val onResumeAction = Once {
        appTracker.screenViewTripDetailTransport()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.screen_view",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    private val engagementUpdateListener = object : EngagementUpdateListener {
        // Only StartedEngagementData carries customer data; other update types are ignored and
        // leave the current info in place.
        override fun onUpdate(data: EngagementData) {
            if (data is StartedEngagementData) {
                viewModel.setCustomerInfo(data.customerData)
            }
        }
    }

    // sync chat count
    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // Messages with no id or a non-numeric id never match, because toIntOrNull gives null.
            // For example, an id of "57" matches only while customerInfo.engagementId is 57.
            if (data.engagementId?.toIntOrNull() == customerInfo.engagementId) {
                viewModel.updateChatCount()
            }
        }
    }

    private val onFlutterResult = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // A result from the chat screen clears the count that onNewChatMessage raises; results
            // from other routes leave it untouched.
            if (data.resultCode == RouteLink.chat_screen) {
                viewModel.clearChatCount()
            }
        }
    }

    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        // Any cancel event closes this screen, whatever its engagement, with the same slide-down
        // exit used by the close button.
        override fun onEvent(data: CancelRideInfo) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide-up entry, paired with slide_down on the close, cancel-event and mismatch exits.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            // The content receives this activity, which gives it access to this class's internal
            // fields and handlers.
            TransportDetailContent(this)()
        }
        // Each error message from the view model opens a new ErrorDialogV2 with an empty dismiss
        // callback. The observer is given this activity as its owner.
        viewModel.getErrorMessageEvent().eventObserve(this) { message ->
            ErrorDialogV2.newInstance(message = message).show(supportFragmentManager) {}
        }
        // Subscriptions are made before the engagement check below, so even the immediate-finish
        // path relies on onDestroy to remove them.
        engagementManager.subscribeUpdate(engagementUpdateListener)

        AppEventCenter.subscribe(onNewChatMessage)
        AppEventCenter.subscribe(onFlutterResult)
        AppEventCenter.subscribe(onCancelRequestRide)
        // set customer info from engagement manager
        val startedCustomerData = engagementManager.getStartedCustomerData()
        // A missing started trip and a different engagement id both close the screen. For example,
        // start(context, 42) while engagement 41 is started finishes at once without setting
        // customer info.
        if (startedCustomerData != null && startedCustomerData.engagementId == engagementId) {
            viewModel.setCustomerInfo(startedCustomerData)
        } else {
            // close the screen when the started trip does not match the requested engagement
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onDestroy() {
        // Removes exactly the four listeners added in onCreate, before calling super.onDestroy.
        engagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(onNewChatMessage)
        AppEventCenter.unsubscribe(onFlutterResult)
        AppEventCenter.unsubscribe(onCancelRequestRide)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The safe call runs nothing when Once hands back no block.
        onResumeAction.get()?.invoke()
    }

    /**
     * Shared by the direct and the confirmed cancel paths. It opens the cancel screen for this
     * engagement, then finishes so this detail screen does not remain open; no exit animation is
     * set here.
     */
    internal fun doCancelTrip(customerInfo: CustomerInformation) {
        appNavigator.toCancelRideNormalScreen(this, customerInfo.engagementId)
        finish()
    }

    internal fun onCallRider() {
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_normal_call",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Dials the rider's phone; when the rider or the number is null, nothing is dialed and no
        // message is shown.
        customerInfo.rider?.phoneNo?.let { callPhoneNumber(it) }
    }

    internal fun onCancelTrip() {
        appTracker.selectCancelTransportTrip()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_cancel_trip",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Branches are checked in order, so the scheduled-trip question wins over home dispatch. A
        // null isHomeDispatchTrip counts as false and falls through to an immediate cancel. The
        // confirmation lambda reads customerInfo when tapped, so it uses the latest view model
        // value.
        if (customerInfo.needAskBeforeCancelScheduled) {
            // The listener receives this activity so its OK button can run the same cancel flow
            // and finish this screen.
            CancelScheduleTripDialog.newInstance()
                .show(supportFragmentManager, CancelScheduleTripListener(this))
        } else if (customerInfo.isHomeDispatchTrip == true) {
            // home dispatch trips ask for confirmation before cancelling
            ConfirmationVerticalDialog.newInstance(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_this_ride)
            ).show(supportFragmentManager) { doCancelTrip(customerInfo) }
        } else {
            // Neither flag is set, so the trip is cancelled without asking.
            doCancelTrip(customerInfo)
        }
    }

    internal fun onChat() {
        appTracker.selectChatFromTripDetail()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_message",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Hands the chat request to AppEventCenter as a Flutter chat event rather than opening a
        // screen here. vehicleType?.value becomes null when the trip has no vehicle type. The chat
        // count is cleared later by onFlutterResult.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                customerInfo.engagementId,
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                customerInfo.vehicleType?.value,
                customerInfo.isInternationalPhone
            )
        )
    }

    internal fun onCloseScreen() {
        appTracker.selectCloseTripDetail()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_close",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Finishes first, then overrides the transition so the exit slides down.
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onFreeCall() {
        appTracker.selectFreeCallFromTripDetail()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_free_call",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // toOutgoingCallRequest turns the current customer info into the request that BeCall
        // places.
        beCall.requestCall(customerInfo.toOutgoingCallRequest())
    }

    internal fun onNormalCall() {
        appTracker.selectNormalCallFromTripDetail()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_normal_call",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Checked before any dialing: an international number shows a blocking dialog and never
        // reaches callPhoneNumber.
        if (customerInfo.isInternationalPhone) {
            // calls to international numbers are blocked
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager) {}
        } else {
            // Dials the pickup contact number, not the rider's; a null number does nothing.
            customerInfo.pickUpInformation.pickUpPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onOpenContract() {
        // Passes the whole customer info, serialized to a JSON string, to the Flutter contract
        // screen.
        flutterNavigator.toTripContractScreen(this, customerInfo.revertToJsonString())
    }

    internal fun onOpenSupport() {
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_support",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        appNavigator.toSupportMethodScreen(this)
    }

    internal fun onOpenTripFare() {
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_fare_detail",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // The analytics event receives paymentMethodId; the body only records the tap in both
        // trackers.
        appTracker.selectTransportTripFareDetail(customerInfo.paymentMethodId)
    }

    companion object {
        /**
         * Extra key that start writes and the lazy engagementId property reads back.
         */
        private const val ENGAGEMENT_ID = "engagementId"
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, TripTransportDetailActivity::class.java)
            intent.putExtra(ENGAGEMENT_ID, engagementId)
            // safeStartActivity launches the intent from the given context, so callers only need
            // to supply the engagement id.
            context.safeStartActivity(intent)
        }
    }
}
