/*
 * Shows the detail screen for one started trip, chosen by an engagement id passed in the launching
 * intent. It draws its content with Compose and keeps the trip's customer data in a view model. On
 * creation it subscribes to engagement updates and to app-wide chat, result and cancel events,
 * then loads the currently started trip and closes itself if that trip is not the one requested.
 * onDestroy removes the same four subscriptions. The internal handlers are the screen's action
 * entry points: most log a trace event with trip id, service type and status, then dial, open
 * chat, show a dialog or navigate, and every cancel ends in one shared path.
 */
package xyz.be.driver.ui.dispatch.far_forth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.FarForthDetailContent
import unnamed.FarForthErrorDialogHandler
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
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.displayHomeScreen
import xyz.be.driver.gatracker.rideDefaultEventHasEngagementId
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

class TripFarForthDetailActivity : AppCompatActivity() {

    companion object {
        private const val ENGAGEMENT_ID = "engagementId"

        /**
         * Puts the id into the intent extras under ENGAGEMENT_ID, so the lazy engagementId below
         * can read it back when the activity starts.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, TripFarForthDetailActivity::class.java).apply {
                putExtra(ENGAGEMENT_ID, engagementId)
            }
            context.safeStartActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing, so onCreate compares 0 with the started trip's id
     * and closes the screen unless those ids happen to match.
     */
    private val engagementId by lazy { intent.getIntExtra(ENGAGEMENT_ID, 0) }
    internal val viewModel: TripFarForthDetailViewModel by viewModel()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()
    private val internalTracker by inject<InternalTracker>()
    internal val commonSharedPref by inject<CommonSharedPref>()
    private val appTracker by inject<AppTracker>()
    private val userConfig by inject<UserConfig>()
    private val userToggles by inject<UserToggles>()
    internal val remoteConfig by inject<RemoteConfig>()
    private val beCall by inject<BeCall>()
    /**
     * Built on first access from the user's distance factor and unit, so later changes to
     * userConfig are not seen by this instance.
     */
    internal val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }

