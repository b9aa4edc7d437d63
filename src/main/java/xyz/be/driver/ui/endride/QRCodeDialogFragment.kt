/*
 * Shows the trip fare and a QR code in a full-screen dialog that the user cannot cancel, then
 * swaps to a paid-success view once payment is confirmed. In onViewCreated the QRCodeInformation
 * from the arguments goes to the view model. Its observer writes the fare, renders the QR bitmap
 * in a coroutine and then starts a timer that asks for the payment state every 5 seconds for up to
 * 300 seconds. App-wide payment events also trigger that check. When the view model reports the
 * trip as paid, the timer stops and the views swap. The companion keeps one current instance and
 * dismisses a showing one before it builds the next.
 */
package xyz.be.driver.ui.endride

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.PaidSuccessEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.utils.IntervalTimer
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.TripEngagementManager
import xyz.be.driver.databinding.FragmentQrCodeBinding
import xyz.be.model.QRCodeInformation

@StabilityInferred(parameters = 0)
class QRCodeDialogFragment : DialogFragment() {

    // Kept in the arguments, so a fragment the manager re-creates reads it back.
    private val qrCodeInformation: QRCodeInformation by lazy {
        // The `!!` throws if the arguments have no value under this key, which happens when the
        // fragment is built without getInstance.
        requireArguments().getParcelable<QRCodeInformation>(QR_CODE_INFORMATION)!!
    }
    // Not kept in the arguments, so a re-created fragment has none and Done only dismisses.
    internal var listener: QRCodeDialogListener? = null

    internal lateinit var binding: FragmentQrCodeBinding
    internal val viewModel: QRCodeViewModel by viewModel()
    internal val tripEngagementManager: TripEngagementManager by inject()
    private var timer: IntervalTimer? = null
    /**
     * A payment event triggers an immediate check only while the success group is hidden, so no
     * check runs once payment is shown.
     */
    private val paidSuccessListener = object : PaidSuccessEventListener {
        override fun onEvent(data: Boolean) {
            if (binding.groupPaidSuccess.isGone) {
                viewModel.checkCustomerIsPaid(tripEngagementManager.engagementId)
            }
        }
    }

    init {
        // The framework then dismisses nothing on its own; back presses are routed to btnClose
        // below.
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed here and unsubscribed in onDestroy, so events still arrive while the fragment
        // exists without a view.
        AppEventCenter.subscribe(paidSuccessListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused, so a recreated view returns the same view objects and
        // their state.
        if (!::binding.isInitialized)
            binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        AppEventCenter.unsubscribe(paidSuccessListener)
        // The shared reference is cleared only if it still points here, so a newer instance from
        // getInstance is kept.
        if (currentInstance === this) currentInstance = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ctlQRCode.beVisible()
        binding.groupPaidSuccess.beGone()
        // Both the down and up events of back are consumed, but close is clicked only on up, so
        // one press closes once.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) binding.btnClose.performClick()
                true
            } else false
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.btnClose.performClick()
                }
            })
        binding.btnClose.setSafeOnClickListener {
            dismiss()
        }
        binding.btnDone.setSafeOnClickListener {
            listener?.onEndRide()
            dismiss()
        }
        viewModel.getQrCodeInformation().observe(
            viewLifecycleOwner
        ) { qrInformation ->
            binding.tvPrice.text = qrInformation.fare.formatCurrencyValue()
            generateQRCode(qrInformation.qrCode)
        }
        // Any posted paid result ends polling and shows success; the view model posts only
        // ACTION_COMPLETE responses.
        viewModel.getCustomerIsPaid().observe(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            binding.ctlQRCode.beGone()
            binding.groupPaidSuccess.beVisible()
        }
        viewModel.getErrorMessage().eventObserve(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        // This starts the chain: the observer above fills fare and QR, and generateQRCode starts
        // polling.
        viewModel.setQRInformation(qrCodeInformation)
    }

    private fun generateQRCode(content: String): Job =
        viewModel.viewModelScope.launch {
            // A null bitmap from a failed encode clears the image, and polling starts anyway.
            val qrBitMap = viewModel.generateQRCode(content, 700)
            binding.imgQR.setImageBitmap(qrBitMap)
            startCheckCustomerIsPaidIntervalTimer(5000L, 300000L)
        }

    // Polls the payment state every interval until the timeout; the timer is created only once.
    private fun startCheckCustomerIsPaidIntervalTimer(interval: Long, timeOut: Long) {
        // The timer is reused, so later QR updates only call start again on the same timer.
        if (timer == null) {
            timer = IntervalTimer(interval, lifecycle) {
                viewModel.checkCustomerIsPaid(tripEngagementManager.engagementId)
            }.apply {
                this.timeOut = timeOut
            }
        }
        timer?.start()
    }


    companion object {
        private const val QR_CODE_INFORMATION = "qr_code_information"

        @Volatile
        private var currentInstance: QRCodeDialogFragment? = null

        /**
         * An earlier instance is dismissed if showing and forgotten; the new one is assigned under
         * the companion's lock and returned.
         */
        fun getInstance(qrCodeInformation: QRCodeInformation, listener: QRCodeDialogListener): QRCodeDialogFragment? {
            currentInstance?.apply {
                if (this.dialog?.isShowing == true)
                    this.dismiss()
                currentInstance = null
            }
            synchronized(this) {
                currentInstance = QRCodeDialogFragment().apply {
                    arguments = Bundle().apply { putParcelable(QR_CODE_INFORMATION, qrCodeInformation) }
                    this.listener = listener
                }
            }

            return currentInstance
        }
    }
}
