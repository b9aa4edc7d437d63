/*
 * Takes a face photo with the camera, uploads it through TakePhotosViewModel and returns the
 * outcome to the caller with setResult. onCreate shows the loading dialog, starts the camera or
 * the permission flow, and registers observers on the view model's LiveData. takePhoto then leads
 * to onImageSaved, which adds the file and starts the upload. The view model's failure, finish and
 * history streams drive the loading dialog and FaceDetectionResultObserver. The permission flow
 * may send the user to app settings, and awaitingPermissionResult carries that state to onResume.
 */
package xyz.be.driver.ui.power

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.FaceDetectionResultObserver
import unnamed.ThreadTaskRunnable
import java.io.File
import xyz.be.common.base.BaseViewModel
import xyz.be.common.permission.isCameraPermissionGranted
import xyz.be.common.utils.CAMERA_PERMISSION_CODE
import xyz.be.common.utils.requestCameraPermission
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityFaceDetectionBinding
import xyz.be.driver.gatracker.componentViewFailedFaceDetection
import xyz.be.driver.ui.takephoto.CameraActivity
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotosViewModel
import xyz.be.share.CommonSharedPref

class FaceDetectionActivity : CameraActivity() {
    /**
     * This view model is also returned from getViewModel and passed to
     * FaceDetectionResultObserver, so all of them share one photo list and upload state.
     */
    internal val takePhotosViewModel: TakePhotosViewModel by viewModel()
    private val commonSharedPref: CommonSharedPref by inject()
    internal val appTracker: AppTracker by inject()
    internal lateinit var binding: ActivityFaceDetectionBinding

