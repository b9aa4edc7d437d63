/*
 * Shows a Compose camera screen for taking a driver face photo, gets the camera permission, and
 * reports the outcome. onCreate feeds CameraView from the view model's permission and loading
 * LiveData. A captured photo's URI goes through handleImageCapture, which throttles taps and hands
 * the file to the view model. The view model answers through three one-shot events. retryUpload
 * reports a failure through AppEventCenter and closes. faceRecognizeHistory deletes the photo
 * folder and finishes with RESULT_OK. detectWithMLKit starts FaceDetectionUploadTask. Permission
 * handling spans checkCameraPermission, onRequestPermissionsResult and onResume, coordinated by
 * the permissionRequestPending flag.
 */
package xyz.be.driver.ui.power.face_detection

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.FaceDetectionUploadTask
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.isCameraPermissionGranted
import xyz.be.common.utils.requestCameraPermission
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.R
import xyz.be.driver.app.MLKitHelper
import xyz.be.driver.app.safeStartActivity
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.gatracker.takeFacePictureScreen
import xyz.sytera.ui.dispatch.ui.ConfirmDialog
import xyz.be.driver.ui.power.face_detection.ui.CameraView
import xyz.be.camera.domain.PhotoItem
import xyz.be.model.FaceRecognize
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class CameraFaceDetectionActivity : ComponentActivity() {

    internal val viewModel by viewModel<CameraFaceDetectionViewModel>()
    private val cameraPermissionState = mutableStateOf(false)
    internal val appTracker: AppTracker by inject()
    internal val internalTracker: InternalTracker by inject()
    private var photoFile: File? = null
    private val sharedPref: CommonSharedPref by inject()
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Set to true just before the system permission prompt or the app settings screen is opened.
     * It is cleared in onRequestPermissionsResult, and while it is true onResume re-checks the
     * permission and finishes the screen if it is still missing.
     */
    internal var permissionRequestPending = false
    /**
     * Updated on every capture, even an ignored one, so rapid taps keep pushing the window out.
     * With taps at 10s, 13s and 17s, only 10s is processed, because 13-10=3 and 17-13=4 are both
     * within 5000 ms.
     */
    private var lastCaptureTime = 0L
    /**
     * A non-null value shows the ConfirmDialog in onCreate's content, and each of that dialog's
     * buttons resets it to null.
     */
    internal val dialogState = mutableStateOf<ErrorDialogState?>(null)
    internal var mlKitAttemptCount = 0

    /**
     * Missing extras fall back to an empty note, false and 0 respectively.
     */
    private val faceDetectionNote: String
        get() = intent.getStringExtra(KEY_FACE_DETECTION_NOTE) ?: ""

    internal val useAndroidKit: Boolean
        get() = intent.getBooleanExtra(KEY_FACE_DETECTION_USE_ANDROID_KIT, false)

    internal val limitAndroidKit: Int
        get() = intent.getIntExtra(KEY_FACE_DETECTION_LIMIT_ANDROID_KIT, 0)

    companion object {
        private const val KEY_FACE_DETECTION_NOTE = "face_detection_note"
        private const val KEY_FACE_DETECTION_USE_ANDROID_KIT = "face_detection_use_android_kit"
        private const val KEY_FACE_DETECTION_LIMIT_ANDROID_KIT = "face_detection_limit_android_kit"
        private const val KEY_OUTPUT_FOLDER = "beDriverImages"
        // onRequestPermissionsResult reacts only to this request code.
        private const val REQUEST_CAMERA_PERMISSION_CODE = 1144

        fun start(
            context: Context,
            note: String,
            useAndroidKit: Boolean,
            limitAndroidKit: Int
        ) {
            context.safeStartActivity(Intent(context, CameraFaceDetectionActivity::class.java)
                .putExtra(KEY_FACE_DETECTION_NOTE, note)
                .putExtra(KEY_FACE_DETECTION_USE_ANDROID_KIT, useAndroidKit)
                .putExtra(KEY_FACE_DETECTION_LIMIT_ANDROID_KIT, limitAndroidKit)
            )
        }
    }

    internal val mlKitHelper: MLKitHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The lambda reads photoFile and cameraExecutor, which are assigned at the end of
            // onCreate.
            val hasCameraPermission: State<Boolean> =
                viewModel.permissionState.observeAsState(false)
            val isLoading = viewModel.loadingState.observeAsState(false)
            // The delegate points at the same MutableState as dialogState, so a write on either
            // side recomposes the dialog.
            var errorDialog by remember { dialogState }
            CameraView(
                faceDetectionNote = faceDetectionNote,
                file = photoFile,
                executor = cameraExecutor,
                permissionState = hasCameraPermission,
                loadingState = isLoading,
                onImageCaptured = { uri -> handleImageCapture(uri) },
                onCloseClickListener = { onResult(false, null) }
            )

            errorDialog?.apply {
                // Only a single-button dialog exists: the cancel text is empty, and confirm, close
                // and cancel all just dismiss it.
                when (action) {
                    RetryAction.RETRY_TAKE_PHOTO -> {
                        ConfirmDialog(
                            title = title,
                            message = message,
                            confirmButtonText = confirmText,
                            cancelButtonText = "",
                            onConfirmListener = {
                                errorDialog = null
                            },
                            onCloseListener = {
                                errorDialog = null
                            },
                            onCancelListener = {
                                errorDialog = null
                            },
                            hasTwoButtons = false
                        )
                    }
                }
            }
        }
        // On a device without any camera no permission check runs, so the view model's permission
        // state stays false.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            checkCameraPermission(false)
        }
        // Sends the failure result instead of finishing with RESULT_OK.
        viewModel.retryUpload.eventObserve(this) {
            retryUploadPhoto()
        }
        // Success path: the saved photos are no longer needed, so the whole output folder is
        // removed before returning RESULT_OK.
        viewModel.faceRecognizeHistory.eventObserve(this) {
            deleteImageFolder(this)
            onResult(true, null)
        }

        // The processed photo is checked for a face on the device (when the server asks for it)
        // and uploaded; the face check's answer comes back through faceRecognizeHistory.
        viewModel.detectWithMLKit.eventObserve(this) { photo ->
            lifecycleScope.launch {
                FaceDetectionUploadTask(this@CameraFaceDetectionActivity, photo).detectAndUpload()
            }
        }

        // Create output directory to save photo
        val contextWrapper = ContextWrapper(applicationContext)
        val directory = contextWrapper.getDir(KEY_OUTPUT_FOLDER, Context.MODE_PRIVATE)
        // photoFile stays null when the private directory can neither be found nor created.
        // Otherwise the file is named by the current epoch milliseconds, for example
        // 1700000000000.jpg.
        photoFile = if (!directory.exists() && !directory.mkdirs()) {
            null
        } else {
            File(directory, "${System.currentTimeMillis()}.jpg")
        }
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * The executor and detector released here are created or held for this screen, so the next
     * launch starts with a fresh attempt count.
     */
    override fun onDestroy() {
        super.onDestroy()
        mlKitAttemptCount = 0
        cameraExecutor.shutdown()
        mlKitHelper.releaseDetector()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionRequestPending = false
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION_CODE -> checkCameraPermission(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen-view tracking is wrapped in onResumeAction. get() can yield null, hence the
        // safe call.
        onResumeAction.get()?.invoke()
        // Covers a return from the system prompt or from app settings, where
        // onRequestPermissionsResult may not have cleared the flag. A grant enables the camera,
        // and a still-missing permission closes the screen.
        if (permissionRequestPending) {
            if (isCameraPermissionGranted) {
                sharedPref.deniedCameraPermission = false
                viewModel.updatePermissionState(true)
                cameraPermissionState.value = true
            } else {
                finish()
            }
        }
    }

    /**
     * This removes every file in the folder, including the current photoFile.
     */
    private fun deleteImageFolder(context: Context) {
        ContextWrapper(context.applicationContext).getDir(KEY_OUTPUT_FOLDER, Context.MODE_PRIVATE).deleteRecursively()
    }

    internal fun handleImageCapture(photoUri: Uri) {
        val currentTime = System.currentTimeMillis()
        // Ignore captures made within 5 seconds of the previous one
        if (currentTime - lastCaptureTime > 5000L) {
            // A URI without a path is dropped silently, but the timestamp and tracking below still
            // run.
            photoUri.path?.let { path ->
                viewModel.processUploadDriverImage(PhotoItem(File(path)), contentResolver)
            }
        }
        lastCaptureTime = currentTime
        internalTracker.trackHomeFlow(
            action = "face_detection_screen.click_take_photo_button",
            level = TrackLevel.TRACE
        )
    }

    /**
     * The bundle is attached only when one is given, so a cancel returns an Intent with no extras.
     */
    private fun onResult(isSuccess: Boolean, bundle: Bundle?) {
        val resultCode = if (isSuccess) RESULT_OK else RESULT_CANCELED
        val data = Intent().apply {
            if (bundle != null) {
                putExtras(bundle)
            }
        }
        setResult(resultCode, data)
        finish()
    }

    internal fun retryUploadPhoto() {
        // The two -1 values mark an error result. Because finish() follows without setResult, the
        // caller gets the activity's default RESULT_CANCELED.
        val faceRecognize = FaceRecognize(
            getString(R.string.error_occur),
            getString(R.string.face_record_failed),
            -1,
            0,
            false,
            false,
            errorCode = -1
        )
        AppEventCenter.sendFaceDetectionEventListener(faceRecognize)
        finish()
    }

    /**
     * isAfterRequestPermission is true only when called from onRequestPermissionsResult. A denial
     * at that point closes the screen instead of asking again.
     */
    private fun checkCameraPermission(isAfterRequestPermission: Boolean) {
        when {
            isCameraPermissionGranted -> {
                sharedPref.deniedCameraPermission = false
                viewModel.updatePermissionState(true)
                cameraPermissionState.value = true
            }
            isAfterRequestPermission -> finish()
            else -> {
                val dialogMsg = getString(R.string.explain_request_camera_permission)
                // This flag becomes true once the user accepts the explanation dialog. It stays
                // true until the permission is seen as granted.
                val deniedCameraPermission = sharedPref.deniedCameraPermission
                val positiveAction = {
                    sharedPref.deniedCameraPermission = true
                    requestCameraPermission()
                }
                when {
                    // The rationale case means the user has denied once before. The pending check
                    // keeps a second dialog from stacking while a request is already in progress.
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) -> {
                        if (!permissionRequestPending)
                            showPermissionDialog(dialogMsg) {
                                permissionRequestPending = true
                                positiveAction.invoke()
                            }
                    }
                    // No rationale after an earlier accepted request means the system will not
                    // show its prompt again, so the user is sent to this app's settings page.
                    deniedCameraPermission -> showPermissionDialog(dialogMsg) {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", packageName, null)
                        }).also {
                            permissionRequestPending = true
                        }
                    }
                    else -> showPermissionDialog(dialogMsg) {
                        permissionRequestPending = true
                        positiveAction.invoke()
                    }
                }
            }
        }
    }

    /**
     * Cancel closes the whole screen, since the camera cannot be used without the permission.
     */
    private fun showPermissionDialog(dialogMsg: String, action: () -> Unit) {
        ConfirmationDialog.getInstanceAndShow(
            this,
            dialogMsg,
            textOK = getString(R.string.accept),
            textCancel = getString(R.string.cancel),
            onClickCancel = {
                finish()
            },
            onClickOk = {
                action.invoke()
            }
        )
    }

    /**
     * Screen-view tracking for both trackers, invoked from onResume.
     */
    private val onResumeAction = Once {
        appTracker.takeFacePictureScreen()
        internalTracker.trackHomeFlow(
            action = "face_detection_screen.screen_view",
            level = TrackLevel.TRACE
        )
    }

    enum class RetryAction {
        RETRY_TAKE_PHOTO
    }

    /**
     * Holds the text for the error dialog and the action that selects which dialog variant is
     * rendered.
     */
    class ErrorDialogState(
        val title: String,
        val message: String,
        val confirmText: String,
        val action: RetryAction
    )
}
