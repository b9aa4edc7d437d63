/*
 * Runs the KYC check for the order in Data.customerData by fetching its KYC record and wiring the
 * close, correct, incorrect and two image buttons to listener objects that each receive this
 * activity. Three KYCViewModel streams, for fetch, verify user and cancel ride, are each observed
 * by their own observer object. The screen ends through finishWithResult, which hands the caller a
 * cancelled flag.
 */
package xyz.be.dispatch_delivery_multiple.kyc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ByPassCancelCallback
import unnamed.ByPassConfirmCallback
import unnamed.CancelRideObserver
import unnamed.CorrectClickListener
import unnamed.FaceImagePreviewListener
import unnamed.FrontIdPreviewListener
import unnamed.IncorrectClickListener
import unnamed.KycCloseClickListener
import unnamed.KycFetchObserver
import unnamed.VerifyUserObserver
import xyz.be.camera.image_preview.ImageViewerDialog
import xyz.be.common.base.BaseActivity
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.ActivityKycBinding
import xyz.be.model.Data

class KYCActivity : BaseActivity() {

    lateinit var binding: ActivityKycBinding
    private val kycViewModel: KYCViewModel by viewModel()
    /**
     * Taken once from Data.customerData at construction; a null value ends the activity in
     * onCreate.
     */
    var customerInformation = Data.customerData

    companion object {
        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, KYCActivity::class.java)

        /**
         * Extra key for the boolean that finishWithResult returns to the caller.
         */
        const val KEY_IS_CANCELLED = "is_cancelled"
    }

    override fun getViewModel(): KYCViewModel {
        return kycViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without customer information the activity finishes and skips the setup below.
        if (customerInformation == null) {
            finish()
            return
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kyc)
        binding.lifecycleOwner = this
        binding.btnClose.setSafeOnClickListener { KycCloseClickListener(this).invoke(it) }
        binding.btnCorrect.setSafeOnClickListener {
            CorrectClickListener(
                this
            ).invoke(it)
        }
        binding.btnIncorrect.setSafeOnClickListener {
            IncorrectClickListener(
                this
            ).invoke(it)
        }
        binding.viewIv1.setSafeOnClickListener { FrontIdPreviewListener(this).invoke(it) }
        binding.viewIv2.setSafeOnClickListener { FaceImagePreviewListener(this).invoke(it) }
        // All observers are attached before fetchKyc runs. VerifyUserObserver also receives the
        // view model.
        val vm = kycViewModel
        vm.getFetchKyc().observe(this, KycFetchObserver(this))
        vm.getVerifyUser().observe(this, VerifyUserObserver(vm, this))
        vm.getCancelRide().observe(this, CancelRideObserver(this))
        // Unlike CustomerInformationActivity, this always uses the plain orderId, with no
        // smart-logistic branch.
        kycViewModel.fetchKyc(customerInformation?.orderId.toString())
    }

    /**
     * The result code is always RESULT_OK, so the caller tells a cancel apart from other exits
     * only by the boolean under KEY_IS_CANCELLED.
     */
    fun finishWithResult(isCancelled: Boolean) {
        val intent = Intent()
        intent.putExtra(KEY_IS_CANCELLED, isCancelled)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Shows the front ID card and face images, starting at the given index
    fun previewImage(index: Int) {
        // Does nothing until a fetch result exists. Index 0 opens the front ID card and index 1
        // the face image, matching the list order below.
        kycViewModel.getFetchKyc().value?.peekContent()?.run {
            ImageViewerDialog.newInstance(
                mutableListOf(frontIdCardUrl.toString(), faceUrl.toString()),
                index
            ).show(
                supportFragmentManager,
                ImageViewerDialog::class.java.simpleName
            )
        }
    }

    /**
     * Both dialog callbacks are bound to this activity, one for the confirm choice and one for the
     * cancel choice.
     */
    fun showDialogCancelOptional() {
        KycConfirmationByPassDialog.getInstanceAndShow(
            this,
            ByPassConfirmCallback(this),
            ByPassCancelCallback(this)
        )
    }

}
