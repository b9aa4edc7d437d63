/*
 * Shows a VNPay QR payment screen for the driver's current trip and waits for the customer to pay.
 * On create it requests a QR code. Each code the view model emits restarts a countdown in seconds,
 * which asks for a fresh code when it runs out, and starts a polling timer that checks whether the
 * customer has paid. Payment checks also come from a first-resume action and from app-wide paid
 * events. A paid result shows one non-cancelable dialog whose button, like the cash-fare event,
 * ends the ride and closes the screen.
 */
package xyz.be.driver.ui.endride.qr_code

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.PaidSuccessEventListener
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.CommonTimer
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.screenViewPayment
import xyz.be.new_core_ui.components.dialog.BeDialog
import xyz.be.new_core_ui.components.dialog.DialogCategory
import xyz.be.new_core_ui.components.dialog.DialogContentType
import xyz.be.new_core_ui.components.dialog.DialogType
import xyz.be.new_core_ui.components.dialog.DialogUiState
import xyz.be.utils.Once

class QRCodeVnPayActivity :
    FragmentActivity() {

    companion object {
        /**
         * The extras use the keys "engagementId" and "tollFee", and the lazy fields below read
         * them back under the same keys.
         */
        fun start(context: Context, engagementId: Int, tollFee : Double) {
            val intent = Intent(context, QRCodeVnPayActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            intent.putExtra("tollFee", tollFee)

            context.safeStartActivity(intent)
        }
    }

    internal val viewModel: QRCodeVnPayViewModel by viewModel()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appTracker by inject<AppTracker>()
    private val internalTracker: InternalTracker by inject()
    private val locationProvider by inject<AppLocationProvider>()

    /**
     * A missing extra becomes 0, which makes onCreate finish the activity at once.
     */
    private val engagementId : Int by lazy { intent.extras?.getInt("engagementId")?:0 }

    private val tollFee : Double by lazy { intent.extras?.getDouble("tollFee")?: 0.0 }

    // Runs only on the first resume
    val resumeAction = Once<() -> Unit>({
        // Uses the trip manager's engagement id, not the one from the intent.
        viewModel.checkCustomerIsPaid(tripEngagementManager.engagementId)
    })

    var dialog: BeDialog? = null
        private set

    var countDownTimer: CommonTimer? = null
        private set

    var checkPaidTimer: IntervalTimer? = null
        private set

    private val paidSuccessListener = object : PaidSuccessEventListener {
        override fun onEvent(data: Boolean) {
            // A null or false value triggers a check, and only a true value skips the call.
            if (viewModel.customerIsPaid.value!=true){ // call api when customer didn't paid before
                viewModel.checkCustomerIsPaid(tripEngagementManager.engagementId)

            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing before setContent and before any observer is set up means nothing else runs
        // when there is no trip or the engagement id is not positive.
        if (!tripEngagementManager.isInTrip() || engagementId <= 0) {
            finish()
            return
        }
        setContent {
            ScreenContainer {
                QRCodeVnPayScreen(this)
            }
        }
        viewModel.run {
            qrCodeInfo.observe(this@QRCodeVnPayActivity, {
                // The code's timeout and interval are in seconds.
                startCountDownTimer(it.timeout.toIntOrNull() ?: 0)
                // For example, a timeout of "120" and an interval of 5 give a 120-second countdown
                // and a poll every 5000 ms, limited to 120000 ms. A timeout that is not a number
                // becomes 0.
                startCheckCustomerIsPaidIntervalTimer(it.interval * 1000, (it.timeout.toLongOrNull() ?: 0) * 1000)
            })
            paidSuccess.eventObserve(this@QRCodeVnPayActivity) { handlePaidSuccess() }
            calculateFareQrToCashEvent.eventObserve(this@QRCodeVnPayActivity) { onEndRide() }
            errorMessageEvent.eventObserve(this@QRCodeVnPayActivity) { message ->
                Toast.makeText(this@QRCodeVnPayActivity, message.message, Toast.LENGTH_SHORT).show()
            }
        }
        AppEventCenter.subscribe(paidSuccessListener)
        // The !! throws if no started customer data exists; customerInfo is later read for the
        // tracking label in onChangeToCashClicked.
        viewModel.customerInfo = getStartedCustomerData(tripEngagementManager)!!
        viewModel.getVNPayQRCode(this.tollFee, this.engagementId)
    }

    private fun generateQRCode(content: String): Job {
        return viewModel.viewModelScope.launch {
            viewModel.generateQRCode(content, 800)
        }
    }

    private fun handlePaidSuccess() {
        // The dialog is assigned before it is shown and is never cleared, so repeated paid events
        // produce only one dialog and the polling callback stops calling the API.
        if (dialog != null) return
        // Stopping the countdown keeps its finish callback from requesting a new QR code behind
        // the dialog.
        countDownTimer?.stopTimer()
        val paidDialog = BeDialog.newInstance()
        dialog = paidDialog
        paidDialog
            .setUiState(
                DialogUiState(
                    category = DialogCategory.TEXT,
                    type = DialogType.SUBTITLE_ACTION,
                    contentType = DialogContentType.SUB_TITLE,
                    subtitle = "Giao d\u1ecbch thanh to\u00e1n VNPay \u0111\u00e3 \u0111\u01b0\u1ee3c ghi nh\u1eadn th\u00e0nh c\u00f4ng. B\u00e1c t\u00e0i vui l\u00f2ng k\u1ebft th\u00fac chuy\u1ebfn \u0111i.",
                    primaryButtonLabel = getString(R.string.accept),
                    isCancelable = false
                )
            )
            .setOnPrimaryButtonClick { onEndRide() }
            .safeShow(supportFragmentManager, "BeDialog")
    }

    internal fun onChangeToCashClicked() {
        val lastLocation = locationProvider.lastLocation
        // Without a known location no switch request is sent, but the click is still tracked.
        if (lastLocation != null) {
            viewModel.switchQRCodeToCash(lastLocation, tollFee)
        }
        internalTracker.trackInTripFlow(
            engagementId.toString(),
            "end_trip_screen.click_switch_cod_button",
            "service_type: ${viewModel.customerInfo.vehicleType}",
            level = TrackLevel.TRACE
        )
    }

    internal fun onEndRide() {
        // The end-ride event is sent before finish, so listeners receive it while this activity
        // still exists.
        AppEventCenter.sendEndRideVNPayTripListenerEvent()
        finish()
    }

    private fun startCheckCustomerIsPaidIntervalTimer(interval: Long, timeout: Long) {
        // Only the first QR code creates the timer and sets its interval and timeout. Later codes
        // just call start again on the same timer, keeping the first values.
        if (checkPaidTimer == null) {
            val timer = IntervalTimer(interval, lifecycle) {
                if (dialog == null) {
                    viewModel.checkCustomerIsPaid(tripEngagementManager.engagementId)
                }
            }
            timer.timeOut = timeout
            checkPaidTimer = timer
        }
        checkPaidTimer?.start()
    }

    private fun startCountDownTimer(seconds: Int) {
        // Stopping the previous countdown means a newly emitted QR code never leaves two timers
        // running.
        countDownTimer?.stopTimer()
        // Ticks once per second, and each tick value is divided by 1000 and truncated, so 59500
        // becomes 59.
        countDownTimer = CommonTimer(1000L, seconds * 1000L)
            .tick { viewModel.updateRemainingDuration((it / 1000).toInt()) }
            .finish { viewModel.getVNPayQRCode(tollFee, engagementId) }
        countDownTimer?.startTimer()
    }

    override fun onDestroy() {
        // Unsubscribing stops the app-wide event center from calling into a destroyed activity.
        // The polling timer gets the lifecycle instead of being stopped here.
        AppEventCenter.unsubscribe(paidSuccessListener)
        countDownTimer?.stopTimer()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        appTracker.screenViewPayment()
        resumeAction.get()?.invoke()
    }





}
