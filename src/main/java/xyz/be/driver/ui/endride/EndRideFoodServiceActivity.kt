/*
 * Shows the locked end-of-ride payment screen for a food-service trip and drives the trip's final
 * steps. onCreate leaves at once unless a trip is active and the order id is positive. Otherwise
 * it sets the Compose content, binds the view model's LiveData and event streams to handler
 * objects and subscribes three listeners, which onDestroy removes. It then seeds the customer data
 * and runs a first fare calculation. The internal click methods forward to the view model and log
 * trace events, and the toll and fare amount they read are stored here through onTollFeeChanged.
 */
package xyz.be.driver.ui.endride

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.DismissCashDialogAction
import unnamed.EndRideContentComposable
import unnamed.EndRideDialogHandler
import unnamed.EndRideQrCodeObserver2
import unnamed.SendLogEndRideObserver
import unnamed.ShowErrorDialogHandler
import unnamed.SwitchToCashLambda
import unnamed.TrackEndRideAndFinish
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.NewRequestV2Listener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.gatracker.screenViewPayment
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.ui.cake.QRCakeUtils
import xyz.be.model.CustomerInformation
import xyz.be.utils.Once

class EndRideFoodServiceActivity : FragmentActivity() {
    companion object {
        /**
         * The extra keys must match the ones read by the lazy engagementId and orderId below, or
         * the screen reads 0.
         */
        fun start(context: Context, engagementId: Int, orderId: Int) {
            val intent = Intent(context, EndRideFoodServiceActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            intent.putExtra("orderId", orderId)
            context.safeStartActivity(intent)
        }
    }

    internal val viewModel: EndRideFoodServiceViewModel by viewModel()
    internal val locationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    internal val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    private val userInfo: UserInfo by inject()
    internal val userToggles: UserToggles by inject()
    private val userCache: UserCache by inject()
    internal val remoteConfig: RemoteConfig by inject()
    /**
     * A missing extra reads as 0; for orderId that makes onCreate finish, while an engagementId of
     * 0 is not checked.
     */
    private val engagementId: Int by lazy { intent.getIntExtra("engagementId",0) }
    private val orderId: Int by lazy { intent.getIntExtra("orderId",0) }

    /**
     * Stays 0.0 until onTollFeeChanged runs; it is only read as the amount shown with the cake QR.
     */
    private var fareAmount: Double = 0.0
    /**
     * Used as the toll whenever endRideWithToll gets null, and sent as-is to the QR-to-cash and
     * VNPay requests.
     */
    internal var tollFee: Double = 0.0
    var qrCodeDialog: QRCodeDialogFragment? = null

    /**
     * The body is empty and super is not called, so the back button never leaves this screen.
     */
    override fun onBackPressed() {
        // Cannot back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing and returning here happens before any content, observer or subscription is set
        // up.
        if (!tripEngagementManager.isInTrip() || orderId <= 0) {
            finish()
            return
        }

        setContent {
            EndRideContentComposable(this@EndRideFoodServiceActivity)()
        }

        // Each observer uses this activity as its lifecycle owner, so it stops getting updates
        // when the activity is destroyed.
        with(viewModel) {
            foodEndRideSuccessEvent.observe(
                this@EndRideFoodServiceActivity,
                Observer(TrackEndRideAndFinish(this@EndRideFoodServiceActivity))
            )
            sendLogEndRide.observe(this@EndRideFoodServiceActivity, SendLogEndRideObserver(this@EndRideFoodServiceActivity))
            calculateFareQrToCashEvent.eventObserve(this@EndRideFoodServiceActivity, SwitchToCashLambda(this@EndRideFoodServiceActivity))
            confirmSwitchToCash.eventObserve(this@EndRideFoodServiceActivity, DismissCashDialogAction)
            qrCodeInfo.observe(this@EndRideFoodServiceActivity, Observer(EndRideQrCodeObserver2(this@EndRideFoodServiceActivity)))
            paidSuccess.observe(this@EndRideFoodServiceActivity, Observer(EndRideDialogHandler(this@EndRideFoodServiceActivity)))
            errorMessageEvent.eventObserve(this@EndRideFoodServiceActivity, ShowErrorDialogHandler(this@EndRideFoodServiceActivity))
        }

        // These three subscriptions must stay paired with the unsubscribe calls in onDestroy.
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(recoverTripListener)
        AppEventCenter.subscribe(adminActionListener)

        // Update initial data
        viewModel.setCustomerInfo(getStartedCustomerData(tripEngagementManager)!!)
        // Runs after setCustomerInfo so that whatever the notify triggers reads the started trip's
        // customer data.
        viewModel.notifyUpdateCustomerInfo()

        // Initial fare calculation
        locationProvider.lastLocation?.let { location ->
            viewModel.calculateFare(location, engagementId, orderId)
        }
    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(recoverTripListener)
        AppEventCenter.unsubscribe(adminActionListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        appTracker.screenViewPayment()
        // resumeAction's get() may return null, and then no screen_view trace is sent on this
        // resume.
        resumeAction.get()?.invoke()
    }

    internal fun endRideWithToll(toll: Double?) {
        val customer = getCustomerInfo()
        // The view model's fare info wins over the customer's. If both are null, the toll is not
        // recorded, but the end request below still goes out.
        val fareInfo = viewModel.fareInfo ?: customer.fareInformation
        // An explicit toll wins over the stored one: a null argument with tollFee 5000.0 stores
        // 5000.0.
        fareInfo?.tollFare = toll ?: tollFee

        // Logs only when ending within one second of the stored perfect-ride request time. A
        // request at t followed by an end at t+800 ms is logged, and one at t+1500 ms is not.
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1 * 1000L) {
            appTracker.trackingEndRideAfterReceivePR(getCustomerInfo().engagementId)
        }

        // Without a last known location, no end request is sent and the call has no visible
        // effect.
        locationProvider.lastLocation?.let {
            // The arguments are positional; the toll is the ninth, and the final 3 is passed
            // unchanged.
            viewModel.endFoodDelivery(
                0.0,
                0.0,
                it,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                toll ?: tollFee,
                0.0,
                0.0,
                3
            )
        }
    }

    /**
     * The switch request needs a known location, but the tap is logged either way.
     */
    internal fun onChangeToCashClicked() {
        locationProvider.lastLocation?.let { location ->
            viewModel.switchQRCodeToCash(location, tollFee)
        }
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${getCustomerInfo().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The Done button logs first, then ends the ride with a null toll, so the stored tollFee is
     * used.
     */
    internal fun onEndRideClicked() {
        viewModel.trackingDoneAction()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${getCustomerInfo().vehicleType}",
            level = TrackLevel.TRACE
        )
        endRideWithToll(null)
    }

    internal fun onShowCakeQRClicked() {
        // The amount shown is the last fareAmount given to onTollFeeChanged, or 0.0 if none has
        // been given.
        QRCakeUtils.newInstance().showQRCake(this, userInfo.cakeQRCode, fareAmount.formatCurrencyValue())
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${getCustomerInfo().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onShowDetailClicked() {
        viewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${getCustomerInfo().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onShowVNPayQRClicked() {
        // The QR request carries the tollFee current at the time of the tap.
        viewModel.getVNPayQRCode(tollFee)
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${getCustomerInfo().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onStatusChangeClicked(isOnline: Boolean) {
        viewModel.trackingToggleStatusClicked(isOnline)
        // Logs the toggle in the view model first, then broadcasts the new status through
        // AppEventCenter.
        AppEventCenter.sendOnlineStatusListener(isOnline)
    }

    /**
     * Both values are replaced together; later toll-based calls and the cake QR amount read these
     * fields.
     */
    internal fun onTollFeeChanged(tollFee: Double, fareAmount: Double) {
        this.tollFee = tollFee
        this.fareAmount = fareAmount
    }

    /**
     * Only StartedEngagementData refreshes the customer data; any other update type is ignored.
     */
    private val engagementUpdateListener = object: EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            if (data is StartedEngagementData) {
                viewModel.setCustomerInfo(data.customerData)
                viewModel.notifyUpdateCustomerInfo()
            }
        }
    }

    private val recoverTripListener = object: NewRequestV2Listener {
        override fun onEvent(data: Int) {
            // Logs the received value against the receipt screen and changes nothing else.
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    /**
     * Any admin action event closes the screen, whatever its Boolean value.
     */
    private val adminActionListener = object: AdminActionEventListener {
        override fun onEvent(data: Boolean) {
            finish()
        }
    }

    /**
     * getCustomerInfo is read when the action runs, not when the activity is built.
     */
    private val resumeAction = Once<()->Unit>{
        internalTracker.trackInTripFlow(
            getCustomerInfo().engagementId.toString(),
            "end_trip_screen.screen_view",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Passes every value it receives, null included, straight to the wrapped function.
     */
    private class FunctionObserver(private val function: (any: Any?) -> Unit): Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }
    }

    /**
     * Ending from the QR dialog takes the same path as Done, with a null toll, so the stored
     * tollFee applies.
     */
    class QrDialogEndRideListener(
        private val activity: EndRideFoodServiceActivity
    ): QRCodeDialogListener {
        override fun onEndRide() {
            activity.endRideWithToll(null)
        }
    }

    class SwitchToCashCallback(
        private val activity: EndRideFoodServiceActivity
    ): SwitchToCashListener {
        /**
         * The confirmation is dropped when no location is known, and the current tollFee is sent
         * with it.
         */
        override fun onConfirmChangeToCash() {
            activity.locationProvider.lastLocation?.let { location ->
                activity.viewModel.confirmPaymentQRCodeToCash(location, activity.tollFee)
            }
        }
    }

    /**
     * Reads the view model on every call, so it reflects the latest setCustomerInfo from onCreate
     * or from an engagement update.
     */
    fun getCustomerInfo(): CustomerInformation = viewModel.customerInfo
}
