/*
 * Shows the details of one sub-trip of a shared ride, chosen by the "sessionId" intent extra, and
 * keeps that view in step with trip engagement updates and app-wide events. onCreate sets the
 * Compose content, subscribes five listeners and then loads the sub-trip from the started customer
 * data, and onDestroy removes the same five listeners. The view model holds the displayed sub-trip
 * and the total sub-trip count, and every screen callback reads the sub-trip back through
 * currentTrip. When the sub-trip can no longer be found, or a ride or trip cancellation event
 * arrives, the activity closes with a slide-down animation.
 */
package xyz.be.driver.ui.dispatch.car_share.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import unnamed.getResultValue
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.DriverCancelTripEventListener
import xyz.be.common.base.FlutterResultEventListener
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.RouteLink
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.BeDialogUtils
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.AppNavigator
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.data.StartedEngagementData
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.ui.cancel.new_cancel.NewCancelRideActivity
import xyz.be.driver.util.toOutgoingCallCarShareRequest
import xyz.be.model.DataFlutter
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.share.CommonSharedPref

class CarShareDetailActivity: AppCompatActivity(){
    /**
     * Each dependency is injected lazily with LazyThreadSafetyMode.NONE, so it is resolved on
     * first access without locking.
     */
    private val tripEngagementManager: TripEngagementManager by inject(mode = LazyThreadSafetyMode.NONE)
    private val viewModel: CarShareDetailViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private val userConfig: UserConfig by inject(mode = LazyThreadSafetyMode.NONE)
    private val appNavigator: AppNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val remoteConfig: RemoteConfig by inject(mode = LazyThreadSafetyMode.NONE)
    private val commonSharedPref: CommonSharedPref by inject(mode = LazyThreadSafetyMode.NONE)
    private val flutterNavigator: FlutterNavigator by inject(mode = LazyThreadSafetyMode.NONE)
    private val beCall: BeCall by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Built lazily because it needs both the activity context and userConfig; the screen is its
     * only user here.
     */
    private val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(
            this,
            userConfig
        )
    }

    /**
     * Read from the view model on every access, so callbacks always see the sub-trip last passed
     * to setTripData rather than a copy taken at startup.
     */
    private val currentTrip: SubTripDetail
        get() = viewModel.getTripData()

    /**
     * Only StartedEngagementData is handled; the sub-trip is looked up again by the current
     * intent's sessionId, so a refresh replaces the displayed trip.
     */
    private val engagementUpdateListener = EngagementUpdateListener { engagementData ->
        when(engagementData) {
            is StartedEngagementData -> {
                // Falls back to 0 when routeDetails or its count is null.
                val totalSubTrips = engagementData.customerData.routeDetails?.totalSubTrips ?: 0
                val currentSubTrip = engagementData.customerData.getSubTripDetail(intent.getStringExtra("sessionId") ?: "")
                // If the update no longer contains this session's sub-trip, the screen is closed
                // instead of showing stale data.
                if (currentSubTrip != null){
                    viewModel.setTotalSubTrips(totalSubTrips)
                    viewModel.setTripData(currentSubTrip)
                }else{
                    finish()
                    overridePendingTransition(R.anim.slide_down,R.anim.slide_down)
                }
            }
            else -> {}
        }
    }

    /**
     * Messages for other engagements are ignored, so only the displayed trip's unread count grows.
     */
    private val chatMessageListener = ChatMessageEventListener { chatMessage ->
        if (currentTrip.engagementId == chatMessage.engagementId) {
            viewModel.updateChatCount(true)
        }
    }

    /**
     * Reacts only to results coming back from the chat route, clearing the unread count when the
     * chat for this engagement is left.
     */
    private val flutterResultListener = FlutterResultEventListener { flutterResult ->
        if (flutterResult.resultCode == RouteLink.chat_screen) {
            if (flutterResult.result != null) {
                // A missing or non-String "engagementId" becomes "" and is then compared like any
                // other id.
                val currentEngagementId = flutterResult.getResultValue("engagementId") as? String ?: ""
                if (currentTrip.engagementId == currentEngagementId) {
                    viewModel.clearChatCount(currentEngagementId)
                }
            } else {
                // With no result payload, the engagement id held in DataFlutter is compared
                // instead.
                if (currentTrip.engagementId == DataFlutter.engagementId?.toString()) {
                    viewModel.clearChatCount(currentTrip.engagementId)
                }
            }
        }
    }

    /**
     * Both cancellation events close the screen with the same animation as a missing sub-trip.
     */
    private val cancelRequestRideListener = CancelRequestRideEventListener {
        finish()
        overridePendingTransition(R.anim.slide_down,R.anim.slide_down)
    }

    private val driverCancelTripListener = DriverCancelTripEventListener{
        finish()
        overridePendingTransition(R.anim.slide_down,R.anim.slide_down)
    }

    /**
     * Shared by onCreate and onNewIntent: fills the view model from the current started data, or
     * closes the screen when there is none or it lacks this session.
     */
    private fun loadTripData(){
        val startedCustomerData = tripEngagementManager.getStartedCustomerData()
        if (startedCustomerData?.getSubTripDetail(intent.getStringExtra("sessionId") ?: "") != null){
            // The non-null assertion depends on the second lookup returning the same result as the
            // check just above.
            viewModel.setTripData(startedCustomerData.getSubTripDetail(intent.getStringExtra("sessionId")?: "")!!)
            viewModel.setTotalSubTrips(startedCustomerData.routeDetails?.totalSubTrips ?: 0)
        }else{
            finish()
            overridePendingTransition(R.anim.slide_down,R.anim.slide_down)
        }
    }

    /**
     * 1111 is the request code used in onCancelTrip.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cancel screen reports a successful cancellation
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK){
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CarShareDetailScreen() }
        // Listeners are subscribed before the first load; if loadTripData finishes the activity,
        // onDestroy still unsubscribes all of them.
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(chatMessageListener)
        AppEventCenter.subscribe(flutterResultListener)
        AppEventCenter.subscribe(cancelRequestRideListener)
        AppEventCenter.subscribe(driverCancelTripListener)
        loadTripData()
    }

    /**
     * Unsubscribes the same five listeners onCreate registered, so the event center and manager
     * stop calling into a destroyed activity.
     */
    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        AppEventCenter.unsubscribe(flutterResultListener)
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        AppEventCenter.unsubscribe(driverCancelTripListener)
        super.onDestroy()
    }

    /**
     * setIntent is needed because both the lookup in loadTripData and the engagement listener read
     * sessionId from the activity's intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadTripData()
    }

    /**
     * Calls the booker's number; nothing happens when no booker phone is present.
     */
    private fun onCallRider() {
        val phoneNo = currentTrip.contactDetail.bookerDetails?.phoneNo
        if (phoneNo != null) {
            callPhoneNumber(phoneNo)
        }
    }

    /**
     * The result comes back in onActivityResult, which closes this screen on RESULT_OK.
     */
    private fun onCancelTrip() {
        startActivityForResult(
            NewCancelRideActivity.newIntent(this, sessionId = currentTrip.sessionId),
            1111
        )
    }

    private fun onChat() {
        // toInt throws NumberFormatException unless engagementId is a decimal integer string.
        val engagementId = currentTrip.engagementId.toInt()
        val vehicleType = currentTrip.vehicleType
        val visibleFreeCall = DataFlutter.isVisibleFreeCall
        val internationalPhone = currentTrip.contactDetail.isInternationalPhone
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                engagementId,
                0,
                visibleFreeCall,
                true,
                vehicleType,
                internationalPhone
            )
        )
    }

    /**
     * Tells the route screen to close before this screen finishes.
     */
    private fun onClose() {
        AppEventCenter.sendCloseRouteScreen()
        finish()
    }

    private fun onFreeCall() {
        beCall.requestCall(currentTrip.toOutgoingCallCarShareRequest())
    }

    /**
     * Unlike onCallRider, this uses the trip contact's own number and checks the international
     * flag first.
     */
    private fun onNormalCall() {
        if (currentTrip.contactDetail.isInternationalPhone) {
            // International numbers cannot be called directly
            BeDialogUtils.showSubTitleDialog(
                this,
                supportFragmentManager,
                getString(R.string.international_blocked_message)
            )
        } else {
            callPhoneNumber(currentTrip.contactDetail.phoneNo)
        }
    }

    private fun onOpenRouteClick() {
        appNavigator.toRouteScreen(this)
    }

    private fun onOpenSupport() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            currentTrip.engagementId,
            serviceType = FlutterNavigator.HelpCenterServiceType.TRANSPORT.value
        )
    }

    /**
     * Only asks the view model for payment info; showing it is left to the view model and screen.
     */
    private fun onOpenTripFare() {
        viewModel.fetchPaymentInfo()
    }

    @Composable
    private fun CarShareDetailScreen() {
        // Delegates to the composable overload with the same name, wiring each action to a method
        // of this activity; isPerfectRide is always false here.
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
            onOpenTripFare = ::onOpenTripFare,
            isPerfectRide = false,
        )
    }

    companion object {
        /**
         * Puts sessionId under the key that loadTripData and the engagement listener later read.
         */
        fun start(context: Context, sessionId: String) {
            val intent = Intent(context, CarShareDetailActivity::class.java).apply {
                putExtra("sessionId", sessionId)
            }
            context.safeStartActivity(intent)
        }
    }
}
