/*
 * Lets the driver report why a delivery failed, once it has checked that the stored customer
 * belongs to the engagement id passed in the intent. onCreate loads the customer data, draws
 * FailDeliveryScreen with this activity, routes three view-model events to handler objects built
 * on this activity and requests the reason list. onTakePhoto remembers a reason and opens the
 * photo activity with request code 1001, and onActivityResult turns the returned paths into
 * PhotoItems for that reason. markDeliveryFail sends a CancelDeliveryData to the view model, and
 * handleDeliveryFailed closes the activity with RESULT_OK.
 */
package xyz.be.driver.ui.fail_delivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.FailDeliveryErrorHandler
import unnamed.FailDeliveryHandler
import unnamed.ShowPhotoUploadErrorAction
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.getUpdatedCustomerData
import xyz.be.driver.gatracker.viewDeliveryFail
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CustomerInformation
import xyz.be.model.Reason
import xyz.be.utils.Once

class FailDeliveryActivity : AppCompatActivity() {

    internal val viewModel: FailDeliveryViewModel by viewModel()

    private val tripEngagementManager: TripEngagementManager by inject()

    private val appTracker: AppTracker by inject()

    /**
     * Assigned only in onCreate; when no stored customer exists it stays unset and the activity
     * finishes before anything reads it.
     */
    private lateinit var customerData: CustomerInformation
    /**
     * Reason whose photos are being taken; onActivityResult reads it so the returned pictures are
     * attached to it.
     */
    private var pendingReason: Reason? = null

    /**
     * Clears the pending reason here and the reason state in the view model together, so neither
     * keeps a stale selection.
     */
    internal fun clearUploadHistory() {
        pendingReason = null
        viewModel.updateReasonState(null)
    }

    internal fun handleDeliveryFailed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    internal fun markDeliveryFail(reason: Reason) {
        // the free text reason takes precedence over the selected one
        val note = reason.otherReason.ifEmpty { reason.reason }
        // Smart-logistic customers take both ids from currentOrder, and others take them from
        // engagementId and dropOffInProgress; a null isSmartLogistic counts as false, and any
        // missing id becomes 0.
        val engagementId: Int
        var deliveryId = 0
        if (customerData.isSmartLogistic == true) {
            engagementId = customerData.currentOrder?.engagementId ?: 0
            deliveryId = customerData.currentOrder?.deliveryId ?: 0
        } else {
            engagementId = customerData.engagementId
            deliveryId = customerData.dropOffInProgress?.deliveryId ?: 0
        }
        viewModel.cancelDelivery(
            CancelDeliveryData(engagementId, customerData.referenceId, deliveryId, note)
        )
    }

    internal fun onTakePhoto(reason: Reason) {
        pendingReason = reason
        // The request code 1001 must match the one onActivityResult checks; the reason's minPhoto
        // and maxPhoto set the photo limits.
        startActivityForResult(
            TakePhotosActivity.newIntent(
                this,
                maxPhoto = reason.maxPhoto,
                setting = TakePhotoSetting(reason.minPhoto)
            ),
            1001
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.extras ?.let {
                // When responses_by_pas is true, no photos are uploaded.
                if (!it.getBoolean("responses_by_pas", false)) {
                    // Empty paths are skipped, so a list of "a.jpg" and "" yields one PhotoItem.
                    val pics = mutableListOf<PhotoItem>()
                    it.getStringArrayList("response_pics")?.forEach { image ->
                        if (image.isNotEmpty()) {
                            pics.add(PhotoItem(File(image)))
                        }
                    }
                    // Uses the same engagement-id choice as markDeliveryFail.
                    val orderId = if (customerData.isSmartLogistic == true) {
                        customerData.currentOrder?.engagementId ?: 0
                    } else {
                        customerData.engagementId
                    }
                    // If no reason is pending, the photos are dropped.
                    pendingReason?.let { reason -> viewModel.addPhoto(reason, orderId, pics, contentResolver) }
                }
            }
        }
    }

    companion object {

        fun newIntent(context: Context, engagementId: Int): Intent {
            val intent = Intent(context, FailDeliveryActivity::class.java)
            intent.putExtra("engagementId", engagementId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get stored customer
        getStartedCustomerData(tripEngagementManager)?.let {
            customerData = it
        }

        // not customer of current engagement
        if (!::customerData.isInitialized || customerData.engagementId != intent.getIntExtra(
                "engagementId",
                0
            )
        ) {
            // A missing customer or a mismatched id ends the activity before the screen and
            // observers are set up; an absent extra is read as 0.
            finish()
            return
        }

        // draw content
        setContent {
            FailDeliveryScreen(this)
        }

        // set observer
        viewModel.run {
            markDeliveryFailedEvent.eventObserve(
                this@FailDeliveryActivity,
                FailDeliveryHandler(this@FailDeliveryActivity)
            )
            errorMessageEvent.eventObserve(
                this@FailDeliveryActivity,
                FailDeliveryErrorHandler(this@FailDeliveryActivity)
            )
            processFailedEvent.eventObserve(
                this@FailDeliveryActivity,
                ShowPhotoUploadErrorAction(this@FailDeliveryActivity)
            )
        }

        // Reasons are fetched only when updated customer data is returned.
        getUpdatedCustomerData(tripEngagementManager)?.let {
            viewModel.fetchFailDeliveryReasons(it)
        }
    }

    override fun onPause() {
        super.onPause()
        currentFocus?.let { hideSoftKeyboard(it) }
    }

    private val resumeAction = Once<() -> Unit> { appTracker.viewDeliveryFail() }

    override fun onResume() {
        super.onResume()

        // The tracking call runs only when get() returns the lambda; a null result skips it.
        resumeAction.get()?.invoke()
    }
}
