/*
 * Shows an incoming far-dispatch ride request as a dialog that cannot be canceled. loadData hands
 * the customer information to the dialog view model, and its LiveData then drives the progress
 * animation and the waiting-time text. The cancel and accept buttons pass the request to the
 * parent BaseHomeFragment and call sycnAnimation(true). Events from the shared HomeSharedViewModel
 * finish the flow: acceptance invokes onSucceeded and dismisses, rejection goes through onByPass,
 * and failure calls sycnAnimation(false).
 */
package xyz.be.dispatch_far.dialog

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.WaitingTimeSpan
import xyz.be.common.base.BaseHomeFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.getDateTimeFromMinute
import xyz.be.common.extension.spanWith
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.NewRequestDialog
import xyz.be.dispatch_far.R
import xyz.be.dispatch_far.databinding.FragmentDispatchFarDialogBinding
import xyz.be.model.CustomerInformation

class DispatchFarDialogFragment : NewRequestDialog() {


    companion object {
        @JvmStatic
        fun newInstance() = DispatchFarDialogFragment()
    }

    /**
     * This is assigned in onCreateView, so any member that reads it before then throws.
     */
    lateinit var binding: FragmentDispatchFarDialogBinding

    private val viewModel: DispatchFarDialogViewModel by viewModel()

    /**
     * The base class gets the same dialog view model instance that this fragment uses.
     */
    override fun getViewModel(): BaseViewModel {
        return getDispatchViewModel()
    }

    fun getDispatchViewModel(): DispatchFarDialogViewModel {
        return viewModel
    }


    private fun updateUI(information: CustomerInformation) {
        if (beSureContext()) return

        // Only a positive waiting time changes the label, and null or 0 leaves it as it is. For
        // 15, the text becomes the waiting string, a space and the formatted time, and only the
        // time part carries the span.
        information.waitingTime?.takeIf { it > 0 }?.apply {
            val time = requireContext().getDateTimeFromMinute(information.waitingTime ?: 0)

            val spanString = SpannableString("${getString(R.string.waiting)} $time")

            spanString.spanWith(time, WaitingTimeSpan(this@DispatchFarDialogFragment))
            binding.tvTimeWaiting.text = spanString
        }

    }

    private val sharedViewModel: HomeSharedViewModel by sharedViewModel()

    override fun initHomeObservable() {
        sharedViewModel.onAcceptRideRequestEvent.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.apply {
                // The event content takes the scheduled trip from the customer information
                // currently shown before it is passed to onSucceeded.
                this.scheduledTrip = getDispatchViewModel().customerInformation.value?.scheduledTrip
                onSucceeded?.invoke(this)
                dismiss()
            }
        })
        sharedViewModel.onRejectRideRequestEvent.observe(viewLifecycleOwner, {
            it.contentIfNotHandled?.apply {
                onByPass(this.message)
            }
        })

        sharedViewModel.onNewRequestFailedEvent.observe(viewLifecycleOwner, {
            if (it.contentIfNotHandled == true) {
                sycnAnimation(false)
            }
        })


    }

    override fun initListener() {
        with(getDispatchViewModel()) {
            binding.btnCancel.setSafeOnClickListener {
                (parentFragment as? BaseHomeFragment?)?.cancelRequest(customerInformation.value)

                sycnAnimation(true)
            }

            binding.btnAcceptRequestRide.setSafeOnClickListener {
                (parentFragment as? BaseHomeFragment?)?.acceptRequest(customerInformation.value)

                sycnAnimation(true)
            }
        }

    }

    override fun initObservable() {
        getDispatchViewModel().customerInformation.observe(viewLifecycleOwner, {
            startAnimator(it)
            updateUI(it)
        })
    }

    /**
     * Auto-dismiss starts from the given data, and then the data goes to the view model, where the
     * observer in initObservable picks it up.
     */
    override fun loadData(cusInfo: CustomerInformation) {
        startAutoDismiss(cusInfo)
        getDispatchViewModel().setDatasource(cusInfo)
    }

    override fun onByPass(msg: String?) {
        super.onByPass(msg)
        onCanceled?.apply {
            // The current value may be null, in which case no message is set and onCanceled is
            // invoked with null.
            getDispatchViewModel().customerInformation.value.apply {
                this?.message = msg
                invoke(this)
            }
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDispatchFarDialogBinding.inflate(inflater, container, false)

        // The layout's binding expressions get the view model here, and the lifecycle owner set
        // below lets its LiveData update the views.
        binding.viewModel = getDispatchViewModel()

        binding.lifecycleOwner = viewLifecycleOwner

        // Back presses and outside touches do not close the dialog, so it closes through dismiss
        // calls instead.
        setCancelable(false)


        return binding.root
    }

    override fun startAnimator(customerInformation: CustomerInformation) {
        super.startAnimator(customerInformation)
        with(binding.progressBarDispatch) {
            // The bar is reset so that each new customer information starts from 0 against
            // getProgressMaxValue.
            progress = 0
            max = getProgressMaxValue()
            initAnimatorAndStart(this@with, customerInformation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
