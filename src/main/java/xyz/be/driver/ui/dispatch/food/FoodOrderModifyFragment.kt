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

    private lateinit var binding: ActivityModifyOrderBinding

    /**
     * Scoped to the host activity, so receipts, customer info and checkout state are the same
     * instance other screens of that activity use.
     */
    private val processViewModel: FoodOrderProcessViewModel by sharedViewModel()
    private val locationProvider: AppLocationProvider by inject()
    private val appTracker: AppTracker by inject()
    private val userToggles: UserToggles by inject()
    private val beCall: BeCall by inject()

    /**
     * Read from the view model on every access, so listeners always see the latest customer info
     * rather than a copy.
     */
    private val customerData: CustomerInformation
        get() = processViewModel.customerInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracked in onCreate so the screen is counted once per fragment instance, not again when
        // only the view is recreated.
        appTracker.modifyOrderScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the view itself, so it must not be attached to the
        // container here.
        binding = ActivityModifyOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One 16dp inset, converted once, is used for both sides of both lists' dividers.
        val spacingPx = requireActivity().convertDpToPixel(16f).toInt()
        // If the drawable cannot be loaded the list just has no divider; its adapter is still set.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_divider)?.let { drawable ->
            binding.recyclerReceipt.addItemDecoration(
                DividerItemDecoration(
                    drawable,
                    spacingPx,
                    spacingPx
                )
            )
        }
        // Each list gets its own listener bound to its own RecyclerView, whose context starts the
        // item detail screen.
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
        binding.tvAddItem.setSafeOnClickListener { navigateToOrderDetailPage() }
        // The current selection decides visibility before it is flipped: a selected group shows
        // rlExpand and becomes unselected, so each tap alternates.
        binding.groupExpand.setOnClickListener {
            val isExpand = binding.groupExpand.isSelected
            binding.rlExpand.visibility = if (isExpand) View.VISIBLE else View.GONE
            binding.groupExpand.isSelected = !isExpand
        }

        processViewModel.refreshCustomerDataEvent.eventObserve(this) {
            binding.vContactAction.setReceiverInformation(it)
            binding.tvOrderId.text = it.orderNumber
        }
        processViewModel.countMessageStatus.observe(viewLifecycleOwner) { countMessageUpdate(it) }
        processViewModel.visualizeReceipts.observe(viewLifecycleOwner) { onItemsInfoUpdate(it) }
        processViewModel.deletedReceipts.observe(viewLifecycleOwner) { onItemsOutOfStockUpdate(it) }
        processViewModel.currentReceipts.observe(viewLifecycleOwner) { onItemCountUpdate(it) }
        processViewModel.promo.observe(viewLifecycleOwner) { onPromotionReceived(it) }

        // Also fires after the checkout sent by onCancelModifyOrder succeeds, so a successful
        // re-checkout returns to the order info page.
        processViewModel.checkOutSuccessEvent.eventObserve(viewLifecycleOwner) {
            navigateToOrderDetailPage()
        }
    }

    private fun onPromotionReceived(it: PromoUserInfoData) {
    }

    private fun onItemCountUpdate(receiptSummaryInfo: ReceiptSummaryInfo) {
        // Deleted products still count toward the total, e.g. 3 in cart plus 1 removed gives "4".
        val count = (receiptSummaryInfo.totalProductCount + receiptSummaryInfo.totalDeletedProductCount).toString()
        binding.vContactAction.setCartCount(count)
        binding.tvCount.text = getString(R.string.text_total_item, count)
    }

    private fun onItemsOutOfStockUpdate(outOfStock: List<ReceiptItem>) {
        with(binding) {
            // The empty list is still submitted so rows from an earlier update are cleared, not
            // just the header hidden.
            if (outOfStock.isEmpty()) {
                llRemovedHeader.visibility = View.GONE
            } else {
                llRemovedHeader.visibility = View.VISIBLE
            }
            (recyclerOutOfStock.adapter as ReceiptAdapter).submitList(outOfStock)
        }
    }

    private fun onItemsInfoUpdate(receiptList: List<ReceiptItem>) {
        with(binding) {
            (recyclerReceipt.adapter as ReceiptAdapter).submitList(receiptList)
        }
    }

    private fun countMessageUpdate(count: Int) {
        binding.vContactAction.setChatCount(count)
    }

    private fun navigateToChat() {
        // Clears the badge right away; a later countMessageStatus emission overwrites it.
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
     * Only works when hosted by FoodOrderDetailActivity; under any other host the tap does
     * nothing.
     */
    private fun navigateToOrderDetailPage() {
        (activity as? FoodOrderDetailActivity)?.toOrderInfoPage()
    }

    private fun onCancelModifyOrder() {
        appTracker.cancelModifyOrder(
            processViewModel.customerInfo.engagementId,
            userToggles.isAutoAcceptRide
        )
        // Check out again with only the dishes that are still in stock
        val lastLocation = locationProvider.lastLocation ?: return
        val inStockDishes = processViewModel.inStockDishes
        processViewModel.checkoutItems(lastLocation.latitude, lastLocation.longitude, inStockDishes)
    }

    private fun onConfirmModifyOrder() {
        appTracker.confirmModifyOrder(
            processViewModel.customerInfo.engagementId,
            userToggles.isAutoAcceptRide
        )
    }

    private fun setReceiverWithOutRating(view: AppCompatTextView, information: CustomerInformation?) {
        information?.firstDropOffInformation?.let {
            view.text = it.userName ?: ""
        }
    }

    private class ReceiptSelectionListener constructor(
        val fragment: FoodOrderModifyFragment, val recyclerView: RecyclerView
    ) : OnItemSelected {

        override fun onReceiptItemSelected(receiptItem: ReceiptItem, position: Int) {
            // Tracking happens before the context check, so it is recorded even if no screen
            // opens.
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

        override fun onCall() {
            // Dials only when the first drop-off has a phone number and the fragment is still
            // attached to an activity.
            fragment.customerData.firstDropOffInformation.dropOffPhoneNo?.let {
                fragment.activity?.callPhoneNumber(it)
            }
        }

        override fun onChat() {
            fragment.navigateToChat()
        }

        override fun onFreeCall() {
            fragment.beCall.requestCall(fragment.customerData.toOutgoingCallRequest())
        }
    }
}
