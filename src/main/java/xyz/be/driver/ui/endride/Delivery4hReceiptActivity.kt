/*
 * Shows the end-of-delivery confirmation screen for one engagement and hands the confirmation to
 * Delivery4hReceiptViewModel. The engagement id comes from the intent that start builds, and the
 * screen closes when that id or the current customer data is missing. The Compose UI reads the
 * view model's loading state, and its confirm callback runs onConfirmEndDelivery, which sends the
 * last known location to the view model. Success and error events from the view model go to a
 * completion handler and an error dialog.
 */
package xyz.be.driver.ui.endride

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.livedata.observeAsState
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.RideCompletedHandler
import unnamed.ShowErrorDialogAction
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.model.CustomerInformation

class Delivery4hReceiptActivity : AppCompatActivity() {
    internal val viewModel by viewModel<Delivery4hReceiptViewModel>()
    private val appLocationProvider by inject<AppLocationProvider>()
    private val tripEngagementManager by inject<TripEngagementManager>()
    private val appTracker by inject<AppTracker>()
    internal val userInfo by inject<UserInfo>()
    private val userCache by inject<UserCache>()

    /**
     * Lazy, so the intent is read on first use in onCreate; a missing extra yields 0, which
     * onCreate treats as no engagement.
     */
    private val engagementId by lazy { intent.getIntExtra("engagementId", 0) }

    internal val customerData: CustomerInformation
        get() = viewModel.customerData

    companion object {
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, Delivery4hReceiptActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before setContent, so no UI is built for an intent without an engagement id.
        if (engagementId == 0) {
            finish()
            return
        }

        setContent {
            EndTripSmartLogisticUI(viewModel.isLoading.observeAsState(false)) {
                onConfirmEndDelivery()
            }
        }

        viewModel.endRideSuccessEvent.eventObserve(this, RideCompletedHandler(this, this))
        viewModel.errorMessageEvent.eventObserve(this, ShowErrorDialogAction(this))

        // customerData must be set before any endDelivery call, because the view model's lateinit
        // property throws if it is read unset; with no customer the screen finishes instead.
        val customer = tripEngagementManager.getUpdatedCustomerData()
        if (customer != null) {
            viewModel.customerData = customer
        } else {
            finish()
            return
        }

    }

    internal fun onConfirmEndDelivery() {
        val now = System.currentTimeMillis()
        // Milliseconds since the stored request time; for example, a request at 5000 and a confirm
        // at 5600 gives 600, which is under 1000 and is tracked.
        var duration = now - userCache.getPerfectRideRequestTime()
        if (duration < 1000L) {
            appTracker.trackingEndRideAfterReceivePR(viewModel.customerData.engagementId)
        }
        // With no last location, nothing is sent and no loading state is shown.
        val currentLocation = appLocationProvider.lastLocation
        currentLocation?.let {
            // Every fee argument is 0.0 and the payment method id is 3.
            viewModel.endDelivery(currentLocation, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // no-op: prevent going back
    }

}
