/*
 * Runs the driver's end-of-trip payment screen for one started engagement, whose id arrives as an
 * intent extra. onCreate closes the screen unless a trip is active and the id is positive.
 * Otherwise it renders the Compose content, wires the view model's LiveData and events to
 * handlers, subscribes to engagement and new-request updates (removed in onDestroy), seeds the
 * view model with the started customer data and asks for a fare from the last known location. The
 * click callbacks forward to the view model and log trace events, and endRide sends the final
 * request.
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
import unnamed.EndRideQrCodeObserver
import unnamed.EndRideTransportContent
import unnamed.ErrorConfirmationHandler
import unnamed.ShowEndRideDialogLambda
import unnamed.SwitchToCashDismissAction
import unnamed.SwitchToCashHandler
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
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.startedCustomerData
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.gatracker.screenViewPayment
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.gatracker.trackRideFail
import xyz.be.driver.ui.cake.QRCakeUtils
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.utils.Once

class EndRideTransportServiceActivity : FragmentActivity() {

    companion object {
        /**
         * The id is stored under the key "engagementId", which the lazy engagementId property
         * reads back.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, EndRideTransportServiceActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    val viewModel by viewModel<EndRideTransportServiceViewModel>()
    val locationProvider by inject<AppLocationProvider>()
    val tripEngagementManager by inject<TripEngagementManager>()
    val appTracker by inject<AppTracker>()
    val internalTracker by inject<InternalTracker>()

    val userInfo by inject<UserInfo>()
    val userToggles by inject<UserToggles>()
    private val userCache by inject<UserCache>()
    val remoteConfig by inject<RemoteConfig>()

    var qrCodeDialog: QRCodeDialogFragment? = null

    /**
     * A missing extra yields 0, which the engagementId <= 0 check in onCreate rejects.
     */
    private val engagementId: Int by lazy {
        intent.getIntExtra("engagementId", 0)
    }

    /**
     * Readable outside the class so SwitchToCashConfirmListener can send it, but only
     * onTollFeeChanged writes it.
     */
    var tollFee = 0.0
        private set
    private var qrCakeAmount: Double = 0.0

    /**
     * onResume invokes whatever get() returns and does nothing when it returns null; the lambda
     * reads customerInfo, so it needs the view model seeded first.
     */
    private val onResumeAction = Once<() -> Unit> {
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.screen_view",
            level = TrackLevel.TRACE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This check runs before any UI, observer or subscription is set up, so a rejected launch
        // does none of that work.
        if (!tripEngagementManager.isInTrip() || engagementId <= 0) {
            finish()
            return
        }

        setContent {
            EndRideTransportContent(this)()
        }

        viewModel.apply {
            // Any emission closes the screen, whatever its value.
            endRide.observe(this@EndRideTransportServiceActivity, Observer {
                finish()
            })
            sendLogEndRide.observe(this@EndRideTransportServiceActivity, Observer {
                // The flag and message come from the event content via peekContent; a missing
                // vehicle type is logged as 0.
                it?.apply {
                    appTracker.trackRideFail(customerInfo.vehicleType?.value ?: 0, engagementId.toLong(), "contacting_dispatcher_error", peekContent().flag, peekContent().message)
                }
            })
            calculateFareQrToCashEvent.eventObserve(
                this@EndRideTransportServiceActivity,
                SwitchToCashHandler(this@EndRideTransportServiceActivity)
            )
            confirmSwitchToCash.eventObserve(this@EndRideTransportServiceActivity, SwitchToCashDismissAction)
            qrCodeInfo.observe(this@EndRideTransportServiceActivity, Observer(EndRideQrCodeObserver(this@EndRideTransportServiceActivity)))
            paidSuccess.observe(this@EndRideTransportServiceActivity, Observer(ShowEndRideDialogLambda(this@EndRideTransportServiceActivity)))
            errorMessageEvent.eventObserve(
                this@EndRideTransportServiceActivity,
                ErrorConfirmationHandler(this@EndRideTransportServiceActivity)
            )
        }
        // Both subscriptions are paired with the unsubscribe calls in onDestroy.
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(newRequestListener)

        // The non-null assertion throws if no started customer data exists; this must happen
        // before anything reads the customerInfo property.
        viewModel.customerInfo = tripEngagementManager.startedCustomerData!!
        viewModel.notifyUpdateCustomerInfo()

        // Without a last known location no fare is calculated, so newFareInfo falls back to the
        // customer's own fareInformation.
        locationProvider.lastLocation?.let { location ->
            viewModel.calculateFare(location, engagementId)
        }

    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(newRequestListener)

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden only when some view currently holds focus.
        currentFocus?.apply {
            hideSoftKeyboard()
        }
    }

    override fun onResume() {
        super.onResume()

        appTracker.screenViewPayment()

        onResumeAction.get()?.invoke()

    }

    private val newRequestListener = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {

            // Only logs the received id; the screen itself is left unchanged.
            appTracker.trackRecoverTripOnReceiptScreen(data)

        }
    }

    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            // Other engagement data types are ignored; started data replaces the view model's
            // customer info and notifies the UI.
            if (data is StartedEngagementData) {
                viewModel.customerInfo = data.customerData
                viewModel.notifyUpdateCustomerInfo()
            }
        }
    }

    /**
     * Read from the view model on each access, so it reflects the latest engagement update.
     */
    val customerInfo: CustomerInformation
        get() = viewModel.customerInfo

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }

    /**
     * Prefers the fare computed by the view model and falls back to the customer's fare; returns
     * null if neither exists.
     */
    fun newFareInfo(information: CustomerInformation): FareInformation? =
        viewModel.fareInfo ?: information.fareInformation

    fun onChangeToCashClicked() {
        // Without a location no switch request is sent, but the click is still logged.
        locationProvider.lastLocation?.let { location ->
            viewModel.switchQRCodeToCash(location, tollFee)
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_switch_cod_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    fun onEndRideClicked() {
        viewModel.trackingDoneAction()
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
        // Passing null makes endRide use the toll fee last given to onTollFeeChanged.
        endRide(null)
    }

    fun onShowCakeQRClicked() {
        // The amount shown is qrCakeAmount, which stays 0.0 until onTollFeeChanged is called.
        QRCakeUtils.newInstance()
            .showQRCake(this, userInfo.cakeQRCode, qrCakeAmount.formatCurrencyValue())
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    fun onShowDetailClicked() {
        viewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    fun onShowVNPayQRClicked() {
        viewModel.getVNPayQRCode(tollFee)
        // Logs the same event name as the cake QR click, so the two buttons are not told apart in
        // tracking.
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    fun onStatusChangeClicked(isOnline: Boolean) {
        viewModel.trackingToggleStatusClicked(isOnline)
        // Broadcasts the new online status through AppEventCenter after tracking the toggle.
        AppEventCenter.sendOnlineStatusListener(isOnline)
    }

    /**
     * Both values start at 0.0. They are read later by endRide, the cash switch, the VNPay QR and
     * the cake QR amount.
     */
    fun onTollFeeChanged(tollFee: Double, qrCakeAmount: Double) {
        this.tollFee = tollFee
        this.qrCakeAmount = qrCakeAmount
    }

    fun endRide(confirmPin: Double?) {
        val customerInfo = customerInfo
        // The chosen fare object has its tollFare set in place; for example, a null confirmPin
        // with tollFee 12.5 gives 12.5, while a confirmPin of 3.0 gives 3.0.
        val fareInfo = viewModel.fareInfo ?: customerInfo.fareInformation
        fareInfo?.apply {
            this.tollFare = confirmPin ?: this@EndRideTransportServiceActivity.tollFee
        }

        // Logs an extra event when the ride ends within one second of the stored perfect-ride
        // request time; a request at time t and an end at t + 400 ms would be logged.
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000L) {
            appTracker.trackingEndRideAfterReceivePR(customerInfo.engagementId)
        }
        // Without a last location, tollFare is still written above but no end-ride request is
        // sent, so the screen stays open.
        locationProvider.lastLocation?.let { coordinate ->
            val destLat = coordinate.latitude.toString()
            val destLng = coordinate.longitude.toString()
            // The destination is passed both as latitude and longitude strings and as the
            // coordinate object; every other amount is fixed at 0.0, and the toll argument
            // resolves the same way as tollFare above.
            viewModel.endRide(
                0.0,
                0.0,
                destLat,
                destLng,
                coordinate,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                confirmPin ?: this.tollFee, //toll fee
                0.0,
                0.0,
            )
        }
    }

}
