/*
 * Hosts the compose page where a driver confirms the end of a delivery for one engagement, whose
 * id arrives as an intent extra set by start. onCreate closes the screen when that id is 0 or when
 * no updated customer data is available. Otherwise it hands the customer data to the view model,
 * which both the page and endDelivery read. Confirming sends the last known location to the view
 * model, whose success event closes the screen and whose error event shows a toast.
 */
package xyz.be.driver.ui.endride.smart_logistic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserCache
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.user.getPerfectRideRequestTime
import xyz.be.driver.gatracker.trackingEndRideAfterReceivePR
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref

class Delivery4hReceiptActivity : AppCompatActivity() {


    private val viewModel: Delivery4hReceiptViewModel by viewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    private val appTracker: AppTracker by inject()
    private val userInfo: UserInfo by inject()
    private val userCache: UserCache by inject()
    private val commonSharedPref: CommonSharedPref by inject()

    private val customerData: CustomerInformation
        get() = viewModel.customerData

    companion object {
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, Delivery4hReceiptActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }
    }

    /**
     * Falls back to 0 when the extra is missing, which onCreate treats as having no engagement and
     * closes the screen.
     */
    private val engagementId by lazy {
        intent.getIntExtra("engagementId", 0)
    }

    /**
     * Back presses are swallowed, so the screen closes only through the finish calls in onCreate
     * or the success event.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // noop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (engagementId == 0) {
            finish()
            return
        }

        setContent {
            Delivery4hReceiptPreRidePage(
                viewModel = viewModel,
                customerData = customerData,
                userInfo = userInfo,
                commonSharedPref = commonSharedPref,
                engagementId = engagementId,
                onConfirmEndDelivery = { onConfirmEndDelivery() },
            )
        }

        viewModel.endRideSuccessEvent.eventObserve(this) {
            finish()
        }

        viewModel.errorMessageEvent.eventObserve(this) { error ->
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }

        // This assignment has to happen before anything reads customerData, because the view
        // model's property is lateinit.
        val updatedOnDriveCustomerData = tripEngagementManager.getUpdatedCustomerData()

        if (updatedOnDriveCustomerData != null) {
            viewModel.customerData = updatedOnDriveCustomerData
        } else {
            finish()
        }
    }

    private fun onConfirmEndDelivery() {
        // Elapsed milliseconds since the stored request time; for example, a request stored at
        // 10,000 and a confirm at 10,600 gives 600, which is under the limit and gets tracked.
        val timeSincePerfectRideRequest = System.currentTimeMillis() - userCache.getPerfectRideRequestTime()
        // Track end rides confirmed within a second of receiving a perfect ride request
        if (timeSincePerfectRideRequest < 1000L) {
            appTracker.trackingEndRideAfterReceivePR(viewModel.customerData.engagementId)
        }
        val lastLocation = locationProvider.lastLocation
        // Without a known location nothing is sent, and the page gets no feedback.
        if (lastLocation != null) {
            // All distance, time, tip and toll values are sent as zero, with ride type 3.
            viewModel.endDelivery(lastLocation, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 3)
        }
    }
}
