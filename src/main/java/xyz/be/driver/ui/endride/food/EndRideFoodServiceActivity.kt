/*
 * Shows the end-of-ride screen for a food order and drives it to completion. The activity closes
 * at once unless a trip is active and the intent carries a positive order id. The Compose screen
 * sends its clicks to private handlers, which call the view models. Observers on view-model
 * streams then open or close the QR payment dialog, show toasts, and finish the activity once the
 * ride has ended. The toll and total fare typed on the screen are kept in fields and reused by QR,
 * cash-switch and end-ride requests. Subscriptions made in onCreate are removed in onDestroy.
 */
package xyz.be.driver.ui.endride.food

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.NewRequestV2Listener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.perfectRideRequestTime
import xyz.be.driver.gatracker.screenViewPayment
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.ui.cake.QRCakeUtils
import xyz.be.driver.ui.endride.SwitchToCashListener
import xyz.be.driver.ui.endride.qr_code.QRCodeDialogFragment
import xyz.be.driver.ui.endride.qr_code.QRCodeDialogListener
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.utils.Once

/**
 * Back presses are ignored. The screen closes only through finish(): on the early check in
 * onCreate, on a successful end ride, or on an admin action.
 */
class EndRideFoodServiceActivity : FragmentActivity() {

    private val endRideFoodViewModel by viewModel<EndRideFoodServiceViewModel>()
    private val powerViewModel by viewModel<PowerViewModel>()

    private val locationProvider: AppLocationProvider by inject()

    private val tripEngagementManager: TripEngagementManager by inject()

    private val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    private val userInfo: UserInfo by inject()
    private val userCache: UserCache by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val flutterNavigator: FlutterNavigator by inject()

    private var qrCodeDialog: QRCodeDialogFragment? = null
    /**
     * Written only by onTollFeeChanged. Both start at 0.0, so a QR request or end ride made before
     * any entry on the screen sends a toll of 0.0.
     */
    private var tollFee = 0.0
    private var totalFare = 0.0

    /**
     * Falls back to 0 when the extra is missing. Unlike orderId, this value is not checked in
     * onCreate.
     */
    private val engagementId by lazy {
        intent.getIntExtra("engagementId", 0)
    }

    /**
     * A missing extra gives 0, which fails the orderId <= 0 check in onCreate and closes the
     * screen.
     */
    private val orderId by lazy {
        intent.getIntExtra("orderId", 0)
    }

    // Action run on the first resume only
    private val pendingOnResume = Once<() -> Unit> {
        {}
    }

    /**
     * Only records tracking for the given value. The screen itself does not change.
     */
    private val onNewRequestRide = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    /**
     * Closes the screen whatever boolean is received.
     */
    private val onActionByAdmin = object : AdminActionEventListener {
        override fun onEvent(data: Boolean) {
            finish()
        }
    }

