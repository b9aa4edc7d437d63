/*
 * Shows the end-of-ride screen for a started trip as Compose content, whose callbacks route clicks
 * to the two view models, and closes itself once the ride has ended. onCreate finishes at once
 * unless a trip is running and a positive engagement id was passed. Otherwise it sets up LiveData
 * observers, subscribes listeners to the trip engagement manager and AppEventCenter, and seeds the
 * view model with the started customer data. The ride can be ended by the done button, a
 * paidSuccess event or a VNPay end-ride event; all three go through endRide, which sends nothing
 * without a last known location. Toll fee and fare amount are held in fields that the UI updates
 * and the end-ride and QR paths read.
 */
package xyz.be.driver.ui.endride.share_service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.NewRequestV2Listener
import xyz.be.common.base.OnChangeToCashListener
import xyz.be.common.base.OnEndRideVNPayTripListener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.showErrorDialog
import xyz.be.common.extension.showLoadingDialog
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.AppNavigator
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
import xyz.be.driver.ui.map.utils.toLatLng
import xyz.be.driver.ui.power.PowerViewModel
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class EndRideShareServiceActivity : FragmentActivity() {
    private val endRideViewModel: EndRideShareServiceViewModel by viewModel()
    private val powerViewModel: PowerViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    private val userInfo: UserInfo by inject()
    private val userCache: UserCache by inject()
    private val remoteConfig: RemoteConfig by inject()
    /**
     * A missing extra yields 0, which onCreate rejects together with any negative id.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }
    /**
     * Set only by onTollFeeChanged from the Compose content; until that callback fires, both
     * fields stay 0.0.
     */
    private var tollFee = 0.0
    private var fareAmount = 0.0
    /**
     * Read from the view model on every access, so it reflects replacements made by
     * engagementUpdateListener.
     */
    private val customerInfo: CustomerInformation get() = endRideViewModel.customerInfo
    private val commonSharedPref: CommonSharedPref by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val appNavigator: AppNavigator by inject()

    // Handed out only once, on the first resume.
    private val resumeAction = Once<() -> Unit> {
        // On the first start this runs after onCreate's own notifyUpdateCustomerInfo, so the
        // update is issued twice.
        endRideViewModel.notifyUpdateCustomerInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing here returns before any content, observer or listener is set up.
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
                newFareInfo = ::newFareInfo,
                onTollFeeChanged = ::onTollFeeChanged,
                onEndRideClicked = ::onEndRideClicked,
                onHelpClicked = ::onHelpClicked,
                onShowDetailClicked = ::onShowDetailClicked,
                onShowCakeQRClicked = ::onShowCakeQRClicked,
                onShowVNPayQRClicked = ::onShowVNPayQRClicked,
                onStatusChangeClicked = ::onStatusChangeClicked,
            )
        }

        // The ended ride's data goes to the review screen and the screen closes itself; errors
        // arrive through errorMessageEvent and loading through the view model's isLoading.
        endRideViewModel.endRide.observe(this) {
            showLoadingDialog(false)
            // peekContent reads the event's payload whether or not it was already handled.
            appNavigator.navigateToReviewScreen(it.peekContent())
            finish()
        }

        endRideViewModel.sendLogEndRide
            .observe(this) {
                // A dialog appears only when the log response carries a non-null message.
                it?.peekContent()?.message?.let { message -> showErrorDialog(message) }
            }

        // The loading dialog stays up while a QR code waits for the customer's payment; a request
        // that brings no QR code takes it down.
        endRideViewModel.qrCodeInfo.eventObserve(this) {
            when {
                it -> {
                    showLoadingDialog(true)
                }
                else -> {
                    showLoadingDialog(false)
                }
            }
        }

        endRideViewModel.paidSuccess.eventObserve(this) {
            // A confirmed payment ends the ride with whatever toll fee the UI last reported.
            endRide(tollFee)
        }

        endRideViewModel.errorMessageEvent.eventObserve(this) {
            showErrorDialog(it.message)
        }

        powerViewModel.getErrors().observe(this) {
            showErrorDialog(it.message)
        }

        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(newRequestListener)
        AppEventCenter.subscribe(vnPayTripListener)
        AppEventCenter.subscribe(changeToCashListener)
        // Must be set before calculateFare and before any callback reads customerInfo.
        endRideViewModel.customerInfo = tripEngagementManager.getStartedCustomerData()!!
        endRideViewModel.notifyUpdateCustomerInfo()
        // With no last location, no fare is calculated and newFareInfo falls back to the
        // customer's own fare information.
        locationProvider.lastLocation?.let {
            endRideViewModel.calculateFare(it, engagementId)
        }
    }

    /**
     * Prefers the fare computed by calculateFare; before that result exists,
     * information.fareInformation is used.
     */
    private fun newFareInfo(information: CustomerInformation): FareInformation? =
        endRideViewModel.fareInfo ?: information.fareInformation

    private fun onEndRideClicked() {
        endRideViewModel.trackingDoneAction()
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
        // Passing null makes endRide use the stored tollFee field.
        endRide(null)
    }

    private fun onHelpClicked() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            engagementId.toString(),
            serviceType = customerInfo.serviceTypeRequest.toString()
        )
    }

    private fun onShowCakeQRClicked() {
        // Shows the stored fareAmount, which is 0.0 if the toll callback has not fired yet.
        QRCakeUtils.newInstance()
            .showQRCake(this, userInfo.cakeQRCode, fareAmount.formatCurrencyValue())
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowDetailClicked() {
        endRideViewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowVNPayQRClicked() {
        // The request's outcome arrives through qrCodeInfo, which shows or hides the loading
        // dialog.
        endRideViewModel.getVNPayQRCode(tollFee)
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onStatusChangeClicked(isOnline: Boolean) {
        endRideViewModel.trackingToggleStatusClicked(isOnline)
        AppEventCenter.sendOnlineStatusListener(isOnline)
        // The online status is broadcast at the line above in every case, but availability changes
        // only when a last location exists.
        locationProvider.lastLocation?.let {
            if (isOnline) {
                powerViewModel.turnOnDriverAvailability(true, it.toLatLng())
            } else {
                powerViewModel.turnOnDriverAvailability(false, it.toLatLng())
            }
        }
    }

    private fun onTollFeeChanged(tollFee: Double, fareAmount: Double) {
        this.tollFee = tollFee
        this.fareAmount = fareAmount
    }

    private fun endRide(
        tollAmount: Double? = null,
    ) {
        // tollFare is written into the chosen fare object in place. Example: tollAmount null and
        // tollFee 15000.0 give tollFare 15000.0.
        val extraFare = endRideViewModel.fareInfo ?: customerInfo.fareInformation
        extraFare?.tollFare = tollAmount ?: tollFee


        // Tracks endings that come within 1000 ms of the stored perfect-ride request time.
        if (System.currentTimeMillis() - userCache.getPerfectRideRequestTime() < 1000) {
            // 1s
            appTracker.trackingEndRideAfterReceivePR(engagementId)
        }

        // With no last location, nothing is sent and the screen stays open.
        locationProvider.lastLocation?.let { loc ->
            endRideViewModel.endRide(
                0.0,
                0.0,
                loc.latitude.toString(),
                loc.longitude.toString(),
                loc,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                tollAmount ?: tollFee,
                0.0,
                0.0
            )

            // For a unified pool, the current sub-trip's user id is used, or 0 when there is no
            // sub-trip; otherwise the trip's userId is used.
            val engagementCustomerId =
                if (customerInfo.isUnifiedPool) customerInfo.currentSubTrip?.userId
                    ?: 0 else customerInfo.userId
            // BeNow trips make an extra call after the regular endRide request.
            if (customerInfo.isBeNow) {
                endRideViewModel.endRideBeNow(userInfo.driverId, engagementCustomerId, engagementId)
            }
        }
    }

    private val newRequestListener = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {
            // Only tracks the incoming request's data; the screen stays as it is.
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }


    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            // Other kinds of engagement data are ignored, so the screen keeps the last started
            // customer data.
            if (data is StartedEngagementData) {
                endRideViewModel.customerInfo = data.customerData
                endRideViewModel.notifyUpdateCustomerInfo()
            }
        }
    }

    private val vnPayTripListener = object : OnEndRideVNPayTripListener {
        override fun onEvent(data: Unit) {
            // Ends the ride with the stored toll fee, the same way paidSuccess does.
            endRide(tollFee)
        }
    }
    private val changeToCashListener = object : OnChangeToCashListener {
        override fun onEvent(data: Unit) {
            // Switching a QR payment to cash needs a last location and passes the current toll
            // fee.
            locationProvider.lastLocation?.let { loc ->
                endRideViewModel.confirmPaymentQRCodeToCash(
                    loc, tollFee
                )
            }
        }
    }

    override fun onDestroy() {
        // Each listener subscribed in onCreate is removed here, so events stop reaching this
        // destroyed screen.
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(newRequestListener)
        AppEventCenter.unsubscribe(vnPayTripListener)
        AppEventCenter.unsubscribe(changeToCashListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard of whichever view has focus when the screen is paused.
        currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // The payment screen view is tracked on every resume, not only the first.
        appTracker.screenViewPayment()

        resumeAction.get()?.invoke()
    }


    companion object {
        /**
         * The extra key matches the one the lazy engagementId field reads.
         */
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, EndRideShareServiceActivity::class.java).apply {
                putExtra("engagementId", engagementId)
            }
            context.safeStartActivity(intent)
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
