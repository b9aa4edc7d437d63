/*
 * Displays a full-screen payment QR code and swaps it for a paid-success group once the view model
 * reports that the customer has paid. getInstance keeps one recorded fragment and dismisses the
 * earlier one if it is showing, but leaves showing the new one to the caller. A broadcast receiver
 * lives from onCreate to onDestroy and asks the view model to recheck payment. onViewCreated wires
 * the buttons once per binding, observes the view model and then pushes in the customer and QR
 * data, which triggers generation of the QR bitmap.
 */
package xyz.be.share.vnpay.qr

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidmads.library.qrgenearator.QRGContents
import androidmads.library.qrgenearator.QRGEncoder
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.NotificationReceiver
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.model.Data
import xyz.be.model.QRCodeInformation
import xyz.be.share.R
import xyz.be.share.databinding.FragmentQrCodeBinding

/**
 * Shows a payment QR code and switches to the paid view once the customer has paid. Both buttons
 * dismiss it and end the ride through the listener, when one is set.
 */
class QRCodeDialogFragment : DialogFragment() {

    // Kept in the arguments, so a fragment the manager re-creates reads it back.
    private val qrCodeInformation: QRCodeInformation by lazy {
        requireArguments().getParcelable<QRCodeInformation>(QR_CODE_INFORMATION)!!
    }
    // Not kept in the arguments, so a re-created fragment has none and its buttons only dismiss.
    var listener: QRCodeDialogListener? = null

    private lateinit var mBinding: FragmentQrCodeBinding

    private val viewModel by viewModel<QRCodeViewModel>()

    private var backPressedCallback: OnBackPressedCallback? = null

    init {
        setCancelable(false)
    }

    companion object {
        private const val QR_CODE_INFORMATION = "qr_code_information"

        @Volatile private var instance: QRCodeDialogFragment? = null

        fun getInstance(
            qrCodeInformation: QRCodeInformation,
            listener: QRCodeDialogListener
        ): QRCodeDialogFragment? {
            // The old fragment is dismissed only while its dialog is showing, but its record is
            // cleared either way.
            instance?.let {
                if (it.dialog?.isShowing == true) {
                    it.dismiss()
                }
                instance = null
            }
            synchronized(this) {
                instance = QRCodeDialogFragment().apply {
                    arguments = Bundle().apply { putParcelable(QR_CODE_INFORMATION, qrCodeInformation) }
                    this.listener = listener
                }
            }
            // The fragment is not shown here. The caller must show it through a FragmentManager.
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NotificationReceiver.registerBroadCast(requireContext(), paidReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is a field that outlives the view, so a re-created view reuses it instead of
        // inflating again. This is also why onViewCreated checks viewModel for null.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_qr_code,
                container,
                false
            )
        }
        return mBinding.root
    }

    override fun onDestroy() {
        // This matches the registration in onCreate, so the receiver lives as long as the
        // fragment, not as long as its view.
        NotificationReceiver.unRegisterBroadCast(requireContext(), paidReceiver)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. A transparent background and MATCH_PARENT size let
        // the layout fill the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.lifecycleOwner = viewLifecycleOwner
        // A null viewModel marks a fresh binding. The view-model binding, the starting visibility,
        // the back handler and the click listeners are therefore set once per binding.
        if(mBinding.viewModel == null) {
            mBinding.viewModel = viewModel
            mBinding.ctlQRCode.beVisible()
            mBinding.groupPaidSuccess.beGone()
            // Back press behaves like the close button
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mBinding.btnClose.performClick()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)

            mBinding.btnClose.setSafeOnClickListener {
                // The record is cleared only if it is still this fragment, so a newer one from
                // getInstance keeps its record.
                if (instance === this@QRCodeDialogFragment) instance = null
                this.dismiss()
                listener?.onEndRide()
            }

            mBinding.btnDone.setSafeOnClickListener {
                // Done follows the same path as close: both buttons dismiss the dialog and end the
                // ride.
                if (instance === this@QRCodeDialogFragment) instance = null
                this.dismiss()
                listener?.onEndRide()
            }
        }
        // The observers are tied to the view lifecycle, so each new view adds its own and the old
        // ones are dropped with the old view.
        with(viewModel) {
            qrCodeInformation.observe(viewLifecycleOwner, { qrInformation ->
                qrInformation?.let {
                    // textContent must be non-null here, because a null value throws.
                    generateQRCode(it.textContent!!)
                }
            })

            customerIsPaid.observe(viewLifecycleOwner, { isPaid ->
                if (isPaid) {
                    mBinding.ctlQRCode.beGone()
                    mBinding.groupPaidSuccess.beVisible()
                }
            })
        }

        // Customer data is optional, but the QR information is always set, and the observer above
        // then renders the code.
        Data.customerData?.let { viewModel.setCustomerInformation(it) }
        viewModel.setQRInformation(qrCodeInformation)

    }

    /**
     * viewModelScope runs on the main dispatcher, so the view is updated on the UI thread.
     * qrCodeSize must be non-null, because a null value throws.
     */
    private fun generateQRCode(content: String): Job = viewModel.viewModelScope.launch {
        mBinding.dpv.setQrCodeView(QRGEncoder(content, null, QRGContents.Type.TEXT, qrCodeInformation.qrCodeSize!!).getBitmap(0))
    }

    private fun startCheckCustomerIsPaidIntervalTimer(interval: Long, timeOut: Long) {
        // The timer is built only on the first call. It is tied to the fragment lifecycle and
        // given timeOut, and later calls restart the same timer.
        if (checkPaidTimer == null) {
            checkPaidTimer = IntervalTimer(interval, lifecycle) {
                viewModel.checkCustomerIsPaid()
            }.apply {
                setTimeOut(timeOut)
            }
        }
        checkPaidTimer?.start()
    }

    private var checkPaidTimer: IntervalTimer? = null
    /**
     * Reads a boolean extra, which defaults to false when the extra is absent.
     */
    private val paidSuccessFilter: (Intent) -> Boolean = { it.getBooleanExtra("notification_on_paid_success", false) }
    private val paidReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                paidSuccessFilter(intent)

            }
            // Only check the payment state while the success view is not shown yet
            if (mBinding.groupPaidSuccess.visibility == View.GONE) {
                viewModel.checkCustomerIsPaid()
            }
        }
    }


}
