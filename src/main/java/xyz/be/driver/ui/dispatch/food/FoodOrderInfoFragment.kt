/*
 * Shows the order-info screen of a food order: it inflates the receipt layout, sets up the receipt
 * and out-of-stock lists, connects the buttons and observes the view model in onViewCreated. The
 * view model is shared with the host activity, so customerInfo and the receipt data come from
 * there. Listener classes in this package get this fragment and read its public fields
 * (mViewModel, appTracker, userToggles, beCall) and call navigateToChat or
 * navigateToModifyOrderPage, so these members must stay public. binding is set in onCreateView and
 * must not be used before it.
 */
package xyz.be.driver.ui.dispatch.food

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import unnamed.BackPressClickHandler
import unnamed.ClickHandler
import unnamed.EditOrderClickLambda
import unnamed.FoodOrderInfoChatClickListener
import unnamed.FoodOrderInfoUpdater
import unnamed.FoodOrderReceiptUpdater
import unnamed.OutOfStockItemsBinder
import unnamed.DishCountTextLambda
import unnamed.ShowSelectionSheetLambda
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.convertDpToPixel
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityReceiptBinding
import xyz.be.driver.gatracker.confirmContactCustomer
import xyz.be.driver.gatracker.foodItemList
import xyz.be.driver.ui.be_food.custom_view.CallOptionListener
import xyz.be.driver.ui.be_food.in_ride.receipt.DividerItemDecoration
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodConfiguration
import xyz.be.share.CommonSharedPref

class FoodOrderInfoFragment : Fragment() {
    /**
     * sharedViewModel from Koin scopes the view model to the activity, so this fragment sees the
     * same instance and state as the activity.
     */
    val mViewModel: FoodOrderProcessViewModel by sharedViewModel()
    val commonSharedPref: CommonSharedPref by inject()
    val appTracker: AppTracker by inject()
    val userToggles: UserToggles by inject()
    val foodConfiguration: FoodConfiguration by inject()
    val beCall: BeCall by inject()
    /**
     * Every action reads customerInfo when it is clicked, not when the fragment is created; a
     * missing phone number or a null activity turns the call into a no-op.
     */
    val callOptionListener = object : CallOptionListener {
        override fun onCallCustomer() {
            mViewModel.customerInfo.firstDropOffInformation.dropOffPhoneNo?.let {
                activity?.callPhoneNumber(it)
            }
        }

        override fun onCallMerchant() {
            mViewModel.customerInfo.pickUpInformation.pickUpPhoneNo?.let {
                activity?.callPhoneNumber(it)
            }
        }

        override fun onFreeCall() {
            beCall.requestCall(mViewModel.customerInfo.toOutgoingCallRequest())
        }
    }

    /**
     * lateinit: any access before onCreateView runs throws.
     */
    lateinit var binding: ActivityReceiptBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityReceiptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen sends the event again.
        appTracker.foodItemList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity and requireContext below throw when the fragment is detached; this check
        // skips the whole view setup in that case, while the observers below are still registered.
        if (activity != null) {
            // 16 dp turned into pixels and truncated by toInt; the same value is used as both
            // insets of each divider.
            val paddingLeft = requireActivity().convertDpToPixel(16f).toInt()
            binding.apply {
                recyclerReceipt.apply {
                    // getDrawable can return null; then no divider is added, but the adapter is
                    // still set.
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_divider
                    )?.let { addItemDecoration(DividerItemDecoration(it, paddingLeft, paddingLeft)) }
                    // Inside apply, this is the RecyclerView, so the listener uses this list's
                    // context to open the item screen.
                    adapter = ReceiptAdapter(
                        ReceiptSelectionListener(
                            this@FoodOrderInfoFragment,
                            this
                        )
                    )
                }
                recyclerOutOfStock.apply {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_divider
                    )?.let { addItemDecoration(DividerItemDecoration(it, paddingLeft, paddingLeft)) }
                    // A separate adapter instance, so the out-of-stock list has its own items and
                    // its own selection listener.
                    adapter = ReceiptAdapter(
                        OutOfStockSelectionListener(this@FoodOrderInfoFragment, this)
                    )
                }

                // Each click builds a new handler with this fragment and calls it right away with
                // the clicked view.
                btnClose.setSafeOnClickListener { BackPressClickHandler(this@FoodOrderInfoFragment)(it) }
                tvMessage.setSafeOnClickListener { FoodOrderInfoChatClickListener(this@FoodOrderInfoFragment)(it) }
                tvCall.setSafeOnClickListener { ShowSelectionSheetLambda(this@FoodOrderInfoFragment)(it) }
                tvEditOrder.setSafeOnClickListener { EditOrderClickLambda(this@FoodOrderInfoFragment)(it) }
                // Unlike the others, this uses a plain click listener, and this here is the
                // binding, not the fragment.
                groupExpand.setOnClickListener(ClickHandler(this, 2))
            }
        }


        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated.
        mViewModel.run {
            refreshCustomerDataEvent.eventObserve(viewLifecycleOwner, FoodOrderInfoUpdater(this@FoodOrderInfoFragment))
            visualizeReceipts.observe(viewLifecycleOwner, FoodOrderReceiptUpdater(this@FoodOrderInfoFragment))
            deletedReceipts.observe(viewLifecycleOwner, OutOfStockItemsBinder(this@FoodOrderInfoFragment))
            currentReceipts.observe(viewLifecycleOwner, DishCountTextLambda(this@FoodOrderInfoFragment))
        }
    }

    fun navigateToChat() {
        mViewModel.clearChatCount()
        // The chat count is cleared first, then the event carries the engagement id, the free-call
        // visibility and the food vehicle type value.
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                mViewModel.customerInfo.engagementId,
                1,
                DataFlutter.isVisibleFreeCall(),
                true,
                VehicleType.BE_FOOD.value
            )
        )
    }

    fun navigateToModifyOrderPage() {
        // Tracking happens first; if the host is not a FoodOrderDetailActivity, the cast gives
        // null and no navigation takes place.
        appTracker.confirmContactCustomer(mViewModel.customerInfo.engagementId, userToggles.isAutoAcceptRide)
        (activity as? FoodOrderDetailActivity)?.toModifyOrderPage()
    }
}
