/*
 * Shows a food order's items for change during a ride: a receipt list and an out-of-stock list, a
 * collapsible section, and call or chat actions for the customer. All data comes from a
 * FoodOrderProcessViewModel shared with the host activity, and the view observes it. Tapping a row
 * in either list is tracked and opens ItemDetailActivity with that item and its position. Cancel
 * checks out again with only in-stock dishes, and the view model's checkout-success event sends
 * the host back to its order info page. The nested listener classes keep a reference to the
 * fragment to reach its tracker, toggles and customer data.
 */
package xyz.be.driver.ui.dispatch.food

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import unnamed.AddFoodItemClickAction
import unnamed.FoodPromoObserver
import unnamed.OrderItemCountUpdater
import unnamed.OutOfStockItemsLambda
import unnamed.ReceiptListUpdater
import unnamed.SetReceiverLambda
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.convertDpToPixel
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.utils.callPhoneNumber
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.databinding.ActivityModifyOrderBinding
import xyz.be.driver.gatracker.cancelModifyOrder
import xyz.be.driver.gatracker.confirmModifyOrder
import xyz.be.driver.gatracker.modifyOrder
import xyz.be.driver.gatracker.modifyOrderScreen
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.DividerItemDecoration
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem

class FoodOrderModifyFragment : Fragment() {

    /**
     * Set in onCreateView and read by every view step after it; reading it before then throws,
     * because it is lateinit.
     */
    internal lateinit var binding: ActivityModifyOrderBinding

    /**
     * Scoped to the host activity, so receipts, promo and customer info are the same state the
     * activity and other screens in it see.
     */
    private val processViewModel: FoodOrderProcessViewModel by sharedViewModel()
    private val locationProvider: AppLocationProvider by inject()
    internal val appTracker: AppTracker by inject()
    internal val userToggles: UserToggles by inject()
    private val beCall: BeCall by inject()

