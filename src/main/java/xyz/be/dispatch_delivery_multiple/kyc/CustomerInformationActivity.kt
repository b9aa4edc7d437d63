/*
 * Shows a customer's KYC screen with the customer's rating, a description whose terms phrase is a
 * link, and a front ID card image fetched through KYCViewModel. onCreate inflates the binding,
 * registers CustomerKycObserver on the fetch stream, and then requests the fetch. The order id and
 * the rating both come from Data.customerData. The image tap reads the latest fetched value, so it
 * only responds after a result has been posted. onResume stops FloatingViewService one second
 * after the screen resumes.
 */
package xyz.be.dispatch_delivery_multiple.kyc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CloseClickListener2
import unnamed.CustomerKycObserver
import unnamed.OpenUrlParams
import xyz.be.camera.image_preview.ImageViewerDialog
import xyz.be.common.base.BaseActivity
import xyz.be.common.extension.spanWith
import xyz.be.common.floating.FloatingViewService
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.ActivityCustomerInformationBinding
import xyz.be.model.Data

class CustomerInformationActivity : BaseActivity() {

    lateinit var binding: ActivityCustomerInformationBinding
    private val kycViewModel by viewModel<KYCViewModel>()
    /**
     * Read once from Data.customerData when the activity instance is constructed, so later changes
     * to that shared value are not seen here.
     */
    var customerInformation = Data.customerData

    companion object {
        @JvmStatic
        fun newIntent(context: Context) =
            Intent(context, CustomerInformationActivity::class.java)
    }

    override fun getViewModel(): KYCViewModel {
        return kycViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (customerInformation == null) {
            finish()
        }
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_customer_information
        )
        binding.lifecycleOwner = this

        binding.btnClose.setSafeOnClickListener { CloseClickListener2(this).invoke(it) }
        kycViewModel.getFetchKyc().observe(this, CustomerKycObserver(this))
        // Smart-logistic customers are looked up by their current order's id and others by their
        // own orderId; a null id reaches fetchKyc as the text "null" through toString().
        kycViewModel.fetchKyc(
            if (customerInformation?.isSmartLogistic == true) customerInformation?.currentOrder?.orderId.toString() else customerInformation?.orderId.toString()
        )
        binding.imFront.setSafeOnClickListener {
            // The value is null until the first fetch result is posted, so an earlier tap does
            // nothing. Only the front ID card is shown, opened at index 0.
            kycViewModel.getFetchKyc().value?.peekContent()?.run {
                ImageViewerDialog.newInstance(
                    mutableListOf(frontIdCardUrl.toString()),
                    0
                ).show(
                    supportFragmentManager,
                    ImageViewerDialog::class.java.simpleName
                )
            }
        }

        // A missing customer, order or rating shows as "".
        val star = customerInformation?.run {
            // A smart-logistic customer shows the current order's useRating as text, and any other
            // customer shows userData.userRating as is.
            if (isSmartLogistic == true) {
                currentOrder?.useRating?.toString() ?: ""
            } else {
                userData?.userRating ?: ""
            }
        } ?: ""

        binding.tvCustomerRating.text = star

        // Copies the current description so spans can be attached; the copy replaces the TextView
        // text below.
        val spanDescription = SpannableString(binding.tvDescription.text)

        //span link
        val terms = getString(R.string.terms_of_trusted_order)
        spanDescription.spanWith(
            terms,
            OpenUrlParams(
                this,
                "https://app.example/ho-tro/quy-che-dich-vu"
            )
        )

        //setSpan
        binding.tvDescription.text = spanDescription
        // Without LinkMovementMethod the TextView does not pass taps on to clickable spans.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Handler() binds to the main thread's looper here. The try covers only posting the
            // task, not the stopService call that runs after the 1000 ms delay.
            Handler().postDelayed({
                stopService(
                    Intent(
                        this,
                        FloatingViewService::class.java
                    )
                )
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
