/*
 * Shows the in-trip detail screen for one delivery engagement, drawn with Compose from the view
 * model's customer info, loading flag and unread message count. onCreate checks that the started
 * trip from TripEngagementManager has the engagementId passed in the intent. If it matches, the
 * trip goes to the view model; if not, the screen closes. Most handlers read customerInformation
 * back through the view model, so they depend on that check having passed. UI callbacks usually
 * log an analytics event first and then navigate, call, chat or raise the confirm dialog held in
 * confirmDialogState. A ride-cancel event from AppEventCenter closes the screen; the listener is
 * subscribed in onCreate and unsubscribed in onDestroy.
 */
package xyz.be.driver.ui.dispatch.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.model.DeliveryFail
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.callPhoneNumber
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
import xyz.be.driver.gatracker.selectChat
import xyz.be.driver.gatracker.selectPADCloseScreen
import xyz.be.driver.gatracker.selectPADFareDetailRecipient
import xyz.be.driver.gatracker.selectPADFareDetailSender
import xyz.be.driver.gatracker.selectPADSupportButton
import xyz.be.driver.gatracker.selectShowCustomerInformationFromDetail
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.DeliveryDetailUI
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DriverGroupType
import xyz.be.utils.JsonConverter
import xyz.be.utils.Once

class PerfectRideDeliverySingleDetailActivity : AppCompatActivity() {

    /**
     * Picks which confirm dialog the composition draws; the when in setContent has one branch per
     * value.
     */
    enum class ConfirmAction { GIFT_ANONYMOUS }

