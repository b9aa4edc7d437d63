/*
 * Camera screen that collects photos for one engagement and returns a result to the caller that
 * started it. Launch options are read lazily from intent extras. On start, a camera permission
 * check either sets up the camera or leads the user through a dialog, the system permission
 * request or the app settings screen; pendingPermissionRequest carries the settings route over to
 * onResume. Saved images come in through onImageSaved into the view model, whose LiveData
 * refreshes the photo list and decides how the screen ends: photo paths, a by-pass flag or a
 * cancel. Event-center listeners, subscribed in onCreate and removed in onDestroy, close the
 * screen when a ride is cancelled or an admin acts.
 */
package xyz.be.driver.ui.takephoto

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.BaseViewModel
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beInvisible
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.CAMERA_PERMISSION_CODE
import xyz.be.common.utils.permissionGranted
import xyz.be.common.utils.requestCameraPermission
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CancelRideInfo
import java.io.File
import xyz.be.share.CommonSharedPref

class TakePhotosV2Activity: CameraActivity() {

    /**
     * Resolved through Koin; the base class reaches the same instance through getViewModel.
     */
    internal val viewModel: TakePhotosV2ViewModel by viewModel()

    private val userConfig: UserConfig by inject()

    private val commonSharedPref: CommonSharedPref by inject()

    internal val flutterNavigator: FlutterNavigator by inject()

    internal val appTracker: AppTracker by inject()

    internal val tripEngagementManager: TripEngagementManager by inject()

    internal lateinit var uiBinding: ActivityTakePhotosMultipleBinding

    /**
     * Set when the activity is built and set again on every onResume.
     */
    internal var startTimeMillis: Long = System.currentTimeMillis()

    /**
     * Set to true only just before the app settings screen opens. onResume consumes it, and
     * onRequestPermissionsResult clears it. While it is true, the rationale dialog is not shown
     * again.
     */
    internal var pendingPermissionRequest: Boolean = false // to track permission request

    /**
     * Defaults to -1 when the extra is missing, but onCreate closes the screen only on exactly 0.
     * newIntent defaults this to 0, so an intent built without an engagement id closes at once.
     */
    internal val engagementId: Int by lazy { intent.getIntExtra("engagement_id", -1) }

    internal val campaignId: String by lazy { intent.getStringExtra("campaign_id") ?: "" }

    private val deliveryId: Int by lazy { intent.getIntExtra("delivery_id", 0) }

    internal val tripType: Int by lazy { intent.getIntExtra("trip_type", -1) }

    internal val fromDeliveryFailed: Boolean by lazy { intent.getBooleanExtra("delivery_fail", false) }

    internal val allowByPass: Boolean by lazy { intent.getBooleanExtra("can_by_pass", false) }

    /**
     * The fallback applies only when the extra is absent. newIntent always writes max_photo, with
     * a default of 0, so the config value is used only for intents built some other way. For
     * example, a missing extra with a config value of 5 gives 5 outside the whitelist and 0 inside
     * it.
     */
    private val maxPhoto: Int by lazy { intent.getIntExtra("max_photo",if(!AppEnvironment.IS_WHITE_LIST) userConfig.maxImageToUploadStart else 0) }

