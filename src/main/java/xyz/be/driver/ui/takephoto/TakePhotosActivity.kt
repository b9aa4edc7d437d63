/*
 * Runs a camera screen where the driver captures a set of photos and returns the outcome to the
 * caller as an activity result. newIntent packs the trip and photo options into extras, which
 * onCreate and the lazy properties read back under the same keys. onCreate checks the camera
 * permission, sets the photo limit on TakePhotosViewModel, wires the buttons and registers
 * LiveData observers that react to the view model's state. Camera callbacks from CameraActivity
 * post to the UI thread and feed saved files into the view model. Ride-cancel and admin-action
 * events close the screen; their listeners are subscribed in onCreate and unsubscribed in
 * onDestroy.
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
import android.widget.Toast
import java.io.File
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.DeferredActionRunnable
import unnamed.TakePhotoButtonObserver
import unnamed.TakePhotoErrorObserver
import unnamed.TakePhotosClickListener
import unnamed.TakePhotosEventObserver
import unnamed.TakePhotosFinishClickAction
import unnamed.TakePhotosResultObserver
import xyz.be.common.base.AdminActionEventListener
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.BaseViewModel
import xyz.be.common.base.CancelRequestRideEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beInvisible
import xyz.be.common.flutter.FlutterNavigator
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.CAMERA_PERMISSION_CODE
import xyz.be.common.utils.Log
import xyz.be.common.utils.isCameraPermissionGranted
import xyz.be.common.utils.requestCameraPermission
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.common.widget.LoadingDialog
import xyz.be.core.TripEngagementManager
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityTakePhotosMultipleBinding
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CancelRideInfo
import xyz.be.share.CommonSharedPref

/**
 * Supplies CameraActivity with the preview view, frame size, lens preference and the handlers it
 * calls when the camera is ready, a photo is saved or capture fails.
 */
class TakePhotosActivity : CameraActivity() {

