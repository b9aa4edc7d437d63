/*
 * Lets the user pick a cancellation reason for a scheduled booking, optionally attach photos, and
 * submit the cancellation. onCreate sets up the Compose content and subscribes to the view model's
 * one-shot events. Reasons load from the last known location. Picking a photo-requiring reason
 * records it in currentReason and opens TakePhotosActivity; its result fills selectedPhotos.
 * doCancel then either submits at once or hands the photos to the view model. A successful upload
 * comes back through processPhotos and submits with currentReason. Once the failed-attempt limit
 * is passed, the photo state is reset. uiState is shared with the Compose content and carries the
 * dialog to show, or null for none.
 */
package xyz.be.driver.ui.cancel.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import java.io.File
import org.koin.android.ext.android.inject
import unnamed.CancelDialogAction
import xyz.be.common.base.AppEventCenter
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotoSetting
import xyz.be.driver.ui.takephoto.TakePhotosActivity
import xyz.be.model.Reason
import xyz.be.model.schedule.ScheduleCancelUpdateInfo
import xyz.be.utils.Once

class CancelScheduleActivity : AppCompatActivity() {
    private val engagementId by lazy { intent.getStringExtra("engagementId") ?: "" }
    /**
     * Both this and vehicleType read -1 when the extra is missing.
     */
    private val bookingId by lazy { intent.getIntExtra("bookingId", -1) }
    private val vehicleType by lazy { intent.getIntExtra("vehicleType", -1) }

    private val viewModel: CancelScheduleViewModel by inject()
    private val locationProvider: AppLocationProvider by inject()
    /**
     * Null means no dialog. It is filled by the cancelRequestEvent observer and cleared by
     * pendingAction.
     */
    private val uiState = mutableStateOf<DialogConfig?>(null)
    private var cancellationNote: String = ""
    /**
     * This is set in onTakePhoto and kept in the saved state, so a screen re-created while the photo
     * screen is open still has it. The photo result and upload-success paths read it, and reading
     * it before a capture was started throws UninitializedPropertyAccessException.
     */
    private lateinit var currentReason: Reason
    /**
     * Its emptiness decides in doCancel whether photos are uploaded before cancelling. It is not
     * written to the saved state.
     */
    private val selectedPhotos = ArrayList<PhotoItem>()

    private val appTracker: AppTracker by inject()

