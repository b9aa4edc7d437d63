/*
 * Shows the end-of-delivery receipt screen by binding the end-ride, power and home shared view
 * models into the layout, and it blocks back navigation while the receipt is up. The global
 * receiptShowing flag is set to true once the view is created and reset when the view is
 * destroyed. If the current order does not require an explicit end-ride step, the fare is
 * calculated right away from the stored location. Events from the end-ride view model then change
 * the power state and pass the end of delivery to the home shared view model.
 */
package xyz.be.dispatch_delivery_multiple.end_ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import xyz.be.common.base.BaseFragment
import xyz.be.common.base.BaseViewModel
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.sharing.HomeSharedViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.dispatch_delivery_multiple.databinding.FragmentDelivery4hEndRideBinding
import xyz.be.locationService.manager.LocationUpdateManager
import xyz.be.model.Data
import xyz.be.share.online.PowerState
import xyz.be.share.online.PowerViewModel

class Delivery4hEndRideFragment : BaseFragment() {

    val endRideViewModel: Delivery4hEndRideViewModel by viewModel()

    private val powerViewModel: PowerViewModel by sharedViewModel()

    private val homeSharedViewModel: HomeSharedViewModel by sharedViewModel()

    /**
     * Hands the end-ride view model to BaseFragment as this screen's view model.
     */
    override val viewModel: BaseViewModel
        get() = endRideViewModel

    lateinit var binding: FragmentDelivery4hEndRideBinding

    var backPressedCallback: OnBackPressedCallback? = null

    var savedStep = 0

    override fun onDestroyView() {
        // Pairs with the true set in onViewCreated, so the flag is false once the view is gone.
        Data.receiptShowing = false
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDelivery4hEndRideBinding.inflate(inflater, container, false)
        binding.apply {
            viewModel = endRideViewModel
            // This is true only when the flag is exactly true, so a null customer, order or flag
            // binds as false.
            endRideRequired = Data.customerData?.currentOrder?.endRideRequired == true
            powerViewModel = this@Delivery4hEndRideFragment.powerViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Data.receiptShowing = true
        GaDeliveryEvents.deliveryDefaultEvent("delivery_endtrip_view_receipt")

        binding.apply {
            this.btnDone.setSafeOnClickListener {
                // The Done button posts a one-shot Event to showHome instead of navigating here.
                endRideViewModel.showHome.value =
                    Event(true)
            }

            this.btnPower.setSafeOnClickListener {
                // Requests the opposite of the current state: SLEEP when powered, otherwise ON.
                // The !! requires powerState to hold a value before the tap.
                powerViewModel.togglePowerState(
                    (if (powerViewModel.powerState.value!!.isPower) PowerState.SLEEP else PowerState.ON).state
                        .toString()
                )
            }
        }
        // Swallows the back press so the receipt cannot be dismissed with the back button
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Log.e("OnBack", "true means that the callback is enabled")
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback!!
        )


        calculateFareIfEndRideNotRequired()

        with(endRideViewModel) {
            endRide.observe(viewLifecycleOwner, Observer {
                onEndDelivery()
            })

            sendLogEndRide.observe(viewLifecycleOwner, Observer {
                // Once the end-ride log has been sent, the power state is set to sleep.
                powerViewModel.updatePowerState(sleep = true)
            })

            calculateFare.observe(viewLifecycleOwner, Observer {
                // Flushes pending bindings so the new fare values are drawn at once.
                binding.executePendingBindings()
            })

            serviceError.observe(viewLifecycleOwner, Observer {})
        }

        // Obtains the shared home view model up front
        homeSharedViewModel

        // The data source is only set when customer data exists.
        Data.customerData?.let {
            endRideViewModel.setDatasource(it)
        }

        Log.e("Delivery4hEndRideFragment", "show end-ride")
    }

    fun calculateFareIfEndRideNotRequired() {
        with(endRideViewModel) {
            // Uses an explicit false check, so a null order or flag skips the calculation even
            // though the binding treats null as not required.
            if (Data.customerData?.currentOrder?.endRideRequired == false) {
                val state = LocationUpdateManager.getMyLocation(commonSharedPref)
                // No fare is calculated when no stored location is available.
                state?.let {
                    calculateFare(requireContext(), state.latitude, state.longitude)
                }
            }
        }
    }

    private fun onEndDelivery() {
        // Tells the home screen through the shared view model that the delivery has ended.
        homeSharedViewModel.onEndDelivery.value = Event(true)
    }
}
