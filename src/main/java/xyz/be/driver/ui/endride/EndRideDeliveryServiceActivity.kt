/*
 * Shows the end-of-trip screen for a delivery engagement and lets the driver finish it. onCreate
 * closes the screen unless a trip is active and a positive engagementId extra was passed.
 * Otherwise it renders the Compose content and routes view-model events to closing the screen,
 * showing a QR dialog or toasting an error. It then seeds the view model with the started customer
 * data and asks for a fare from the last known location. Engagement updates keep that customer
 * data current until onDestroy unsubscribes. The content's end button and the QR dialog both end
 * the trip through QRCodeEndRideListener.
 */
package xyz.be.driver.ui.endride

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.EndRideDeliveryContent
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
import xyz.be.model.QRCodeInformation
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.utils.Once

class EndRideDeliveryServiceActivity : FragmentActivity() {
    internal val viewModel: EndRideDeliveryServiceViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    internal val appTracker: AppTracker by inject()
    private val internalTracker: InternalTracker by inject()
    internal val userInfo: UserInfo by inject()
    internal val userToggles: UserToggles by inject()
    private val userCache: UserCache by inject()
    internal val remoteConfig: RemoteConfig by inject()
    /**
     * A missing extra yields 0, which onCreate rejects along with any negative id.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }
    internal var qrCodeDialog: QRCodeDialogFragment? = null
    /**
     * Written by onCashUpdated and shown, formatted as currency, in the cake QR popup.
     */
    private var cashAmount: Double = 0.0
    /**
     * The lambda reads deliveryInformation, so it relies on onCreate having set the customer info
     * before the first onResume.
     */
    private val screenViewOnce = Once<() -> Unit> {
        internalTracker.trackInTripFlow(deliveryInformation.engagementId.toString(),
                "end_trip_screen.screen_view",
                "service_type: ${deliveryInformation.vehicleType}",
                level = TrackLevel.TRACE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here skips the content, the observers, the listener subscriptions and the fare
        // request.
        if (!tripEngagementManager.isInTrip() || engagementId <= 0) {
            finish()
            return
        }

        setContent {
            EndRideDeliveryContent(this)()
        }

        viewModel.run {
            deliveryEndRideSuccessEvent.eventObserve(this@EndRideDeliveryServiceActivity) { onNewEndRideSuccess(true) }
            // The event is peeked rather than consumed, and any flag other than ACTION_COMPLETE
            // closes the screen.
            sendLogEndRide.observe(this@EndRideDeliveryServiceActivity) { onSendLogEndRide(it.peekContent().flag == ApiResponseFlags.ACTION_COMPLETE.flag) }
            // getContentIfNotHandled yields null once the event was handled, so a re-delivered
            // value does not open the dialog twice.
            qrCodeInfo.observe(this@EndRideDeliveryServiceActivity) { it.getContentIfNotHandled()?.let(::onShowQrCode) }
            errorMessageEvent.eventObserve(this@EndRideDeliveryServiceActivity) { showErrorMessage(it.message) }
        }
        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(newRequestListener)

        // Throws if the trip manager has no started customer data; the info must be set before
        // notifyUpdateCustomerInfo publishes it.
        viewModel.setCustomerInfo(tripEngagementManager.getStartedCustomerData()!!)
        viewModel.notifyUpdateCustomerInfo()

        // Without a last known location no fare is calculated here.
        locationProvider.lastLocation?.let {
            viewModel.calculateFare(it, engagementId)
        }
    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(newRequestListener)
        super.onDestroy()
    }

    /**
     * Back presses are swallowed, so the screen closes only through the view-model events or the
     * early exit in onCreate.
     */
    override fun onBackPressed() {
        //nothing
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.let { it.hideSoftKeyboard() }
    }

    override fun onResume() {
        super.onResume()
        appTracker.screenViewPayment()
        // The screen-view log fires only when get returns the lambda, while screenViewPayment runs
        // on every resume.
        screenViewOnce.get()?.invoke()
    }

    companion object {
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, EndRideDeliveryServiceActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    internal fun onShowCakeQRClicked() {
        // Uses the last value passed to onCashUpdated, or 0.0 if none arrived yet.
        QRCakeUtils.newInstance().showQRCake(this, userInfo.cakeQRCode, cashAmount.formatCurrencyValue())
        internalTracker.trackInTripFlow(deliveryInformation.engagementId.toString(),
                "end_trip_screen.click_qr_button",
                "service_type: ${deliveryInformation.vehicleType}",
                level = TrackLevel.TRACE)
    }

    internal fun onShowDetailClicked() {
        viewModel.trackingTripFareDetail()
        internalTracker.trackInTripFlow(deliveryInformation.engagementId.toString(),
                "end_trip_screen.click_fare_detail",
                "service_type: ${deliveryInformation.vehicleType}",
                level = TrackLevel.TRACE)
    }

    internal fun onStatusChangeClicked(isOnline: Boolean) {
        viewModel.trackingToggleStatusClicked(isOnline)
        // Only broadcasts the toggle; this screen does not change the driver's status itself.
        AppEventCenter.sendOnlineStatusListener(isOnline)
    }

    /** The end button of the content runs the same end flow as the QR dialog's. */
    internal fun confirmEnd() {
        QRCodeEndRideListener(this).onEndRide()
    }

    internal fun onCashUpdated(value: Double) {
        cashAmount = value
    }

    /**
     * Called with false when the send-log response flag is not ACTION_COMPLETE.
     */
    private fun onSendLogEndRide(canEndRide: Boolean) {
        if (!canEndRide) {
            finish()
        }
    }

    private fun onShowQrCode(qrCodeInformation: QRCodeInformation) {
        // A new listener bound to this activity is made for each dialog, and the reference is kept
        // in qrCodeDialog.
        qrCodeDialog = QRCodeDialogFragment.getInstance(qrCodeInformation, QRCodeEndRideListener(this))
        qrCodeDialog?.show(supportFragmentManager, QRCodeDialogFragment::class.java.simpleName)
    }

    private fun onNewEndRideSuccess(endDelivery: Boolean) {
        if (endDelivery) {
            finish()
        }
    }

    private fun showErrorMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Read from the view model on each access, so it always reflects the latest setCustomerInfo.
     */
    internal val deliveryInformation: CustomerInformation
        get() = viewModel.getCustomerInfo()

    private val newRequestListener = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            // Any other kind of engagement data is ignored.
            if (data is StartedEngagementData) {
                viewModel.setCustomerInfo(data.customerData)
                viewModel.notifyUpdateCustomerInfo()
            }
        }
    }

