/*
 * Shows one incoming dispatch ride request as a dialog with a countdown progress bar and
 * accept/cancel buttons, and hands the driver's choice to the parent home fragment. loadData
 * publishes the request to the view model, and its LiveData drives the pickup-time text, the
 * progress animation and an AMP dispatch command. The outcome arrives through the shared home view
 * model: an accept event reports success and dismisses, a reject event goes through onByPass, and
 * a failed event stops the busy animation. binding is assigned only in onCreateView, so listener
 * and observer setup depend on running after it.
 */
package xyz.be.dispatch_transport_multiple.new_request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.amp.controller.AMPController
import xyz.be.amp.controller.CommandSelection
import xyz.be.common.base.BaseHomeFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.setFormatText
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.NewRequestDialog
import xyz.be.dispatch_transport_multiple.R
import xyz.be.dispatch_transport_multiple.databinding.FragmentDispatchTransportMultipleDialogBinding
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref

class DispatchTransportMultipleDialogFragment : NewRequestDialog() {
    private lateinit var binding: FragmentDispatchTransportMultipleDialogBinding

    val commonSharedPref: CommonSharedPref by inject()
    val dispatchViewModel: DispatchTransportMultipleDialogViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = dispatchViewModel

    private val sharedViewModel: HomeSharedViewModel by sharedViewModel()

    override fun initHomeObservable() {
        sharedViewModel.apply {
            onAcceptRideRequestEvent.observe(viewLifecycleOwner,
                Observer { cusInfo ->
                    cusInfo.getContentIfNotHandled()?.apply {

                        // Overwrites the accepted event's scheduledTrip with the one from the
                        // request this dialog was shown with, then passes it to onSucceeded; with
                        // no request loaded, scheduledTrip becomes null.
                        scheduledTrip = dispatchViewModel.customerInformation.value?.scheduledTrip
                        onSucceeded?.invoke(this)
                        dismiss()
                    }
                })

            onRejectRideRequestEvent.observe(viewLifecycleOwner,
                Observer { baseData ->
                    baseData.getContentIfNotHandled()?.apply {
                        // A rejection takes the same path as a bypass, and the event's message
                        // decides which AMP command is sent.
                        onByPass(message)
                    }
                })

            onNewRequestFailedEvent.observe(viewLifecycleOwner,
                Observer { isBud ->

                    val isDup = isBud.getContentIfNotHandled()
                    // Only a true value stops the busy animation; false or null leaves it running.
                    if (isDup == true) {
                        sycnAnimation(false)
                    }
                })
        }
    }

    override fun initListener() {

        dispatchViewModel.apply {

            // Both buttons call the parent only when it is a BaseHomeFragment; otherwise a click
            // just starts the busy animation.
            binding.btnCancel.setSafeOnClickListener {
                (parentFragment as? BaseHomeFragment)?.cancelRequest(
                    dispatchViewModel.customerInformation.value
                )

                // The busy animation started here is switched off again only by the failed-request
                // observer above.
                sycnAnimation(true)
            }

            binding.btnAcceptRequestRide.setSafeOnClickListener {

                (parentFragment as? BaseHomeFragment)?.acceptRequest(
                    dispatchViewModel.customerInformation.value
                )

                sycnAnimation(true)
            }
        }
    }

    override fun initObservable() {
        dispatchViewModel.apply {
            customerInformation.observe(viewLifecycleOwner, Observer {
                // The pickup time is written only for scheduled bookings; if scheduledFor is
                // missing, getString receives null as its argument.
                if (it.isScheduleBooking == true) {
                    binding.tvPickUpTime.setFormatText(
                        getString(
                            R.string.schedule_pick_up_at_sub,

                            it.scheduledTrip?.scheduledFor?.parseDateTimeIso8601()
                                ?.formatScheduledForSub()
                        )
                    )
                }
                // Each new request value restarts the progress animation and sends CMD_DISPATCH
                // with that request; the command is skipped while no context is attached.
                startAnimator(it)
                context?.let { fragmentContext ->
                    AMPController.getInstance(fragmentContext).doBusinessCommand(
                        CommandSelection.CMD_DISPATCH, it
                    )
                }
            })
        }
    }

    override fun loadData(cusInfo: CustomerInformation) {
        startAutoDismiss(cusInfo)
        // Setting the data source fires the customerInformation observer in initObservable.
        dispatchViewModel.setDataSource(cusInfo)
    }

    override fun onByPass(msg: String?) {
        super.onByPass(msg)
        context?.let {
            // A null, empty or whitespace-only message such as "  " sends CMD_NOT_ACCEPT; any
            // other text sends CMD_REJECT.
            if (msg.isNullOrBlank()) {
                AMPController.getInstance(it).doBusinessCommand(CommandSelection.CMD_NOT_ACCEPT, null)
            } else {
                AMPController.getInstance(it)
                    .doBusinessCommand(CommandSelection.CMD_REJECT, null)
            }
        }
        // Writes msg onto the request object held by the view model itself, then passes it to
        // onCanceled; with no request loaded, the callback receives null.
        onCanceled?.invoke(dispatchViewModel.customerInformation.value?.apply {
            this.message = msg
        })
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(

        ): DispatchTransportMultipleDialogFragment = DispatchTransportMultipleDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        binding = FragmentDispatchTransportMultipleDialogBinding.inflate(inflater, container, false)
        binding.viewModel = dispatchViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Back press and outside taps can't close the dialog, so it closes only through explicit
        // dismiss calls.
        this.isCancelable = false

        return binding.root
    }

    override fun startAnimator(customerInformation: CustomerInformation) {

        super.startAnimator(customerInformation)
        // The bar is reset to 0 and its max is recomputed before the animator starts, so each
        // request begins from an empty bar.
        binding.progressBarDispatch.progress = 0
        binding.progressBarDispatch.max = getProgressMaxValue()

        initAnimatorAndStart(binding.progressBarDispatch, customerInformation)
    }

}
