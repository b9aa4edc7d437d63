/*
 * Shows one pending trip request at a time. onCreate takes the next request from
 * TripRequestManager, finishing at once if there is none. It feeds the request to
 * TripRequestViewModel, ties the view model's accept, reject and failure events to closing the
 * screen, and runs a countdown loop that closes it when time runs out. A cancel event for the same
 * engagement also closes it. onDestroy posts tryProcessNextRequest to the main looper, so the
 * manager can offer the next request after this one is gone.
 */
package xyz.be.driver.ui.triprequest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.InflateUiLambda
import unnamed.RequestAcceptLambda
import unnamed.RequestCanceledHandler
import unnamed.RequestFailedLambda
import unnamed.RequestLoadingDialogAction
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.utils.DisplayDistanceFormatter
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripRequestManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.model.CancelRideInfo
import xyz.be.model.CustomerInformation
import xyz.be.model.RequestRideInfo

/**
 * The trip offer: shows the next request waiting in TripRequestManager with its countdown, and
 * accepts or rejects it. When it closes, the next waiting request (if any) opens a new offer.
 */
class RequestMultiServiceActivity : AppCompatActivity() {

    val viewModel by viewModel<TripRequestViewModel>()
    val tripRequestManager by inject<TripRequestManager>()
    val remoteConfig by inject<RemoteConfig>()
    private val userConfig by inject<UserConfig>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val locationProvider by inject<AppLocationProvider>()
    /**
     * Lazy, so userConfig's distance settings are read the first time a distance is formatted.
     */
    val displayDistanceFormatter by lazy {
        DisplayDistanceFormatter(userConfig.distanceFactor, userConfig.distanceUnit)
    }

    /** The request this screen offers, taken from the wait list in onCreate. */
    lateinit var requestRideInfo: RequestRideInfo

    /**
     * Hands each cancel event's engagement id, as a string, to RequestCanceledHandler.
     */
    private val cancelRequestRideListener = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            RequestCanceledHandler(this@RequestMultiServiceActivity).invoke(data.engagementId.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = tripRequestManager.getNextRequest()
        // With nothing queued the screen closes before any observers, subscriptions or content are
        // set up.
        if (request == null) {
            finish()
            return
        }
        requestRideInfo = request
        viewModel.applyData(request)
        viewModel.acceptSuccessEvent.eventObserve(this, RequestAcceptLambda(this))
        viewModel.rejectSuccessEvent.eventObserve(this) { finish() }
        viewModel.handleFailedEvent.eventObserve(this, RequestFailedLambda(this)::invoke)
        viewModel.isLoading.observe(this, RequestLoadingDialogAction(this)::invoke)
        AppEventCenter.subscribe(cancelRequestRideListener)
        setContent { InflateUiLambda(this)() }
        // The loop runs in lifecycleScope, so it is cancelled if the screen is destroyed first.
        // Example: 15 s remaining at 100 ms steps gives about 150 progress updates.
        lifecycleScope.launch {
            // The countdown: the offer closes when its time to live runs out.
            while (viewModel.getRemainingDuration() > 0) {
                viewModel.updateProgress()
                delay(PROGRESS_INTERVAL)
            }
            // One last update after time runs out, so the bar shows its final value before the
            // screen closes.
            viewModel.updateProgress()
            finish()
        }
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        super.onDestroy()
        // Posted instead of called directly, so the next request is processed after onDestroy has
        // returned.
        Handler(Looper.getMainLooper()).post { tripRequestManager.tryProcessNextRequest() }
    }

    fun onAcceptRequestClicked() {
        // Nothing happens when no last location is known.
        locationProvider.lastLocation?.let { viewModel.acceptRequestRide(it) }
    }

    fun onCancelRequestClicked() {
        viewModel.rejectRideRequest()
    }

    fun onRequestAcceptedInternal(info: CustomerInformation) {
        tripEngagementManager.forceUpdateEngagement()
        finish()
    }

    fun onRequestCanceledInternal(requestId: String) {
        // Cancels for other engagements are ignored.
        if (requestId == requestRideInfo.engagementId.toString()) {
            finish()
        }
    }

    private fun onRequestFailedInternal(message: String) {
        // The failure message goes out through AppEventCenter before the screen closes.
        AppEventCenter.sendAcceptRequestErrorEvent(message)
        finish()
    }

    companion object {
        private const val PROGRESS_INTERVAL = 100L

        fun start(context: Context) {
            context.startActivity(
                Intent(context, RequestMultiServiceActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Gives code outside the class a way to call the private failure handler.
         */
        fun accessOnRequestFailedInternal(activity: RequestMultiServiceActivity, message: String) {
            activity.onRequestFailedInternal(message)
        }
    }
}
