/*
 * Shows the end-of-trip payment screen for a cleaning-service engagement and ends the ride from
 * it. The activity gives a Compose screen LiveData states from its two view models. It turns
 * button callbacks into view-model requests plus trace events. It reacts to view-model events by
 * opening the QR dialog, the switch-to-cash dialog or a paid confirmation, showing toasts, or
 * closing itself. The toll fee and fare amount entered on the screen are kept in mutable fields,
 * which submitEndRide and the dialog listeners read later. The engagement and new-request
 * listeners subscribed in onCreate are removed in onDestroy.
 */
package xyz.be.driver.ui.endride.be_clean

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.DismissCashDialogAction
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.NewRequestV2Listener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.toast
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.common.widget.ConfirmationDialogFragment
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
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.gatracker.screenViewPayment
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.driver.ui.cake.QRCakeUtils
import xyz.be.driver.ui.endride.BeCleanPaymentScreen
import xyz.be.driver.ui.endride.QRCodeDialogFragment
import xyz.be.driver.ui.endride.SwitchToCashDialog
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class EndRideBeCleanServiceActivity : FragmentActivity() {
    companion object {
        private const val EXTRA_ENGAGEMENT_ID = "engagementId"

        /**
         * Callers must pass a positive id, because onCreate finishes at once when the extra is
         * zero or negative.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, EndRideBeCleanServiceActivity::class.java).apply {
                putExtra(EXTRA_ENGAGEMENT_ID, engagementId)
            }
            context.safeStartActivity(intent)
        }

        /**
         * Kept static and taking the activity so the QR dialog listener and the paid confirmation
         * can share it. The fare is the view model's fareInfo if set, otherwise the customer's own
         * fareInformation, and its tollFare is overwritten with the current tollFee. If both fares
         * are null, the toll is still passed to endRide below.
         */
        fun submitEndRide(activity: EndRideBeCleanServiceActivity) {
            val customerInfo: CustomerInformation = activity.customerInfo
            val fareFare: FareInformation? = activity.endRideViewModel.fareInfo
                ?: customerInfo.fareInformation
            fareFare?.tollFare = activity.tollFee
            // Ending the ride right after a perfect-ride request was received is tracked separately
            if (System.currentTimeMillis() - activity.userCache.getPerfectRideRequestTime() < 1000L) {
                activity.appTracker.trackingEndRideAfterReceivePR(
                    activity.customerInfo.engagementId
                )
            }
            // With no last known location nothing is sent, and the screen stays open with no
            // message.
            activity.locationProvider.lastLocation?.let { loc ->
                activity.endRideViewModel.endRide(0.0,
                    0.0,
                    loc.latitude.toString(),
                    loc.longitude.toString(),
                    loc,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    0.0,
                    activity.tollFee,
                    0.0,
                    0.0)
            }
        }
    }

    val endRideViewModel: EndRideBeCleanServiceViewModel by viewModel()
    val powerViewModel: PowerViewModel by viewModel()
    val locationProvider: AppLocationProvider by inject()
    val engagementManager: TripEngagementManager by inject()
    val appTracker: AppTracker by inject()
    val internalTracker: InternalTracker by inject()
    val userInfo: UserInfo by inject()
    val userCache: UserCache by inject()
    val remoteConfig: RemoteConfig by inject()
    /**
     * A missing extra yields 0, which onCreate rejects.
     */
    val engagementId: Int by lazy {
        intent.getIntExtra(EXTRA_ENGAGEMENT_ID, 0)
    }
    private val sharedPref: CommonSharedPref by inject()
    val flutterNavigator: FlutterNavigator by inject()
    /**
     * onResume calls get() on each resume and runs whatever it returns, so this screen-shown trace
     * is sent whenever Once hands back the lambda.
     */
    val pendingAction = Once<() -> Unit>({
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.show",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    })
    /**
     * Both stay 0.0 until the Compose screen reports values through onTollFeeChanged. They are
     * then read by submitEndRide, the cash switch, the VNPay request and the cake QR.
     */
    var tollFee = 0.0
    var fareAmount = 0.0
    var qrCodeDialog: QRCodeDialogFragment? = null

    /**
     * Read from the view model on every access, so it reflects the latest data set by engagement
     * updates.
     */
    val customerInfo: CustomerInformation get() = endRideViewModel.customerInfo

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing here skips setContent, all observers and both subscriptions; onDestroy still
        // runs its unsubscribe calls.
        if (!engagementManager.isInTrip() || engagementId <= 0) {
            finish()
            return
        }

        setContent {
            BeCleanPaymentScreen(
                driverOnlineState = powerViewModel.getOnline().observeAsState(false),
                appTracker = appTracker,
                dataState = endRideViewModel.updateCustomerInfoEvent.observeAsState(),
                fareSectionState = endRideViewModel.fareSectionInfo.observeAsState(),
                loadingState = endRideViewModel.isLoading.observeAsState(false),
                cakeQr = userInfo.cakeQRCode,
                onShowDetailClickListener = ::onShowDetailClicked,
                onEndRideClickListener = ::onEndRideClicked,
                onShowCakeQRClickListener = ::onShowCakeQRClicked,
                onShowVNPayQRClickListener = ::onShowVNPayQRClicked,
                onChangeToCashClickListener = ::onChangeToCashClicked,
                onStatusListener = ::onStatusChangeClicked,
                onTollFeeChangedListener = ::onTollFeeChanged,
                onHelpClickListener = ::onHelpClicked
            )
        }

        endRideViewModel.run {
            // On failure the screen stays open with the error's toast, so the driver can try again.
            endRide.observe(this@EndRideBeCleanServiceActivity, Observer {
                finish()
            })

            // A sent log also closes the screen, independently of the endRide result.
            sendLogEndRide.observe(this@EndRideBeCleanServiceActivity) { finish() }
            // The dialog shows the recalculated fare with the current toll; its confirmation goes
            // through EndRideSwitchToCashListener.
            calculateFareQrToCashEvent.eventObserve(this@EndRideBeCleanServiceActivity) { fare ->
                SwitchToCashDialog.getInstanceAndShow(this@EndRideBeCleanServiceActivity, fare, tollFee, EndRideSwitchToCashListener(this@EndRideBeCleanServiceActivity))
            }
            confirmSwitchToCash.eventObserve(this@EndRideBeCleanServiceActivity, DismissCashDialogAction)

            qrCodeInfo.observe(this@EndRideBeCleanServiceActivity) {
                it.getContentIfNotHandled()?.let { info ->
                    if (qrCodeDialog?.isVisible != true) {
                        qrCodeDialog = QRCodeDialogFragment.getInstance(info, EndRideQRCodeDialogListener(this@EndRideBeCleanServiceActivity))
                        qrCodeDialog?.show(supportFragmentManager, "QRCodeDialogFragment")
                    }
                }
            }

            errorMessageEvent.eventObserve(this@EndRideBeCleanServiceActivity) { errorMsg ->
                toast(errorMsg.message)
            }

            // A QR the customer already paid: the driver confirms, then the ride ends.
            qrPaidSuccessEvent.observe(this@EndRideBeCleanServiceActivity) {
                it.getContentIfNotHandled()?.let { paid ->
                    ConfirmationDialogFragment().setMessage(paid.first.orEmpty())
                        .setPositiveText(getString(R.string.end_ride))
                        .setPositiveClick { submitEndRide(this@EndRideBeCleanServiceActivity) }
                        .show(supportFragmentManager, "")
                }
            }
        }

        powerViewModel.run {
            getShowBalanceError().observe(this@EndRideBeCleanServiceActivity) {
                toast(getString(it))
            }
        }

        /* observe event */
        engagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(newRequestListener)

        /* init data */
        endRideViewModel.setCustomerInfo(engagementManager.getStartedCustomerData()!!)
        // update to screen
        endRideViewModel.notifyUpdateCustomerInfo()

        // calculate fare
        locationProvider.lastLocation?.let { lastLocation ->
            endRideViewModel.calculateFare(lastLocation, engagementId)
        }
    }

    private fun newFareInfo(information: CustomerInformation): FareInformation? =
        endRideViewModel.fareInfo ?: information.fareInformation

    /**
     * The cash switch needs a location; without one only the click is traced.
     */
    private fun onChangeToCashClicked() {
        locationProvider.lastLocation?.let { lastLocation ->
            endRideViewModel.switchQRCodeToCash(lastLocation, tollFee)
        }
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_switch_cod_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onEndRideClicked() {
        endRideViewModel.trackingDoneAction()
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
        // Tracking is sent before submitting, so it is logged even when submitEndRide sends
        // nothing for lack of a location.
        submitEndRide(this)
    }

    private fun onHelpClicked() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            customerInfo.engagementId.toString(),
            serviceType = customerInfo.serviceTypeRequest.toString()
        )
    }

    private fun onShowCakeQRClicked() {
        // The amount shown is fareAmount, which is 0.0 until the screen has reported it.
        QRCakeUtils.newInstance()
            .showQRCake(this, userInfo.cakeQRCode, fareAmount.formatCurrencyValue())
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

    private fun onShowVNPayQRClicked() {
        // The resulting QR data comes back through the qrCodeInfo observer in onCreate, which
        // opens the dialog.
        endRideViewModel.getVNPayQRCode(tollFee)
        internalTracker.trackInTripFlow(
            customerInfo.engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The status is broadcast before the availability call, so listeners hear the change even when
     * no location lets the server request go out.
     */
    private fun onStatusChangeClicked(isOnline: Boolean) {
        endRideViewModel.trackingToggleStatusClicked(isOnline)
        AppEventCenter.sendOnlineStatusListener(isOnline)
        locationProvider.lastLocation?.let { lastLocation ->
            powerViewModel.turnOnDriverAvailability(isOnline, lastLocation.toLatLng())
        }
    }

    private fun onTollFeeChanged(tollFee: Double, fareAmount: Double) {
        this.tollFee = tollFee
        this.fareAmount = fareAmount
    }

    override fun onDestroy() {
        engagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(newRequestListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Hides any keyboard left open, such as one from toll fee input, when the screen leaves
        // the foreground.
        currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        appTracker.screenViewPayment()
        pendingAction.get()?.invoke()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Only tracks a new request arriving while this screen is shown; it does not navigate.
     */
    private val newRequestListener = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            // Other engagement data types are ignored, so the shown customer info changes only
            // while the trip is still started.
            if (data is StartedEngagementData) {
                endRideViewModel.setCustomerInfo(data.customerData)
                endRideViewModel.notifyUpdateCustomerInfo()
            }
        }
    }
}
