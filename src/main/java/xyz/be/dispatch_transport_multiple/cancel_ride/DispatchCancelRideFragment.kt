/*
 * Shows the cancel reasons for the current ride and handles a ride that ends while this screen is
 * open. A broadcast receiver is built in onViewCreated and is registered only between onStart and
 * onStop. When it gets a cancelled customer, handleCancelRide writes a new engagement status into
 * the shared Data store, leaves the screen, adjusts the remaining home-dispatch trip count for a
 * driver cancel and posts events on the activity-scoped HomeSharedViewModel.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.CancelButtonListener
import unnamed.CancelReasonObserver
import unnamed.TitleClickListener
import xyz.be.common.base.BaseFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.base.NotificationReceiver
import xyz.be.common.extension.beGone
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.showSnackbar
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_transport_multiple.R
import xyz.be.dispatch_transport_multiple.cancel_ride.views.CancelRideAdapter
import xyz.be.dispatch_transport_multiple.databinding.FragmentDispatchCancelRideBinding
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.EngagementStatus

class DispatchCancelRideFragment : BaseFragment(){

    private lateinit var binding: FragmentDispatchCancelRideBinding
    private val viewModel: DispatchCancelRideViewModel by viewModel()
    /**
     * Scoped to the activity, so events posted here reach other screens of the same activity after
     * this fragment leaves.
     */
    private val sharedViewModel: HomeSharedViewModel by sharedViewModel()
    /**
     * Assigned in onViewCreated, which runs before onStart, so it is set by the time onStart
     * registers it.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    private val args by navArgs<DispatchCancelRideFragmentArgs>()

    override fun getViewModel(): BaseViewModel = this.viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDispatchCancelRideBinding.inflate(inflater, container, false)
        binding.viewModel = this.viewModel
        binding.lifecycleOwner = this.viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        // Hides the keyboard from whatever view still has focus before the fragment is torn down.
        requireActivity().currentFocus?.let { hideSoftKeyboard(it) }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so cancel notifications are handled only while the
        // fragment is started.
        NotificationReceiver.registerBroadCast(requireContext(), broadcastReceiver)
    }

    override fun onStop() {
        NotificationReceiver.unRegisterBroadCast(requireContext(), broadcastReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancelRide.setSafeOnClickListener(CancelButtonListener(this))
        binding.tvTitleCancelRide.setSafeOnClickListener(TitleClickListener.instance)
        val cancelReasonRide = this.viewModel.getCancelReasonRide()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even if the
        // fragment lives on.
        cancelReasonRide.observe(viewLifecycleOwner, CancelReasonObserver(this))
        broadcastReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                val customer = customerExtractor(intent)
                // Intents without the customer extra are ignored; a match is treated as a cancel
                // by the customer, so false is passed.
                if (customer != null){
                    handleCancelRide(false)
                }
            }
        }
        // Delivery orders reuse this screen with a different action bar title, no title view and
        // other button text.
        if (Data.getCustomerData()?.isDelivery == true){
            (requireActivity() as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.reason_for_canceling_an_order)
            binding.tvTitleCancelRide.beGone()
            binding.btnCancelRide.text = getString(R.string.send_reason)
        }
        binding.rvCancelRide.adapter = CancelRideAdapter(this.viewModel)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * mine is true for a cancel made by the driver and false for one made by the customer.
     */
    private fun handleCancelRide(mine: Boolean) {
        val isHomeDispatchTrip = Data.getCustomerData()?.isHomeDispatchTrip == true
        Data.getCustomerData()?.engagementStatus = if (mine) EngagementStatus.REJECTED_BY_DRIVER.value else EngagementStatus.CANCELLED_BY_CUSTOMER.value
        Log.e("HOME-DISPATCH","set Data.customerData == null")
        // Leaves the screen before posting events; the shared view model outlives this fragment,
        // so the events still arrive.
        requireActivity().onBackPressed()
        if (mine){
            if (isHomeDispatchTrip){
                // Guard keeps the remaining trip count from going below zero.
                if (Data.getRemainingHomeDispatchTrips() > 0){
                    Data.setRemainingHomeDispatchTrips(Data.getRemainingHomeDispatchTrips() - 1)
                }
                Log.e("HOME-DISPATCH","fired event cancel and left ${Data.getRemainingHomeDispatchTrips()}")
                sharedViewModel.afterCancelledTripHomeDispatch.value = Event(isHomeDispatchTrip)
            }
            // Falls back to fixed text when the fragment no longer has a context.
            showSnackbar(context?.getString(R.string.you_have_canceled_the_trip)?:"Đã hủy chuyến", 5000)
        }
        // Posted for both driver and customer cancels.
        sharedViewModel.cancelRideSuccess.value = Event(true)
    }

    // Reads the customer of a cancelled ride from a cancel-request notification intent
    private val customerExtractor : (Intent) -> CustomerInformation? = CancelRequestExtractor

    /**
     * Singleton reading the customer parcelable stored under a fixed extra key; returns null when
     * the intent does not carry it.
     */
    private object CancelRequestExtractor : (Intent) -> CustomerInformation? {
        override fun invoke(intent: Intent): CustomerInformation? {
            return intent.getParcelableExtra("notification_on_cancel_request_ride")
        }
    }
}
