/*
 * Hosts the compose cancel screen for the started trip and sends the chosen reason to
 * CancelRideViewModel. onCreate loads the started customer data and quits unless its engagement id
 * matches the intent extra. It then wires the view model's success, error and upload-failure
 * events. A photo reason goes from onTakePhoto to TakePhotosActivity under request 1001, then to
 * viewModel.addPhoto, and pendingReason holds it in between.
 */
package xyz.be.driver.ui.cancel.new_cancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CancelRideCallback
import unnamed.NewCancelRideContent
import unnamed.ShowErrorLambda2
import unnamed.ShowPhotoUploadDialog
import xyz.be.common.base.AppEventCenter
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.ui.cancel.CancelRideViewModel
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.model.CustomerInformation
import xyz.be.model.Reason

/**
 * The cancel screen with the reasons list: a reason that needs photos is sent once its photos are
 * uploaded. Opens only for the engagement of the stored started customer.
 */
class NewCancelRideActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, engagementId: Int) {
            val intent = Intent(context, NewCancelRideActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            context.safeStartActivity(intent)
        }

        /**
         * Unlike start, this also puts sessionId. With the default 0, onCreate lets the screen
         * open only if the started customer's engagement id is 0.
         */
        fun newIntent(context: Context, engagementId: Int = 0, sessionId: String? = null): Intent =
            Intent(context, NewCancelRideActivity::class.java)
                .putExtra("engagementId", engagementId)
                .putExtra("sessionId", sessionId)
    }

    val viewModel: CancelRideViewModel by viewModel()

    private val tripEngagementManager: TripEngagementManager by inject()
    private val locationProvider: AppLocationProvider by inject()

    /**
     * Set only in onCreate. Every other method reads it and assumes onCreate did not finish early.
     */
    private lateinit var customerData: CustomerInformation
    /**
     * Not saved with the activity, so a photo result that arrives after recreation is dropped by
     * the null check in onActivityResult.
     */
    private var pendingReason: Reason? = null

    fun clearUploadHistory() {
        pendingReason = null
        viewModel.updateReasonState(null)
    }

    /**
     * A null isHomeDispatchTrip counts as false. The home-dispatch events go out before the
     * general cancel event, and then the screen closes.
     */
    fun handleCancelRide() {
        if (customerData.isHomeDispatchTrip == true) {
            AppEventCenter.sendFavorDestinationUpdate()
            AppEventCenter.sendAfterCancelledTripHomeDispatch(true)
        }
        AppEventCenter.sendDriverCancelTrip()
        finish()
    }

    /**
     * Smart-logistic trips cancel the current order's ids; the typed text goes as the additional
     * reason.
     */
    fun doCancel(reason: Reason) {
        // For a smart-logistic trip with no current order, both ids become 0.
        val engagementId: Int
        val userId: Int
        if (customerData.isSmartLogistic == true) {
            engagementId = customerData.currentOrder?.engagementId ?: 0
            userId = customerData.currentOrder?.userId ?: 0
        } else {
            engagementId = customerData.engagementId
            userId = customerData.userId
        }
        // When there is no last location, empty strings are sent as the coordinates.
        val location = locationProvider.lastLocation
        viewModel.cancelRideWithReason(
            engagementId,
            userId,
            customerData.referenceId,
            reason.reason,
            reason.otherReason,
            location?.latitude?.toString().orEmpty(),
            location?.longitude?.toString().orEmpty()
        )
    }

    fun onTakePhoto(reason: Reason) {
        pendingReason = reason
        // The request code must match the one checked in onActivityResult. minPhoto goes in
        // through TakePhotoSetting.
        startActivityForResult(
            TakePhotosActivity.newIntent(this, maxPhoto = reason.maxPhoto, setting = TakePhotoSetting(reason.minPhoto)),
            1001
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val extras = data?.extras ?: return
            // A bypassed photo step sends nothing and keeps pendingReason.
            if (extras.getBoolean(TakePhotosActivity.RESPONSE_BY_PASS, false)) return
            val reason = pendingReason ?: return
            // Blank paths are dropped. A missing list becomes empty, and addPhoto is still called.
            val pics = extras.getStringArrayList(TakePhotosActivity.RESPONSE_PICS).orEmpty()
                .filter { it.isNotEmpty() }
                .map { PhotoItem(File(it)) }
            // The same id choice as doCancel makes, so the photos attach to the order being
            // cancelled.
            val orderId = if (customerData.isSmartLogistic == true) {
                customerData.currentOrder?.engagementId ?: 0
            } else {
                customerData.engagementId
            }
            viewModel.addPhoto(reason, orderId, pics, contentResolver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no started customer, customerData stays uninitialized and the screen
        // finishes. An intent engagement id of 42 against a stored 42 goes on; a missing extra
        // reads as 0.
        tripEngagementManager.getStartedCustomerData()?.let { customerData = it }
        if (!::customerData.isInitialized || customerData.engagementId != intent.getIntExtra("engagementId", 0)) {
            finish()
            return
        }

        setContent {
            NewCancelRideContent(this)
        }

        viewModel.cancelSuccessEvent.eventObserve(this, CancelRideCallback(this))
        viewModel.errorMessageEvent.eventObserve(this, ShowErrorLambda2(this))
        viewModel.processFailedEvent.eventObserve(this, ShowPhotoUploadDialog(this))

        // Reasons come from the updated customer data. When that is null, nothing is fetched and
        // the list stays empty.
        tripEngagementManager.getUpdatedCustomerData()?.let { viewModel.fetchCancelReasons(it) }
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.hideSoftKeyboard()
    }
}
