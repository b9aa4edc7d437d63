/*
 * Runs the screen that confirms the end of a delivery. newIntent packs the ids, trip type and cash
 * amount into intent extras, and onCreate reads them lazily, binds the layout, and wires click
 * handlers and LiveData observers to ConfirmEndDeliveryViewModel. onCreate also sets the photo
 * limits. Captured photos come back through onActivityResult into viewModel.addPhoto.
 * finalizingToEndDelivery sends the last known location and the ids to viewModel.markDelivered.
 * The event-center subscription made in onCreate is undone in onDestroy, so the two calls must
 * stay paired.
 */
package xyz.be.driver.ui.endride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CloseActivityListener
import unnamed.ConfirmDeliveryClickLambda
import unnamed.ConfirmEndDeliveryResultHandler
import unnamed.EndDeliveryButtonStateListener
import unnamed.EndDeliveryOnceHandler
import unnamed.HideLoadingRunnable
import unnamed.ImageViewerOpener
import unnamed.LoadingObserverLambda
import unnamed.PhotoListUpdater
import unnamed.ShowLoadingRunnable
import unnamed.TakePhotoLauncher
import unnamed.UploadSuccessObserverLambda
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.NewRequestV2Listener
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.AppEnvironment
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.config.UserConfig
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityConfirmEndDeliveryBinding
import xyz.be.driver.gatracker.trackRecoverTripOnReceiptScreen
import xyz.be.driver.ui.takephoto.PhotoItem

class ConfirmEndDeliveryV2Activity : AppCompatActivity() {

    internal lateinit var uiBinding: ActivityConfirmEndDeliveryBinding
    internal var initialized: Boolean = false
    internal val viewModel: ConfirmEndDeliveryViewModel by viewModel()

    private val userConfig: UserConfig by inject()
    private val locationProvider: AppLocationProvider by inject()
    internal val appTracker: AppTracker by inject()

    /**
     * Each id falls back to 0 when its extra is missing, and the lazy delegate reads the intent
     * only on first access, which comes after the activity has its intent.
     */
    internal val engagementId by lazy { intent.getIntExtra(ENGAGEMENT_ID_KEY, 0) }
    private val referenceKey by lazy { intent.getIntExtra(REFERENCE_ID_KEY, 0) }
    internal val deliveryId by lazy { intent.getIntExtra(DELIVERED_ID_KEY, 0) }
    /**
     * A missing extra gives 0.0, so the COD label then shows the formatted zero amount.
     */
    private val codAmount by lazy { intent.getDoubleExtra(COD_AMOUNT_KEY, 0.0) }

