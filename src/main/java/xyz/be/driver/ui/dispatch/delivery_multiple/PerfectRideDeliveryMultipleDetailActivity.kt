/*
 * Shows a full-screen Compose detail view for one in-progress multi-point delivery trip, and turns
 * each button in it into a tracking event plus an action such as a phone call, an in-app call, a
 * chat event, a help or delivery-failed screen, or closing. onCreate builds the UI from the view
 * model's LiveData and wires the error and stuck-end-trip observers. It then subscribes to
 * ride-cancel events and loads the started trip's customer data only if its engagement id matches
 * the one passed to start; otherwise the screen closes at once. Most handlers read
 * customerInformation, which comes from the view model that onCreate fills through
 * setCustomerInfo. A single mutable dialog state drives the one confirm dialog, which is for
 * anonymous gift orders.
 */
package xyz.be.driver.ui.dispatch.delivery_multiple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ErrorDialogTag
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.flutter.model.DeliveryFail
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.eventObserve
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
import xyz.be.driver.gatracker.selectListPoint
import xyz.be.driver.gatracker.selectPADCloseScreen
import xyz.be.driver.gatracker.selectPADFareDetailRecipient
import xyz.be.driver.gatracker.selectPADFareDetailSender
import xyz.be.driver.gatracker.selectPADSupportButton
import xyz.be.driver.gatracker.selectShowCustomerInformationFromDetail
import xyz.be.driver.ui.dispatch.delivery_list.DeliveryListActivity
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.sytera.ui.dispatch.ui.DeliveryDetailUI
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.DriverGroupType
import xyz.be.utils.JsonConverter
import xyz.be.utils.Once

class PerfectRideDeliveryMultipleDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Passes the engagement id as an int extra; the activity closes itself in onCreate unless
         * this id equals the id of the trip that tripEngagementManager reports as started.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(
                context,
                PerfectRideDeliveryMultipleDetailActivity::class.java
            )

            intent.putExtra("engagementId", engagementId)

            context.safeStartActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing, which then fails the match check in onCreate and
     * closes the screen.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }

    internal val viewModel by viewModel<TripDeliveryMultipleDetailViewModel>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val flutterNavigator by inject<FlutterNavigator>()
    private val appNavigator by inject<AppNavigator>()
    private val appTracker by inject<AppTracker>()
    private val internalTracker by inject<InternalTracker>()
    internal val locationProvider by inject<AppLocationProvider>()
    private val behaviorReasonsProvider by inject<BehaviorReasonsProvider>()
    private val jsonConverter by inject<JsonConverter>()
    private val userInfo by inject<UserInfo>()
    private val sessionInfo by inject<SessionInfo>()
    private val remoteConfig by inject<RemoteConfig>()

    /**
     * Null means no dialog. onCallReceiver sets it from outside composition, and because the
     * Compose content reads this same state object, the write triggers a recomposition that shows
     * the dialog.
     */
    private val dialogState = mutableStateOf<ConfirmDialogState?>(null)

    private val userConfig by inject<UserConfig>()
    /**
     * Lazy, so the formatter is built from userConfig only when the composable first needs it.
     */
    private val distanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }

    private val beCall by inject<BeCall>()

    /**
     * A getter, not a stored value: each read calls the view model again, and nothing is cached in
     * the activity.
     */
    val customerInformation: CustomerInformation get() = viewModel.getCustomerInfoData()

    // Tracks the screen view only on the first resume.
    private val resumeAction =
        Once<() -> Unit> {
            appTracker.screenViewOrderDetail()
            // Reads customerInformation, so this relies on onResume running only after onCreate
            // has passed the engagement check and called setCustomerInfo.
            internalTracker.trackInTripFlow(
                tripId = customerInformation.engagementId.toString(),
                action = "perfect_ride_detail_screen.screen_view",
                info = "service_type: ${customerInformation.vehicleType}",
                level = TrackLevel.TRACE
            )
        }

    /**
     * The event data is ignored: any cancel-ride event closes this screen with the same slide-down
     * exit as the close button.
     */
    private val cancelRideListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slide-up entry; the close paths below leave with slide_down.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_up)

        setContent {
            Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {

                // No initial value is given, so customerInfo is null until the view model's
                // LiveData emits after setCustomerInfo.
                val customerInfo = viewModel.customerInfo.observeAsState()
                val isLoading = viewModel.isLoading.observeAsState(false)
                val countMessageStatus = viewModel.countMessageStatus.observeAsState(0)
                // Re-read from remote config on every recomposition rather than fixed at creation.
                val showEarning = DriverGroupType.isShowEarning(remoteConfig.showIncomeValue)
                // remember keeps the activity's own MutableState across recompositions, so
                // handlers and the dialog buttons write to the same object.
                val confirmDialogState = remember { dialogState }
                // Arguments are positional, so their order must match DeliveryDetailUI's parameter
                // list exactly; swapping two lambdas would wire buttons to the wrong handlers
                // without any compile error.
                DeliveryDetailUI(
                    customerInfo,
                    isLoading,
                    countMessageStatus,
                    true,
                    showEarning,
                    distanceFormatter,
                    { onCloseScreen() },
                    { onOpenSupport() },
                    { onChat() },
                    { onNormalCall() },
                    { onFreeCall() },
                    { onCallReceiver() },
                    { },
                    { toDeliveryFailedScreen() },
                    { fare, paymentMethod -> onOpenTripFareSender(fare, paymentMethod) },
                    { fare, paymentMethod -> onOpenTripFareRecipient(fare, paymentMethod) },
                    { onCloseTripFareSender() },
                    { onCloseTripFareRecipient() },
                    { showDeliveryPointDialog() },
                    { showCustomerInformation() }
                )

                // Close, cancel and confirm all just clear the state, so the dialog only informs
                // and never triggers a further action.
                confirmDialogState.value?.let {
                    when (it.action) {
                        DialogAction.GIFT_ANONYMOUS -> {
                            ConfirmDialog(
                                title = it.title,
                                message = it.message,
                                confirmButtonText = it.confirmText,
                                cancelButtonText = it.cancelText,
                                onCloseListener = { confirmDialogState.value = null },
                                onCancelListener = { confirmDialogState.value = null },
                                onConfirmListener = { confirmDialogState.value = null }
                            )
                        }
                    }
                }
            }
        }

        viewModel.run {

            errorMessageEvent.eventObserve(this@PerfectRideDeliveryMultipleDetailActivity) {
                // Once the screen is closing, for example after a cancel event, the error is
                // dropped instead of being shown over a finishing activity.
                if (isFinishing) {
                    return@eventObserve
                }

                showErrorDialog(it)
            }

            // Each emission means ending the trip was stopped. The driver's current position and
            // the customer's (0, 0 when the lookup failed) are logged before the error is shown.
            fetchCustomerLocation.observe(this@PerfectRideDeliveryMultipleDetailActivity) { event ->
                val customerLocation = (event.getContentIfNotHandled() ?: return@observe).second
                // Only the second element of the pair is used. The driver position is the
                // provider's last known location, so the logged pair compares where the driver was
                // last seen with where the customer is.
                showErrorEndTrip(locationProvider.lastLocation.toLatLng(), LatLng(customerLocation?.customerCurrentLatitude ?: 0.0, customerLocation?.customerCurrentLongitude ?: 0.0))
            }
        }

        // Subscribes before the engagement check, so even when onCreate finishes early, onDestroy
        // still has a matching unsubscribe.
        AppEventCenter.subscribe(cancelRideListener)

        // Null when no trip is started or the started trip carries no perfectRideInfo; both cases
        // take the finish branch.
        val customerInfo = tripEngagementManager.getStartedCustomerData()?.perfectRideInfo
        // Example: start was called with 42 but the started trip has id 57, or the extra was
        // missing and read as 0. Either way this screen closes without showing data.
        if (customerInfo != null && customerInfo.engagementId == engagementId) {
            viewModel.setCustomerInfo(customerInfo)
        } else {
            finish()
            overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
        }
    }

    override fun onDestroy() {
        // Unsubscribes before super so no cancel event reaches a destroyed activity.
        AppEventCenter.unsubscribe(cancelRideListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Once hands out the action only the first time and null afterwards, so later resumes
        // track nothing. If onCreate finished early, the activity never reaches onResume.
        resumeAction.get()?.invoke()
    }

    internal fun onCallReceiver() {
        appTracker.selectCallRecipient()
        val dropOffInformation = customerInformation.firstDropOffInformation
        // Anonymous gift orders hide the recipient's phone number.
        if (dropOffInformation.giftAttribute?.isAnonymous == true) {
            appTracker.componentViewGiftOrderAnonymousDetail()
            // The cancel text is empty; all three buttons only dismiss the dialog.
            dialogState.value = ConfirmDialogState(
                getString(R.string.gift_order_anonymous_title),
                getString(R.string.gift_order_anonymous_note),
                getString(R.string.understood),
                "",
                DialogAction.GIFT_ANONYMOUS
            )
        } else {
            // When the drop-off has no phone number, the tap does nothing beyond the tracking
            // event.
            dropOffInformation.dropOffPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onChat() {
        appTracker.selectChat()
        // Chat opens through an app-wide event rather than direct navigation, and this screen
        // stays open.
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

    internal fun onCloseScreen() {
        appTracker.selectPADCloseScreen()
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onCloseTripFareRecipient() {
        appTracker.closeFareDetailRecipient()
    }

    private fun onCloseTripFareSender() {
        appTracker.closeFareDetailSender()
    }

    internal fun onFreeCall() {
        appTracker.selectCallFree()
        // The in-app call is built from the whole customer record and, unlike onNormalCall, has no
        // international-number check.
        beCall.requestCall(customerInformation.toOutgoingCallRequest())
    }

    internal fun onNormalCall() {
        appTracker.selectCallSender()
        // International numbers are not dialled: an error dialog replaces the call. Otherwise the
        // sender's pickup phone is dialled, or nothing happens if it is null.
        if (customerInformation.isInternationalPhone) {
            ErrorDialogV2.newInstance(message = getString(R.string.international_blocked_message))
                .show(supportFragmentManager, ErrorDialogTag.TAG)
        } else {
            customerInformation.pickUpInformation.pickUpPhoneNo?.let { callPhoneNumber(it) }
        }
    }

    internal fun onOpenSupport() {
        appTracker.selectPADSupportButton()
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInformation.engagementId.toString(),
            serviceType = FlutterNavigator.HelpCenterServiceType.DELIVERY.value
        )
    }

    /**
     * Only records the tap with its fare and payment method; the fare detail is handled by the UI
     * itself.
     */
    internal fun onOpenTripFareRecipient(fare: Int, paymentMethod: String) {
        appTracker.selectPADFareDetailRecipient(fare, paymentMethod)
    }

    internal fun onOpenTripFareSender(fare: Int, paymentMethod: String) {
        appTracker.selectPADFareDetailSender(fare, paymentMethod)
    }

    internal fun showCustomerInformation() {
        appTracker.selectShowCustomerInformationFromDetail()
        appNavigator.toCustomerInformationScreen(
            this,
            customerInformation.orderId,
            customerInformation.engagementId
        )
    }

    internal fun showDeliveryPointDialog() {
        appTracker.selectListPoint()
        // Opens the point list for this engagement on top of this screen, which stays open
        // underneath.
        DeliveryListActivity.start(this, customerInformation.engagementId, true)
    }

    internal fun showErrorEndTrip(driverLocation: LatLng, dropOffLocation: LatLng) {
        // Logs the two positions first, so the stuck end-trip is recorded even if the dialog never
        // shows.
        viewModel.logStuckEndTrip(driverLocation, dropOffLocation)
        showErrorDialog(getString(R.string.prevent_near_drop_off_location))
    }

    internal fun toDeliveryFailedScreen() {
        val deliveringInformation =
            customerInformation.dropOffInformation.firstOrNull { it.isDeliveryInProgress() }
        // The failure reasons are passed as a JSON string because the Flutter screen takes them as
        // text.
        val reasons = jsonConverter.convertToJson(
            DeliveryFail(behaviorReasonsProvider.deliveryFailedReasons)
        )
        flutterNavigator.toDeliveryFailedScreen(
            this,
            deliveringInformation?.deliveryId ?: 0,
            customerInformation.engagementId,
            customerInformation.referenceId,
            reasons
        )
        appTracker.deliveryDefaultEvent("delivery_delivering_tap_failed_button")
        // Closes without overriding the transition, unlike the other exit paths that use
        // slide_down.
        finish()
    }

    /**
     * Not a data class, so equality is by identity and every new instance assigned to dialogState
     * counts as a change, even with identical texts.
     */
    class ConfirmDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: DialogAction
    )

    /**
     * Each new value needs its own branch in the when inside setContent, or setting it will show
     * nothing.
     */
    enum class DialogAction {
        GIFT_ANONYMOUS
    }
}
