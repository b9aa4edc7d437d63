/*
 * Shows the driver the food receipt for the current engagement and lets them reach the customer or
 * merchant before changing the order. newIntent packs CustomerInformation into a ReceiptData
 * extra, onCreate reads it back and hands it to receiptViewModel.initReceipt, and LiveData
 * observers push the resulting items into two ReceiptAdapter lists and toggle the edit and message
 * buttons. A confirmed order change arrives through AppEventCenter, subscribed in onCreate and
 * unsubscribed in onDestroy, and refreshes the receipt from foodConfiguration.foodModifiedModel.
 * Contact actions go through navigateToChat, the call sheet's callOptionListener, or
 * ReceiptConfirmDialogListener, which opens ModifyOrderActivity.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.BaseActivity
import xyz.be.common.base.BaseViewModel
import xyz.be.common.base.ConfirmModifyOrderEventListener
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.showSnackbar
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.convertDpToPixel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ConfirmationDialog
import xyz.be.core.TripEngagementManager
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.databinding.ActivityReceiptBinding
import xyz.be.driver.gatracker.foodItemList
import xyz.be.driver.gatracker.modifyOrder
import xyz.be.driver.ui.be_food.ReceiptData
import xyz.be.driver.ui.be_food.custom_view.CallOptionListener
import xyz.be.driver.ui.be_food.custom_view.SelectionCallBottomSheet
import xyz.be.driver.ui.be_food.in_ride.ConfirmBeforeModifyOrderDialogV2
import xyz.be.driver.ui.be_food.in_ride.DispatchFoodViewModel
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.driver.ui.be_food.in_ride.modify_order.ItemDetailActivity
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode
import xyz.be.repository.utils.ApiResponseFlags

class ReceiptActivity : BaseActivity() {
    internal lateinit var binding: ActivityReceiptBinding
    val receiptViewModel by viewModel<ReceiptViewModel>()
    private val dispatchFoodViewModel: DispatchFoodViewModel by viewModel()
    internal val appTracker: AppTracker by inject()
    internal val userToggles: UserToggles by inject()
    internal val foodConfiguration: FoodConfiguration by inject()
    private val tripEngagementManager: TripEngagementManager by inject()
    internal val beCall: BeCall by inject()

    /**
     * Re-read from tripEngagementManager on every access, so it can be null when no customer is
     * started; editing, the confirm dialog and free calls then do nothing, while tracking falls
     * back to engagement id 0.
     */
    internal val customerData: CustomerInformation?
        get() = tripEngagementManager.getStartedCustomerData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each exit path (close button, back key, missing extra, onDestroy) plays the opposite
        // left_in/left_out pair.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        binding = ActivityReceiptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            btnClose.setSafeOnClickListener {
                this@ReceiptActivity.finish()
                this@ReceiptActivity.overridePendingTransition(
                    R.anim.left_in, R.anim.left_out
                )
            }

            /**
             * Open the chat with the customer
             */
            tvMessage.setSafeOnClickListener {
                navigateToChat()
            }

            /**
             * Show the call options
             */
            tvCall.setSafeOnClickListener {
                // The bottom sheet only reports which option was picked; callOptionListener below
                // decides what number to dial.
                val callCustomerSheet = SelectionCallBottomSheet()
                callCustomerSheet.show(
                    this@ReceiptActivity.supportFragmentManager,
                    callCustomerSheet.tag
                )
                callCustomerSheet.apply {
                    this.optionListener = callOptionListener
                }
            }

            /**
             * Ask to contact the customer before modifying the order
             */
            tvEditOrder.setSafeOnClickListener {
                /**
                 * Tracking for modify order
                 */
                appTracker.modifyOrder(
                    customerData?.engagementId ?:
                    0,
                    userToggles.isAutoAcceptRide
                )
                // The dialog gets the stored unread message count, the first drop-off user name
                // (empty if null) and the confirmation value loaded by fetchEditOrderConfirmation;
                // the last constructor argument re-reads the customerData getter.
                customerData?.let { information ->
                    ConfirmBeforeModifyOrderDialogV2.newInstance(
                        receiptViewModel.commonSharedPref.countMessageStatus,
                        information.firstDropOffInformation.userName ?: "",
                        dispatchFoodViewModel.getEditOrderConfirmation()
                    ).show(
                        this@ReceiptActivity.supportFragmentManager,
                        ReceiptConfirmDialogListener(this@ReceiptActivity, information, customerData)
                    )
                }
            }

            /**
             * This is used to expand/collapse the list of dishes for a customer
             */
            groupExpand.setOnClickListener {
                // Hidden list shows ic_up and visible list shows ic_down, so the icon always
                // reflects the state after the tap.
                if (recyclerReceipt.visibility == View.VISIBLE) {
                    recyclerReceipt.beVisibleIf(false)
                    imgExpanded.setImageResource(R.drawable.ic_up)
                } else {
                    recyclerReceipt.beVisibleIf(true)
                    imgExpanded.setImageResource(R.drawable.ic_down)
                }
            }

        }

        receiptViewModel.run {
            // LiveData delivers only once the activity is started, which is after the adapters
            // below are assigned, so these casts to ReceiptAdapter find an adapter.
            this.receiptItems.observe(this@ReceiptActivity) { items ->
                (binding.recyclerReceipt.adapter as ReceiptAdapter).submitNewItems(items.orEmpty())
            }
            // Out-of-stock items are collapsed, any previous contents are cleared before
            // submitting, and the whole list is hidden when there are none.
            this.deletedItems.observe(this@ReceiptActivity) { outOfStock ->
                outOfStock.orEmpty().run {
                    this.forEach { it.isExpanded = false }
                    binding.recyclerOutOfStock.apply {
                        val tempAdapter = adapter as ReceiptAdapter
                        if (tempAdapter.getFullItems()
                                .isNotEmpty()
                        ) tempAdapter.clearAll() //fix double items in recycler
                        tempAdapter.submitNewItems(this@run)
                        beVisibleIf(this@run.isNotEmpty())
                    }
                }
            }
            // The edit button shows when any out-of-stock item exists or any current item changed
            // quantity or dropped to zero or below; for example, no deleted items and one item at
            // quantity 0 gives visible. deletedItems is read as a snapshot, so it only counts when
            // currentItems emits.
            this.currentItems.observe(this@ReceiptActivity) { modified ->
                modified.orEmpty().run {
                    this.forEach {
                        it.isExpanded = false
                    }
                    deletedItems.value.orEmpty().also { outOfStockItems ->
                        this.also { modifiedItems ->
                            binding.tvEditOrder.beVisibleIf(
                                outOfStockItems.isNotEmpty().or(
                                    ((modifiedItems.any {
                                        it.isQuantityChanged() ||
                                            (it.quantity <= 0)
                                    }))
                                )
                            )
                        }
                    }
                }
            }
            // Hidden while no receipt is loaded or the engagement id is -1, the same cases in
            // which navigateToChat does nothing.
            this.receiptData.observe(this@ReceiptActivity) { data ->
                binding.tvMessage.beVisibleIf(data != null && data.engagementId != -1)
            }
        }

        // Initial value only: whenever currentItems holds a value, its observer runs after start
        // and overrides this.
        binding.tvEditOrder.visibility =
            if (customerData?.isEnableOrderModification ?: false) View.VISIBLE else View.GONE

        // From Android 13 the typed getParcelable overload is used; older versions need the
        // generic form.
        val receiptData = intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.extras?.getParcelable(
                    EXTRA_RECEIPT_DATA,
                    ReceiptData::class.java
                )
            } else {
                this.extras?.getParcelable<ReceiptData>(EXTRA_RECEIPT_DATA)
            }
        }
        // Without a receipt extra the screen closes at once; otherwise an optional reminder dialog
        // is shown whose OK button only dismisses it.
        receiptData?.run {
            if (!messageReminder.isNullOrEmpty()) {
                ConfirmationDialog.getInstanceAndShow(
                    this@ReceiptActivity,
                    message = messageReminder!!,
                    textOK = getString(R.string.ok),
                    onClickOk = {}
                )
            }

            // Only PARTNER gets the partner note; every other classification, including the
            // NON_PARTNER default from newIntent, gets the non-partner note.
            binding.tvNote.text =
                getString(
                    if (this.restaurantClassificationId == RestaurantClassification.PARTNER)
                        R.string.recepit_note_for_partner
                    else
                        R.string.recepit_note_for_non_partner
                )

            receiptViewModel.initReceipt(this@ReceiptActivity, this)
        } ?: run {
            this@ReceiptActivity.finish()
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }

        // The divider is inset by 16dp on both sides, converted to pixels, and skipped if the
        // drawable cannot be loaded.
        binding.recyclerReceipt.apply {
            val dividerDrawable =
                ContextCompat.getDrawable(this@ReceiptActivity, R.drawable.ic_divider)
            if (dividerDrawable != null) {
                val margin = this@ReceiptActivity.convertDpToPixel(16f).toInt()
                addItemDecoration(
                    DividerItemDecoration(
                        dividerDrawable,
                        margin,
                        margin
                    )
                )
            }
            // Tapping a receipt line tracks a modify-order event and opens ItemDetailActivity for
            // that item and its position, with null as the third argument.
            adapter = ReceiptAdapter(object : OnItemSelected {
                override fun onReceiptItemSelected(item: ReceiptItem, index: Int) {
                    /**
                     * Tracking for modify order
                     */
                    appTracker.modifyOrder(
                        customerData?.engagementId ?:
                        0,
                        userToggles.isAutoAcceptRide
                    )
                    context?.startActivity(ItemDetailActivity.newIntent(context, item, null, index))
                }

                override fun onFoodItemSelected(item: FoodItemDetail, index: Int) {/* Not needed here */
                }
            })
        }

        // Out-of-stock items get the same divider and tap behaviour as the main list.
        binding.recyclerOutOfStock.apply {
            val dividerDrawable =
                ContextCompat.getDrawable(this@ReceiptActivity, R.drawable.ic_divider)
            if (dividerDrawable != null) {
                val margin = this@ReceiptActivity.convertDpToPixel(16f).toInt()
                addItemDecoration(
                    DividerItemDecoration(
                        dividerDrawable,
                        margin,
                        margin
                    )
                )
            }

            adapter = ReceiptAdapter(
                object : OnItemSelected {
                    override fun onReceiptItemSelected(item: ReceiptItem, index: Int) {
                        /**
                         * Tracking for modify order
                         */
                        appTracker.modifyOrder(
                            customerData?.engagementId
                                ?: 0,
                            userToggles.isAutoAcceptRide
                        )
                        context?.startActivity(
                            ItemDetailActivity.newIntent(context, item, null, index)
                        )
                    }

                    override fun onFoodItemSelected(item: FoodItemDetail, index: Int) {/* Not needed here */
                    }
                }
            )
        }

        /**
         * Observer refresh receipt after confirming the order
         */
        AppEventCenter.apply {
            // The listener object is a property initialised at construction, so it exists here; it
            // must be unsubscribed in onDestroy, or AppEventCenter keeps calling into a destroyed
            // activity.
            this.subscribe(onConfirmModifyOrder)
        }

        /**
         * Edit order confirmation checking
         */
        dispatchFoodViewModel.fetchEditOrderConfirmation()
    }

    /**
     * Open the chat of the current engagement, if there is one
     */
    internal fun navigateToChat() {
        // Works from the loaded receipt, not customerData, and resets the unread count to 0 before
        // sending the chat event for this engagement with the food vehicle type.
        receiptViewModel.receiptData.value?.let { data ->
            val engagementId = data.engagementId
            if (engagementId != -1) {
                receiptViewModel.updateCountChatMessage(0)
                AppEventCenter.sendFlutterChatEvent(
                    FlutterChatData(
                        engagementId,
                        1,
                        DataFlutter.isVisibleFreeCall(),
                        true,
                        VehicleType.BE_FOOD.value
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
        AppEventCenter.apply {
            this.unsubscribe(onConfirmModifyOrder)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled on ACTION_DOWN so the exit animation matches the close button; the event
        // is consumed, and other keys fall through to the default handling.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    this.finish()
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs when an order change is confirmed: a snackbar shows for 5000 ms, and if
     * foodModifiedModel is null the receipt, total and promo stay unchanged.
     */
    private val onConfirmModifyOrder = object : ConfirmModifyOrderEventListener {
        override fun onEvent(data: Boolean) {
            /**
             * Show snackbar for user
             */
            this@ReceiptActivity.showSnackbar(
                getString(R.string.order_is_updated),
                5_000
            )
            /**
             * Refresh receipt
             */
            foodConfiguration.foodModifiedModel?.run {
                // The receipt is rebuilt from the modified model, and the observers above then
                // refresh both lists and the edit button.
                receiptViewModel.refreshReceipt(
                    this@ReceiptActivity,
                    this
                )
                /**
                 * Update total price
                 */
                binding.tvTotalPrice.text = (this.driverPays).formatCurrencyValue()
                /**
                 * Update promo
                 */
                binding.tvPromo.setText(message)
                // Show the promo only when it was applied and the message is not empty
                binding.tvPromo.beVisibleIf(
                             this.flag == ApiResponseFlags.FOOD_PROMO_APPLIED.flag &&
                                  message.isNotEmpty()
                )
            }
        }
    }

    /**
     * Customer and merchant numbers come from the loaded receipt and are skipped when the receipt
     * is missing or the number is blank; the free call uses customerData instead.
     */
    private val callOptionListener = object : CallOptionListener {
        override fun onCallCustomer() {
            receiptViewModel.receiptData.value?.let { data ->
                if (!data.customerPhone.isNullOrBlank()) {
                    this@ReceiptActivity.callPhoneNumber(data.customerPhone!!)
                }
            }
        }

        override fun onCallMerchant() {
            receiptViewModel.receiptData.value?.let { data ->
                if (!data.merchantPhone.isNullOrBlank()) {
                    this@ReceiptActivity.callPhoneNumber(data.merchantPhone!!)
                }
            }
        }

        override fun onFreeCall() {
            customerData?.let {
                beCall.requestCall(it.toOutgoingCallRequest())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        appTracker.foodItemList()
    }

    /**
     * BaseActivity is given the receipt view model as the screen's main view model.
     */
    override val viewModel: BaseViewModel
        get() = receiptViewModel

    companion object {
        /**
         * Copies dishes, fare, the pickup and first drop-off phone numbers, engagement id and
         * reminder into ReceiptData, passing false for one flag. When restaurantData is absent,
         * classification defaults to NON_PARTNER and payment mode to PAY_LATER.
         */
        fun newIntent(
            context: Context,
            customerInformation: CustomerInformation
        ): Intent {
            return Intent(context, ReceiptActivity::class.java).apply {
                putExtra(
                    EXTRA_RECEIPT_DATA,
                    ReceiptData(
                        customerInformation.dishes,
                        customerInformation.fareInformation,
                        customerInformation.pickUpInformation.pickUpPhoneNo,
                        customerInformation.firstDropOffInformation.dropOffPhoneNo,
                        customerInformation.engagementId,
                        customerInformation.restaurantData?.messageReminder,
                        false,
                        customerInformation.restaurantData?.restaurantClassificationId
                            ?: RestaurantClassification.NON_PARTNER,
                        customerInformation.restaurantData?.restaurantPaymentMode
                            ?: RestaurantPaymentMode.PAY_LATER
                    )
                )
            }
        }

        /**
         * Key shared by newIntent when writing the extra and onCreate when reading it.
         */
        private const val EXTRA_RECEIPT_DATA = "receipt_data"
    }
}
