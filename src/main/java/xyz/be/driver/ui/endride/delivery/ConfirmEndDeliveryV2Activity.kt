/*
 * Runs the screen where a driver confirms the end of a delivery. It shows the cash-on-delivery
 * amount, gathers proof photos through TakePhotoV2Activity, and then marks the delivery as done.
 * The view model owns the photo list and the progress state; the activity only observes its
 * LiveData streams and forwards taps to it. Marking delivered uses the last known location. When
 * the view model reports that the images uploaded, the joined photo paths are sent through
 * endV2Delivery. Confirming the delivered dialog calls viewModel.finish(), and a true isFinished
 * stops tracking and opens the finish-job screen.
 */
package xyz.be.driver.ui.endride.delivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber
import xyz.be.common.AppEnvironment
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.NewRequestV2Listener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.location.provider.AppLocationProvider
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityConfirmEndDeliveryBinding
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.ui.endride.PhotoAdapter
import xyz.be.driver.ui.endride.PhotoItemClickListener
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.share.CommonSharedPref

class ConfirmEndDeliveryV2Activity : AppCompatActivity() {

    private lateinit var uiBinding: ActivityConfirmEndDeliveryBinding
    private val viewModel by viewModel<ConfirmEndDeliveryViewModel>()
    private val userConfig by inject<UserConfig>()
    private val locationProvider by inject<AppLocationProvider>()
    private val appTracker by inject<AppTracker>()
    /**
     * Each id falls back to 0 when the extra is missing; the extras are written by newIntent under
     * the same keys.
     */
    private val engagementId by lazy { intent.getIntExtra(KEY_ENGAGEMENT_ID, 0) }
    private val referenceId by lazy { intent.getIntExtra(KEY_REFERENCE_ID, 0) }
    private val deliveryId by lazy { intent.getIntExtra(KEY_DELIVERY_ID, 0) }
    private val codAmount by lazy { intent.getDoubleExtra(KEY_COD_AMOUNT, 0.0) }
    /**
     * Null when the launcher passed no watermark, and it is handed to the camera screen as it is.
     */
    private val watermark by lazy { intent.getStringExtra(KEY_WATERMARK_TEXT) }
    /**
     * Held per activity instance, so the camera opens on its own only for the first photos
     * emission this instance sees.
     */
    private var photosInitialized = false
    private val commonSharedPref by inject<CommonSharedPref>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiBinding = ActivityConfirmEndDeliveryBinding.inflate(layoutInflater)
        setContentView(uiBinding.root)
        // The collect_cod string must hold one format placeholder, which receives the amount
        // formatted as currency.
        uiBinding.tvCod.text = String.format(getString(R.string.collect_cod), codAmount.formatCurrencyValue())

        uiBinding.btnClose.setSafeOnClickListener {
            finish()
        }

        uiBinding.btnEndDelivery.setSafeOnClickListener {
            finalizingToEndDelivery()
        }

        // Every observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.photos.observe(this, ::onPhotosChange)
        viewModel.isFinished.observe(this, ::onFinish)
        viewModel.requestTakePhoto.observe(this, ::takePhoto)
        viewModel.requestPreviewPhoto.observe(this, ::previewPhoto)
        viewModel.uploadImagesSuccessEvent.observe(this, ::onUploadImageSuccess)
        viewModel.processFailedEvent.observe(this, ::onProcessFailed)
        viewModel.deliveredEvent.observe(this, ::onDelivered)
        viewModel.isLoading.observe(this, ::setLoading)
        // Error events carry a pair of title and message, handled by onError.
        viewModel.errorMessageEvent.eventObserve(this, ::onError)

        // Tapping a photo tile asks the view model to take that photo, and the delete action asks
        // it to remove the photo; the activity keeps no list of its own.
        val adapter = PhotoAdapter(object : PhotoItemClickListener {
            override fun onClick(item: PhotoItem) {
                viewModel.takePhoto(item)
            }

            override fun onDelete(item: PhotoItem) {
                viewModel.removePhoto(item)
            }
        })
        uiBinding.rvImages.adapter = adapter