    companion object {

        /**
         * Holds the same string as the "can_by_pass" extra key that newIntent writes.
         */
        const val ALLOW_BY_PASS = "can_by_pass"
        const val RESPONSE_BY_PASS = "responses_by_pas"
        const val RESPONSE_PICS = "response_pics"

        /**
         * Every argument is nullable with a default, and each is stored under its own key;
         * onCreate and the lazy properties must read the same keys. A null Int such as tripType is
         * stored as null, so getIntExtra falls back to its default of -1.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            engagementId: Int? = 0,
            maxPhoto: Int? = 0,
            campaignId: String? = null,
            deliveryFail: Boolean? = false,
            data: CancelDeliveryData? = null,
            deliveryId: Int? = 0,
            allowByPass: Boolean? = false,
            tripType: Int? = null,
            setting: TakePhotoSetting? = null,
        ): Intent {
            val intent =
                Intent(context, TakePhotosActivity::class.java).also {
                    it.putExtra("engagement_id", engagementId)
                    it.putExtra("max_photo", maxPhoto)
                    it.putExtra("campaign_id", campaignId)
                    it.putExtra("delivery_fail", deliveryFail)
                    it.putExtra("delivery_id", deliveryId)
                    it.putExtra("cancel_delivery_data", data)
                    it.putExtra("can_by_pass", allowByPass)
                    it.putExtra("trip_type", tripType)
                    it.putExtra("setting", setting)
                }
            return intent
        }
    }

    /**
     * Also handed to the base class through getViewModel.
     */
    val takePhotosViewModel by viewModel<TakePhotosViewModel>()

    private val userConfig by inject<UserConfig>()
    private val commonSharedPref by inject<CommonSharedPref>()
    private val flutterNavigator by inject<FlutterNavigator>()
    internal val appTracker by inject<AppTracker>()
    internal val tripEngagementManager by inject<TripEngagementManager>()

    internal lateinit var binding: ActivityTakePhotosMultipleBinding
    /**
     * Set when the activity is created and refreshed on every onResume.
     */
    internal var lastResumeTime = System.currentTimeMillis()
    /**
     * Read once from the "setting" extra, using the typed getParcelable on API 33 and above and
     * the deprecated form below it. It is null when no setting was passed, and then onCreate keeps
     * the default layout.
     */
    private val takePhotoSetting: TakePhotoSetting? by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.extras?.getParcelable("setting", TakePhotoSetting::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.extras?.getParcelable<TakePhotoSetting>("setting")
            }
        }
    }
    internal var campaignId = ""
    /**
     * Guards against overlapping captures; see the listener installed in cameraAvailable.
     */
    internal var isCameraBusy = false
    internal var minPhotoRequired = false
    internal var loadingDialog: LoadingDialog? = null
    internal var isPermissionRequesting = false
    internal var confirmationDialog: ConfirmationDialog? = null
    /**
     * Falls back to -1 when there is no intent or the extra is missing.
     */
    internal val engagementId: Int by lazy { intent?.getIntExtra("engagement_id", -1) ?: -1 }

    public override fun getViewModel(): BaseViewModel {
        return takePhotosViewModel
    }

    override fun findViewFinder(): PreviewView {
        return binding.viewFinder
    }

    /**
     * Wrapped in runOnUiThread so the button is touched on the main thread whichever thread calls
     * it.
     */
    override fun updateCameraSwitchButton() = runOnUiThread {
        binding.btnSwitchCamera.isEnabled = true
    }

    override fun updateCameraUi() = runOnUiThread(DeferredActionRunnable(this, 5))

    /**
     * The listener ignores taps while isCameraBusy is set and clears the flag 1000 ms later via
     * the viewfinder, so at most one capture starts per second however fast the button is tapped.
     */
    override fun cameraAvailable() = runOnUiThread {
        binding.btnTakePhotos.setSafeOnClickListener {
            if (isCameraBusy) return@setSafeOnClickListener
            isCameraBusy = true
            takePhoto()
            binding.viewFinder.postDelayed({ isCameraBusy = false }, 1000)
        }
    }

    /**
     * Uses the viewfinder's current pixel size, which is 0 by 0 before the view has been laid out.
     */
    override fun getFrameResolution(): Size {
        return Size(findViewFinder().width, findViewFinder().height)
    }

    override fun isFrontPriority(): Boolean {
        return false
    }

    /**
     * Comes from the view model, which outlives configuration changes, so the base class can
     * reopen the same lens.
     */
    override fun getPreviousLensFacing(): Int? {
        return takePhotosViewModel.lensFacing
    }

    /**
     * A Uri with a path becomes a PhotoItem in the view model; a Uri whose path is null calls
     * forceByPass on the view model instead.
     */
    override fun onImageSaved(savedUri: Uri) {
        runOnUiThread {
            savedUri.path?.let { takePhotosViewModel.addPhoto(PhotoItem(File(it))) }
                ?: takePhotosViewModel.forceByPass()
        }
    }

    override fun handleException() = runOnUiThread {
        Toast.makeText(applicationContext, getString(R.string.take_photo_sampling_error), Toast.LENGTH_LONG)
            .show()
    }

    internal val tripType by lazy { intent?.getIntExtra("trip_type", -1) ?: -1 }

    /**
     * RESULT_OK when isSuccess is true, otherwise RESULT_CANCELED; the bundle's extras are copied
     * into the result Intent, and a null bundle leaves it empty.
     */
    internal fun onResult(isSuccess: Boolean, bundle: Bundle?) {
        val resultCode = if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED
        val data = Intent().apply {
            bundle?.let { putExtras(it) }
        }
        setResult(resultCode, data)
        finish()
    }

    internal fun saveImageToGallery() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    /**
     * forceRequest is false on first entry, which explains and asks; it is true after returning
     * from a permission request or the settings screen, where a still-missing permission closes
     * the screen.
     */
    private fun checkCameraPermission(forceRequest: Boolean) {
        val permission = isCameraPermissionGranted
        if (!permission) {
            if (forceRequest) finish()
            else {
                val title =
                    getString(R.string.title_request_camera_permission_intrip)
                val description =
                    getString(R.string.explain_request_camera_permission_intrip)
                // Read before privacyAction can set it, so the branch below reflects earlier
                // denials only.
                val isPreviousDenied = commonSharedPref.deniedCameraPermission
                // Records the denial flag before asking, so if the system later stops showing its
                // own dialog, the next check takes the settings branch.
                val privacyAction = {
                    commonSharedPref.deniedCameraPermission = true
                    this@TakePhotosActivity.requestCameraPermission()
                }
                // The rationale check is true after an earlier denial, while the system can still
                // show its request dialog. Only this branch checks isPermissionRequesting, which
                // stops a second explanation dialog while a request is pending.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this@TakePhotosActivity,
                        Manifest.permission.CAMERA
                    )
                ) {
                    if (!isPermissionRequesting) showPermissionDialog(
                        title,
                        description
                    ) {
                        isPermissionRequesting = true
                        privacyAction()
                    }
                } else if (isPreviousDenied) {
                    showPermissionDialog(title, description) {
                        // Permission was denied before, so it can only be granted from the app settings
                        isPermissionRequesting = true
                        startActivityForResult(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            ),
                            CAMERA_PERMISSION_CODE
                        )
                    }
                } else {
                    // Reached when no rationale is needed and no denial is recorded, as on the
                    // very first request.
                    showPermissionDialog(title, description) {
                        isPermissionRequesting = true
                        privacyAction()
                    }
                }
            }
        } else {
            // Clearing the flag lets a later denial start again from the in-app request path.
            commonSharedPref.deniedCameraPermission = false
            // Failures in setUpCamera are reported through the view model under a string key
            // instead of crashing the screen.
            try {
                setUpCamera()
            } catch (e: Exception) {
                e.printStackTrace()
                takePhotosViewModel.handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
            }
        }
    }

    /**
     * The dialog is stored in confirmationDialog so the event listeners can dismiss it before
     * finishing.
     */
    private fun showPermissionDialog(
        title: String,
        description: String,
        agreeAction: () -> Unit,
    ) {
        // The positive (OK) button runs agreeAction, and the negative button closes the screen.
        confirmationDialog = ConfirmationDialog.getInstanceAndShow(
            this,
            description,
            title = title,
            textOK = getString(R.string.ok),
            textCancel = getString(R.string.cancel_single),
            onClickOk = {
                agreeAction()
            },
            onClickCancel = {
                finish()
            }
        )
    }

    /**
     * Closes on every ride-cancel event; the logged engagementId is not compared with this
     * screen's engagementId.
     */
    private val cancelRequestRideListener =
        object : CancelRequestRideEventListener {
            override fun onEvent(data: CancelRideInfo) {
                Log.e("TakePhotosActivity", "onCancelRequestRideData ${data.engagementId}")
                loadingDialog?.dismiss()
                confirmationDialog?.dismiss()
                finish()
            }
        }

    /**
     * Only a true value closes the screen; false events are ignored.
     */
    private val adminActionListener =
        object : AdminActionEventListener {
            override fun onEvent(data: Boolean) {
                if (data) {
                    Log.e("TakePhotosActivity", "onActionByAdmin")
                    loadingDialog?.dismiss()
                    confirmationDialog?.dismiss()
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before checkCameraPermission, because setting up the camera reaches
        // findViewFinder.
        binding = ActivityTakePhotosMultipleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        campaignId = intent?.getStringExtra("campaign_id") ?: ""
        // Stored so the event listeners can dismiss it when they close the screen.
        loadingDialog = LoadingDialog.getInstanceAndShow(this, true)

        // On a device with no camera, permission and camera setup are skipped entirely.
        if (packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY
            )
        ) {
            checkCameraPermission(false)
        }

        // The default is 0 when IS_WHITE_LIST is set, otherwise the configured value, and a
        // "max_photo" extra overrides either. newIntent always writes that key with a default of
        // 0, so newIntent(context) gives 0 and newIntent(context, maxPhoto = 5) gives 5.
        var maxPhotoLimit = if (AppEnvironment.IS_WHITE_LIST) 0 else userConfig.maxImageToUploadStart
        intent?.let {
            maxPhotoLimit = it.getIntExtra("max_photo", maxPhotoLimit)
        }

        takePhotosViewModel.run {
            initPhoto(maxPhotoLimit, maxPhotoLimit)
        }

        // With a setting, lnlAction is shown only when minPhoto is above 0. The capture and finish
        // buttons become invisible but keep their space, the switch button is removed, and a
        // non-null textUpload replaces the save button's label.
        takePhotoSetting?.let {
            minPhotoRequired = it.minPhoto > 0

            binding.lnlAction.isVisible = minPhotoRequired

            binding.btnTakePhotos.beInvisible()
            binding.btnFinished.beInvisible()

            binding.btnSwitchCamera.beGone()
            it.textUpload?.let { text ->
                binding.btnSavePhotos.text = text
            }
        }

        // Any lens value other than front switches to front. The use cases must be rebound for the
        // change to reach the camera.
        binding.btnSwitchCamera.setSafeOnClickListener {
            lensFacing =
                if (CameraSelector.LENS_FACING_FRONT == lensFacing) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
            bindCameraUseCases()
        }

        // This and the next listener toggle the same activated state, so the two flash controls
        // stay in sync. While imageCapture is null, only the button state changes.
        binding.btnSwitchFlash.setSafeOnClickListener {
            binding.btnSwitchFlash.isActivated = !binding.btnSwitchFlash.isActivated

            imageCapture?.flashMode =
                if (binding.btnSwitchFlash.isActivated) ImageCapture.FLASH_MODE_ON
                else ImageCapture.FLASH_MODE_OFF
        }

        binding.viewSwitchFlash.setSafeOnClickListener {
            binding.btnSwitchFlash.isActivated = !binding.btnSwitchFlash.isActivated

            imageCapture?.flashMode =
                if (binding.btnSwitchFlash.isActivated) ImageCapture.FLASH_MODE_ON
                else ImageCapture.FLASH_MODE_OFF
        }

        binding.btnTakePhotos.setSafeOnClickListener(onSafeClick = TakePhotosClickListener(this, binding))

        binding.btnFinished.setSafeOnClickListener(onSafeClick = TakePhotosFinishClickAction(this))
        binding.btnClose.setSafeOnClickListener {
            finish()
        }
        // This reuses the finish button's action.
        binding.btnSavePhotos.setSafeOnClickListener {
            binding.btnFinished.performClick()
        }
        // Goes through whatever listener btnTakePhotos has at that moment, including the busy
        // guard once cameraAvailable has run.
        binding.btnTakeNewPhotos.setSafeOnClickListener {
            binding.btnTakePhotos.performClick()
        }

        takePhotosViewModel.run {
            isFinished.observe(this@TakePhotosActivity, TakePhotoButtonObserver(this@TakePhotosActivity))
            uploadImages.observe(this@TakePhotosActivity, TakePhotosResultObserver(this@TakePhotosActivity, this))

            failedTakePhoto.observe(this@TakePhotosActivity, TakePhotosEventObserver(this@TakePhotosActivity, this))

            samplingError.observe(this@TakePhotosActivity, TakePhotoErrorObserver(this@TakePhotosActivity))

            submitSampling.observe(this@TakePhotosActivity) {
            }
            cancelDelivery.observe(this@TakePhotosActivity) {
            }
            removedPhoto.observe(this@TakePhotosActivity) {
            }
            // Submitting an empty list first and then a fresh copy makes the adapter replace its
            // contents instead of receiving the same list instance again.
            photos.observe(this@TakePhotosActivity) {
                (binding.rvCaptureImages.adapter as? CameraAdapter)?.run {
                    submitList(listOf())
                    submitList(it.toMutableList())
                }
            }
        }

        // LiveData delivers values only once the lifecycle is started, after onCreate returns, so
        // the adapter is in place before the photos observer first runs.
        binding.rvCaptureImages.adapter =
            CameraAdapter(
                object : CameraItemDeleteListener {
                    override fun onDelete(item: PhotoItem) {
                        takePhotosViewModel.removePhoto(item)
                    }
                }
            )

        // These subscriptions are paired with the unsubscribes in onDestroy; without them, the
        // listeners could finish an activity that is already destroyed.
        AppEventCenter.subscribe(this.cancelRequestRideListener)
        AppEventCenter.subscribe(this.adminActionListener)
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(cancelRequestRideListener)
        AppEventCenter.unsubscribe(adminActionListener)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Cleared first so a later explanation dialog is not blocked.
        isPermissionRequesting = false
        when (requestCode) {
            CAMERA_PERMISSION_CODE -> {
                // Rechecks with forceRequest true, so a permission that is still missing closes
                // the screen instead of asking again.
                checkCameraPermission(true)
            }
        }
        Log.d("jordan", "onRequestPermissionsResult")
    }

    /**
     * Handles the return from the app settings screen opened with CAMERA_PERMISSION_CODE, using
     * the same recheck as the permission callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isPermissionRequesting = false
        when (requestCode) {
            CAMERA_PERMISSION_CODE -> {
                checkCameraPermission(true)
            }
        }
        Log.d("jordan", "onRequestPermissionsResult")
    }

    override fun onResume() {
        super.onResume()
        Log.d("jordan", "onResume")
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        Log.d("jordan", "onStop")
        // Replaces the reference in loadingDialog, so a later dismiss from the event listeners
        // acts on this newer dialog.
        loadingDialog = LoadingDialog.getInstanceAndShow(this, false)
    }
}
