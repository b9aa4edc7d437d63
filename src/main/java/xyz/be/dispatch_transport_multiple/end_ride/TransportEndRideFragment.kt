/*
 * Runs the end-of-ride receipt screen. When the view is created it marks the shared customer data
 * as being at the receipt stage, attaches click listeners and a back-press handler, subscribes
 * observer objects to the view model's LiveData streams, and hands the current customer data to
 * the view model. The listener and observer classes get the binding or this fragment. The two
 * nested listener classes reach back into the fragment through an observer's fragment property to
 * end the ride or switch a QR payment to cash; both read the device location and the extra fee
 * typed on screen. Data.receiptShowing is true from onViewCreated until onDestroyView.
 */
package xyz.be.dispatch_transport_multiple.end_ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CalculateFareObserver
import unnamed.ChangeToCashClickListener
import unnamed.ConfirmSwitchObserver
import unnamed.DoneClickListener
import unnamed.EndRideObserver
import unnamed.OpenQrClickListener
import unnamed.PaidSuccessObserver
import unnamed.PowerClickListener
import unnamed.QrCodeInfoObserver
import unnamed.SendLogEndRideObserver
import unnamed.TollFeeClickListener
import unnamed.TollFeeValueObserver
import xyz.be.common.base.BaseFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.trimCommaOfString
import xyz.be.common.ga.GaEvents
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_transport_multiple.databinding.FragmentTransportEndRideBinding
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.Data
import xyz.be.model.EngagementStatus
import xyz.be.model.FareInformation
import xyz.be.share.online.PowerViewModel
import xyz.be.share.vnpay.confirmation.SwitchPaymentMethodListener
import xyz.be.share.vnpay.qr.QRCodeDialogFragment
import xyz.be.share.vnpay.qr.QRCodeDialogListener

class TransportEndRideFragment : BaseFragment() {

    private lateinit var binding: FragmentTransportEndRideBinding
    private val endRideViewModel: TransportEndRideViewModel by viewModel()
    private val powerViewModel: PowerViewModel by sharedViewModel()
    private val homeSharedViewModel: HomeSharedViewModel by sharedViewModel()
    /**
     * Kept so the registered callback can be referenced; because it is added with
     * viewLifecycleOwner, the dispatcher drops it when the view is destroyed.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    private var qrCodeDialog: QRCodeDialogFragment? = null

    override fun getViewModel(): BaseViewModel = endRideViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransportEndRideBinding.inflate(inflater, container, false)
        binding.viewModel = endRideViewModel
        binding.powerViewModel = powerViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        // Hides the keyboard of whichever view holds focus; if nothing is focused, nothing
        // happens.
        requireActivity().currentFocus?.hideSoftKeyboard()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clears the flag set in onViewCreated, so it reflects only the time this view exists.
        Data.receiptShowing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing when there is no customer data.
        Data.customerData?.engagementStatus = EngagementStatus.RECEIPT.value
        Data.receiptShowing = true
        binding.btnDone.setSafeOnClickListener(listener = DoneClickListener(binding, this))
        binding.btnPower.setSafeOnClickListener(listener = PowerClickListener(this))
        binding.viewTollFee.setSafeOnClickListener(listener = TollFeeClickListener(binding, this))
        // Enabled from the start, and its handler only logs, so the back button does not leave
        // this screen while the view is alive.
        backPressedCallback = BackCallback(true)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback as BackCallback
        )
        binding.btnChangeToCash.setSafeOnClickListener(listener = ChangeToCashClickListener(this))
        binding.btnOpenQR.setSafeOnClickListener(listener = OpenQrClickListener(binding, this))
        endRideViewModel.endRide.observe(
            viewLifecycleOwner, EndRideObserver(endRideViewModel, this)
        )
        endRideViewModel.sendLogEndRide.observe(viewLifecycleOwner, SendLogEndRideObserver(this))
        endRideViewModel.tollFeeValue.observe(
            viewLifecycleOwner, TollFeeValueObserver(endRideViewModel, this)
        )
        endRideViewModel.calculateFare.observe(viewLifecycleOwner, CalculateFareObserver(this))
        endRideViewModel.confirmSwitchToCash.observe(
            viewLifecycleOwner, ConfirmSwitchObserver(this)
        )
        endRideViewModel.qrCodeInfo.observe(viewLifecycleOwner, QrCodeInfoObserver(this))
        endRideViewModel.paidSuccess.observe(viewLifecycleOwner, PaidSuccessObserver(this))
        // The datasource is set only when Data.customerData is non-null; otherwise the view model
        // gets no customer data from here.
        homeSharedViewModel.let {
            Data.customerData?.let { customerData ->
                endRideViewModel.setDatasource(customerData)
            }
        }
        Log.e("BUG-RATING", "show end-ride")
    }

    /**
     * Stores the given amount as the toll fare, may send an analytics event, then asks the view
     * model to end the ride at the current location. EndRideDialogListener passes getExtraFee() as
     * this amount.
     */
    private fun endRide(tollFare: Double) {
        Data.customerData?.fareInformation?.tollFare = tollFare
        // Data.engIdPR's second value is compared as a millisecond timestamp. For example, if it
        // is 400 ms old, then 400 < 1000 and the event is tracked. If it is null, the fallback is
        // 0, the difference is huge and nothing is tracked.
        if (System.currentTimeMillis() - (Data.engIdPR?.second
                ?: 0L) < 1000
        ) GaEvents.trackingEndRideAfterReceivePR(
            Data.driverId, Data.customerData?.engagementId ?: 0
        )
        val location =
            LocationUpdateManager.getMyLocation(endRideViewModel.commonSharedPref)
        // Without a known location the ride is not ended and the toll fare stays stored.
        if (location != null) endRideViewModel.endRide(
            0.0,
            0.0,
            location.latitude.toString(),
            location.longitude.toString(),
            location,
            0.0,
            0.0,
            0.0,
            0.0,
            0.0,
            tollFare,
            0.0,
            0.0
        )
    }