        // White-listed environments have no photo requirements
        var minImage = 0
        var maxImage = 0
        // Both limits stay at 0 in white-listed builds; otherwise they come from the user config.
        if (AppEnvironment.IS_WHITE_LIST.not()) {
            minImage = userConfig.minImageToUploadEnd
            maxImage = userConfig.maxImageToUploadEnd
        }
        // Maximum goes first and minimum second, which is the reverse of the order the limits are
        // read in above.
        viewModel.initPhoto(maxImage, minImage)

        // Paired with the unsubscribe in onDestroy so the listener does not outlive this activity.
        AppEventCenter.subscribe(newRequestListener)
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(newRequestListener)
        super.onDestroy()
        // Captured images are deleted when the screen is destroyed, after the photo flow has ended
        // or been abandoned, but not on a configuration change, as the kept view model still lists
        // them.
        if (!isChangingConfigurations) viewModel.deleteImageFolder(this)
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * With no last known location, tapping End delivery does nothing and shows nothing.
     */
    private fun finalizingToEndDelivery() {
        val lastLocation = locationProvider.lastLocation
        if (lastLocation != null) {
            viewModel.markDelivered(lastLocation, engagementId, referenceId, deliveryId)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Disabling the button and the photo list while loading stops a second submission and photo
     * edits in the middle of a request.
     */
    private fun showLoading() {
        runOnUiThread {
            uiBinding.loadingLayout.show(true)

            uiBinding.btnEndDelivery.isEnabled = false
            uiBinding.rvImages.isEnabled = false
        }
    }

    private fun hideLoading() {
        runOnUiThread {
            uiBinding.loadingLayout.show(false)

            uiBinding.btnEndDelivery.isEnabled = true
            uiBinding.rvImages.isEnabled = true
        }
    }

    private fun onPhotosChange(photos: MutableList<PhotoItem>) {
        if (photosInitialized.not()) {
            photosInitialized = true
            // The first emitted list must hold at least one item, or this index access throws.
            takePhoto(photos[0])
        }
        // The safe cast leaves the list unchanged if a different adapter is attached.
        val adapter = uiBinding.rvImages.adapter as? PhotoAdapter
        adapter?.setData(photos)
    }

    private fun takePhoto(photo: PhotoItem) {
        // Request code 100 is the one onActivityResult checks. The target file path comes from the
        // photo item.
        TakePhotoV2Activity.startForResult(this, photo.fileLocation.absolutePath, 100, watermark = watermark)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, other request codes and results without data are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.run {
                // When the result sets this flag, this screen closes and no photos are added.
                if (getBoolean("responses_by_pas", false)) {
                    finish()
                } else {
                    val photos = mutableListOf<PhotoItem>()
                    // Blank paths are skipped; for example, ["/p/a.jpg", ""] adds a single item.
                    getStringArrayList("response_pics")?.forEach { path ->
                        if (path.isNotEmpty()) {
                            photos.add(PhotoItem(File(path)))
                        }
                    }
                    viewModel.addPhoto(photos)
                }
            }
        }
    }

    private fun previewPhoto(photo: PhotoItem) {
        // Only READY, non-placeholder photos can be viewed. The position is the index in this
        // filtered list, and it is -1 if the tapped photo is not in it.
        val photos = viewModel.photos.value?.filter {
            it.status == PhotoItem.Status.READY && it.isPlaceHolder.not()
        } ?: return

        val position = photos.indexOf(photo)
        ArrayList(photos).startImageViewerActivity(this, position = position)
    }

    private fun onError(pair: Pair<String, String>) {
        showDialogError(
            this,
            message = pair.second,
            title = pair.first,
            positiveBtnText = getString(R.string.ok)
        )
    }

    /**
     * Location tracking stops only in builds that are not white-listed.
     */
    private fun onFinish(isFinish: Boolean) {
        if (isFinish) {
            if (AppEnvironment.IS_WHITE_LIST.not()) {
                locationProvider.onStopTracking()
            }

            // The event is posted before the finish-job screen opens. CLEAR_TOP with SINGLE_TOP
            // reuses an instance already in the stack and closes the screens above it.
            AppEventCenter.postEvent(FinishJobEvent())
            Router.openFinishJob().withData(FinishJobEvent())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start(this)
        }
    }

    private fun onDelivered(data: DeliveredV2Response?) {
        if (data != null) {
            val palValue = data.palValue.formatCurrencyValue()
            val codValue = data.codValue.formatCurrencyValue()

            // Confirming the dialog ends the flow through viewModel.finish().
            showDialogDelivered(this, codValue, palValue) {
                viewModel.finish()
            }
        }
    }

    /**
     * The flag is not read, so any emission opens the collecting-fail-reason screen.
     */
    private fun onProcessFailed(b: Boolean) {
        Router.openCollectingFailReason().start(this)
    }

    private fun onUploadImageSuccess(b: Boolean) {
        val photos = viewModel.photos.value

        if (photos == null) {
            Timber.e("photos is null")
        } else if (photos.isEmpty()) {
            Timber.e("photos is empty")
        } else {
            // Paths are joined with semicolons, for example "/p/a.jpg;/p/b.jpg".
            val listFileName: String = photos.joinToString(";") { photo ->
                photo.path
            }
            val lastLocation = locationProvider.lastLocation
            // The registration response only gates the call. Inside run, this refers to that
            // response, which is why the activity's referenceId is written with a qualifier. A
            // missing location sends 0.0 for both coordinates.
            commonSharedPref.getRegistrationResponse()?.run {
                viewModel.endV2Delivery(
                    deliveryId = deliveryId.toString(),
                    lat = lastLocation?.latitude ?: 0.0,
                    lng = lastLocation?.longitude ?: 0.0,
                    referenceId = this@ConfirmEndDeliveryV2Activity.referenceId.toString(),
                    engagementId = engagementId.toString(),
                    listFileName = listFileName,
                    photos = photos,
                    failureReason = ""
                )
            }
        }
    }

    /**
     * Passes each Int event from the event center to the receipt-screen tracker.
     */
    private val newRequestListener = object : NewRequestV2Listener<Int> {
        override fun onEvent(event: Int) {
            trackRecoverTripOnReceiptScreen(appTracker, event)
        }
    }

    companion object {
        private const val KEY_ENGAGEMENT_ID = "engagement_id"
        private const val KEY_REFERENCE_ID = "reference_id"
        private const val KEY_DELIVERY_ID = "delivery_id"
        private const val KEY_TRIP_TYPE = "trip_type"
        private const val KEY_COD_AMOUNT = "cod_amount"
        private const val KEY_WATERMARK_TEXT = "watermark"

        /**
         * codeAmount is stored under the cod_amount key. The watermark defaults to null, so
         * callers may leave it out.
         */
        fun newIntent(
            context: Context,
            engagementId: Int,
            referenceId: Int,
            deliveryId: Int,
            tripType: Int,
            codeAmount: Double,
            watermark: String? = null
        ): Intent {
            return Intent(context, ConfirmEndDeliveryV2Activity::class.java).apply {
                putExtra(KEY_ENGAGEMENT_ID, engagementId)
                putExtra(KEY_REFERENCE_ID, referenceId)
                putExtra(KEY_DELIVERY_ID, deliveryId)
                putExtra(KEY_TRIP_TYPE, tripType)
                putExtra(KEY_COD_AMOUNT, codeAmount)
                putExtra(KEY_WATERMARK_TEXT, watermark)
            }
        }
    }

}