    /**
     * Only StartedEngagementData refreshes the customer info shown. Other engagement data is
     * ignored.
     */
    private val onEngagementUpdate = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            when (data) {
                is StartedEngagementData -> {
                    endRideFoodViewModel.customerInfo = data.customerData
                    endRideFoodViewModel.notifyUpdateCustomerInfo()
                }
            }
        }
    }

    /**
     * Read from the view model on each access, so handlers see the latest data pushed by
     * onEngagementUpdate.
     */
    private val customerInformation: CustomerInformation
        get() = endRideFoodViewModel.customerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips setContent, every observer and every subscription.
        if (!tripEngagementManager.isInTrip() || orderId <= 0) {
            finish()
            return
        }

        setContent {
            EndRideFoodServiceScreen(
                viewModel = endRideFoodViewModel,
                powerViewModel = powerViewModel,
                userInfo = userInfo,
                remoteConfig = remoteConfig,
                onStatusChangeClicked = { onStatusChangeClicked(it) },
                onTollFeeChanged = { fee, total -> onTollFeeChanged(fee, total) },
                onEndRideClicked = { onEndRideClicked() },
                onShowDetailClicked = { onShowDetailClicked() },
                onShowVNPayQRClicked = { onShowVNPayQRClicked() },
                onShowCakeQRClicked = { onShowCakeQRClicked() },
                onChangeToCashClicked = { onChangeToCashClicked() },
                onHelpClicked = { onHelpClicked() }
            )
        }

        endRideFoodViewModel.foodEndRideSuccessEvent.observe(this) {
            finish()
        }

        endRideFoodViewModel.sendLogEndRide.observe(this) {
        }

        // No confirmation is shown when no QR dialog is open. On confirm, the switch to cash sends
        // the entered toll and does nothing without a last known location.
        endRideFoodViewModel.calculateFareQrToCashEvent.eventObserve(this) { fare ->
            qrCodeDialog?.showConfirmChangeToCash(fare, object : SwitchToCashListener {
                override fun onConfirmChangeToCash() {
                    val lastLocation = locationProvider.lastLocation
                    if (lastLocation != null) {
                        endRideFoodViewModel.confirmPaymentQRCodeToCash(lastLocation, tollFee)
                    }
                }
            })
        }

        endRideFoodViewModel.confirmSwitchToCash.eventObserve(this) {
        }

        // Each emission builds and shows a new dialog and overwrites the stored reference. Later
        // cash-switch and payment events act only on the newest dialog.
        endRideFoodViewModel.qrCodeInfo.observe(this) { qrCodeInfo ->
            qrCodeDialog = QRCodeDialogFragment.newInstance(
                qrCodeInfo,
                object : QRCodeDialogListener {
                    override fun onEndRide() {
                        endRide(null)
                    }
                }
            ).also { it.show(supportFragmentManager, QRCodeDialogFragment::class.java.simpleName) }
        }

        // The dialog is dismissed on every result. When the value is false, the ride is also ended
        // with the stored toll; when it is true, only the dialog closes.
        endRideFoodViewModel.paidSuccess.observe(this) {
            qrCodeDialog?.dismissAllowingStateLoss()

            qrCodeDialog = null

            if (!it) {
                endRide(null)
            }
        }

        endRideFoodViewModel.errorMessageEvent.eventObserve(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        powerViewModel.showMessageEvent.eventObserve(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // Paired with the unsubscribe calls in onDestroy, so the listeners stop once the activity
        // is gone.
        tripEngagementManager.subscribeUpdate(onEngagementUpdate)
        AppEventCenter.subscribe(onNewRequestRide)
        AppEventCenter.subscribe(onActionByAdmin)

        // The !! throws if there is no started customer data. Customer info must be set before the
        // fare calculation below and before any handler reads customerInformation.
        endRideFoodViewModel.customerInfo = getStartedCustomerData(tripEngagementManager)!!
        endRideFoodViewModel.notifyUpdateCustomerInfo()

        // Without a last known location, no fare calculation is requested when the screen opens.
        locationProvider.lastLocation?.let {
            endRideFoodViewModel.calculateFare(it, engagementId, orderId)
        }
    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(onEngagementUpdate)
        AppEventCenter.unsubscribe(onNewRequestRide)
        AppEventCenter.unsubscribe(onActionByAdmin)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard, for example the one opened for toll entry, when the screen
        // leaves the foreground.
        this.currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        appTracker.screenViewPayment()
        pendingOnResume.get()?.invoke()
    }

    private fun onChangeToCashClicked() {
        // Without a last known location, no switch request is made, but the tracking call below
        // still runs.
        locationProvider.lastLocation?.let {
            endRideFoodViewModel.switchQRCodeToCash(it, tollFee)
        }
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${customerInformation.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * Tracking is recorded first, then the ride is ended with the stored toll.
     */
    private fun onEndRideClicked() {
        endRideFoodViewModel.trackingDoneAction()
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${customerInformation.vehicleType}",
            level = TrackLevel.TRACE
        )
        endRide(null)
    }

    private fun onHelpClicked() {
        // The ids and the service type are passed to the help center as strings.
        val orderIdText = customerInformation.orderId.toString()
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInformation.engagementId.toString(),
            orderIdText,
            customerInformation.serviceTypeRequest.toString()
        )
    }

    private fun onShowCakeQRClicked() {
        // Shows the driver's QR code with the total fare from the last onTollFeeChanged call.
        // Before any call it shows 0.0 formatted as currency.
        QRCakeUtils.newInstance()
            .showQRCake(this, userInfo.cakeQRCode, totalFare.formatCurrencyValue())
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInformation.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowDetailClicked() {
        endRideFoodViewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${customerInformation.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowVNPayQRClicked() {
        // Requests the QR code using the current toll. The result arrives through qrCodeInfo,
        // which opens the dialog.
        endRideFoodViewModel.getVNPayQRCode(tollFee)
        internalTracker.trackInTripFlow(
            customerInformation.engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInformation.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The online status is always broadcast through AppEventCenter. Driver availability changes
     * only when a last location is known.
     */
    private fun onStatusChangeClicked(isOnline: Boolean) {
        endRideFoodViewModel.trackingToggleStatusClicked(isOnline)
        AppEventCenter.sendOnlineStatusListener(isOnline)
        locationProvider.lastLocation?.let {
            if (isOnline) {
                powerViewModel.turnOnDriverAvailability(it.toLatLng())
            } else {
                powerViewModel.turnOffDriverAvailability(it.toLatLng())
            }
        }
    }

    /**
     * Called from the Compose screen whenever the toll input changes. It stores both values for
     * later requests.
     */
    private fun onTollFeeChanged(tollFee: Double, totalFare: Double) {
        this.tollFee = tollFee
        this.totalFare = totalFare
    }

    /**
     * A non-null customTollFee overrides the stored toll. Every caller in this class passes null.
     * For example, with tollFee = 5000.0, endRide(null) sets fare.tollFare to 5000.0 and sends
     * 5000.0 to endFoodDelivery.
     */
    private fun endRide(customTollFee: Double?) {
        val customerInfo = customerInformation

        // Prefers the fare from the view model and falls back to the customer's fare. The toll is
        // written into whichever object is chosen, and nothing happens if both are null.
        val fare: FareInformation? = endRideFoodViewModel.fareInfo ?: customerInfo.fareInformation
        fare?.tollFare = customTollFee ?: tollFee

        // Tracks an end ride made within one second of the stored request time. For example, a
        // difference of 400 ms is tracked and 1500 ms is not.
        if (System.currentTimeMillis() - userCache.perfectRideRequestTime < 1000L) {
            appTracker.trackingEndRideAfterReceivePR(customerInformation.engagementId)
        }

        // Without a last known location, no end request is sent, so foodEndRideSuccessEvent never
        // fires and the screen stays open.
        locationProvider.lastLocation?.let {
            endRideFoodViewModel.endFoodDelivery(
                0.0,
                0.0,
                it,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                customTollFee ?: tollFee,
                0.0,
                0.0,
                3
            )
        }
    }

    override fun onBackPressed() {
        // disable use back button
    }

    companion object {
        /**
         * The extra keys must match the ones read by the engagementId and orderId properties.
         */
        fun start(context: Context, engagementId: Int, orderId: Int) {
            val intent = Intent(context, EndRideFoodServiceActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            intent.putExtra("orderId", orderId)
            context.safeStartActivity(intent)
        }
    }
}