    override fun getViewModel(): BaseViewModel = takePhotosViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaceDetectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loading dialog stays up until the camera is ready, a failure, a recognition history,
        // an exception or onStop hides it.
        LoadingDialog.getInstanceAndShow(this, true)
        // On a device without any camera, neither camera setup nor the permission flow runs.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            setUpCameraOrRequestPermission(false)
        }
        // retryUploadPhoto makes the same initPhoto(1, 1) call to reset the photos before another
        // try.
        takePhotosViewModel.initPhoto(1, 1)
        // Reads the extra set by newIntent; a missing extra leaves the note empty.
        binding.textNote.text = intent.getStringExtra("face_detection_note") ?: ""
        binding.btnClose.setSafeOnClickListener { finish() }
        binding.btnTakePicture.setSafeOnClickListener { takePhoto() }
        // An upload failure shows a toast and hides the loading dialog so the user can take
        // another picture.
        takePhotosViewModel.failedTakePhoto.observe(this, Observer {
            Toast.makeText(this, "Thử lại lần nữa", Toast.LENGTH_LONG).show()
            LoadingDialog.getInstanceAndShow(this, false)
        })
        takePhotosViewModel.isFinished.observe(this, Observer {
            LoadingDialog.getInstanceAndShow(this, true)
        })
        // The history observer receives this activity and the shared view model.
        takePhotosViewModel.faceRecognizeHistory.observe(this, FaceDetectionResultObserver(this, takePhotosViewModel))
    }

    /**
     * A null bundle gives an empty result intent. success chooses RESULT_OK, otherwise
     * RESULT_CANCELED, and the screen always finishes.
     */
    internal fun onResult(success: Boolean, bundle: Bundle?) {
        val intent = Intent().apply {
            if (bundle != null) {
                putExtras(bundle)
            }
        }
        setResult(if (success) RESULT_OK else RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Logs the failed view, then offers a retry. Cancel returns RESULT_CANCELED with no extras. OK
     * only resets the photos, and the camera stays open for a new capture.
     */
    internal fun retryUploadPhoto() {
        appTracker.componentViewFailedFaceDetection()
        ConfirmationDialog.getInstanceAndShow(this,
            message = getString(R.string.face_record_failed),
            title = getString(R.string.error_occur),
            textOK = getString(R.string.btn_retry),
            textCancel = getString(R.string.cancel),
            onClickCancel = { onResult(false, null) },
            onClickOk = { takePhotosViewModel.initPhoto(1, 1) })
    }

    override fun updateCameraUi() {
        // Posts the runnable to the main thread because this callback may arrive from a camera
        // thread.
        runOnUiThread(ThreadTaskRunnable(this, 1))
    }

    override fun updateCameraSwitchButton() {

    }

    override fun findViewFinder(): PreviewView {
        return binding.viewFinder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any permission dialog that is still open so it does not outlive the activity
        // window.
        permissionDialog?.dismiss()
    }

    /**
     * Runs on the main thread because it updates view model state. The saved file becomes the
     * single photo, and the upload starts at once.
     */
    override fun onImageSaved(savedUri: Uri) {
        runOnUiThread {
            val path = savedUri.path ?: ""
            takePhotosViewModel.addPhoto(PhotoItem(File(path)))
            takePhotosViewModel.processUploadDriverImage(contentResolver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a return from app settings is handled here. The flag is cleared first so later
        // resumes do nothing. If permission is still missing, the screen closes without asking
        // again.
        if (awaitingPermissionResult) {
            awaitingPermissionResult = false
            if (isCameraPermissionGranted()) {
                commonSharedPref.deniedCameraPermission = false
                // Setup errors are only printed, and the screen stays open.
                try {
                    setUpCamera()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * True only while the user is sent to app settings. It is cleared on return to this screen or
     * by onRequestPermissionsResult.
     */
    internal var awaitingPermissionResult = false

    /**
     * finishIfDenied is true only on the second pass after a system permission answer, so a denial
     * then closes the screen instead of asking again. Otherwise there are three cases: rationale
     * shown gives our dialog, then the system request; no rationale after an earlier request leads
     * to settings; no rationale and no earlier request is the first ask.
     */
    private fun setUpCameraOrRequestPermission(finishIfDenied: Boolean) {
        if (isCameraPermissionGranted()) {
            commonSharedPref.deniedCameraPermission = false
            try {
                setUpCamera()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else {
            if (finishIfDenied) {
                finish()
                return
            }
            val msg = getString(R.string.explain_request_camera_permission)
            // This flag is set just before each system request. Later, when no rationale is shown
            // and the flag is set, the system will no longer prompt, so the settings route is
            // used.
            val isDenied = commonSharedPref.deniedCameraPermission

            val cbGive = {
                commonSharedPref.deniedCameraPermission = true
                requestCameraPermission()
            }

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // the user denied the permission not for the first time
                if (!awaitingPermissionResult) {
                    showPermissionDialog(msg, cbGive)
                }
            } else {
                if (isDenied) {
                    // the permission can now only be granted from the app settings
                    showPermissionDialog(msg) {
                        // Set before leaving so that onResume rechecks the permission on return.
                        awaitingPermissionResult = true
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }

                } else {
                    // first time ask for permission
                    showPermissionDialog(msg, cbGive)
                }
            }
        }
    }

    /**
     * Cancel in any permission dialog finishes the activity. The dialog is kept so onDestroy can
     * close it.
     */
    private fun showPermissionDialog(msg: String, cbGive: () -> Unit) {
        permissionDialog = ConfirmationDialog.getInstanceAndShow(this,
            message = msg,
            textOK = getString(R.string.accept),
            textCancel = getString(R.string.cancel),
            onClickCancel = { finish() },
            onClickOk = { cbGive() })
    }

    private var permissionDialog: ConfirmationDialog? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        awaitingPermissionResult = false
        when (requestCode) {
            // camera permission request
            CAMERA_PERMISSION_CODE -> {
                // The grant results are not read. Permission is checked again, and this time a
                // denial finishes the screen.
                setUpCameraOrRequestPermission(true)
            }
        }
    }

    internal var cameraRequested = false
    override fun cameraAvailable() {
        runOnUiThread {
            if (!cameraRequested) {
                cameraRequested = true
            }
        }
    }

    override fun isFrontPriority(): Boolean {
        return false
    }

    override fun getPreviousLensFacing(): Int {
        return CameraSelector.LENS_FACING_FRONT
    }

    override fun getFrameResolution(): Size {
        return Size(720, 720)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, note: String): Intent {
            return Intent(context, FaceDetectionActivity::class.java)
                .putExtra("face_detection_note", note)
        }
    }

    /**
     * Camera errors only hide the loading dialog, leaving the screen open for another try.
     */
    override fun handleException() {
        runOnUiThread {
            LoadingDialog.getInstanceAndShow(this, false)
        }
    }

    override fun onStop() {
        // Hides the loading dialog whenever the screen is no longer visible, for example while the
        // user is in app settings.
        super.onStop()
        LoadingDialog.getInstanceAndShow(this, false)
    }
}
