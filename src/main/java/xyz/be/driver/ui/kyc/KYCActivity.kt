/*
 * Shows a driver the ID card and face photos for the started trip's order and returns whether the
 * ride went ahead or was cancelled. onCreate wires the buttons, observes the view model's one-shot
 * events, then asks KYCViewModel to fetch the images. Confirming sends a verify call, and
 * rejecting opens a bypass dialog whose choice either cancels the ride on the server or just
 * closes. Every exit that sets a result uses RESULT_OK, and KEY_IS_CANCELLED tells the caller
 * which path was taken.
 */
package xyz.be.driver.ui.kyc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.koin.android.ext.android.get
import org.koin.android.viewmodel.ext.android.getViewModel
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.setupErrorDialog
import xyz.be.common.extension.setupLoadingDialog
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.TripEngagementManager
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.databinding.ActivityKycBinding
import xyz.be.driver.ui.image_preview.ImageViewerDialog
import xyz.be.model.CustomerInformation

class KYCActivity : AppCompatActivity(), KycConfirmationByPassDialog.ConfirmationByPassListener {

    internal lateinit var binding: ActivityKycBinding

    /**
     * Lazy without locking, since it is only touched from main-thread callbacks.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<KYCViewModel>() }

    private val engagementManager by lazy(LazyThreadSafetyMode.NONE) { get<TripEngagementManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no engagement there is nothing to verify, so the screen closes before binding is
        // inflated or any observer is registered.
        if (engagementManager.engagementId == 0) {
            finish()
            return
        }
        binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setSafeOnClickListener { finish() }
        binding.btnCorrect.setSafeOnClickListener { verify() }
        binding.btnIncorrect.setSafeOnClickListener { showDialogCancelOptional() }
        binding.viewIv1.setSafeOnClickListener { previewImage(0) }
        binding.viewIv2.setSafeOnClickListener { previewImage(1) }
        // imgFront gets the front ID card and imgBack the face, the same order previewImage uses for index
        // 0 and 1.
        viewModel.fetchKyc.observe(this, {
            it.getContentIfNotHandled()?.let { kyc ->
                setImageFromUrl(binding.imgFront, kyc.frontIdCardUrl)
                setImageFromUrl(binding.imgBack, kyc.faceUrl)
            }
        })

        viewModel.verifyUser.observe(this, {
            it.getContentIfNotHandled()?.let {
                // verify() always passes 1, so this takes the else branch and returns RESULT_OK
                // with no extra; only a value of 2 adds is_cancelled=false.
                when (viewModel.isVerify) {
                    2 -> {
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra(KEY_IS_CANCELLED, false)
                        })
                        finish()
                    }
                    else -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        })

        // A successful server cancel reports is_cancelled=true to the caller.
        viewModel.cancelRide.observe(this, {
            it.getContentIfNotHandled()?.let {
                finishWithResult(true)
            }
        })

        // Loading and error dialogs follow the view model's shared dialog events for all three
        // requests.
        this.setupLoadingDialog(this, viewModel.dialogLoading)
        this.setupErrorDialog(this, viewModel.dialogError)
        viewModel.fetchKyc(getStartedCustomerData(engagementManager)?.orderId.toString())
    }

    private fun finishWithResult(isCancelled: Boolean) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_IS_CANCELLED, isCancelled)
        })
        finish()
    }

    internal fun getCustomerInformation(): CustomerInformation? = getStartedCustomerData(engagementManager)

    internal fun previewImage(index: Int) {
        // peekContent still reads the KYC after the observer has consumed the event; before a
        // successful fetch the value is null and tapping does nothing.
        viewModel.fetchKyc.value?.peekContent()?.let { kyc ->
            val images = mutableListOf(kyc.frontIdCardUrl.toString(), kyc.faceUrl.toString())
            ImageViewerDialog.newInstance(images, index)
                .show(supportFragmentManager, "ImageViewerDialog")
        }
    }

    // Hides the view when there is no image to show
    internal fun setImageFromUrl(view: AppCompatImageView, url: String?) {
        if (url.isNullOrBlank()) {
            view.beGone()
        } else {
            view.beVisible()
            Glide.with(view.context).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(view)
        }
    }

    private fun verify() {
        // Without a started customer or order id the tap is ignored and nothing is sent.
        val orderId = getStartedCustomerData(engagementManager)?.orderId ?: return
        viewModel.driverVerifyUser(orderId.toString(), 1)
    }

    private fun showDialogCancelOptional() {
        val dialog = KycConfirmationByPassDialog.newInstance()
        // A fresh listener wrapper is passed on each show; it holds the activity and forwards to
        // its view model.
        dialog.show(supportFragmentManager, KycCancelOptionalListener(this))
    }

    // A bypass dialog that the system recreates takes this activity as its listener.
    override fun onOk() = KycCancelOptionalListener(this).onOk()

    override fun onCancel() = KycCancelOptionalListener(this).onCancel()

    private class KycCancelOptionalListener(private val activity: KYCActivity) : KycConfirmationByPassDialog.ConfirmationByPassListener {
        override fun onCancel() {
            // Missing customer data falls back to 0 for each id, and getCustomerInformation is
            // re-read for every argument.
            activity.viewModel.cancelRideWithReason(
                    engagementId = activity.getCustomerInformation()?.engagementId ?: 0,
                    userId = activity.getCustomerInformation()?.userId ?: 0,
                    referenceId = activity.getCustomerInformation()?.referenceId ?: 0,
                    cancelReason = activity.getString(R.string.customer_information_not_verify)
            )
        }

        override fun onOk() {
            // Closes without any server call, reporting is_cancelled=false.
            activity.finishWithResult(false)
        }
    }

    companion object {
        /**
         * Callers should read KEY_IS_CANCELLED from the returned intent, which may be absent on
         * the plain verify path.
         */
        fun newIntent(context: Context) = Intent(context, KYCActivity::class.java)

        const val KEY_IS_CANCELLED = "is_cancelled"
    }
}
