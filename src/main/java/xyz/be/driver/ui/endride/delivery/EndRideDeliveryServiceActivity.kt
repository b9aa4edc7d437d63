/*
 * Shows the end-of-trip screen for an in-progress delivery engagement and sends the request that
 * ends it. onCreate checks the trip, builds the Compose EndRideContent with the view models and
 * click callbacks, and wires view-model events to dialogs and to closing the screen. Engagement
 * updates keep the view model's customerInfo current, and confirmEnd reads it to choose which
 * end-ride call to make. Ending is started from the QR code dialog's onEndRide; the screen closes
 * only when deliveryEndRideSuccessEvent fires.
 */
package xyz.be.driver.ui.endride.delivery

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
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
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.gatracker.screenViewPayment
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.ui.cake.QRCakeUtils
import xyz.be.driver.ui.endride.qr_code.QRCodeDialogFragment
import xyz.be.driver.ui.endride.qr_code.QRCodeDialogListener
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class EndRideDeliveryServiceActivity : FragmentActivity() {

    /**
     * Replaced with a new dialog on each qrCodeInfo emission; only the latest instance is kept
     * here.
     */
    private var qrCodeDialogFragment: QRCodeDialogFragment? = null

    companion object {
        /**
         * Passes the engagement id as the "engagementId" extra, which engagementId reads back;
         * onCreate closes the screen if the id is not positive.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, EndRideDeliveryServiceActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }
    /**
     * Set by the Compose content through onCashUpdated and shown, formatted as currency, in the
     * cake QR dialog.
     */
    private var cashAmount = 0.0
    private val endRideViewModel: EndRideDeliveryServiceViewModel by viewModel()
    private val powerViewModel: PowerViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    private val userInfo: UserInfo by inject()
    private val userCache: UserCache by inject()
    private val remoteConfig: RemoteConfig by inject()

    /**
     * Falls back to 0 when the extra or the whole bundle is missing, so onCreate's engagementId <=
     * 0 check also covers a launch without the extra.
     */
    private val engagementId by lazy {
        intent.extras?.getInt(
            "engagementId",
            0
        ) ?: 0
    }

    private val commonSharedPref: CommonSharedPref by inject()
    private val flutterNavigator: FlutterNavigator by inject()

    // Runs on the first resume only
    private val pendingAction = Once<() -> Unit>({
        endRideViewModel.initPowerAction()
    })

    private val onNewRequestRide = object : NewRequestV2Listener<Int> {
        override fun onEvent(data: Int) {
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    /**
     * Only StartedEngagementData refreshes the customer info; other engagement states are ignored.
     */
    private val onEngagementUpdate = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            if (data is StartedEngagementData) {
                endRideViewModel.customerInfo = data.customerData
                endRideViewModel.notifyUpdateCustomerInfo()
            }
        }
    }

    /**
     * Read-through to the view model, so each use sees the latest value set in onCreate or by
     * onEngagementUpdate.
     */
    private val customerInfo: CustomerInformation
        get() = endRideViewModel.customerInfo

    /**
     * Chooses the end-ride call: unified pool or dynamic UI goes to endDelivery2 even when
     * isSmartLogistic is true; otherwise smart logistic uses endSmartLogistic and the rest uses
     * endDelivery2. The trace event at the end is sent in every branch, even when no request was
     * made.
     */
    private fun confirmEnd() {
        endRideViewModel.trackingDoneAction()
        val endRideId: Int
        if (customerInfo.isUnifiedPool == true || customerInfo.dynamicUi == true) {
            endDelivery2()
        } else {
            if (customerInfo.isSmartLogistic == true) {
                // Only feeds the perfect-ride tracking below; endSmartLogistic is not given this
                // id.
                endRideId =
                    if (customerInfo.currentOrder?.endRideRequired == true) {
                        customerInfo.currentOrder?.engagementId ?: 0
                    } else {
                        customerInfo.engagementId
                    }
                // Example: a perfect-ride request received 400 ms before the tap gives 400 < 1000,
                // so the end is tracked against that request; at 1500 ms nothing is tracked.
                if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000) {
                    appTracker.trackingEndRideAfterReceivePR(endRideId)
                }
                val myLocation = locationProvider.lastLocation
                // Without a last known location no end request is sent, so the success event never
                // fires and the screen stays open.
                if (myLocation != null) {
                    val lat = myLocation.latitude.toString()
                    val lng = myLocation.longitude.toString()

                    endRideViewModel.endSmartLogistic(
                        0.0, 0.0, lat, lng, myLocation,
                        0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                        3
                    )
                }
            } else {
                endDelivery2()
            }
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onCashUpdated(amount: Double) {
        cashAmount = amount
    }

    private fun onHelpClicked() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInfo.engagementId.toString(),
            customerInfo.orderId.toString(),
            customerInfo.serviceTypeRequest.toString()
        )
    }

    private fun onShowCakeQRClicked() {
        QRCakeUtils.newInstance().showQRCake(this, userInfo.cakeQRCode, cashAmount.formatCurrencyValue())
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowDetailClicked() {
        endRideViewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The online-status event is always sent, but availability changes only when a last known
     * location exists.
     */
    private fun onStatusChangeClicked(isOnline: Boolean) {
        endRideViewModel.trackingToggleStatusClicked(isOnline)
        AppEventCenter.sendOnlineStatusListener(isOnline)
        val lastLocation = locationProvider.lastLocation
        if (lastLocation != null) {
            if (isOnline) {
                powerViewModel.turnOnDriverAvailability(lastLocation.toLatLng())
            } else {
                powerViewModel.turnOffDriverAvailability(lastLocation.toLatLng())
            }
        }
    }

    /**
     * Same 1000 ms perfect-ride check as confirmEnd, here using customerInfo.engagementId for
     * tracking.
     */
    private fun endDelivery2() {
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000) {
            appTracker.trackingEndRideAfterReceivePR(customerInfo.engagementId)
        }
        // Returns silently without a location, leaving the trip not ended.
        val myLocation = locationProvider.lastLocation ?: return
        endRideViewModel.endDelivery(
            myLocation,
            0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
            3
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves at once when no trip is active or the id is missing, before any content is set or
        // listener is subscribed.
        if (!tripEngagementManager.isInTrip() || engagementId <= 0) {
            finish()
            return
        }
        setContent {
            EndRideContent(
                viewModel = endRideViewModel,
                powerViewModel = powerViewModel,
                userInfo = userInfo,
                remoteConfig = remoteConfig,
                commonSharedPref = commonSharedPref,
                engagementId = engagementId,
                onCashUpdated = ::onCashUpdated,
                onHelpClicked = ::onHelpClicked,
                onShowCakeQRClicked = ::onShowCakeQRClicked,
                onShowDetailClicked = ::onShowDetailClicked,
                onStatusChangeClicked = ::onStatusChangeClicked
            )
        }
        with(endRideViewModel) {
            // The only path that closes the screen after a successful end request.
            deliveryEndRideSuccessEvent.observe(this@EndRideDeliveryServiceActivity) {
                finish()
            }
            qrCodeInfo.observe(this@EndRideDeliveryServiceActivity) { info ->
                qrCodeDialogFragment = QRCodeDialogFragment.newInstance(info).apply {
                    setQrDialogListener(object : QRCodeDialogListener {
                        override fun onEndRide() {
                            confirmEnd()
                        }
                    })
                }
                qrCodeDialogFragment?.show(supportFragmentManager, "QrCodeDialogFragment")
            }
            // eventObserve is used for both error streams here, while the success and QR streams
            // use plain observe.
            errorMessageEvent.eventObserve(this@EndRideDeliveryServiceActivity) { error ->
                AlertDialog.Builder(this@EndRideDeliveryServiceActivity)
                    .setMessage(error.orEmpty())
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .show()
            }
            powerViewModel.showMessageEvent.eventObserve(this@EndRideDeliveryServiceActivity) {
                AlertDialog.Builder(this@EndRideDeliveryServiceActivity).setMessage(it)

                    .setPositiveButton("OKE") { _, _ -> }
                    .show()
            }


        }
        // Subscribed after the observers are set up and removed again in onDestroy.
        tripEngagementManager.subscribeUpdate(onEngagementUpdate)
        AppEventCenter.subscribe(onNewRequestRide)
        // Customer info must be set before notifyUpdateCustomerInfo, and before any click callback
        // reads customerInfo.
        endRideViewModel.customerInfo = getStartedCustomerData(tripEngagementManager)!!
        endRideViewModel.notifyUpdateCustomerInfo()
        // The fare is calculated only when a location is already known; there is no retry here if
        // it is null.
        locationProvider.lastLocation?.let {
            endRideViewModel.calculateFare(it, engagementId = engagementId)
        }
    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(onEngagementUpdate)
        AppEventCenter.unsubscribe(onNewRequestRide)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        appTracker.screenViewPayment()
        // get() may return null, so the safe call skips invoking on later resumes.
        pendingAction.get()?.invoke()
    }

    /**
     * Leaving out super keeps the screen open on back; it closes only through finish in onCreate
     * or after a successful end.
     */
    override fun onBackPressed() {
        // disable button
    }

}
