/*
 * Shows the detail screen for a perfect-ride transport trip as Compose content and sends its user
 * actions to calls, chat, Flutter screens, tracking and cancellation. onCreate keeps the screen
 * only when the started engagement's perfect-ride data matches the engagement id from the intent,
 * and it stores that data in the view model. Every later action reads the data back through
 * customerInfo. A cancel-ride event from AppEventCenter closes the screen, and the activity
 * listens for it from onCreate until onDestroy. Cancelling goes straight to the cancel screen or
 * first asks through one of two dialogs.
 */
package xyz.be.driver.ui.dispatch.transport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
import xyz.be.common.widget.CancelScheduleTripDialog
import xyz.be.common.widget.ConfirmationVerticalDialog
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.GaEventsConstant
import xyz.be.driver.gatracker.rideDefaultEventHasEngagementId
import xyz.be.driver.gatracker.displayHomeScreen
import xyz.be.driver.gatracker.screenViewTripDetailTransport
import xyz.be.driver.gatracker.selectCancelTransportTrip
import xyz.be.driver.gatracker.selectChatFromTripDetail
import xyz.be.driver.gatracker.selectCloseTripDetail
import xyz.be.driver.gatracker.selectFreeCallFromTripDetail
import xyz.be.driver.gatracker.selectNormalCallFromTripDetail
import xyz.be.driver.gatracker.selectTransportTripFareDetail
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.repository.mapping.revertToJsonString
import xyz.be.utils.Once
import unnamed.TransportDetailContent2

class PerfectRideTransportDetailActivity : AppCompatActivity() {
    private val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    internal val viewModel: TripTransportDetailViewModel by viewModel()

    private val tripEngagementManager: TripEngagementManager by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    internal val appNavigator: AppNavigator by inject()
    internal val remoteConfig: RemoteConfig by inject()
    private val userConfig: UserConfig by inject()
    private val userToggles: UserToggles by inject()
    /**
     * If the intent has no extra, this is 0, and the check in onCreate then keeps the screen only
     * if the started ride's engagement id is also 0.
     */
    private val engagementId: Int by lazy { intent.getIntExtra(EXTRA_ENGAGEMENT_ID, 0) }

    private val beCall: BeCall by inject()

    // Tracks the screen view only on the first resume
    private val onResumeAction = Once {
        appTracker.screenViewTripDetailTransport()
        // Reads customerInfo from the view model. This is safe here because onResume only runs
        // after onCreate has stored it; when onCreate calls finish(), Android skips onResume.
        internalTracker.trackInTripFlow(customerInfo.engagementId.toString(), action = "perfect_ride_detail_screen.screen_view", info = "service_type: ${customerInfo.vehicleType}", level = TrackLevel.TRACE)
    }

    /**
     * This is lazy, so the user's distance factor and unit are read when the formatter is first
     * used, not when the activity is built.
     */
    internal val displayDistanceFormatter: DisplayDistanceFormatter by lazy {
        DisplayDistanceFormatter(
            factor = userConfig.distanceFactor,
            unit = userConfig.distanceUnit
        )
    }

    override fun onResume() {
        super.onResume()
        // The tracking block runs only when get() returns a block.
        onResumeAction.get()?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the enter and exit animations use slide_up. The close paths later use slide_down.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            TransportDetailContent2(this)()
        }

        // Each error message event from the view model opens a new error dialog.
        viewModel.getErrorMessageEvent().eventObserve(this) { message ->
            ErrorDialogV2.newInstance(message = message).show(supportFragmentManager) {}
        }
        // This subscription must be matched by the unsubscribe in onDestroy, or the listener would
        // keep the finished activity reachable.
        AppEventCenter.subscribe(onCancelRequestRide)

