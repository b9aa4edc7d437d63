/*
 * Shows a Compose detail screen for the perfect-ride trip that the engagement manager reports as
 * started, with the shown trip held in an injected view model. onCreate builds the screen, passing
 * each user action to a private handler, then subscribes three event-center listeners and loads
 * the trip. onDestroy unsubscribes the same three listeners. Every handler reads the trip through
 * the trip property, which reads from the view model, so they rely on loadSubTrips having set
 * data. Incoming chat messages raise the chat badge, results from the chat screen clear it, and a
 * cancel-request event closes the screen.
 */
package xyz.be.driver.ui.dispatch.car_share.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject

import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.FlutterResult
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.BeDialogUtils
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.AppNavigator
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.ui.inbox.RideSyncTheme as BeDriverTheme
import xyz.be.driver.util.toOutgoingCallCarShareRequest
import xyz.be.model.CancelRideInfo
import xyz.be.model.ChatMessage
import xyz.be.model.DataFlutter
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.share.CommonSharedPref

/**
 * Shows the details of the current car share / perfect ride trip.
 */
class CarSharePerfectRideDetailActivity : AppCompatActivity() {

    /** The current [SubTripDetail] held by the view model. */
    val trip: SubTripDetail
        get() = viewModel.getTripData()

    private val tripEngagementManager: TripEngagementManager by inject()
    private val viewModel: CarShareDetailViewModel by inject()
    private val userConfig: UserConfig by inject()
    private val appNavigator: AppNavigator by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val commonSharedPref: CommonSharedPref by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val beCall: BeCall by inject()
    /**
     * Built lazily because it takes the activity as its context, so it is first created when the
     * screen is composed.
     */
    private val displayDistanceFormatter: DisplayDistanceFormatter by lazy { DisplayDistanceFormatter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BeDriverTheme {
                CarShareDetailScreen(
                    viewModel = viewModel,
                    userConfig = userConfig,
                    remoteConfig = remoteConfig,
                    commonSharedPref = commonSharedPref,
                    displayDistanceFormatter = displayDistanceFormatter,
                    onClose = ::onClose,
                    onCancelTrip = ::onCancelTrip,
                    onChat = ::onChat,
                    onCallRider = ::onCallRider,
                    onFreeCall = ::onFreeCall,
                    onNormalCall = ::onNormalCall,
                    onOpenRouteClick = ::onOpenRouteClick,
                    onOpenSupport = ::onOpenSupport,
                    onOpenTripFare = ::onOpenTripFare
                )
            }
        }
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(cancelRequestListener)
        // When there is no started trip with sub trips, this finishes the activity right after the
        // screen was set up.
        loadSubTrips()
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(cancelRequestListener)
        super.onDestroy()
    }

    override fun onNewIntent(data: Intent) {
        super.onNewIntent(data)
        // Replacing the intent keeps getIntent current, and the reload picks up whichever trip is
        // started when a new intent reaches this instance.
        setIntent(data)
        loadSubTrips()
    }

    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            // Messages for other engagements are ignored, so only a match raises the unread count.
            if (trip.engagementId == data.engagementId) {
                viewModel.updateChatCount(true)
            }
        }
    }

    private val flutterResultListener = object : FlutterResultEventListener {
        override fun onEvent(data: FlutterResult) {
            // Only results from the chat screen matter here; other result codes fall through
            // untouched.
            if (data.resultCode == RouteLink.chat_screen) {
                val result = data.result
                if (result != null) {
                    // A missing or non-String engagementId becomes an empty string, which matches
                    // only a trip whose engagementId is also empty.
                    val engagementId = data.result?.get("engagementId") as? String ?: ""
                    if (trip.engagementId == engagementId) {
                        viewModel.clearChatCount(engagementId)
                    }
                } else if (trip.engagementId == DataFlutter.engagementId?.toString()) {
                    viewModel.clearChatCount(trip.engagementId)
                }
            }
        }
    }

    private val cancelRequestListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            // Closes with the same slide-down animation used by loadSubTrips when no trip exists.
            finish()
            this@CarSharePerfectRideDetailActivity.overridePendingTransition(
                R.anim.slide_down,
                R.anim.slide_down
            )
        }
    }

    private fun onCallRider() {
        // Nothing happens when booker details or their phone number are null.
        trip.contactDetail.bookerDetails?.phoneNo?.let { callPhoneNumber(it) }
    }

    private fun onCancelTrip() {
        appNavigator.toCancelRideNormalScreen(this, sessionId = trip.sessionId)
        // Finishing after opening the cancel screen keeps this detail screen from showing again on
        // back.
        finish()
    }

    private fun onChat() {
        // Requires engagementId to be an integer string, because toInt throws otherwise.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                trip.engagementId.toInt(),
                0,
                DataFlutter.isVisibleFreeCall,
                true,
                trip.vehicleType,
                trip.contactDetail.isInternationalPhone
            )
        )
    }

    private fun onClose() {
        // The route screen is told to close before this activity finishes.
        AppEventCenter.sendCloseRouteScreen()
        finish()
    }

    private fun onFreeCall() {
        beCall.requestCall(trip.toOutgoingCallCarShareRequest())
    }

    private fun onNormalCall() {
        // International numbers get an explanatory dialog instead of a direct call.
        if (trip.contactDetail.isInternationalPhone) {
            // International numbers cannot be called directly
            BeDialogUtils.showSubTitleDialog(
                this,
                supportFragmentManager,
                getString(R.string.international_blocked_message)
            )
        } else {
            callPhoneNumber(trip.contactDetail.phoneNo)
        }
    }

    private fun onOpenRouteClick() {
        appNavigator.toRouteScreen(this)
    }

    private fun onOpenSupport() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            trip.engagementId,
            serviceType = FlutterNavigator.HelpCenterServiceType.TRANSPORT.value
        )
    }

    private fun onOpenTripFare() {
        viewModel.fetchPaymentInfo()
    }

    /**
     * Loads the first sub trip of the started perfect ride, or closes the screen when there is none.
     */
    fun loadSubTrips() {
        val tripData = tripEngagementManager.getStartedCustomerData()
        // Covers no started trip, no perfectRideInfo, and a null or empty sub-trip list in one
        // check.
        if (tripData == null || tripData.perfectRideInfo?.subTrips.isNullOrEmpty()) {
            // Close Activity
            finish()
            overridePendingTransition(
                R.anim.slide_down,
                R.anim.slide_down
            )
            return
        }
        // Only the first sub trip is shown; the non-null assertions hold because the check above
        // returned early when perfectRideInfo or its sub trips were null.
        viewModel.setTripData(tripData.perfectRideInfo!!.subTrips.first())
        // A missing routeDetails or total falls back to 0.
        viewModel.setTotalSubTrips(tripData.perfectRideInfo!!.routeDetails?.totalSubTrips ?: 0)
    }

    companion object {
        /** Entry point for starting the screen from outside the activity. */
        fun start(context: Context) {
            // No extras are attached because the screen reads its trip from the engagement manager
            // in loadSubTrips.
            val intent = Intent(context, CarSharePerfectRideDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