    // Runs once, on the first resume of the screen
    private val pendingAction = Once<() -> Unit> { uiState.value = null }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable("currentReason") as? Reason)?.let { currentReason = it }

        setContent {
            CancelScheduleContent(
                viewModel,
                uiState,
                vehicleType = vehicleType,
                appTracker = appTracker,
                onClose = ::onCloseScreen,
                onTakePhoto = ::onTakePhoto,
                onCancel = ::doCancel,
                onClearUploadHistory = ::clearUploadHistory,
            )
        }

        viewModel.apply {
            // The response from a cancel request becomes a dialog. The title falls back to an
            // empty string when scheduleTripPopUp is null.
            cancelRequestEvent.eventObserve(this@CancelScheduleActivity) { error ->
                uiState.value = DialogConfig(
                    title = error.scheduleTripPopUp?.title.orEmpty(),
                    message = error.message,
                    confirmText = getString(android.R.string.ok),
                    cancelText = getString(android.R.string.cancel),
                    action = CancelDialogAction.ERROR_CANCEL_EVENT,
                )
            }

            errorMessageEvent.eventObserve(this@CancelScheduleActivity) {
                Toast.makeText(this@CancelScheduleActivity, it.message, Toast.LENGTH_SHORT).show()
            }

            // reachedLimit is true once the view model has counted more failed attempts than its
            // configured maximum. The photos and reason state are then dropped, so the user starts
            // over.
            processFailedEvent.eventObserve(this@CancelScheduleActivity) { reachedLimit ->
                if (reachedLimit) {
                    clearUploadHistory()
                }
            }

            // This is the second step of doCancel's photo path. After the upload succeeds, the
            // cancellation is sent with the reason stored in onTakePhoto.
            processPhotos.eventObserve(this@CancelScheduleActivity) { uploaded ->
                if (uploaded) {
                    submitCancellation(currentReason)
                }
            }
        }

        // With no last location, no reasons are requested and the list never loads.
        locationProvider.lastLocation?.let {
            viewModel.getCancelReasons(
                latitude = it.latitude.toString(),
                longitude = it.longitude.toString(),
                bookingId = bookingId
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The lambda sets uiState to null, so any dialog set before the first resume is dismissed
        // here.
        pendingAction.get()?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guard avoids the lateinit throw when no capture was ever started.
        if (::currentReason.isInitialized) outState.putSerializable("currentReason", currentReason)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code passed in onTakePhoto. A cancelled result leaves the earlier
        // photos in place.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.extras?.apply {
                // When the "responses_by_pas" flag is true, the result is ignored and the current
                // selection is kept.
                if (!getBoolean("responses_by_pas", false)) {
                    // A new result replaces the earlier selection rather than adding to it.
                    selectedPhotos.clear()
                    val photos = getStringArrayList("response_pics").orEmpty()
                    photos.forEach {
                        // Blank paths are skipped, so ["a.jpg", ""] yields one PhotoItem.
                        if (it.isNotEmpty()) {
                            selectedPhotos.add(PhotoItem(File(it)))
                        }
                    }

                    // This marks currentReason as the reason that now has photos. It was set in
                    // onTakePhoto, or restored in onCreate, before this result arrives.
                    viewModel.updateReasonState(currentReason)
                }
            }
        }
    }


    /**
     * This is what uiState holds. action tells the dialog handler which case it is showing.
     */
    class DialogConfig(
        val title: String,
        val message: String,
        val confirmText: String,
        val cancelText: String,
        val action: CancelDialogAction,
    )

    private fun submitCancellation(reason: Reason) {
        /**
         * A non-empty otherReason wins. For example, otherReason "" with reason "Late" sends
         * "Late".
         */
        val reasonText = reason.otherReason.ifEmpty { reason.reason }
        /**
         * Without a last location, nothing is sent and the user gets no feedback.
         */
        locationProvider.lastLocation?.let {
            viewModel.cancelScheduleBooking(
                latitude = it.latitude.toString(),
                longitude = it.longitude.toString(),
                bookingId = bookingId,
                engagementId = engagementId,
                reason = reasonText
            )
        }
    }

    private fun clearUploadHistory() {
        selectedPhotos.clear()
        // Posting null clears which reason has photos attached.
        viewModel.updateReasonState(null)
    }

    // Uploads the taken photos first when there are any, else cancels right away
    private fun doCancel(reason: Reason) {
        if (selectedPhotos.isEmpty()) {
            submitCancellation(reason)
        } else {
            // engagementId must parse as an Int here, or toInt throws. The result arrives later
            // through processPhotos or processFailedEvent.
            viewModel.addPhoto(engagementId.toInt(), selectedPhotos, contentResolver)
        }
    }

    private fun onCloseScreen() {
        // The close is published through AppEventCenter, carrying cancellationNote, before the
        // screen finishes.
        AppEventCenter.sendCancelScheduleRequestEvent(ScheduleCancelUpdateInfo(cancellationNote, true, false))
        finish()
    }

    private fun onTakePhoto(reason: Reason) {
        // This must be set before launching, because the photo result and the upload-success
        // observer both read it.
        currentReason = reason
        // The reason's maxPhoto and minPhoto bound how many photos the capture screen takes.
        startActivityForResult(
            TakePhotosActivity.newIntent(
                this,
                maxPhoto = reason.maxPhoto,
                setting = TakePhotoSetting(reason.minPhoto),
            ),
            1001
        )
    }

    companion object {
        /**
         * The extra keys must match those read by the lazy properties at the top of the activity.
         */
        fun newIntent(
            context: Context,
            engagementId: String,
            bookingId: Int,
            vehicleType: Int
        ): Intent {
            return Intent(context, CancelScheduleActivity::class.java).apply {
                putExtra("engagementId", engagementId)
                putExtra("bookingId", bookingId)
                putExtra("vehicleType", vehicleType)
            }
        }

        fun start(context: Context, engagementId: String, bookingId: Int, vehicleType: Int) {
            context.safeStartActivity(newIntent(context, engagementId, bookingId, vehicleType))
        }
    }
}