        // Only show the screen for the perfect ride of the started engagement
        val customerInfo = getStartedCustomerData(tripEngagementManager)?.perfectRideInfo
        // A missing perfect ride, or one that belongs to another engagement, closes the screen at
        // once, so customerInfo is never read unset.
        if (customerInfo != null && customerInfo.engagementId == engagementId) {
            viewModel.setCustomerInfo(customerInfo)
        } else {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(onCancelRequestRide)
        super.onDestroy()
    }

    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * Every read asks the view model again, so the actions below always use the latest stored
     * info.
     */
    val customerInfo: CustomerInformation
        get() = viewModel.getCustomerInfoValue()

    internal fun onCallRider() {
        // If the rider or the rider's phone number is null, nothing happens.
        customerInfo.rider?.phoneNo?.let { callPhoneNumber(it) }
    }

    internal fun onCloseScreen() {
        appTracker.selectCloseTripDetail()
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onCancelTrip() {
        appTracker.selectCancelTransportTrip()
        // The checks run in order. A scheduled trip that needs confirmation uses the schedule
        // dialog, and its OK button calls cancelRide. A home-dispatch trip uses a confirmation
        // dialog; a null flag counts as false. Any other trip is cancelled without a prompt.
        if (customerInfo.needAskBeforeCancelScheduled) {
            CancelScheduleTripDialog.newInstance()
                .show(supportFragmentManager, CancelScheduleTripClickListener(this))
        } else if (customerInfo.isHomeDispatchTrip == true) {
            ConfirmationVerticalDialog.newInstance(
                getString(R.string.cancel_this_ride),
                getString(R.string.cancel_ride_alert),
                getString(R.string.cancel_this_ride),
                getString(R.string.continue_this_ride)
            ).show(supportFragmentManager) { cancelRide(customerInfo) }
        } else {
            cancelRide(customerInfo)
        }
    }

    internal fun onChat() {
        appTracker.selectChatFromTripDetail()
        // Sends the chat request as an app event instead of opening a screen directly. The vehicle
        // type value is null when vehicleType is null.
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

    internal fun onFreeCall() {
        appTracker.selectFreeCallFromTripDetail()
        beCall.requestCall(customerInfo.toOutgoingCallRequest())
    }

    internal fun onNormalCall() {
        appTracker.selectNormalCallFromTripDetail()
        // International numbers are blocked with an error dialog and no call is made. Otherwise
        // the pickup phone is dialled only when it is not null.
        if (customerInfo.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager) {}
        } else {
            customerInfo.pickUpInformation.pickUpPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onOpenContract() {
        // The contract screen gets the whole customer info serialised to a JSON string.
        flutterNavigator.toTripContractScreen(this, customerInfo.revertToJsonString())
    }

    internal fun onOpenSupport() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInfo.engagementId.toString(),
            serviceType = FlutterNavigator.HelpCenterServiceType.TRANSPORT.value
        )
    }

    internal fun onOpenTripFare() {
        appTracker.selectTransportTripFareDetail(customerInfo.paymentMethodId)
    }

    /**
     * Opens the normal cancel screen for this engagement and then finishes this activity without
     * the slide-down animation that the other close paths use.
     */
    fun cancelRide(customerInfo: CustomerInformation) {
        appNavigator.toCancelRideNormalScreen(this, customerInfo.engagementId)

        // The tap-on-cancel event is tracked only when the engagement status has an entry in the
        // mapping; other statuses skip it.
        GaEventsConstant.eventNameTapOnCancelMapping[customerInfo.engagementStatus]
            ?.let { eventName -> appTracker.rideDefaultEventHasEngagementId(eventName, customerInfo.engagementId, userToggles.isAutoAcceptRide) }
        appTracker.displayHomeScreen()
        finish()
    }

    companion object {
        private const val EXTRA_ENGAGEMENT_ID = "engagementId"

        /**
         * This is private, so start is the only way to build the launch intent, and the extra key
         * always matches the one read into engagementId.
         */
        private fun createIntent(context: Context, engagementId: Int) = Intent(context, PerfectRideTransportDetailActivity::class.java).apply {
            putExtra(EXTRA_ENGAGEMENT_ID, engagementId)
        }

        fun start(context: Context, engagementId: Int) {
            context.safeStartActivity(createIntent(context, engagementId))
        }
    }
}