    /**
     * Reads the extra-fee input field. An input of "25" gives 25000.0, while blank or unparsable
     * text gives 0.0.
     */
    private fun getExtraFee(): Double = getExtraFee(binding.edtExtraFee.text.toString())

    // The extra fee is typed in thousands
    private fun getExtraFee(strExtraFee: String): Double =
        if (strExtraFee.isBlank()) 0.0
        else (strExtraFee.trimCommaOfString().toDoubleOrNull() ?: 0.0) * 1000

    /**
     * Consumes back presses without navigating anywhere.
     */
    private class BackCallback(isEnable: Boolean) : OnBackPressedCallback(isEnable) {
        override fun handleOnBackPressed() {
            Log.e("OnBack", "true means that the callback is enabled")
        }
    }

    /**
     * Called by the QR dialog when the ride should end. As a nested class it can call the
     * fragment's private endRide and getExtraFee through the observer's fragment.
     */
    class EndRideDialogListener(private val endRideHolder: QrCodeInfoObserver) :
        QRCodeDialogListener {
        override fun onEndRide() {
            val endRideFragment = endRideHolder.fragment
            endRideFragment.endRide(endRideFragment.getExtraFee())
        }
    }

    /**
     * Handles the confirmation to switch a QR payment to cash, reaching the fragment through the
     * CalculateFareObserver it holds.
     */
    class ConfirmSwitchPaymentListener(
        private val fareInformation: FareInformation,
        private val fragmentHolder: CalculateFareObserver
    ) :
        SwitchPaymentMethodListener {
        override fun onConfirmChangePaymentMethod() {
            val fragment = fragmentHolder.fragment
            // If no location is available, the confirmation has no effect. Otherwise the current
            // customer information, which may be null, is sent along with the location and the
            // extra fee in full units.
            LocationUpdateManager.getMyLocation(fragment.endRideViewModel.commonSharedPref)
                ?.let { myLocation ->
                    fragment.endRideViewModel.confirmPaymentQRCodeToCash(
                        fragment.endRideViewModel.customerInformation.value,
                        myLocation,
                        fragment.getExtraFee()
                    )
                }
        }
    }
}