    /**
     * Read from the view model on every access, so each handler below uses whatever
     * setCustomerInfo last stored, including pushes from engagementUpdateListener.
     */
    internal val customerInfo: CustomerInformation
        get() = viewModel.customerData
    /**
     * Wrapped in Once so onResume goes through get(): the screen-view tracking runs only when
     * get() returns the lambda, and a null result skips it.
     */
    private val onResumeAction: Once<() -> Unit> = Once {
        // Track user view screen
        appTracker.screenViewTripDetailTransport()
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.screen_view",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Replaces the shown data only for StartedEngagementData; any other engagement state is
     * ignored and the screen keeps its last data.
     */
    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            if (data is StartedEngagementData) {
                viewModel.setCustomerInfo(data.customerData)
            }
        }
    }
    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // The chat message carries its id as a string, so "123" parses to 123 and matches trip
            // 123, while a null or non-numeric id becomes null and never matches.
            if (data.engagementId?.toIntOrNull() == customerInfo.engagementId) {
                viewModel.updateChatCount()
            }
        }
    }

    /**
     * The chat screen reports back through this result event, and only a result tagged with the
     * chat route clears the unread count.
     */
    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            if (data.resultCode == RouteLink.chat_screen) {
                // Reset chat count in app
                viewModel.clearChatCount()
            }
        }
    }

    /**
     * Any ride-cancel event closes the screen, whatever trip it refers to, using the same
     * slide-down exit as the other close paths.
     */
    private val cancelRequestRideListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide-up entry animation, paired with the slide-down exits used wherever the screen
        // finishes.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            FarForthDetailContent(this)()
        }
        // Error events from the view model go to a dialog handler that is tied to this activity's
        // lifecycle.
        viewModel.errorMessageEvent.eventObserve(this, FarForthErrorDialogHandler(this))
        // The subscriptions happen before the trip check, so they are made even when the screen
        // finishes right away; onDestroy still removes them.
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(cancelRequestRideListener)

        val startedCustomerData = getStartedCustomerData(tripEngagementManager)
        // Opens only if a trip is started and its id equals the requested one, so a stale or wrong
        // id closes the screen instead of showing another trip.
        if (startedCustomerData != null && startedCustomerData.engagementId == engagementId) {
            viewModel.setCustomerInfo(startedCustomerData)
        } else {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Unsubscribes the same four listeners added in onCreate, so the global event center and trip
     * manager keep no references to this finished activity.
     */
    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        onResumeAction.get()?.invoke()
    }

    internal fun onCallRider() {
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_normal_call",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
        // Does nothing when the rider or their phone number is null.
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
        // Up to three paths lead to cancelRideNormal: scheduled trips that need a prompt show the
        // scheduled-trip dialog, home dispatch trips show a yes/no confirmation, and all other
        // trips cancel straight away.
        if (customerInfo.needAskBeforeCancelScheduled) {
            CancelScheduleTripDialog.newInstance().show(
                supportFragmentManager,
                object : CancelScheduleTripDialog.OnClickListener {
                    override fun onSeeMoreClick() {
                        appNavigator.openDeepLink(
                            this@TripFarForthDetailActivity,
                            Uri.parse("https://company.example/blog/scheduled-trip-guide/")
                        )
                    }

                    // Passes the current customerInfo at the time of the click, not when the
                    // dialog was opened.
                    override fun onOkClick() {
                        cancelRideNormal(customerInfo)
                    }
                }
            )
        } else if (customerInfo.isHomeDispatchTrip == true) {
            // Home dispatch trips ask for confirmation before cancelling
            ConfirmationVerticalDialog.newInstance(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_this_ride)
            ).show(supportFragmentManager) {
                cancelRideNormal(customerInfo)
            }
        } else {
            // Reached when needAskBeforeCancelScheduled is false and isHomeDispatchTrip is false
            // or null.
            cancelRideNormal(customerInfo)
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
        // Chat is not opened directly; an event goes through AppEventCenter, and its result comes
        // back through flutterResultListener, which clears the count.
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
        // Builds the outgoing call request from the whole customerInfo and hands it to the calling
        // component.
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
        // International numbers are never dialled from here; an error dialog with an empty dismiss
        // callback is shown instead.
        if (customerInfo.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager) {}
        } else {
            // Dials the pick-up phone number rather than the rider's number used by onCallRider,
            // and does nothing when it is null.
            customerInfo.pickUpInformation.pickUpPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onOpenContract() {
        // The contract screen receives the customer data as a JSON string, with no trace event
        // logged first.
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

    /**
     * Only logs the fare-detail tap with the payment method id and a trace event; no navigation
     * happens here.
     */
    internal fun onOpenTripFare() {
        appTracker.selectTransportTripFareDetail(customerInfo.paymentMethodId)
        internalTracker.trackInTripFlow(
            tripId = customerInfo.engagementId.toString(),
            action = "in_trip_detail_screen.click_fare_detail",
            info = "service_type: ${customerInfo.vehicleType}, trip_status: ${customerInfo.engagementStatus}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Shared end point of every cancel path: it opens the cancel screen for this engagement, logs
     * analytics, then finishes this activity without an exit animation.
     */
    private fun cancelRideNormal(information: CustomerInformation) {
        appNavigator.toCancelRideNormalScreen(this, information.engagementId)
        // The analytics event name depends on the trip status; a status that has no entry in the
        // mapping logs no tap event.
        GaEventsConstant.eventNameTapOnCancelMapping[information.engagementStatus]?.let {
            appTracker.rideDefaultEventHasEngagementId(it, information.engagementId, userToggles.isAutoAcceptRide)
        }
        // Logged every time, even when no mapped tap event was sent.
        appTracker.displayHomeScreen()
        finish()
    }
}