    /**
     * Texts and action for the confirm dialog; the dialog is shown while a non-null instance sits
     * in confirmDialogState.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: ConfirmAction
    )

    /**
     * Falls back to 0 when the extra is missing, so the check in onCreate then only passes for a
     * started trip whose id is also 0.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }
    internal val viewModel by viewModel<TripDeliverySingleDetailViewModel>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()
    private val appTracker by inject<AppTracker>()
    private val internalTracker by inject<InternalTracker>()
    private val userInfo by inject<UserInfo>()
    private val sessionInfo by inject<SessionInfo>()
    private val remoteConfig by inject<RemoteConfig>()
    private val behaviorReasonsProvider by inject<BehaviorReasonsProvider>()
    internal val locationProvider by inject<AppLocationProvider>()
    private val jsonConverter by inject<JsonConverter>()
    private val userConfig by inject<UserConfig>()
    private val beCall by inject<BeCall>()
    /**
     * Lazy, so userConfig's distance factor and unit are read only when the composition first
     * needs the formatter.
     */
    private val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }
    /**
     * Compose state shared by onCallReceiver, which sets it, and the dialog listeners, which each
     * reset it to null to hide the dialog.
     */
    private val confirmDialogState = mutableStateOf<ConfirmDialogState?>(null)

    /**
     * Screen-view tracking for onResume; it runs only when Once.get() yields the action. It reads
     * customerInformation, so it needs the view model's data to be set.
     */
    private val onResumeAction = Once {
        appTracker.screenViewOrderDetail()
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "perfect_ride_detail_screen.screen_view",
            "service_type: ${customerInformation.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses slide_up for both the entering and exiting animation; every closing path uses
        // slide_down instead.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)
        setContent {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                // Starts as null until setCustomerInfo runs. The next two states default to false
                // and 0 until their LiveData emits.
                val cusInfo = viewModel.customerInfo.observeAsState()
                val isLoading = viewModel.isLoading.observeAsState(false)
                val countMessageStatus = viewModel.countMessageStatus.observeAsState(0)
                val showEarning = DriverGroupType.isShowEarning(
                    remoteConfig.showIncomeValue
                )
                // Remembers the activity's own state holder, so writes from onCallReceiver and
                // from the dialog callbacks recompose the same dialog.
                val confirmDialog = remember { confirmDialogState }
                // Arguments are positional, so the order of these lambdas must match
                // DeliveryDetailUI's parameter list; the empty lambda fills a slot this screen
                // does not handle.
                DeliveryDetailUI(
                    cusInfo,
                    isLoading,
                    countMessageStatus,
                    true,
                    showEarning,
                    displayDistanceFormatter,
                    { onCloseScreen() },
                    { onOpenSupport() },
                    { onChat() },
                    { onNormalCall() },
                    { onFreeCall() },
                    { onCallReceiver() },
                    {},
                    {
                        // The failure tap runs onDeliveryFail and then opens the failed-delivery
                        // flow, which also finishes this activity.
                        onDeliveryFail()
                        toDeliveryFailedScreen()
                    },
                    { value, label -> onOpenTripFareSender(value, label) },
                    { value, label -> onOpenTripFareRecipient(value, label) },
                    { onCloseTripFareSender() },
                    { onCloseTripFareRecipient() },
                    { showDeliveryPointDialog() },
                    { showCustomerInformation() }
                )
                // Read on each recomposition; null means no dialog is drawn.
                val dialogState = confirmDialog.value
                if (dialogState != null) {
                    when (dialogState.action) {
                        ConfirmAction.GIFT_ANONYMOUS -> {
                            ConfirmDialog(
                                title = dialogState.title,
                                message = dialogState.message,
                                confirmButtonText = dialogState.confirmText,
                                cancelButtonText = dialogState.cancelText,
                                onCloseListener = { confirmDialog.value = null },
                                onConfirmListener = {
                                    confirmDialog.value = null
                                    customerInformation.firstDropOffInformation.dropOffPhoneNo?.let {
                                        // Confirming the anonymous-gift notice still dials the
                                        // drop-off phone number when one is present; closing or
                                        // cancelling only hides the dialog.
                                        callPhoneNumber(it)
                                    }
                                },
                                onCancelListener = { confirmDialog.value = null })
                        }
                    }
                }
            }
        }
        // Any error message the view model emits is shown as an error dialog over the screen.
        viewModel.errorMessageEvent.eventObserve(this) { message ->
            showErrorDialog(message)
        }
        // Emits the customer's location (null when the lookup failed, shown as 0, 0). It and the
        // driver's location are logged as a stuck end-trip and shown as a too-far-from-drop-off error.
        viewModel.fetchCustomerLocation.observe(this) { event ->
            val customerLocation = (event.getContentIfNotHandled() ?: return@observe).second
            showErrorEndTrip(locationProvider.lastLocation.toLatLng(), LatLng(customerLocation?.customerCurrentLatitude ?: 0.0, customerLocation?.customerCurrentLongitude ?: 0.0))
        }
        // Subscribed before the engagement check, so the unsubscribe in onDestroy stays paired
        // with it even when the screen finishes right away.
        AppEventCenter.subscribe(onCancelRequestRide)
        val customerInfo = getStartedCustomerData(tripEngagementManager)?.perfectRideInfo
        // Example: the intent carries 42 and the started trip is 42, so the info goes to the view
        // model; if the trip is 43 or none is started, the screen closes with slide_down.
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

    override fun onResume() {
        super.onResume()
        // Safe call: the tracking block runs only when Once hands back a non-null action.
        onResumeAction.get()?.invoke()
    }

    internal fun onCloseScreen() {
        appTracker.selectPADCloseScreen()
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onOpenSupport() {
        appTracker.selectPADSupportButton()
        // Opens the help center from the in-trip source, tagged with this engagement id and the
        // delivery service type.
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInformation.engagementId.toString(),
            serviceType = FlutterNavigator.HelpCenterServiceType.DELIVERY.value
        )
    }

    private fun onChat() {
        appTracker.selectChat()
        // Hands the chat request to AppEventCenter for the Flutter side, with the engagement id,
        // vehicle type value and the international-phone flag.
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
        // International numbers get a blocked-call dialog instead of a direct dial. The
        // sender-call event is logged in both cases.
        if (customerInformation.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager)
        } else {
            // Dials the pick-up contact only when a number exists; a null number does nothing.
            customerInformation.pickUpInformation.pickUpPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    private fun onFreeCall() {
        appTracker.selectCallFree()
        // Converts the whole customer information into an outgoing call request for BeCall.
        beCall.requestCall(customerInformation.toOutgoingCallRequest())
    }

    internal fun onCallReceiver() {
        appTracker.selectCallRecipient()
        val dropOffInformation = customerInformation.firstDropOffInformation
        // Anonymous gift orders must not reveal the sender, so explain instead of calling
        if (dropOffInformation.giftAttribute?.isAnonymous == true) {
            appTracker.componentViewGiftOrderAnonymousDetail()
            // Cancel text is empty, so the dialog offers only the understood button plus close.
            confirmDialogState.value = ConfirmDialogState(
                getString(R.string.gift_order_anonymous_title),
                getString(R.string.gift_order_anonymous_note),
                getString(R.string.understood),
                "",
                ConfirmAction.GIFT_ANONYMOUS
            )
        } else {
            dropOffInformation.dropOffPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onDeliveryFail() {
    }

    internal fun showDeliveryPointDialog() {
    }

    internal fun toDeliveryFailedScreen() {
        // Takes the first drop-off still being delivered; if none is in progress, deliveryId 0 is
        // sent.
        val deliveringInformation = customerInformation.dropOffInformation.firstOrNull { it.isDeliveryInProgress() }
        // Failure reasons are serialized to JSON so the Flutter failed-delivery screen can receive
        // them as a string.
        val reasonsJson = jsonConverter.convertToJson(
            DeliveryFail(behaviorReasonsProvider.deliveryFailedReasons)
        )
        flutterNavigator.toDeliveryFailedScreen(
            this,
            deliveringInformation?.deliveryId ?: 0,
            customerInformation.engagementId,
            customerInformation.referenceId,
            reasonsJson
        )
        appTracker.deliveryDefaultEvent("delivery_delivering_tap_failed_button")
        // Finishes without an overridePendingTransition call, unlike onCloseScreen and the cancel
        // listener.
        finish()
    }

    /**
     * Tracking only: logs the value and label of the sender fare detail that was opened.
     */
    internal fun onOpenTripFareSender(value: Int, label: String) {
        appTracker.selectPADFareDetailSender(value, label)
    }

    internal fun onCloseTripFareSender() {
        appTracker.closeFareDetailSender()
    }

    /**
     * Tracking only, mirroring onOpenTripFareSender for the recipient side.
     */
    internal fun onOpenTripFareRecipient(value: Int, label: String) {
        appTracker.selectPADFareDetailRecipient(value, label)
    }

    internal fun onCloseTripFareRecipient() {
        appTracker.closeFareDetailRecipient()
    }

    internal fun showCustomerInformation() {
        appTracker.selectShowCustomerInformationFromDetail()
        // Opens customer information by order id and engagement id of the current trip.
        appNavigator.toCustomerInformationScreen(
            this,
            customerInformation.orderId,
            customerInformation.engagementId
        )
    }

    /**
     * Logs the stuck end-trip with both coordinates through the view model, then shows the
     * too-far-from-drop-off message.
     */
    internal fun showErrorEndTrip(currentLocation: LatLng, dropOffLocation: LatLng) {
        viewModel.logStuckEndTrip(currentLocation, dropOffLocation)
        showErrorDialog(getString(R.string.prevent_near_drop_off_location))
    }

    /**
     * Initialized during construction, before onCreate runs, so the subscribe call there receives
     * a non-null listener.
     */
    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    /**
     * A getter rather than a stored value, so each read asks the view model and reflects the
     * latest setCustomerInfo.
     */
    internal val customerInformation: CustomerInformation get() = viewModel.requireCustomerInformation()

    companion object {

        fun start(
            context: Context,
            engagementId: Int
        ) {
            // The extra key must stay "engagementId" to match what the lazy engagementId property
            // reads.
            val intent = Intent(context, PerfectRideDeliverySingleDetailActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            // Launches through safeStartActivity on the given context rather than calling
            // startActivity directly.
            context.safeStartActivity(intent)
        }
    }

}