    /**
     * Holds the activity to reach its view model, trackers, user cache and location.
     */
    internal class QRCodeEndRideListener(val activity: EndRideDeliveryServiceActivity) : QRCodeDialogListener {
        override fun onEndRide() {
            with(activity.viewModel) {
                trackingDoneAction()
                // For smart logistic, orderId is the current order's engagementId when that order
                // requires an end ride (0 if the id is null), else the trip's engagementId.
                if (activity.deliveryInformation.isSmartLogistic == true) {
                    // The current order's own engagement is ended when it requires an end ride.
                    val orderId = if (activity.deliveryInformation.currentOrder?.endRideRequired == true) activity.deliveryInformation.currentOrder?.engagementId ?: 0 else activity.deliveryInformation.engagementId

                    // Logs an extra event when the end comes within 1000 ms of the stored perfect
                    // ride request time, e.g. 400 ms after it.
                    if (System.currentTimeMillis() - activity.userCache.getPerfectRideRequestTime() < 1000) {
                        activity.appTracker.trackingEndRideAfterReceivePR(orderId)
                    }

                    activity.locationProvider.lastLocation?.let {
                        // Without a last known location nothing is ended, though the done action
                        // and click are still tracked.
                        endSmartLogistic(0.0, 0.0, it.latitude.toString(), it.longitude.toString(), it, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3)
                    }
                } else {
                    if (System.currentTimeMillis() - activity.userCache.getPerfectRideRequestTime() < 1000) {
                        activity.appTracker.trackingEndRideAfterReceivePR(activity.deliveryInformation.engagementId)
                    }
                    activity.locationProvider.lastLocation?.let {
                        endDelivery(it, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3)
                    }
                }

                // The click is always logged with the trip's engagementId, even when orderId came
                // from the current order.
                activity.internalTracker.trackInTripFlow(activity.deliveryInformation.engagementId.toString(),
                        "end_trip_screen.click_done_button",
                        "service_type: ${activity.deliveryInformation.vehicleType}",
                        level = TrackLevel.TRACE)
            }
        }
    }
}
