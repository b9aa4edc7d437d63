/*
 * Shows the end-of-trip screen for a transport engagement, where the driver enters a toll fee,
 * shows payment QR codes and finishes the trip. onCreate closes the activity at once unless a trip
 * is active and a positive engagement id was passed. Otherwise it builds the Compose screen, whose
 * callbacks point back into this activity, and observes view-model events that either finish the
 * activity or navigate onward. The toll and fare typed on the screen are cached in fields, which
 * finishTrip, the QR actions and the VNPay and cash listeners read later. Listeners registered in
 * onCreate are removed again in onDestroy.
 */
package xyz.be.driver.ui.endride.transport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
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

class EndRideTransportServiceActivity : FragmentActivity() {
    /**
     * Stays 0.0 until the screen reports a value through onTollFeeChanged; it is only used as the
     * formatted amount shown beside the cake QR code.
     */
    private var fareAmount = 0.0
    private var tollFee = 0.0
    val endRideViewModel by viewModel<EndRideTransportServiceViewModel>()
    private val powerViewModel by viewModel<PowerViewModel>()
    private val locationProvider by inject<AppLocationProvider>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appTracker by inject<AppTracker>()
    private val internalTracker by inject<InternalTracker>()
    private val userInfo by inject<UserInfo>()
    private val userCache by inject<UserCache>()
    private val remoteConfig by inject<RemoteConfig>()
    /**
     * Read lazily from the launching intent and defaults to 0 when the extra is absent, a value
     * onCreate treats as invalid.
     */
    val engagementId by lazy { intent.getIntExtra("engagementId", 0) }
    private val commonSharedPref: CommonSharedPref by inject()
    private val flutterNavigator: FlutterNavigator by inject()
    private val appNavigator: AppNavigator by inject()

