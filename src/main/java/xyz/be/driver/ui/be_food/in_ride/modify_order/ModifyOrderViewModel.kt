/*
 * Backs the driver's modify-order screen for a food ride: it turns the current receipt into
 * display rows, tracks the dishes kept and the dishes dropped as out of stock, and sends the
 * edited order to the server. initReceipt splits receiptData's dishes into kept and deleted lists,
 * stores them in the shared foodConfiguration and posts the current, deleted and full receipt
 * rows. updateDataModifyOrder later swaps in the dishes and totals from a FoodModifiedModel, turns
 * the modify flag on and reposts the deleted rows. getModifyItems merges foodConfiguration's last
 * and deleted dishes into the list that confirmModifyOrder sends. Every LiveData is written with
 * postValue, so these methods can run off the main thread.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.utils.Event
import xyz.be.domain.usecase.ConfirmModifyOrderFoodUseCase
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.ReceiptData
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode
import xyz.be.utils.Result

/**
 * Holds no dish lists of its own: the original, last and deleted dishes live in the injected
 * foodConfiguration, so other holders of that object see the same lists.
 */
class ModifyOrderViewModel(
    private val confirmModifyOrderFoodUseCase: ConfirmModifyOrderFoodUseCase,
    private val foodConfiguration: FoodConfiguration
) : ViewModel() {
    /**
     * Starts false; updateDataModifyOrder sets it to true and setModifyOrderBackClick sets it back
     * to false.
     */
    private val modifyOrderMutable = MutableLiveData(false)
    val isModifyOrder: LiveData<Boolean> = modifyOrderMutable

    /**
     * Cancelling the changes turns the modify flag off, which hides the confirm bar again.
     */
    fun setModifyOrderBackClick() {
        modifyOrderMutable.postValue(false)
    }

    private val confirmModifyMutable = MutableLiveData<Event<BaseData>>()
    val confirmModify: LiveData<Event<BaseData>>
        get() = confirmModifyMutable
    /**
     * Full receipt: the dish rows first, then the fee, optional promotion, optional commission and
     * the bold amount the driver pays.
     */
    private val receiptItemsMutable = MutableLiveData<List<ReceiptItem>>()
    val receiptItems: LiveData<List<ReceiptItem>>
        get() = receiptItemsMutable

    /**
     * Posted true just before the confirm call and false after it, whether the call succeeds or
     * fails.
     */
    private val apiLoadingMutable = MutableLiveData<Event<Boolean>>()
    val apiLoading: LiveData<Event<Boolean>>
        get() = apiLoadingMutable
    private val errorMessageMutable = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>>
        get() = errorMessageMutable

    /**
     * Must be set before initReceipt or updateDataModifyOrder is called; while it is null, neither
     * method builds any rows.
     */
    var receiptData: ReceiptData? = null
    /**
     * Rows for the dishes still in the order, excluding out-of-stock ones; getItemQuantity reads
     * this value.
     */
    private val currentItemsMutable = MutableLiveData<List<ReceiptItem>>()
    val currentItems: LiveData<List<ReceiptItem>>
        get() = currentItemsMutable
    /**
     * Rows for dishes marked OUT_OF_STOCK_ITEM, posted by initReceipt and reposted by
     * deleteItemInOrder.
     */
    private val deletedItemsMutable = MutableLiveData<List<ReceiptItem>>()
    val deletedItems: LiveData<List<ReceiptItem>>
        get() = deletedItemsMutable
    var isTracking: Boolean = false

    fun confirmModifyOrder(
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>,
        foodOrderId: Int,
        foodRestaurantId: Int,
        foodOrderPromotionId: Int? = null,
        foodDeliveryPromotionId: Int? = null,
        pickUpLabel: String? = null,
        pickUpAddress: String? = null,
        pickUpLatitude: Double? = null,
        pickUpLongitude: Double? = null
    ) {
        // The use case runs on the IO dispatcher inside viewModelScope, so the call is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch(AppDispatchers.IO) {
            var foodPromotionId = foodOrderPromotionId
            var deliveryPromotionId = foodDeliveryPromotionId

            // A promotion id passed in is cleared when the current modified model has no matching
            // promo. If there is no modified model, both ids are sent as given.
            foodConfiguration.foodModifiedModel?.let { foodModified ->
                if (foodModified.foodPromo == null) {
                    foodPromotionId = null
                }
                if (foodModified.deliveryPromo == null) {
                    deliveryPromotionId = null
                }
            }

            apiLoadingMutable.postValue(Event(true))
            when (val result = confirmModifyOrderFoodUseCase(
                foodOrderId,
                foodRestaurantId,
                latitude,
                longitude,
                listItem,
                foodPromotionId,
                deliveryPromotionId,
                pickUpLabel,
                pickUpAddress,
                pickUpLatitude,
                pickUpLongitude
            )) {
                is Result.Error -> {
                    // Only the message text is exposed; the throwable itself is not kept.
                    errorMessageMutable.postValue(Event(result.throwable.getExceptionMessage()))
                }
                is Result.Success -> {
                    confirmModifyMutable.postValue(Event(result.data))
                }
            }
            // Posted after the when, so the loading state turns off in both the error and the
            // success branch.
            apiLoadingMutable.postValue(Event(false))
        }
    }

    /**
     * Rebuilds the deleted-item rows from foodConfiguration.deletedItemsList. For each dish, the
     * line price is the quantity times the dish price plus every option price. For example, price
     * 30000 with options of 5000 and 2000 at quantity 2 gives 2 × 37000 = 74000. With an empty
     * list nothing is posted, and the previous rows stay.
     */
    fun deleteItemInOrder() {
        if (foodConfiguration.deletedItemsList.isNotEmpty()) {
            val originalItemModify = mutableListOf<ReceiptItem>()
            foodConfiguration.deletedItemsList.forEach {
                // The dish price was reset to unitPrice in initReceipt, so this starts from the
                // unit price and not from the line total.
                var priceItem = it.price
                it.customizeJson.forEach { customize ->
                    customize.options.forEach { item ->
                        priceItem += item.price
                    }
                }
                originalItemModify.add(
                    ReceiptItem(
                        orderItemId = it.orderItemId,
                        itemId = it.itemId,
                        quantity = it.quantity,
                        name = it.name,
                        extraInfo = it.custom,
                        price = it.quantity * priceItem,
                        notes = it.notes,
                        list = it.customizeJson,
                        modifyStatus = ModifyStatus.OUT_OF_STOCK_ITEM.value
                    )
                )
            }

            deletedItemsMutable.postValue(originalItemModify)
        }
    }

    /**
     * Returns the number of rows and the sum of their quantities. For example, rows with
     * quantities 1 and 3 give (2, 4). With no value yet posted, it returns (0, 0).
     */
    fun getItemQuantity(): Pair<Int, Int> {
        val size = currentItems.value?.size ?: 0
        var quantity = 0
        currentItems.value?.forEach {
            quantity += it.quantity
        }
        return Pair(size, quantity)
    }

    fun getMessagePromo(message: String, promoValid: Boolean): Pair<String, String> {
        if (!promoValid) {
            // An invalid promo yields two empty strings, so callers get the same shape whatever
            // the input.
            return Pair("", "")
        }
        // Removes the first run of digits, which is the price. For example, "Discount 20000" gives
        // type "Discount " and price "20000". With no digits, type equals the whole message and
        // price is empty.
        val type = message.replaceFirst("(\\d+)".toRegex(), "")
        val price = "(\\d+)".toRegex().find(message)?.value.orEmpty()

        if (price.isEmpty()) return Pair(type, "")

        return Pair(type, formatCurrencyValue(price.toDouble()))

    }

    /**
     * Returns the last dishes followed by the deleted ones. The deleted Dish objects are changed
     * in place, with their price reset to unitPrice and their status set to out of stock, so the
     * shared list in foodConfiguration changes too.
     */
    fun getModifyItems(): List<Dish> {
        val result = ArrayList<Dish>()
        foodConfiguration.lastItemsList.forEach {
            result.add(it)
        }
        foodConfiguration.deletedItemsList.forEach {
            it.price = it.unitPrice
            it.modifyStatus = ModifyStatus.OUT_OF_STOCK_ITEM.value
            result.add(it)
        }
        return result
    }

    /**
     * Seeds the screen from receiptData: it resets the three foodConfiguration lists, sorts the
     * dishes by status and posts the current, deleted and full receipt rows.
     */
    fun initReceipt(context: Context) {
        receiptData?.let {
            if (it.dishes.isEmpty()) {
                // An empty dish list returns before the lists are cleared, so earlier
                // foodConfiguration lists and posted rows stay as they were.
                return
            }
            foodConfiguration.apply {
                originalItemsList = listOf()
                lastItemsList = listOf()
                deletedItemsList = listOf()
            }

            val originalItemModify = mutableListOf<ReceiptItem>()
            val receiptItems = mutableListOf<ReceiptItem>()
            val deletedItemsReceipt = mutableListOf<ReceiptItem>()
            val originalList = mutableListOf<Dish>()
            val deletedItemsList = mutableListOf<Dish>()
            it.dishes.forEach { dish ->
                if (dish.modifyStatus == ModifyStatus.OUT_OF_STOCK_ITEM.value) {
                    deletedItemsReceipt.add(
                        ReceiptItem(
                            orderItemId = dish.orderItemId,
                            itemId = dish.itemId,
                            quantity = dish.quantity,
                            name = dish.name,
                            extraInfo = dish.custom,
                            price = dish.price,
                            notes = dish.notes,
                            list = dish.customizeJson,
                            modifyStatus = dish.modifyStatus
                        )
                    )
                    // The receipt row above was built from the dish price before this overwrite,
                    // so the row shows the price as received, while the stored Dish carries its
                    // unit price for later price math.
                    dish.price = dish.unitPrice
                    deletedItemsList.add(dish)
                } else {
                    originalItemModify.add(
                        ReceiptItem(
                            orderItemId = dish.orderItemId,
                            itemId = dish.itemId,
                            quantity = dish.quantity,
                            name = dish.name,
                            extraInfo = dish.custom,
                            price = dish.price,
                            notes = dish.notes,
                            list = dish.customizeJson,
                            canEdit = true,
                            isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value,
                            isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value,
                            modifyStatus = dish.modifyStatus
                        )
                    )
                    dish.price = dish.unitPrice
                    originalList.add(dish)
                }
            }

            receiptItems.addAll(originalItemModify)
            // originalItemsList and lastItemsList refer to the same list here;
            // updateDataModifyOrder later replaces lastItemsList only.
            foodConfiguration.originalItemsList = originalList
            foodConfiguration.lastItemsList = originalList
            foodConfiguration.deletedItemsList = deletedItemsList

            // Summary rows use 0 for their ids and quantity, which sets them apart from dish rows.
            // A missing fareInformation shows as 0.0.
            receiptItems.add(
                ReceiptItem(
                    orderItemId = 0,
                    itemId = 0,
                    quantity = 0,
                    name = context.getString(R.string.lb_temporary_fee),
                    extraInfo = "",
                    price = it.fareInformation?.originalFoodCharges ?: 0.0
                )
            )
            // The discount is shown as a negative row only when it is positive. For example, 15000
            // is shown as -15000, and 0 adds no row.
            val discount = it.fareInformation?.fareDiscount ?: 0.0
            if (discount > 0.0) {
                receiptItems.add(
                    ReceiptItem(
                        orderItemId = 0,
                        itemId = 0,
                        quantity = 0,
                        name = context.getString(R.string.promotion),
                        extraInfo = "",
                        price = discount * -1
                    )
                )
            }
            val commission = it.fareInformation?.foodCommission ?: 0.0
            // The commission row appears only when all three hold: the commission is positive, the
            // restaurant is paid now, and it is a partner restaurant.
            if (commission > 0.0 && it.restaurantPaymentMode == RestaurantPaymentMode.PAY_NOW && it.restaurantClassificationId == RestaurantClassification.PARTNER) {
                receiptItems.add(
                    ReceiptItem(
                        orderItemId = 0,
                        itemId = 0,
                        quantity = 0,
                        name = context.getString(R.string.lb_food_commission),
                        extraInfo = "",
                        price = commission * -1
                    )
                )
            }
            receiptItems.add(
                ReceiptItem(
                    orderItemId = 0,
                    itemId = 0,
                    quantity = 0,
                    name = context.getString(R.string.food_paid_for_merchant),
                    extraInfo = "",
                    price = it.fareInformation?.driverPays ?: 0.0,
                    boldItem = true
                )
            )

            // The current rows are the same list objects that were added at the top of
            // receiptItems.
            currentItemsMutable.postValue(originalItemModify)
            deletedItemsMutable.postValue(deletedItemsReceipt)
            receiptItemsMutable.postValue(receiptItems)

        }
    }

    /**
     * Applies a modified order returned from elsewhere: it rebuilds the dish and summary rows from
     * the model's figures and stores its dishes as the last items. The modify flag is set and
     * deleteItemInOrder runs even when receiptData is null.
     */
    fun updateDataModifyOrder(
        context: Context,
        foodModifiedModel: FoodModifiedModel
    ) {
        modifyOrderMutable.postValue(true)
        receiptData?.let {
            val originalItemModify = mutableListOf<ReceiptItem>()
            val receiptItems = mutableListOf<ReceiptItem>()
            foodModifiedModel.dishes.forEach { dish ->
                var priceItem = dish.price
                dish.customizeJson.forEach { customize ->
                    customize.options.forEach { item ->
                        priceItem += item.price
                    }
                }
                originalItemModify.add(
                    ReceiptItem(
                        orderItemId = dish.orderItemId,
                        itemId = dish.itemId,
                        quantity = dish.quantity,
                        name = dish.name,
                        extraInfo = dish.custom,
                        price = priceItem * dish.quantity,
                        notes = dish.notes,
                        list = dish.customizeJson,
                        canEdit = true,
                        isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value,
                        isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value,
                        modifyStatus = dish.modifyStatus
                    )
                )
            }
            receiptItems.addAll(originalItemModify)
            // Replacing lastItemsList makes getModifyItems send these dishes on confirm.
            foodConfiguration.lastItemsList = foodModifiedModel.dishes
            currentItemsMutable.postValue(originalItemModify)

            receiptItems.add(
                ReceiptItem(
                    orderItemId = 0,
                    itemId = 0,
                    quantity = 0,
                    name = context.getString(R.string.lb_temporary_fee),
                    extraInfo = "",
                    price = foodModifiedModel.subTotal
                )
            )
            // Uses the same rules as initReceipt, but the figures come from the modified model
            // instead of fareInformation.
            if (foodModifiedModel.merchantDiscount > 0.0) {
                receiptItems.add(
                    ReceiptItem(
                        orderItemId = 0,
                        itemId = 0,
                        quantity = 0,
                        name = context.getString(R.string.promotion),
                        extraInfo = "",
                        price = foodModifiedModel.merchantDiscount * -1
                    )
                )
            }
            // Uses the same pay-now, partner-restaurant condition as initReceipt, applied to
            // ecommerceFee.
            if (foodModifiedModel.ecommerceFee > 0.0 && it.restaurantPaymentMode == RestaurantPaymentMode.PAY_NOW && it.restaurantClassificationId == RestaurantClassification.PARTNER) {
                receiptItems.add(
                    ReceiptItem(
                        orderItemId = 0,
                        itemId = 0,
                        quantity = 0,
                        name = context.getString(R.string.lb_food_commission),
                        extraInfo = "",
                        price = foodModifiedModel.ecommerceFee * -1
                    )
                )
            }
            receiptItems.add(
                ReceiptItem(
                    orderItemId = 0,
                    itemId = 0,
                    quantity = 0,
                    name = context.getString(R.string.food_paid_for_merchant),
                    extraInfo = "",
                    price = foodModifiedModel.driverPays,
                    boldItem = true
                )
            )
            receiptItemsMutable.postValue(receiptItems)
        }
        // Reposts the deleted rows from foodConfiguration, with their prices recomputed from unit
        // and option prices.
        deleteItemInOrder()
    }
}