    /**
     * Kept in a field so that the same instance is passed to subscribe in onCreate and to
     * unsubscribe in onDestroy.
     */
    private val onNewRequestRide = object : NewRequestV2Listener {
        override fun onEvent(data: Int) {
            appTracker.trackRecoverTripOnReceiptScreen(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityConfirmEndDeliveryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Assigned before the adapter is attached through uiBinding below; reading the lateinit
        // property earlier would throw UninitializedPropertyAccessException.
        this.uiBinding = binding

        // The collect_cod string is used as a format template, and the amount is first formatted
        // by formatCurrencyValue.
        binding.tvCod.text = String.format(getString(R.string.collect_cod), formatCurrencyValue(codAmount))

        binding.btnClose.setSafeOnClickListener(onSafeClick = CloseActivityListener(this))
        binding.btnEndDelivery.setSafeOnClickListener(onSafeClick = ConfirmDeliveryClickLambda(this))

        // Every observer uses this activity as lifecycle owner, so LiveData stops delivering to
        // them once it is destroyed; each helper receives the activity itself.
        viewModel.photos.observe(this, PhotoListUpdater(this))
        viewModel.isFinished.observe(this, EndDeliveryButtonStateListener(this))
        viewModel.requestTakePhoto.observe(this, TakePhotoLauncher(this))
        viewModel.requestPreviewPhoto.observe(this, ImageViewerOpener(this))
        viewModel.uploadImagesSuccessEvent.observe(this, UploadSuccessObserverLambda(this))
        viewModel.processFailedEvent.observe(this, ConfirmEndDeliveryResultHandler(this))
        viewModel.deliveredEvent.observe(this, EndDeliveryOnceHandler(this))
        viewModel.isLoading.observe(this, LoadingObserverLambda(this))

        val adapter = PhotoAdapter(object : PhotoItemClickListener {
            override fun onClick(item: PhotoItem) = viewModel.takePhoto(item)
            override fun onDelete(item: PhotoItem) = viewModel.removePhoto(item)
        })
        uiBinding.rvImages.adapter = adapter

        // On whitelisted environments both limits are 0; otherwise they come from userConfig, e.g.
        // min 2 and max 5 lead to initPhoto(5, 2), with max passed first.
        val min =
            when {
                !AppEnvironment.IS_WHITE_LIST -> userConfig.minImageToUploadEnd
                else -> 0
            }
        val max =
            when {
                !AppEnvironment.IS_WHITE_LIST -> userConfig.maxImageToUploadEnd
                else -> 0
            }
        viewModel.initPhoto(max, min)
        AppEventCenter.subscribe(onNewRequestRide)
    }

    /**
     * Super is not called, so the system back button never closes this screen; it is left through
     * btnClose or the bypass branch of onActivityResult.
     */
    override fun onBackPressed() = Unit

    override fun onDestroy() {
        AppEventCenter.unsubscribe(onNewRequestRide)
        super.onDestroy()
        // This runs on every destroy that is not a configuration change, after super.onDestroy(),
        // and deletes the image folder.
        if (!isChangingConfigurations) viewModel.deleteImageFolder(this@ConfirmEndDeliveryV2Activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the photo capture screen: either bypassed or a list of picture paths
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            data.extras?.let { bundle ->
                val isBypassed = bundle.getBoolean("responses_by_pas", false)
                // A bypass closes the screen without adding photos or marking the delivery.
                if (isBypassed) {
                    finish()
                } else {
                    val photoItems = mutableListOf<PhotoItem>()
                    // A null list adds nothing, and empty paths are dropped, so ["a.jpg", ""]
                    // yields one PhotoItem; addPhoto is still called, even with an empty list.
                    bundle.getStringArrayList("response_pics")?.forEach { path ->
                        if (path.isNotEmpty()) photoItems.add(PhotoItem(File(path)))
                    }
                    viewModel.addPhoto(photoItems)
                }
            }
        }
    }

    internal fun finalizingToEndDelivery() {
        // With no known last location nothing happens: markDelivered is not called and no feedback
        // is shown.
        locationProvider.lastLocation?.let { lastLocation ->
            viewModel.markDelivered(lastLocation, engagementId, referenceKey, deliveryId)
        }
    }

    internal fun showLoading() {
        // Posting through runOnUiThread lets callers on any thread change the loading UI.
        runOnUiThread(ShowLoadingRunnable(this, 1))
    }

    internal fun hideLoading() {
        runOnUiThread(HideLoadingRunnable(this, 4))
    }

    companion object {
        private const val ENGAGEMENT_ID_KEY: String = "engagement_id"
        private const val REFERENCE_ID_KEY: String = "reference_id"
        private const val DELIVERED_ID_KEY: String = "delivery_id"
        private const val TRIP_TYPE_KEY: String = "trip_type"
        private const val COD_AMOUNT_KEY: String = "cod_amount"

        /**
         * Builds the launch intent; every argument goes into an extra whose key matches the lazy
         * reader above, and codeAmount is read back as codAmount.
         */
        fun newIntent(
            context: Context,
            engagementId: Int,
            referenceId: Int,
            deliveryId: Int,
            tripType: Int,
            codeAmount: Double,
        ): Intent {
            return Intent(context, ConfirmEndDeliveryV2Activity::class.java).apply {
                putExtra(ENGAGEMENT_ID_KEY, engagementId)
                putExtra(REFERENCE_ID_KEY, referenceId)
                putExtra(DELIVERED_ID_KEY, deliveryId)
                putExtra(TRIP_TYPE_KEY, tripType)
                putExtra(COD_AMOUNT_KEY, codeAmount)
            }
        }
    }
}
