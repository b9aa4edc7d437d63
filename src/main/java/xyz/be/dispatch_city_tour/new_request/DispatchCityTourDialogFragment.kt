/*
 * Shows a dispatch city tour ride request as a non-cancelable dialog with a progress countdown,
 * and passes the driver's accept or cancel choice to the parent fragment. Customer data arrives
 * through loadData, which pushes it into the dialog view model. That LiveData then fills in the
 * pickup time and restarts the progress animation. Results come back through the activity-scoped
 * shared view model: an accept event invokes onSucceeded and dismisses, a reject event goes
 * through onByPass to onCanceled, and a failure event calls sycnAnimation(false).
 */
package xyz.be.dispatch_city_tour.new_request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.BaseHomeFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.formatScheduledForSub
import xyz.be.common.extension.parseDateTimeIso8601
import xyz.be.common.extension.setFormatText
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.NewRequestDialog
import xyz.be.dispatch_city_tour.R
import xyz.be.dispatch_city_tour.databinding.FragmentDispatchCityTourDialogBinding
import xyz.be.model.CustomerInformation
import kotlin.jvm.JvmStatic

class DispatchCityTourDialogFragment : NewRequestDialog() {
    /**
     * The dialog view model is scoped to this fragment, while sharedViewModel is scoped to the
     * host activity, so accept and reject events raised elsewhere reach this dialog.
     */
    private val dialogViewModel: DispatchCityTourDialogViewModel by viewModel()
    private val sharedViewModel: HomeSharedViewModel by sharedViewModel()
    /**
     * This is assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDispatchCityTourDialogBinding
    override fun getViewModel(): BaseViewModel = dialogViewModel

    override fun initHomeObservable() {
        sharedViewModel.onAcceptRideRequestEvent.observe(viewLifecycleOwner) { event ->
            val value = event.contentIfNotHandled
            if (value != null) {
                onSucceeded?.invoke(value)
                dismiss()
            }
        }

        sharedViewModel.onRejectRideRequestEvent.observe(viewLifecycleOwner) { event ->
            val value = event.contentIfNotHandled
            if (value != null) onByPass(value.message)
        }
        sharedViewModel.onNewRequestFailedEvent.observe(viewLifecycleOwner){
            // The comparison with true makes a null or false payload do nothing.
            if (it.contentIfNotHandled == true) sycnAnimation(false)
        }
    }


    override fun initListener() {
        binding.btnCancel.setSafeOnClickListener {
            (parentFragment as? BaseHomeFragment)?.cancelRequest(dialogViewModel.customerInformation.value)
            sycnAnimation(true)
        }
        binding.btnAcceptRequestRide.setSafeOnClickListener {
            (parentFragment as? BaseHomeFragment)?.acceptRequest(dialogViewModel.customerInformation.value)
            sycnAnimation(true)
        }
    }

    override fun initObservable() {
        dialogViewModel.customerInformation.observe(viewLifecycleOwner){ customerInformation ->
            if(customerInformation.isScheduleBooking == true){
                binding.tvPickUpTime.setFormatText(
                    getString(
                        R.string.schedule_pick_up_at_sub,
                        customerInformation.scheduledTrip?.scheduledFor?.parseDateTimeIso8601()
                            ?.formatScheduledForSub()
                    )
                )
            }

            // Each new customerInformation value restarts the countdown.
            startAnimator(customerInformation)
        }
    }

    override fun loadData(cusInfo: CustomerInformation) {
        // The auto-dismiss timer starts before the data is posted, so it runs even before the
        // observer draws anything.
        startAutoDismiss(cusInfo)
        dialogViewModel.setDataSource(cusInfo)
    }

    override fun onByPass(msg: String?) {
        super.onByPass(msg)
        // apply changes the message on the same CustomerInformation object the LiveData holds.
        // When no value has been set, onCanceled receives null.
        onCanceled?.invoke(dialogViewModel.customerInformation.value?.apply { message = msg })
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDispatchCityTourDialogBinding.inflate(inflater, container, false)
        binding.viewModel = dialogViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Back press and outside taps cannot close the dialog. Only the accept, reject and bypass
        // paths dismiss it.
        isCancelable = false
        return binding.root
    }

    override fun startAnimator(customerInformation: CustomerInformation) {
        super.startAnimator(customerInformation)
        // Progress is reset before max is set, so a repeated emission starts the bar from empty.
        binding.progressBarDispatch.progress = 0
        binding.progressBarDispatch.max = getProgressMaxValue()
        initAnimatorAndStart(binding.progressBarDispatch,customerInformation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        @JvmStatic
        fun newInstance():DispatchCityTourDialogFragment{
            return DispatchCityTourDialogFragment()
        }
    }
}
