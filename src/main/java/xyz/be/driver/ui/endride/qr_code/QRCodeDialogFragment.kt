/*
 * Shows a full-screen dialog with the fare, the merchant and a QR code for the current trip, and
 * switches to a paid state once payment is confirmed. The QR data goes from the arguments into the
 * view model and comes back through LiveData to be drawn. A paid-success event from AppEventCenter
 * starts a payment check for the current engagement. A result shows the paid group and enables
 * Done; an error shows a toast and dismisses the dialog.
 */
package xyz.be.driver.ui.endride.qr_code

import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.PaidSuccessEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.TripEngagementManager
import xyz.be.driver.R
import xyz.be.driver.databinding.FragmentQrCodeBinding
import xyz.be.model.QRCodeInformation

/**
 * isCancelable is false, so taps outside do not close the dialog; back presses go through the
 * close button.
 */
class QRCodeDialogFragment : DialogFragment() {

    // Kept in the arguments, so a fragment the manager re-creates reads it back.
    private val qrCodeInformation: QRCodeInformation by lazy {
        requireArguments().getParcelable<QRCodeInformation>(QR_CODE_INFORMATION)!!
    }
    // Not kept in the arguments, so a re-created fragment has none and Done does nothing.
    private var listener: QRCodeDialogListener? = null

    companion object {
        private const val QR_CODE_INFORMATION = "qr_code_information"

        /**
         * Read outside the lock in getInstance and written inside it, so volatile makes every
         * thread see the latest reference.
         */
        @Volatile
        private var currentInstance: QRCodeDialogFragment? = null

        // Dismisses any previously shown instance before creating a new one.
        fun getInstance(
            qrCodeInformation: QRCodeInformation, listener: QRCodeDialogListener
        ): QRCodeDialogFragment? {
            // The old reference is cleared whether or not its dialog was showing; a destroyed
            // instance also clears itself in onDestroy.
            currentInstance?.let {
                if (it.dialog?.isShowing == true) {
                    it.dismiss()
                }
                currentInstance = null
            }
            // Locks on the companion object, the same lock onDestroy takes, so creating and
            // clearing the reference do not interleave.
            synchronized(this) {
                currentInstance = QRCodeDialogFragment().apply {
                    arguments = Bundle().apply { putParcelable(QR_CODE_INFORMATION, qrCodeInformation) }
                    this.listener = listener
                }
            }
            return currentInstance
        }
    }

    private val mViewModel: QRCodeViewModel by viewModel()
    private val tripEngagementManager: TripEngagementManager by inject()
    private lateinit var mBinding: FragmentQrCodeBinding
    private var intervalTimer: IntervalTimer? = null

    init {
        isCancelable = false
    }

    /**
     * Checks payment only while the paid group is still hidden, so events that arrive after the
     * paid state is shown send no further requests.
     */
    private val paidSuccessListener = object : PaidSuccessEventListener {
        override fun onEvent(data: Boolean) {
            if (mBinding.groupPaidSuccess.isGone) {
                mViewModel.checkCustomerIsPaid(tripEngagementManager.engagementId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppEventCenter.subscribe(paidSuccessListener)
    }

    /**
     * Reuses the first binding when the view is created again, so the same views come back;
     * onViewCreated then resets them to the QR state.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = if (::mBinding.isInitialized) {
        mBinding
    } else {
        mBinding = FragmentQrCodeBinding.inflate(inflater, container, false)
        mBinding
    }.root

    override fun onDestroy() {
        AppEventCenter.unsubscribe(paidSuccessListener)
        // Clears the shared reference only if it still points here, so destroying an older
        // instance does not drop a newer one.
        synchronized(QRCodeDialogFragment) {
            if (currentInstance === this) currentInstance = null
        }
        super.onDestroy()
    }

    /**
     * The dialog's window exists by onStart, so the transparent background and full-screen size
     * are set here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation; if a paid result is already held, observing customerIsPaid
        // again below delivers it and switches back to the paid group.
        mBinding.ctlQRCode.beVisible()
        mBinding.groupPaidSuccess.beGone()

        // Back goes to the dialog's window, not the activity, so it is taken here too.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed on both down and up, so the dialog's own back handling never
                // runs, and only the up event clicks, giving one close per press.
                if (event.action == KeyEvent.ACTION_UP) mBinding.btnClose.performClick()
                true
            } else false
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mBinding.btnClose.performClick()
                }
            })
        mBinding.apply {
            btnClose.setSafeOnClickListener { dismiss() }
            btnDone.setSafeOnClickListener { listener?.onEndRide() }
        }

        mViewModel.apply {
            qrCodeInformation.observe(viewLifecycleOwner) {
                it?.let { qrCodeInformation ->
                    mBinding.apply {
                        tvPrice.text = qrCodeInformation.price
                        tvPriceInCurrency.text = qrCodeInformation.priceInCurrency
                        tvMerchant.text = qrCodeInformation.merchant
                    }
                    // The size is 150 dp in pixels, e.g. density 2.0 gives 300; a null bitmap from
                    // a failed encode leaves the image unchanged.
                    generateQRCode(
                        message = qrCodeInformation.qrCodeURL,
                        dimension = (150 * resources.displayMetrics.density).toInt(),
                        logo = ContextCompat.getDrawable(requireContext(), R.drawable.ic_logo_qr_code)?.toBitmap()
                    )?.let { qrCodeBitmap ->
                        mBinding.imageQR.setImageBitmap(qrCodeBitmap)
                    }
                }
            }

            // Any non-null result counts as paid; its contents are not read.
            customerIsPaid.observe(viewLifecycleOwner) {
                it?.let {
                    mBinding.groupPaidSuccess.beVisible()
                    mBinding.ctlQRCode.beGone()
                    mBinding.btnDone.isEnabled = true
                }
            }

            // An error from the payment check shows its message, which may be empty, and closes
            // the dialog.
            errorMessage.eventObserve(viewLifecycleOwner) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                mBinding.btnDone.isEnabled = true
                dismiss()
            }

            // this@ is needed because inside apply the bare name is the view model's LiveData; the
            // posted value reaches the observer above on a later main-thread pass.
            setQRInformation(this@QRCodeDialogFragment.qrCodeInformation)
        }
    }
}