    /**
     * Read from the view model on every access, so callers always get its current customer rather
     * than a copy made earlier.
     */
    internal val customerData: CustomerInformation
        get() = processViewModel.customerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent in onCreate rather than onViewCreated, so recreating the view on the same fragment
        // instance does not log the screen again.
        appTracker.modifyOrderScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ActivityModifyOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 16dp is converted to pixels once and used for both spacing arguments of both divider
        // decorations.
        val spacingPx = requireActivity().convertDpToPixel(16f).toInt()
        // If the drawable cannot be loaded the list simply has no divider; the adapter is still
        // set below.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_divider)?.let { drawable ->
            binding.recyclerReceipt.addItemDecoration(
                DividerItemDecoration(
                    drawable,
                    spacingPx,
                    spacingPx
                )
            )
        }
        // Each list has its own adapter, and its listener holds that RecyclerView so it can take a
        // context from it when a row is tapped.
        binding.recyclerReceipt.adapter = ReceiptAdapter(ReceiptSelectionListener(this, binding.recyclerReceipt))
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_divider)?.let { drawable ->
            binding.recyclerOutOfStock.addItemDecoration(
                DividerItemDecoration(
                    drawable,
                    spacingPx,
                    spacingPx
                )
            )
        }
        binding.recyclerOutOfStock.adapter = ReceiptAdapter(OutOfStockSelectionListener(this, binding.recyclerOutOfStock))

        binding.btnClose.setSafeOnClickListener { navigateToOrderDetailPage() }
        binding.btnCancel.setSafeOnClickListener { onCancelModifyOrder() }
        binding.btnConfirm.setSafeOnClickListener { onConfirmModifyOrder() }
        binding.vContactAction.setListener(ContactActionListener(this))
        binding.tvAddItem.setSafeOnClickListener(onSafeClick = AddFoodItemClickAction(this))
        // The current selection decides visibility before it is flipped: a selected group shows
        // rowContentExpand and becomes unselected, so each tap alternates.
        binding.groupExpand.setOnClickListener {
            val isExpand = binding.groupExpand.isSelected
            binding.rowContentExpand.visibility = if (isExpand) View.VISIBLE else View.GONE
            binding.groupExpand.isSelected = !isExpand
        }

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // and is not registered twice after the view is recreated.
        processViewModel.refreshCustomerDataEvent.eventObserve(viewLifecycleOwner, SetReceiverLambda(this))
        processViewModel.countMessageStatus.observe(viewLifecycleOwner) { countMessageUpdate(it) }
        processViewModel.visualizeReceipts.observe(viewLifecycleOwner, ReceiptListUpdater(this))
        processViewModel.deletedReceipts.observe(viewLifecycleOwner, OutOfStockItemsLambda(this))
        processViewModel.currentReceipts.observe(viewLifecycleOwner, OrderItemCountUpdater(this))
        processViewModel.promo.observe(viewLifecycleOwner, FoodPromoObserver(this))

        // After a checkout succeeds, for example one started by onCancelModifyOrder, the screen
        // returns to the order detail page.
        processViewModel.checkOutSuccessEvent.eventObserve(viewLifecycleOwner) {
            navigateToOrderDetailPage()
        }
    }

    private fun countMessageUpdate(count: Int) {
        binding.vContactAction.setChatCount(count)
    }

    private fun navigateToChat() {
        // The unread badge is reset to zero before the chat opens.
        binding.vContactAction.setChatCount(0)
        AppEventCenter.sendFlutterChatEvent(
            FlutterChatData(
                processViewModel.customerInfo.engagementId,
                1,
                DataFlutter.isVisibleFreeCall(),
                true,
                VehicleType.BE_FOOD.value
            )
        )
    }

    /**
     * The safe cast makes this do nothing when the fragment is detached or hosted by another
     * activity.
     */
    internal fun navigateToOrderDetailPage() {
        (activity as? FoodOrderDetailActivity)?.toOrderInfoPage()
    }

    internal fun onCancelModifyOrder() {
        appTracker.cancelModifyOrder(
            processViewModel.customerInfo.engagementId,
            userToggles.isAutoAcceptRide
        )
        // Check out again with only the dishes that are still in stock
        val lastLocation = locationProvider.lastLocation ?: return
        // This is reached only when a last location is known; without one, the cancel is tracked
        // but no checkout request is sent.
        val inStockDishes = processViewModel.getInStockDishes()
        // The result comes back through checkOutSuccessEvent, which onViewCreated observes to
        // leave this screen.
        processViewModel.checkoutItems(lastLocation.latitude, lastLocation.longitude, inStockDishes)
    }

    internal fun onConfirmModifyOrder() {
        appTracker.confirmModifyOrder(
            processViewModel.customerInfo.engagementId,
            userToggles.isAutoAcceptRide
        )
    }

    /**
     * When the information or its drop-off is null the text is left as it is; a null user name
     * clears it to an empty string.
     */
    internal fun setReceiverWithOutRating(view: AppCompatTextView, information: CustomerInformation?) {
        information?.firstDropOffInformation?.let {
            view.text = it.userName ?: ""
        }
    }

    /**
     * Handles taps on the receipt list; only receipt rows act, and food item taps do nothing here.
     */
    private class ReceiptSelectionListener constructor(
        val fragment: FoodOrderModifyFragment, val recyclerView: RecyclerView
    ) : OnItemSelected {

        override fun onReceiptItemSelected(receiptItem: ReceiptItem, position: Int) {
            fragment.appTracker.modifyOrder(
                fragment.customerData.engagementId,
                fragment.userToggles.isAutoAcceptRide
            )
            // The tap is tracked before the context is read, so it is logged even if no screen
            // opens.
            val context = recyclerView.context ?: return
            context.startActivity(ItemDetailActivity.newIntent(context, receiptItem, null, position))
        }

        override fun onFoodItemSelected(foodItemDetail: FoodItemDetail, position: Int) {
        }
    }

    /**
     * Handles taps on the out-of-stock list the same way as the receipt list, opening the same
     * detail screen.
     */
    private class OutOfStockSelectionListener constructor(
        val fragment: FoodOrderModifyFragment, val recyclerView: RecyclerView
    ) : OnItemSelected {

        override fun onReceiptItemSelected(receiptItem: ReceiptItem, position: Int) {
            fragment.appTracker.modifyOrder(
                fragment.customerData.engagementId,
                fragment.userToggles.isAutoAcceptRide
            )
            val context = recyclerView.context ?: return
            context.startActivity(ItemDetailActivity.newIntent(context, receiptItem, null, position))
        }

        override fun onFoodItemSelected(foodItemDetail: FoodItemDetail, position: Int) {
        }
    }

    private class ContactActionListener constructor(
        val fragment: FoodOrderModifyFragment
    ) : OnContactActionListener {

        /**
         * Nothing happens when the drop-off has no phone number, or when the fragment has no
         * activity to place the call.
         */
        override fun onCall() {
            fragment.customerData.firstDropOffInformation.dropOffPhoneNo?.let {
                fragment.activity?.callPhoneNumber(it)
            }
        }

        override fun onChat() {
            fragment.navigateToChat()
        }

        override fun onFreeCall() {
            // The outgoing call request is built from the current customer data at the moment of
            // the tap.
            fragment.beCall.requestCall(fragment.customerData.toOutgoingCallRequest())
        }
    }
}