    companion object {
        // The extra key written here must match the key the engagementId property reads.
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, EndRideTransportServiceActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            safeStartActivity(context, intent)
        }
    }

    // Runs on the first resume only
    private val pendingAction = Once<() -> Unit> { endRideViewModel.notifyUpdateCustomerInfo() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning before setContent means no screen is built and no observers or listeners are
        // registered for this instance.
        if (!tripEngagementManager.isInTrip() || engagementId <= 0) {
            finish()
            return
        }
        setContent {
            EndRideTransportServiceScreen(
                viewModel = endRideViewModel,
                powerViewModel = powerViewModel,
                remoteConfig = remoteConfig,
                userInfo = userInfo,
                newFareInfo = ::newFareInfo,
                onTollFeeChanged = ::onTollFeeChanged,
                onEndRideClicked = ::onEndRideClicked,
                onHelpClicked = ::onHelpClicked,
                onShowCakeQRClicked = ::onShowCakeQRClicked,
                onShowDetailClicked = ::onShowDetailClicked,
                onShowVNPayQRClicked = ::onShowVNPayQRClicked,
                onStatusChangeClicked = ::onStatusChangeClicked,
            )
        }

        // endRide and sendLogEndRide both just close the screen, while paidSuccess first opens the
        // paid-success screen and then ends the trip with the cached toll fee.
        with(endRideViewModel) {
            endRide.observe(this@EndRideTransportServiceActivity) {
                finish()
            }

            sendLogEndRide.observe(this@EndRideTransportServiceActivity) {
                finish()
            }

            qrCodeInfo.eventObserve(this@EndRideTransportServiceActivity) { qrCode ->
                QRCakeUtils.newInstance()
                    .showQRCake(this@EndRideTransportServiceActivity, qrCode, fareAmount.formatCurrencyValue())
            }
            paidSuccess.eventObserve(this@EndRideTransportServiceActivity) {
                appNavigator.gotoPaidSuccessScreen(engagementId = engagementId.toString(), endActivity = false, isCash = true)
                finishTrip(tollFee)
            }
            errorMessageEvent.eventObserve(this@EndRideTransportServiceActivity) {
                Toast.makeText(this@EndRideTransportServiceActivity, it, Toast.LENGTH_LONG).show()
            }
        }

        powerViewModel.showMessageEvent.eventObserve(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }

        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(recoverTripListener)
        AppEventCenter.subscribe(vnPayTripListener)
        AppEventCenter.subscribe(cashChangeListener)

        //Refresh customer info
        endRideViewModel.customerInfo = getStartedCustomerData(tripEngagementManager)!!
        endRideViewModel.notifyUpdateCustomerInfo()

        // The fare is only calculated when a last known location exists; without one the screen
        // keeps whatever fare the customer info carries.
        locationProvider.lastLocation?.let {
            endRideViewModel.calculateFare(it, engagementId)

        }

    }

    /**
     * Only StartedEngagementData replaces the customer info; any other engagement update is
     * ignored.
     */
    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            if (data is StartedEngagementData) {
                endRideViewModel.customerInfo = data.customerData
                endRideViewModel.notifyUpdateCustomerInfo()
            }
        }
    }

    /**
     * Prefers the fare info held by the view model and falls back to the fare inside the given
     * customer information when that is null.
     */
    private fun newFareInfo(information: CustomerInformation): FareInformation? {
        return endRideViewModel.fareInfo ?: information.fareInformation
    }

    private fun onEndRideClicked() {
        endRideViewModel.trackingDoneAction()
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_done_button",
            "service_type: ${getCustomerInformation().vehicleType}",
            level = TrackLevel.TRACE
        )
        // Passing null makes finishTrip use the toll fee cached from the screen.
        finishTrip(null)
    }

    private fun onHelpClicked() {
        flutterNavigator.toHelpCenterScreen(
            this,
            FlutterNavigator.HelpCenterSource.IN_TRIP,
            engagementId.toString(),
            serviceType = getCustomerInformation().serviceTypeRequest.toString()
        )
    }

    private fun onShowCakeQRClicked() {
        // Shows the driver's own cake QR code with the cached fare, unlike the observed qrCodeInfo
        // event, which shows a code delivered by the view model.
        QRCakeUtils.newInstance().showQRCake(this, userInfo.cakeQRCode, fareAmount.formatCurrencyValue())
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${getCustomerInformation().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowDetailClicked() {
        endRideViewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_fare_detail",
            "service_type: ${getCustomerInformation().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onShowVNPayQRClicked() {
        // Sends the cached toll fee so the VNPay QR request includes it.
        endRideViewModel.getVNPayQRCode(tollFee)
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_qr_button",
            "service_type: ${getCustomerInformation().vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    private fun onStatusChangeClicked(isOnline: Boolean) {
        endRideViewModel.trackingToggleStatusClicked(isOnline)
        // The online-status event is broadcast every time, but availability is only changed when a
        // last location is known.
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
     * Both values come from the screen together, so the fare and toll caches are always updated as
     * a pair.
     */
    private fun onTollFeeChanged(tollFee: Double, fareAmount: Double) {
        this.tollFee = tollFee
        this.fareAmount = fareAmount
    }

    /**
     * Trip finish action
     */
    fun finishTrip(tollFee: Double?) {
        // Can be called from the done button, the paidSuccess event or the VNPay listener; each
        // path ends in the same end-ride request.
        val customerInformation = getCustomerInformation()
        //Sync toll fee
        val fareInfo = endRideViewModel.fareInfo ?: customerInformation.fareInformation
        // The explicit toll wins over the cached one; for example, finishTrip(null) with a cached
        // toll of 15000.0 writes 15000.0. If both fare sources are null, nothing is written.
        fareInfo?.tollFare = tollFee ?: this@EndRideTransportServiceActivity.tollFee

        val currenMilis = System.currentTimeMillis()
        val perfectRideRequestTime = userCache.getPerfectRideRequestTime()
        // Tracks ending a ride within one second of the stored perfect-ride request time; for
        // example, a request 500 ms ago is tracked, but one 1500 ms ago is not.
        if ((currenMilis - perfectRideRequestTime) < 1000){
            appTracker.trackingEndRideAfterReceivePR(engagementId)
        }

        //Call api end ride
        locationProvider.lastLocation?.let {
            // Only the position and the toll fee carry real values; every other numeric argument
            // is passed as 0.0.
            endRideViewModel.endRide(
                0.0,
                0.0,
                it.latitude.toString(),
                it.longitude.toString(),
                it,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                tollFee ?: this@EndRideTransportServiceActivity.tollFee,
                0.0,
                0.0,
            )
            // For unified pool trips the id comes from the current sub-trip, or 0 when there is
            // none; otherwise the customer's own user id is used.
            val penggnaId = if (customerInformation.isUnifiedPool()) {
                customerInformation.currentSubTrip?.userId ?: 0
            } else {
                customerInformation.userId
            }
            // The extra BeNow end call is sent only for BeNow trips, after the regular endRide
            // request.
            if (customerInformation.isBeNow()){
                endRideViewModel.endRideBeNow(userInfo.driverId, penggnaId, engagementId)
            }

        }
    }

    /**
     * Returns whatever the view model currently holds, which onCreate and the engagement listener
     * keep replacing.
     */
    fun getCustomerInformation(): CustomerInformation {
        return endRideViewModel.customerInfo
    }


    override fun onDestroy() {
        // Mirrors the four subscriptions made in onCreate so that the listeners stop calling into
        // a destroyed activity.
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(recoverTripListener)
        AppEventCenter.unsubscribe(vnPayTripListener)
        AppEventCenter.unsubscribe(cashChangeListener)
        super.onDestroy()
    }

    /**
     * With back ignored, the screen only closes through the finish calls in onCreate and in the
     * endRide and sendLogEndRide observers.
     */
    override fun onBackPressed() {
        // disable back
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard left open by the toll fee input before the screen goes to the
        // background.
        currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, not only the first.
        appTracker.screenViewPayment()
        pendingAction.get()?.invoke()
    }

    private val recoverTripListener = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {
            // Only tracks the received id; the receipt screen itself does not react to a recovered
            // trip.
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    private val vnPayTripListener = object : OnEndRideVNPayTripListener {
        override fun onEvent(data: Unit) {
            // Uses the cached toll fee, because the VNPay end event carries no data.
            finishTrip(tollFee)
        }

    }

    private val cashChangeListener = object : OnChangeToCashListener {
        override fun onEvent(data: Unit) {
            // Switching the payment to cash needs a last location; without one, the event is
            // dropped.
            locationProvider.lastLocation?.let {
                endRideViewModel.confirmPaymentQRCodeToCash(it, tollFee)
            }
        }

    }
}
