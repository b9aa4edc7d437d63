/*
 * Shows an incoming multi-delivery request as a dialog, lets the user accept or cancel it, and
 * closes itself once the outcome comes back through HomeSharedViewModel. loadData hands the
 * customer information to the dialog's view model. Its LiveData then fills in the pickup time and
 * starts the progress animation. Button taps pass the current information to the parent
 * BaseHomeFragment and call sycnAnimation(true). The accept, reject and failure events then invoke
 * the callbacks and dismiss, or call sycnAnimation(false). binding is set in onCreateView, and it
 * must be set before initListener or initObservable run.
 */
package xyz.be.dispatch_delivery_multiple.new_request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.BaseHomeFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.setFormatText
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.NewRequestDialog
import xyz.be.dispatch_delivery_multiple.R
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDispatchDeliveryMultipleDialogBinding
import xyz.be.model.CustomerInformation

class DispatchDeliveryMultipleDialogFragment : NewRequestDialog() {

    private val viewModel by viewModel<DispatchDeliveryMultipleDialogViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    private val sharedViewModel by sharedViewModel<HomeSharedViewModel>()

    override fun initHomeObservable() {
        sharedViewModel.onAcceptRideRequestEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.apply {
                GaDeliveryEvents.deliveryAcceptEvent("delivery_home_acknowledged_accept_manual", orderId)
                // The scheduled trip from the dialog's own customer information is copied onto the
                // accepted event before onSucceeded receives it; it stays null if no information
                // has been loaded.
                scheduledTrip = viewModel.customerInformation.value?.scheduledTrip
                onSucceeded?.invoke(this)
                dismiss()
            }
        })

        sharedViewModel.onRejectRideRequestEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.apply {
                onByPass(message)
            }
        })

        sharedViewModel.onNewRequestFailedEvent.observe(viewLifecycleOwner, Observer {
            // The content is a nullable Boolean, so only an explicit true resets the animation;
            // false or null is ignored.
            if (it.getContentIfNotHandled() == true) {
                sycnAnimation(false)
            }
        })
    }

    private lateinit var binding: FragmentDispatchDeliveryMultipleDialogBinding

    override fun initListener() {
        binding.run {
            // The safe cast means nothing is sent when the parent is not a BaseHomeFragment, yet
            // sycnAnimation(true) still runs.
            btnCancel.setSafeOnClickListener {
                (parentFragment as? BaseHomeFragment)?.cancelRequest(viewModel.customerInformation.value)
                sycnAnimation(true)
            }
            btnAcceptRequestRide.setSafeOnClickListener {
                (parentFragment as? BaseHomeFragment)?.acceptRequest(viewModel.customerInformation.value)
                sycnAnimation(true)
            }
        }
    }

    override fun initObservable() {
        viewModel.customerInformation.observe(viewLifecycleOwner, Observer {
            // isScheduleBooking is nullable, so only an explicit true rewrites the pickup text. A
            // missing or unparsed scheduledFor date passes null into the format string.
            if (it.isScheduleBooking == true) {
                binding.tvPickUpTime.setFormatText(getString(R.string.pad_schedule_pick_up_at_sub, it.scheduledTrip?.scheduledFor?.parseDateTimeIso8601()?.formatScheduledForSub()))
            }
            // Runs on every emission, so a new setDatasource call restarts the progress animation.
            startAnimator(it)
        })
    }

    override fun loadData(cusInfo: CustomerInformation) {
        // Auto-dismiss starts before the view model has the data.
        startAutoDismiss(cusInfo)
        viewModel.setDatasource(cusInfo)
    }

    override fun onByPass(msg: String?) {
        super.onByPass(msg)
        // apply writes msg into the same object the LiveData holds and then passes it on; the
        // callback gets null when nothing was loaded.
        onCanceled?.invoke(viewModel.customerInformation.value?.apply { message = msg })
        dismiss()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDispatchDeliveryMultipleDialogBinding.inflate(inflater, container, false)
        // With the view model and lifecycle owner set, the layout's bindings follow the LiveData.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Back presses and outside touches cannot close the dialog; only the event and button
        // flows do.
        isCancelable = false
        return binding.root
    }

    override fun startAnimator(customerInformation: CustomerInformation) {
        super.startAnimator(customerInformation)
        with(binding) {
            // Progress and max are reset before the animator starts again, so a repeated start
            // begins from zero.
            setMCurrentProgressValue(0)
            progressBarDispatch.progress = 0
            progressBarDispatch.max = getProgressMaxValue()
            initAnimatorAndStart(progressBarDispatch, customerInformation)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DispatchDeliveryMultipleDialogFragment()
    }
}
