/*
 * Shows the end-of-ride receipt screen for a multi-order delivery. It binds the layout to the
 * end-ride view model and the shared power view model, marks the global Data state as showing a
 * receipt, and wires the done and power buttons. While the view exists, a back-press callback
 * swallows back presses. When the end-ride view model publishes line items, they are rebuilt into
 * an Article, stored as JSON on the active order, and the first item's description becomes the
 * order name; onDestroyView clears the receipt flag again.
 */
package xyz.be.dispatch_delivery_multiple.end_ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.gson.Gson
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.BaseFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDeliveryMultipleEndRideBinding
import xyz.be.model.Data
import xyz.be.model.EngagementStatus
import xyz.be.share.online.PowerViewModel

class DeliveryEndRideFragment : BaseFragment() {
    private val endRideViewModel: DeliveryEndRideViewModel by viewModel()
    private val powerViewModel: PowerViewModel by sharedViewModel()
    lateinit var binding: FragmentDeliveryMultipleEndRideBinding
    private val homeSharedViewModel: HomeSharedViewModel by sharedViewModel()
    /**
     * Kept as a field so the same instance can be handed to the dispatcher after it is created in
     * onViewCreated.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun getViewModel(): BaseViewModel {
        return endRideViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDeliveryMultipleEndRideBinding.inflate(inflater, container, false)
        binding.viewModel = endRideViewModel
        binding.powerViewModel = powerViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the flag set in onViewCreated, so it is only true while the receipt view exists.
        Data.receiptShowing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no customerData the status is not updated, but receiptShowing is still set on the
        // next line.
        Data.customerData?.engagementStatus = EngagementStatus.RECEIPT.value
        Data.receiptShowing = true
        GaDeliveryEvents.deliveryDefaultEvent("delivery_endtrip_view_receipt")
        binding.btnDone.setSafeOnClickListener {
            doneRide()
        }
        binding.btnPower.setSafeOnClickListener {
            PowerSocketUtils.checkIfUserAssignedForChargeFromEndRide(this@DeliveryEndRideFragment)
        }
        backPressedCallback = BackPressedCallback(true)
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed; the
        // non-null assertion holds because it was assigned just above.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
        endRideViewModel.endRide.observe(viewLifecycleOwner) {
            // Only a non-empty list updates the active order; a null or empty list leaves its
            // article and name unchanged. For example, two items give an Article with two Items,
            // and the name comes from the first item.
            if (!it.data?.data.isNullOrEmpty()) {
                val art = xyz.be.model.Article()
                it.data?.data?.map { item ->
                    art.add(xyz.be.model.Item(item.id, item.price, item.quantity, item.description))
                }
                Data.activeOrder?.article = Gson().toJson(art)
                Data.activeOrder?.name = it.data?.data?.firstOrNull()?.description
            }
        }
        endRideViewModel.sendLogEndRide.observe(viewLifecycleOwner) {
        }
        with(homeSharedViewModel) {
            // The data source is set only when customerData is present.
            Data.customerData?.let { data ->
                endRideViewModel.setDatasource(data)
            }
        }
        Log.e("BUG-RATING", "show end-ride")
    }
}
