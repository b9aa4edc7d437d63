/*
 * Shows a food order's receipt during a ride and lets the driver change it, with call, free call
 * and chat shortcuts to the customer. The receipt starts as a ReceiptData extra built by
 * newIntent. onCreate copies it into ModifyOrderViewModel once and then calls initReceipt.
 * LiveData observers then redraw the lists, buttons and loading and error state as the view model
 * changes. App-wide events subscribed in onCreate, and removed in onDestroy, push modified-order
 * results and chat counts into the screen while it is open.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ApiLoadingObserver
import unnamed.ConfirmModifyObserver
import unnamed.ConfirmModifyOrderClick
import unnamed.ErrorMessageObserver
import unnamed.ItemQuantityObserver
import unnamed.OutOfStockObserver
import unnamed.ReceiptListObserver
import unnamed.VBottomVisibilityHandler
import xyz.be.be_call.BeCall
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.base.ModifyOrderEventListener
import xyz.be.common.extension.beGone
import xyz.be.common.extension.beVisible
import xyz.be.common.extension.beVisibleIf
import xyz.be.common.extension.setFormatText
import xyz.be.common.flutter.model.FlutterChatData
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.utils.callPhoneNumber
import xyz.be.common.utils.convertDpToPixel
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.core.tracker.AppTracker
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.databinding.ActivityModifyOrderBinding
import xyz.be.driver.gatracker.modifyOrder
import xyz.be.driver.gatracker.modifyOrderScreen
import xyz.be.driver.ui.be_food.ReceiptData
import xyz.be.driver.ui.be_food.in_ride.add_item.OnItemSelected
import xyz.be.driver.ui.be_food.in_ride.add_item.RestaurantDetailActivity
import xyz.be.driver.ui.be_food.in_ride.receipt.DividerItemDecoration
import xyz.be.driver.ui.be_food.in_ride.receipt.ReceiptAdapter
import xyz.be.driver.util.toOutgoingCallRequest
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.VehicleType
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref

/**
 * Members marked internal rather than private can be reached by code elsewhere in the module that
 * is handed this activity, such as the observers and click handler built in onCreate.
 */
class ModifyOrderActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityModifyOrderBinding

    /**
     * Koin's viewModel delegate keeps this instance across configuration changes, which is why
     * onCreate reads the intent extra only while receiptData is still null.
     */
    internal val modifyOrderViewModel by viewModel<ModifyOrderViewModel>()
    private val itemDetailViewModel by viewModel<ItemDetailViewModel>()

    internal val userToggles: UserToggles by inject()
    internal val locationProvider: AppLocationProvider by inject()
    internal val appTracker: AppTracker by inject()
    private val tripEngagementManager: TripEngagementManager by inject()

    /** Re-read on every access and may be null. */
    internal val customerData: CustomerInformation?
        get() = getStartedCustomerData(tripEngagementManager)
    private val commonSharedPref: CommonSharedPref by inject()
    private val foodConfiguration: FoodConfiguration by inject()
    private val beCall: BeCall by inject()

    /**
     * Stores the latest modified order in the injected FoodConfiguration before handing it to the
     * view model. The promo line shows only when the flag equals FOOD_PROMO_APPLIED and the
     * message is non-empty. Its text is formatted even when it stays hidden.
     */
    private val onModifyOrder = object : ModifyOrderEventListener {
        override fun onEvent(data: FoodModifiedModel) {
            foodConfiguration.foodModifiedModel = data
            modifyOrderViewModel.updateDataModifyOrder(this@ModifyOrderActivity, data)
            val isShowPromo = data.flag == ApiResponseFlags.FOOD_PROMO_APPLIED.flag && data.message.isNotEmpty()
            // getMessagePromo returns a pair that is split into the two format arguments of
            // message_merchant_promo.
            val (promoCode, promoValue) = modifyOrderViewModel.getMessagePromo(data.message, isShowPromo)
            binding.tvPromo.setFormatText(getString(R.string.message_merchant_promo).format(promoCode, promoValue))
            binding.tvPromo.beVisibleIf(isShowPromo)
        }
    }

    /**
     * Ignores the message content and redraws the badge from the counter kept in CommonSharedPref.
     */
    private val onNewChatMessage = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            binding.vContactAction.setChatCount(commonSharedPref.countMessageStatus)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        binding = ActivityModifyOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both listeners are held in fields so that onDestroy can unsubscribe the same instances.
        AppEventCenter.subscribe(onModifyOrder)
        AppEventCenter.subscribe(onNewChatMessage)
        // The close button goes through the back dispatcher, so it does not pass through onKeyDown
        // and its left-side animation.
        binding.btnClose.setSafeOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnCancel.setSafeOnClickListener {
            modifyOrderViewModel.setModifyOrderBackClick()
        }
        // Confirming is handled by ConfirmModifyOrderClick, which gets this activity.
        binding.btnConfirm.setSafeOnClickListener(onSafeClick = ConfirmModifyOrderClick(this))
        binding.vContactAction.setListener(object : OnContactActionListener {
            // Customer data is read again on each tap, and nothing is dialled when there is no
            // drop-off phone number.
            override fun onCall() {
                val startCustomerData = getStartedCustomerData(tripEngagementManager)
                val phoneNumber = startCustomerData?.firstDropOffInformation?.dropOffPhoneNo
                if (phoneNumber != null) callPhoneNumber(phoneNumber)
            }

            override fun onFreeCall() {
                // A free call is requested only while started customer data exists.
                getStartedCustomerData(tripEngagementManager)?.let {
                    beCall.requestCall(it.toOutgoingCallRequest())
                }
            }

            override fun onChat() {
                // The unread counter is cleared in preferences and on the badge before the chat
                // event is sent, so both show zero.
                commonSharedPref.countMessageStatus = 0
                binding.vContactAction.setChatCount(0)
                val startCustomerData = getStartedCustomerData(tripEngagementManager)
                // engagementId falls back to 0 when no started customer data is found.
                AppEventCenter.sendFlutterChatEvent(
                    FlutterChatData(
                        startCustomerData?.engagementId ?: 0,
                        1,
                        isVisibleFreeCall = DataFlutter.isVisibleFreeCall(),
                        isShow = true,
                        vehicleType = VehicleType.BE_FOOD.value,
                    )
                )
            }
        })
        binding.tvAddItem.setSafeOnClickListener {
            startActivity(RestaurantDetailActivity.newIntent(this))
        }
        // A selected title means collapsed. Starting unselected, the first tap selects it, shows
        // ic_arrow_expand_modify and hides rowContentExpand. The next tap restores both.
        binding.groupExpand.setOnClickListener {
            binding.tvTitleExpand.isSelected = !binding.tvTitleExpand.isSelected
            if (binding.tvTitleExpand.isSelected) {
                binding.imgExpanded.setImageResource(R.drawable.ic_arrow_expand_modify)
                binding.rowContentExpand.beGone()
            } else {
                binding.imgExpanded.setImageResource(R.drawable.ic_arrow_collapse_modify)
                binding.rowContentExpand.beVisible()
            }
        }
        // Sets the starting badge, because onNewChatMessage only updates it when a new message
        // arrives.
        binding.vContactAction.setChatCount(commonSharedPref.countMessageStatus)
        // Each observer is bound to this activity's lifecycle, so none of them receives updates
        // after it is destroyed.
        modifyOrderViewModel.receiptItems.observe(this, ReceiptListObserver(this))
        modifyOrderViewModel.deletedItems.observe(this, OutOfStockObserver(this))
        modifyOrderViewModel.currentItems.observe(this, ItemQuantityObserver(modifyOrderViewModel, this))
        modifyOrderViewModel.confirmModify.observe(this, ConfirmModifyObserver(this))
        modifyOrderViewModel.apiLoading.observe(this, ApiLoadingObserver(this))
        modifyOrderViewModel.errorMessage.observe(this, ErrorMessageObserver(this))
        modifyOrderViewModel.isModifyOrder.observe(this, Observer(VBottomVisibilityHandler(this)))

        val startCustomerData = getStartedCustomerData(tripEngagementManager)
        startCustomerData?.firstDropOffInformation?.let {
            // An empty receiver name is shown when userName is null. The field is left untouched
            // when there is no drop-off information.
            binding.tvReceiver.text = it.userName ?: ""
        }
        // Only a fresh view model reads the extra. On Android 13 and later the typed getParcelable
        // is used, and below that the untyped form. A missing extra finishes the activity.
        if (modifyOrderViewModel.receiptData == null) {
            val receiptData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.extras?.getParcelable("receipt_data", ReceiptData::class.java)
            } else {
                intent?.extras?.getParcelable("receipt_data")
            }
            if (receiptData != null) {
                modifyOrderViewModel.receiptData = receiptData
            } else {
                finish()
            }
        }
        // Runs after receiptData has been set, whether it came from the intent now or was kept
        // from an earlier creation.
        modifyOrderViewModel.initReceipt(this)
        with(binding.recyclerReceipt) {
            // Adds a divider inset 16dp on each side. It is skipped when the drawable cannot be
            // loaded.
            ContextCompat.getDrawable(this@ModifyOrderActivity, R.drawable.ic_divider)?.let { drawable ->
                val padding = this@ModifyOrderActivity.convertDpToPixel(16f).toInt()
                addItemDecoration(
                    DividerItemDecoration(
                        mDivider = drawable,
                        marginLeft = padding,
                        marginRight = padding,
                    ),
                )
            }
            // Tapping a receipt row logs a modify-order event, then opens ItemDetailActivity with
            // the item and its position.
            adapter = ReceiptAdapter(
                object : OnItemSelected {
                    override fun onReceiptItemSelected(
                        item: ReceiptItem,
                        position: Int,
                    ) {
                        appTracker.modifyOrder(
                            engagementId = getStartedCustomerData(tripEngagementManager)?.engagementId
                                ?: 0,
                            isAutoAccept = userToggles.isAutoAcceptRide
                        )

                        // Inside with(binding.recyclerReceipt), context is the RecyclerView's
                        // context.
                        context?.let {
                            it.startActivity(ItemDetailActivity.newIntent(it, item, null, position))
                        }
                    }

                    override fun onFoodItemSelected(
                        item: FoodItemDetail,
                        position: Int,
                    ) {
                    }
                },
            )
        }
        // The out-of-stock list gets the same divider and the same tap handling as the receipt
        // list, with its own adapter.
        with(binding.recyclerOutOfStock) {
            ContextCompat.getDrawable(this@ModifyOrderActivity, R.drawable.ic_divider)?.let { drawable ->
                val padding = this@ModifyOrderActivity.convertDpToPixel(16f).toInt()
                addItemDecoration(
                    DividerItemDecoration(
                        mDivider = drawable,
                        marginLeft = padding,
                        marginRight = padding,
                    ),
                )
            }
            adapter = ReceiptAdapter(
                object : OnItemSelected {
                    override fun onReceiptItemSelected(
                        item: ReceiptItem,
                        position: Int,
                    ) {
                        appTracker.modifyOrder(
                            engagementId = getStartedCustomerData(tripEngagementManager)?.engagementId
                                ?: 0,
                            isAutoAccept = userToggles.isAutoAcceptRide
                        )

                        context?.let {
                            it.startActivity(ItemDetailActivity.newIntent(it, item, null, position))
                        }
                    }

                    override fun onFoodItemSelected(
                        item: FoodItemDetail,
                        position: Int,
                    ) {
                    }
                },
            )
        }
    }

    override fun onDestroy() {
        // Removes the same listener instances added in onCreate, so events after destruction do
        // not reach the released binding.
        AppEventCenter.unsubscribe(onModifyOrder)
        AppEventCenter.unsubscribe(onNewChatMessage)
        super.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean = if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
        finish()
        overridePendingTransition(R.anim.left_in, R.anim.left_out)
        true
    } else {
        super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the view model, so the screen event is sent once per view model rather
        // than on every resume or rotation.
        if (!modifyOrderViewModel.isTracking) {
            modifyOrderViewModel.isTracking = true
            appTracker.modifyOrderScreen()
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(
            context: Context,
            customerInformation: CustomerInformation
        ): Intent {
            val intent = Intent(context, ModifyOrderActivity::class.java)
            // isCOD is always false here. When restaurantData is null, the classification defaults
            // to NON_PARTNER and the payment mode defaults to PAY_LATER.
            val receiptData = ReceiptData(
                dishes = customerInformation.dishes,
                fareInformation = customerInformation.fareInformation,
                merchantPhone = customerInformation.pickUpInformation.pickUpPhoneNo,
                customerPhone = customerInformation.firstDropOffInformation.dropOffPhoneNo,
                engagementId = customerInformation.engagementId,
                messageReminder = customerInformation.restaurantData?.messageReminder,
                isCOD = false,
                restaurantClassificationId = customerInformation.restaurantData?.restaurantClassificationId
                    ?: RestaurantClassification.NON_PARTNER,
                restaurantPaymentMode = customerInformation.restaurantData?.restaurantPaymentMode
                    ?: RestaurantPaymentMode.PAY_LATER
            )
            // This key must match the one read in onCreate, or the activity finishes at once.
            intent.putExtra("receipt_data", receiptData)

            return intent
        }
    }
}
