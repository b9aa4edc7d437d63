/*
 * Shows customer information for the current trip engagement. onCreate finishes at once when the
 * engagement manager reports no engagement. Otherwise it derives a rating string, renders the
 * Compose content with close and done callbacks, and asks the view model to load KYC data for the
 * order id in the intent. A cancel-ride listener is subscribed in onCreate and unsubscribed in
 * onDestroy. It closes the screen when the cancelled engagement matches this one. Close, done and
 * a matching cancel all finish with the same slide-down animation.
 */
package xyz.be.driver.ui.kyc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CustomerInformationContent
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.setupErrorDialog
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.RemoteConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.gatracker.selectCloseCustomerInformation
import xyz.be.driver.gatracker.selectDoneCustomerInformation
import xyz.be.driver.gatracker.viewCustomerInformation
import xyz.be.model.CancelRideInfo
import xyz.be.utils.Once

class CustomerInformationActivity : AppCompatActivity() {

    internal val viewModel by viewModel<CustomerInformationViewModel>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appTracker by inject<AppTracker>()
    internal val remoteConfig by inject<RemoteConfig>()

    private val resumeAction = Once<() -> Unit> {
        appTracker.viewCustomerInformation()
    }

    private val onCancelRequestRide = object : CancelRequestRideEventListener {
        override fun onEvent(data: CancelRideInfo) {
            // The launch extra defaults to 0, so an intent built by newIntent only matches a
            // cancel event whose engagementId is 0.
            if (intent.getIntExtra(ENGAGEMENT_ID, 0) == data.engagementId) {
                finish()
                overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
            }
        }
    }

    companion object {
        private const val ORDER_ID = "order_id"
        private const val ENGAGEMENT_ID = "engagement_id"

        /**
         * Carries no order or engagement extras, so onCreate fetches order "0" and the cancel
         * listener compares against 0.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, CustomerInformationActivity::class.java)
        }

        /**
         * Both ids travel as Int extras; onCreate later turns the order id into a string for the
         * view model.
         */
        fun start(context: Context, orderId: Int, engagementId: Int) {
            val intent = Intent(context, CustomerInformationActivity::class.java)
                .putExtra(ORDER_ID, orderId)
                .putExtra(ENGAGEMENT_ID, engagementId)
            context.safeStartActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With engagement id 0 the screen finishes before any content, error dialog, subscription
        // or fetch is set up, though onDestroy will still call unsubscribe.
        if (tripEngagementManager.engagementId == 0) {
            finish()
            return
        }
        val startedCustomerData = tripEngagementManager.getStartedCustomerData()
        // Smart logistic trips use the current order's useRating as text, or an empty string when
        // the order or value is null. Other trips use the customer data's rating directly. Missing
        // customer data also gives an empty string.
        val rating = if (startedCustomerData != null) {
            if (startedCustomerData.isSmartLogistic == true) {
                startedCustomerData.currentOrder?.useRating?.toString() ?: ""
            } else {
                startedCustomerData.rating
            }
        } else {
            ""
        }
        setContent {
            // The result of this call is itself invoked by the trailing (), so it must be a
            // function that renders the screen.
            CustomerInformationContent(
                viewModel = viewModel,
                remoteConfig = remoteConfig,
                rating = rating,
                onClose = { onCloseScreen() },
                onDone = { onDoneClick() }
            )()
        }
        // Error events posted by the view model during the fetch below reach the user through this
        // dialog hook.
        setupErrorDialog(this, viewModel.dialogError)
        AppEventCenter.subscribe(onCancelRequestRide)

        // A missing extra reads as 0, so the view model is asked for order "0".
        val orderId = intent.getIntExtra(ORDER_ID, 0).toString()
        viewModel.fetchKyc(orderId)
    }

    internal fun onCloseScreen() {
        appTracker.selectCloseCustomerInformation()
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    internal fun onDoneClick() {
        appTracker.selectDoneCustomerInformation()
        finish()
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down)
    }

    override fun onDestroy() {
        // Mirrors the onCreate subscription so a finished activity stops reacting to cancel
        // events.
        AppEventCenter.unsubscribe(onCancelRequestRide)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen view only on the first resume
        resumeAction.get()?.invoke()
    }
}
