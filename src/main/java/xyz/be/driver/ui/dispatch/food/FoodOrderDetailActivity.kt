/*
 * Shows the food order of the current started trip engagement: it builds a receipt from the
 * customer's dishes and fare data and hosts either the modify page or the info page in one
 * container. onCreate first checks the intent's engagement id and the trip state, then loads the
 * started customer data into the view model, builds the receipt, picks a fragment and fetches the
 * modify confirmation. Engagement updates rebuild the receipt for the same engagement and close
 * the screen for a different one. Chat messages refresh the chat count. Both listeners are
 * registered in onCreate and removed in onDestroy.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.utils.eventObserve
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.TripEngagementManager
import xyz.be.core.data.EngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.app.safeStartActivity
import xyz.be.model.ChatMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.food.Dish
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode

class FoodOrderDetailActivity : AppCompatActivity() {

    internal lateinit var loadingView: View
    private val tripEngagementManager: TripEngagementManager by inject()
    private val processViewModel: FoodOrderProcessViewModel by viewModel()
    /**
     * A missing extra gives 0, and onCreate compares the id only when it is above 0, so 0 skips
     * that check.
     */
    private val engagementId: Int by lazy {
        intent.getIntExtra(KEY_ENGAGEMENT_ID, 0)
    }
    private val enableModify: Boolean by lazy {
        intent.getBooleanExtra(KEY_ENABLE_MODIFY, false)
    }

    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            processViewModel.updateChatCount()
        }
    }

    private val engagementUpdateListener = object : EngagementUpdateListener {
        override fun onUpdate(data: EngagementData) {
            // Updates that are not StartedEngagementData are ignored.
            if (data is StartedEngagementData) {
                if (data.engagementId == engagementId) {
                    updateReceipts()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Copies the dish fields, including modifyStatus, into a receipt item.
     */
    private fun Dish.toReceiptItem(): ReceiptItem {
        return ReceiptItem(
            orderItemId, itemId, quantity,
            name, custom, price, notes, customizeJson,
            modifyStatus = modifyStatus
        )
    }

    /**
     * Builds three lists. items is what is displayed: the kept dishes followed by the fee lines.
     * copiedOriginalItems holds the kept, editable dishes, and deletedItems holds the out-of-stock
     * ones. With no dishes it returns without touching the view model.
     */
    private fun updateReceipts() {
        if (customerInfo.dishes.isEmpty()) return
        val items: ArrayList<ReceiptItem> = arrayListOf()
        val copiedOriginalItems: ArrayList<ReceiptItem> = arrayListOf()
        val deletedItems: ArrayList<ReceiptItem> = arrayListOf()

        for (dish in customerInfo.dishes) {
            // Out-of-stock dishes go only to the deleted list, so they are neither displayed nor
            // editable.
            if (dish.modifyStatus == ModifyStatus.OUT_OF_STOCK_ITEM.value) {
                deletedItems.add(dish.toReceiptItem())
            } else {
                val item = dish.toReceiptItem()
                item.canEdit = true
                item.isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value
                item.isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value
                copiedOriginalItems.add(item)
            }
            // This runs after the receipt item is built, so the item keeps the earlier price. It
            // also changes the shared customerInfo dish, so later rebuilds see price equal to
            // unitPrice.
            dish.price = dish.unitPrice
        }
        items.addAll(copiedOriginalItems)

        customerInfo.fareInformation?.let { fareInfo ->
            val temporaryFee = getString(R.string.lb_temporary_fee)
            items.add(
                ReceiptItem(
                    price = fareInfo.originalFoodCharges,
                    name = temporaryFee
                )
            )
            // The discount is shown as a negative line, so 5.0 becomes -5.0. A zero or negative
            // discount adds no line.
            if (fareInfo.fareDiscount > 0.0) {
                items.add(
                    ReceiptItem(
                        price = fareInfo.fareDiscount * -1,
                        name = getString(R.string.promotion)
                    )
                )
            }
        }

        customerInfo.restaurantData?.let { restaurantData ->
            val foodCommission = customerInfo.fareInformation?.foodCommission ?: 0.0
            // The commission is deducted only when the restaurant is both PAY_NOW and PARTNER.
            // Without fareInformation the commission is 0.0, so no line is added.
            val commissionPaidByDriver = restaurantData.restaurantPaymentMode == RestaurantPaymentMode.PAY_NOW &&
                restaurantData.restaurantClassificationId == RestaurantClassification.PARTNER
            if (foodCommission > 0.0 && commissionPaidByDriver) {
                items.add(
                    ReceiptItem(
                        price = foodCommission * -1,
                        name = getString(R.string.lb_food_commission)
                    )
                )
            }
        }

        // The bold total of what the driver pays the merchant always comes last.
        customerInfo.fareInformation?.let { fareInfo ->
            items.add(
                ReceiptItem(
                    price = fareInfo.driverPays,
                    name = getString(R.string.food_paid_for_merchant),
                    boldItem = true
                )
            )
        }

        // The full display list goes to the view model, while the editable and deleted lists are
        // kept separately for the modify flow.
        processViewModel.updateVisualizeItems(items)
        processViewModel.setCurrentItems(copiedOriginalItems)
        processViewModel.setDeletedItems(deletedItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Closes the screen if it was opened for a different engagement than the current one, or
        // if no trip is active.
        if (engagementId > 0 && engagementId != tripEngagementManager.engagementId) {
            finish()
            return
        }
        if (!tripEngagementManager.isInTrip()) {
            finish()
            return
        }

        setContentView(R.layout.activity_food_order_detail)

        // Throws if the layout has no loading view.
        loadingView = findViewById<View>(R.id.layout_loading)!!

        processViewModel.isLoading.observe(this) {
            loadingView.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        processViewModel.errorMessage.eventObserve(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        tripEngagementManager.subscribeUpdate(engagementUpdateListener)
        AppEventCenter.subscribe(chatMessageListener)

        // Throws if there is no started customer data. This must run before updateReceipts,
        // because customerInfo reads from the view model.
        processViewModel.customerInfo = tripEngagementManager.getStartedCustomerData()!!
        processViewModel.notifyRefreshCustomerInfo()
        updateReceipts()

        if (enableModify) {
            toModifyOrderPage()
        } else {
            toOrderInfoPage()
        }

        processViewModel.fetchModifyOrderConfirmation()
    }

    override fun onDestroy() {
        tripEngagementManager.unsubscribeUpdate(engagementUpdateListener)
        AppEventCenter.unsubscribe(chatMessageListener)
        super.onDestroy()
    }

    fun toModifyOrderPage() {
        val fragment = FoodOrderModifyFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_container, fragment)
            .commit()
    }

    fun toOrderInfoPage() {
        // In modify mode, returning to the info page closes the activity, although the info
        // fragment transaction is still committed.
        if (enableModify) {
            finish()
        }
        val fragment = FoodOrderInfoFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_container, fragment)
            .commit()
    }

    /**
     * Reads through to the view model on each access.
     */
    val customerInfo: CustomerInformation
        get() = processViewModel.customerInfo

    companion object {

        private const val KEY_ENGAGEMENT_ID = "engagementId"
        private const val KEY_ENABLE_MODIFY = "enableModify"

        /**
         * enableModify defaults to false, which opens the info page.
         */
        fun start(context: Context, engagementId: Int, enableModify: Boolean = false) {
            val intent = Intent(context, FoodOrderDetailActivity::class.java)
            intent.putExtra(KEY_ENGAGEMENT_ID, engagementId)
            intent.putExtra(KEY_ENABLE_MODIFY, enableModify)
            context.safeStartActivity(intent)
        }
    }
}