    /**
     * API 33 and later use the typed getParcelable overload; older versions use the untyped one.
     * The result is null when there are no extras or no such key.
     */
    internal val cancelDeliveryData: CancelDeliveryData? by lazy {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            intent.extras?.getParcelable("cancel_delivery_data", CancelDeliveryData::class.java)
        }else{
            intent.extras?.getParcelable("cancel_delivery_data")
        }
    }

    internal val takePhotoSetting: TakePhotoSetting? by lazy {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            intent.extras?.getParcelable("setting", TakePhotoSetting::class.java)
        }else{
            intent.extras?.getParcelable("setting")
        }
    }


    /**
     * Reads the view finder's current size, which is 0x0 before the first layout pass.
     */
    override fun getFrameResolution(): Size {
        return Size(uiBinding.viewFinder.width, uiBinding.viewFinder.height)
    }

    /**
     * RESULT_OK with RESPONSE_BY_PASS set to true in the data.
     */
    internal fun finishWithByPassAllowed() {
        val data = Intent().apply {
            putExtra(RESPONSE_BY_PASS, true)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * RESULT_OK with no data, so the caller tells this apart from the by-pass case only by the
     * missing extra.
     */
    internal fun finishWithByPassNotAllowed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    internal fun finishWithFailed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * RESULT_OK with the file paths stored under RESPONSE_PICS.
     */
    internal fun finishWithPhotos(photos: Array<String>) {
        val data = Intent().apply {
            putExtra(RESPONSE_PICS, photos)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Both flash views toggle the same activated state. While imageCapture is still null, only the
     * icon state changes.
     */
    private fun switchFlashMode() {
        // The icon state flips first, and the capture flash mode is then derived from the new
        // state.
        uiBinding.btnSwitchFlash.isActivated = !uiBinding.btnSwitchFlash.isActivated
        imageCapture?.flashMode =
            if (uiBinding.btnSwitchFlash.isActivated) ImageCapture.FLASH_MODE_ON
            else ImageCapture.FLASH_MODE_OFF
    }

    internal fun showLoading() {
        // Wrapped in runOnUiThread because the callers include camera callbacks that may not run
        // on the main thread.
        runOnUiThread {
            uiBinding.progressBar.isVisible = true
        }
    }

    internal fun hideLoading() {
        runOnUiThread {
            uiBinding.progressBar.isVisible = false
        }
    }

    /**
     * Kept in a field so that onDestroy unsubscribes the same instance that was subscribed.
     */
    private val onCancelRequestRide =  object : CancelRequestRideEventListener{
        override fun onEvent(data: CancelRideInfo) {
            finish()
        }
    }

    private val onActionByAdmin =  object : AdminActionEventListener{
        override fun onEvent(data: Boolean) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before the engagement check, so uiBinding is initialised even when the activity
        // finishes right away.
        uiBinding = ActivityTakePhotosMultipleBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)

        if (engagementId == 0) {
            finish()
            return
        }
        // Hidden again only by the uploadImages or failedTakePhoto observers.
        showLoading()

        // Only set up the camera when the device has one.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            // At the very beginning we should check if we have CAMERA permission first
            checkCameraPermission(false)
        }

        // The same limit is passed as both arguments.
        viewModel.initPhoto(maxPhoto, maxPhoto)

        // With a setting, minPhoto 2 makes hasMinPhoto true and shows the action row, while
        // minPhoto 0 hides it. The capture and finish buttons stay invisible but keep their layout
        // space; the camera switch is removed.
        takePhotoSetting?.let { setting ->
            hasMinPhoto = setting.minPhoto >0
            uiBinding.apply {
                lnlAction.isVisible = hasMinPhoto
                btnTakePhotos.beInvisible()
                btnFinished.beInvisible()
                btnSwitchCamera.beGone()
                setting.textUpload?.let {
                    btnSavePhotos.text = it
                }
            }
        }

        uiBinding.apply {
            btnSwitchCamera.setSafeOnClickListener { switchCamera() }

            btnSwitchFlash.setSafeOnClickListener {
                switchFlashMode()
            }
            viewSwitchFlash.setSafeOnClickListener {
                switchFlashMode()
            }

            btnTakePhotos.setSafeOnClickListener {
                takePhoto()
            }

            // Forces hasMinPhoto to true whatever the photo count, and reveals the action row.
            btnFinished.setSafeOnClickListener {
                hasMinPhoto = true
                uiBinding.lnlAction.isVisible = hasMinPhoto
            }

            btnClose.setSafeOnClickListener {
                finish()
            }

            btnSavePhotos.setSafeOnClickListener {
                btnSavePhotos.isEnabled = false
            }

            // Brings back the capture controls and the photo list, and hides the finished panel.
            btnTakeNewPhotos.setSafeOnClickListener {
                lnlFinished.beGone()
                lnlController.isVisible = true
                rvCaptureImages.isVisible = true
            }
        }

        viewModel.apply {
            // Only sets the flag; no views change here.
            isFinished.observe(this@TakePhotosV2Activity, Observer {
                hasMinPhoto = true
            })

            // Once uploaded, the paths of the photos taken go back to the caller.
            uploadImages.observe(this@TakePhotosV2Activity,Observer {
                hideLoading()
                finishWithPhotos(viewModel.getItems().mapNotNull { it.file?.path }.toTypedArray())
            })

            failedTakePhoto.observe(this@TakePhotosV2Activity, Observer {
                hideLoading()
            })

            samplingError.observe(this@TakePhotosV2Activity,Observer{
                // Acts only when getContentIfNotHandled yields true; null or false are ignored.
                if(it.getContentIfNotHandled() == true){
                    finishWithFailed()
                }
            })

            submitSampling.observe(this@TakePhotosV2Activity, Observer {
                if(it.getContentIfNotHandled() == true){
                    if (allowByPass) {
                        finishWithByPassAllowed()
                    } else {
                        finishWithByPassNotAllowed()
                    }
                }
            })

            cancelDelivery.observe(this@TakePhotosV2Activity, Observer {
                finish()
            })

            // Shows the capture button again after a photo is deleted.
            removedPhoto.observe(this@TakePhotosV2Activity, Observer {
                uiBinding.btnTakePhotos.isVisible = true
            })

            // The safe cast matters because the adapter is attached after these observers.
            // LiveData delivers values only once the lifecycle has started, which is after
            // onCreate has set the adapter.
            photos.observe(this@TakePhotosV2Activity, Observer {
                (uiBinding.rvCaptureImages.adapter as? CameraAdapter)?.submitList(it)
            })
        }

        uiBinding.rvCaptureImages.adapter = CameraAdapter(object : CameraItemDeleteListener{
            override fun onDelete(item: PhotoItem) {
                viewModel.removePhoto(item)
            }
        })

        // Paired with the unsubscribe calls in onDestroy.
        AppEventCenter.subscribe(onCancelRequestRide)
        AppEventCenter.subscribe(onActionByAdmin)
    }

    /**
     * Holds the last permission dialog so that onDestroy can dismiss it.
     */
    internal var confirmationDialog: ConfirmationDialog? = null
    internal var hasMinPhoto = false
    private var isCapturing = false

    companion object {

        /**
         * Every extra is written, including null parcelables, so the fallbacks in the lazy readers
         * apply only to intents built elsewhere.
         */
        fun newIntent(
            context: Context,
            engagementId: Int = 0,
            deliveryId: Int = 0,
            campaignId: String = "",
            tripType: Int = -1,
            maxPhoto: Int = 0,
            allowByPass: Boolean = false,
            deliveryFail: Boolean = false,
            cancelDeliveryData: CancelDeliveryData? = null,
            setting: TakePhotoSetting? = null,
        ) = Intent(context, TakePhotosV2Activity::class.java).apply {
            putExtra("engagement_id", engagementId)
            putExtra("max_photo", maxPhoto)
            putExtra("campaign_id", campaignId)
            putExtra("delivery_fail", deliveryFail)
            putExtra("delivery_id", deliveryId)
            putExtra("cancel_delivery_data", cancelDeliveryData)
            putExtra("can_by_pass", allowByPass)
            putExtra("trip_type", tripType)
            putExtra("setting", setting)
        }

        /**
         * Result keys the caller reads from the returned intent.
         */
        const val RESPONSE_BY_PASS = "responses_by_pas"
        const val RESPONSE_PICS = "response_pics"
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(onCancelRequestRide)
        AppEventCenter.unsubscribe(onActionByAdmin)
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        confirmationDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * A Uri with a null path is skipped. The photo is added on the main thread because the save
     * callback may run elsewhere.
     */
    override fun onImageSaved(savedUri: Uri) {
        runOnUiThread {
            savedUri.path?.let { viewModel.addPhoto(PhotoItem(File(it))) }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permissions granted from the app settings screen are handled in onResume.
        pendingPermissionRequest = false
        // Passes true, so a denial from the system dialog closes the screen instead of asking
        // again.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            checkCameraPermission(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // True only when the user came back from the app settings screen that
        // checkCameraPermission opened.
        if (pendingPermissionRequest) {
            pendingPermissionRequest = false
            if (permissionGranted(Manifest.permission.CAMERA)) {
                // User navigated to the settings and allowed the camera permission,
                // we can finally show the UI to let the user preview what the camera sees and take photos.
                commonSharedPref.deniedCameraPermission = false

                try {
                    setUpCamera()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed camera setup goes to the view model's upload-failure handler with a
                    // string key.
                    viewModel.handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
                }
            } else {
                // User didn't allow the camera permission in the system settings.
                finish()
            }
        }
        // Runs on every resume, whether or not the permission branch ran.
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * A granted permission sets up the camera. A denial closes the screen when finishIfDenied is
     * true; otherwise a dialog chooses how to ask.
     */
    private fun checkCameraPermission(finishIfDenied: Boolean) {
        val granted = permissionGranted(Manifest.permission.CAMERA)
        if (granted) {
            commonSharedPref.deniedCameraPermission = false
            try {
                setUpCamera()
            } catch (e: Exception) {
                e.printStackTrace()
                viewModel.handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
            }
        } else {
            if (finishIfDenied) {
                // The user denied the camera permission request.
                finish()
            } else {
                // Normal case, we should request the user for the permission.
                val msg = getString(R.string.title_request_camera_permission_intrip)
                val dialogContentResId = getString(R.string.explain_request_camera_permission_intrip)
                // Read before the OK handler sets it to true, so it reflects earlier requests
                // only.
                val isDeniedPreviously = commonSharedPref.deniedCameraPermission
                val onOKClickedWhileRequestPermission = {
                    // Update shared preference value.
                    commonSharedPref.deniedCameraPermission = true
                    requestCameraPermission()
                }
                // Combined with isDeniedPreviously to tell three cases apart. A first request
                // gives false/false: a dialog, then the system request. A single earlier denial
                // makes the rationale true: the dialog shows again. A permanent denial gives
                // false/true: the dialog opens app settings.
                val rationaleFlag = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                if (rationaleFlag) {
                    // Skipped while a settings round trip is still pending.
                    if (!pendingPermissionRequest) {
                        showPermissionDialog(
                            title = msg,
                            explanation = dialogContentResId,
                            onConfirm = {
                                onOKClickedWhileRequestPermission()
                            }
                        )
                    }
                } else {
                    // Here the system request can no longer appear, so the only route left is the
                    // app details settings screen.
                    if (isDeniedPreviously) {
                        // Case denied and cannot show permission dialog anymore.
                        showPermissionDialog(
                            title = msg,
                            explanation = dialogContentResId,
                            onConfirm = {
                                pendingPermissionRequest = true
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", packageName, null)
                                    )
                                )
                            }
                        )
                    } else {
                        showPermissionDialog(
                            title = msg,
                            explanation = dialogContentResId,
                            onConfirm = {
                                onOKClickedWhileRequestPermission()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancel always closes the activity; OK runs the given action.
     */
    private fun showPermissionDialog(
        title: String,
        explanation: String,
        onConfirm: ()-> Unit,
    ) {
        confirmationDialog = ConfirmationDialog.getInstanceAndShow(
            context = this,
            message = explanation,
            title = title,
            textCancel = getString(R.string.cancel_single),
            textOK = getString(R.string.ok),
            onClickCancel = {
                finish()
            },
            onClickOk = {
                onConfirm()
            }
        )
    }

    override fun updateCameraUi() {

    }

    override fun findViewFinder(): PreviewView = uiBinding.viewFinder

    /**
     * Enabled only while visible; with a setting the button is gone, so it stays disabled.
     */
    override fun updateCameraSwitchButton() {
        runOnUiThread {
            uiBinding.btnSwitchCamera.isEnabled = uiBinding.btnSwitchCamera.isVisible
        }
    }

    override fun isFrontPriority(): Boolean {
        return false
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Taken from the view model, which outlives activity re-creation.
     */
    override fun getPreviousLensFacing(): Int? {
        return viewModel.lensFacing
    }

    /**
     * Camera errors go to the same upload-failure handler as setup errors.
     */
    override fun handleException() {
        runOnUiThread {
            viewModel.handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
        }
    }

    /**
     * The capture button is enabled only once the camera reports it is available.
     */
    override fun cameraAvailable() {
        runOnUiThread {
            uiBinding.btnTakePhotos.isEnabled = true
        }
    }
}
