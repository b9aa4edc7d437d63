/*
 * Builds the receipt for a food order and publishes it through four LiveData streams. The receipt
 * comes either from the initial ReceiptData or from a later FoodModifiedModel. Dishes are split
 * into kept items and out-of-stock items. Kept items go to currentItems, and also to receiptItems
 * followed by a food fee row and any discount or commission rows. Out-of-stock items go to
 * deletedItems. refreshReceipt needs receiptData to already hold a value, and postValue in
 * initReceipt sets it only after the main thread handles the posted update.
 */
package xyz.be.driver.ui.be_food.in_ride.receipt

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import xyz.be.common.base.BaseViewModel
import xyz.be.driver.R
import xyz.be.driver.ui.be_food.ReceiptData
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.ReceiptItem
import xyz.be.model.food.RestaurantClassification
import xyz.be.model.food.RestaurantPaymentMode
import xyz.be.share.CommonSharedPref

class ReceiptViewModel(
    val commonSharedPref: CommonSharedPref,
    private val foodConfiguration: FoodConfiguration
) : BaseViewModel() {

    private val _receiptData = MutableLiveData<ReceiptData>()
    val receiptData: LiveData<ReceiptData> get() = _receiptData

    private val _receiptItems = MutableLiveData<List<ReceiptItem>>()
    val receiptItems: LiveData<List<ReceiptItem>> get() = _receiptItems

    private val _currentItems = MutableLiveData<List<ReceiptItem>>()
    val currentItems: LiveData<List<ReceiptItem>> get() = _currentItems

    private val _deletedItems = MutableLiveData<List<ReceiptItem>>()
    val deletedItems: LiveData<List<ReceiptItem>> get() = _deletedItems

    /**
     * Returns a pair of the number of current rows and the sum of their quantities. Before
     * currentItems has a value, both are zero. For example, rows with quantities 2 and 3 give
     * Pair(2, 5).
     */
    fun getItemQuantity(): Pair<Int, Int> {
        var itemQuantity = 0
        val items = _currentItems.value ?: return Pair(itemQuantity, itemQuantity)
        for (fs in items) {
            itemQuantity += fs.quantity
        }
        return Pair(items.size, itemQuantity)
    }

    fun initReceipt(context: Context, data: ReceiptData) {
        // With no dishes, no item lists are posted; only receiptData is updated below.
        if (data.dishes.isNotEmpty()) {
            val order = mutableListOf<ReceiptItem>()
            val tempOrderData = mutableListOf<ReceiptItem>()
            val deletedData = mutableListOf<ReceiptItem>()
            // Out-of-stock dishes go to deletedData and all others go to order. isAdded and
            // isEdited are compared against the same modifyStatus, so at most one can be true.
            // Here the row price is the dish price exactly as received, while refreshReceipt
            // computes it from unit and option prices.
            data.dishes.forEach { dish ->
                if (dish.modifyStatus == ModifyStatus.OUT_OF_STOCK_ITEM.value) {
                    deletedData.add(
                        ReceiptItem(
                            orderItemId = dish.orderItemId,
                            itemId = dish.itemId,
                            quantity = dish.quantity,
                            name = dish.name,
                            extraInfo = dish.custom,
                            price = dish.price,
                            notes = dish.notes,
                            modifyStatus = dish.modifyStatus,
                            isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value,
                            isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value
                        )
                    )
                } else {
                    order.add(
                        ReceiptItem(
                            orderItemId = dish.orderItemId,
                            itemId = dish.itemId,
                            quantity = dish.quantity,
                            name = dish.name,
                            extraInfo = dish.custom,
                            price = dish.price,
                            notes = dish.notes,
                            modifyStatus = dish.modifyStatus,
                            isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value,
                            isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value
                        )
                    )
                }
            }

            // Dish rows come first, followed by summary rows in a fixed order: food fee,
            // promotion, commission and point discount.
            tempOrderData.addAll(order)

            // Food Fee
            val foodFee: Double = data.fareInformation?.originalFoodCharges ?: 0.0
            // The food fee row is always added, using 0.0 when the fare information or the charge
            // is missing.
            tempOrderData.add(
                ReceiptItem(
                    name = context.getString(R.string.lb_temporary_fee),
                    price = foodFee
                )
            )

            // Promotion
            val merchantDiscountFee: Double = data.fareInformation?.fareDiscount ?: 0.0
            // Discounts are added only when positive, and always as negative prices. For example,
            // a fareDiscount of 15000.0 becomes a row priced -15000.0.
            if (merchantDiscountFee > 0) {
                val name: String = context.getString(R.string.promotion)
                tempOrderData.add(
                    ReceiptItem(
                        name = name,
                        price = -merchantDiscountFee
                    )
                )
            }

            // Food Commission
            val ecommerceFee: Double = data.fareInformation?.foodCommission ?: 0.0
            // Commission is listed only when the fee is positive and the restaurant is a pay-now
            // partner. In every other case no row is added.
            if (
                ecommerceFee > 0
                && data.restaurantPaymentMode == RestaurantPaymentMode.PAY_NOW
                && data.restaurantClassificationId == RestaurantClassification.PARTNER
            ) {
                val name: String = context.getString(R.string.lb_food_commission)
                tempOrderData.add(
                    ReceiptItem(
                        name = name,
                        price = -ecommerceFee
                    )
                )
            }

            // Be Point
            val bePointDiscount: Double = data.fareInformation?.bePointDiscount ?: 0.0
            if (bePointDiscount > 0) {
                val name: String = context.getString(R.string.be_point_promotion)
                tempOrderData.add(
                    ReceiptItem(
                        name = name,
                        price = -bePointDiscount
                    )
                )
            }
            // currentItems receives only the dish rows, so getItemQuantity counts no fee or
            // discount rows.
            _currentItems.postValue(order)
            _deletedItems.postValue(deletedData)
            _receiptItems.postValue(tempOrderData)
        }
        // receiptData is posted even when there are no dishes, which is what lets refreshReceipt
        // work later.
        _receiptData.postValue(data)
    }

    /**
     * Rebuilds the item lists from a modification result. The payment mode and classification are
     * reused from the stored receiptData, and if none is stored yet the call does nothing.
     */
    fun refreshReceipt(context: Context, foodModifiedModel: FoodModifiedModel) {
        _receiptData.value?.let { receiptData ->
            val order = mutableListOf<ReceiptItem>()
            val tempOrderData = mutableListOf<ReceiptItem>()
            val deletedData = mutableListOf<ReceiptItem>()
            // Each row price here is dishPrice times quantity. For example, a dish priced 30000.0
            // with one 5000.0 option and a quantity of 2 gives 70000.0.
            foodModifiedModel.dishes.forEach { dish ->
                if (dish.modifyStatus == ModifyStatus.OUT_OF_STOCK_ITEM.value) {
                    deletedData.add(
                        ReceiptItem(
                            orderItemId = dish.orderItemId,
                            itemId = dish.itemId,
                            quantity = dish.quantity,
                            name = dish.name,
                            extraInfo = dish.custom,
                            price = dish.dishPrice * dish.quantity,
                            notes = dish.notes,
                            modifyStatus = dish.modifyStatus,
                            isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value,
                            isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value
                        )
                    )
                } else {
                    order.add(
                        ReceiptItem(
                            orderItemId = dish.orderItemId,
                            itemId = dish.itemId,
                            quantity = dish.quantity,
                            name = dish.name,
                            extraInfo = dish.custom,
                            price = dish.dishPrice * dish.quantity,
                            notes = dish.notes,
                            modifyStatus = dish.modifyStatus,
                            isAdded = dish.modifyStatus == ModifyStatus.NEW_ITEM.value,
                            isEdited = dish.modifyStatus == ModifyStatus.MODIFIED_ITEM.value
                        )
                    )
                }
            }

            tempOrderData.addAll(order)

            // Food Fee
            val foodFee: Double = foodModifiedModel.subTotal
            tempOrderData.add(
                ReceiptItem(
                    name = context.getString(R.string.lb_temporary_fee),
                    price = foodFee
                )
            )

            // Promotion
            val merchantDiscountFee: Double = foodModifiedModel.merchantDiscount
            if (merchantDiscountFee > 0) {
                val name: String = context.getString(R.string.promotion)
                tempOrderData.add(
                    ReceiptItem(
                        name = name,
                        price = -merchantDiscountFee
                    )
                )
            }

            // This is the same commission rule as in initReceipt, checked against the stored
            // receiptData rather than the modification result.
            val ecommerceFee: Double = foodModifiedModel.ecommerceFee
            if (
                ecommerceFee > 0
                && receiptData.restaurantPaymentMode == RestaurantPaymentMode.PAY_NOW
                && receiptData.restaurantClassificationId == RestaurantClassification.PARTNER
            ) {
                val name: String = context.getString(R.string.lb_food_commission)
                tempOrderData.add(
                    ReceiptItem(
                        name = name,
                        price = -ecommerceFee
                    )
                )
            }
            // deletedItems is posted separately below, because its contents may come from
            // foodConfiguration.
            _currentItems.postValue(order)
            _receiptItems.postValue(tempOrderData)

            // When the modification lists no out-of-stock dishes, deleted rows are rebuilt from
            // foodConfiguration.deletedItemsList and marked as out of stock. If that list is also
            // empty, deletedItems is not posted and keeps its previous value.
            if (deletedData.isEmpty()) {
                foodConfiguration.deletedItemsList.takeIf {
                    it.isNotEmpty()
                }?.let { deletedItemsList ->
                    deletedItemsList.forEach {
                        deletedData.add(
                            ReceiptItem(
                                orderItemId = it.orderItemId,
                                itemId = it.itemId,
                                quantity = it.quantity,
                                name = it.name,
                                extraInfo = it.custom,
                                price = it.dishPrice * it.quantity,
                                notes = it.notes,
                                modifyStatus = ModifyStatus.OUT_OF_STOCK_ITEM.value,
                                list = it.customizeJson
                            )
                        )
                    }
                    _deletedItems.postValue(deletedData)
                }
            } else {
                _deletedItems.postValue(deletedData)
            }
        }
    }

    /**
     * A null count leaves the stored message count unchanged.
     */
    fun updateCountChatMessage(count: Int?) {
        count?.let {
            commonSharedPref.countMessageStatus = it
        }
    }

    companion object {
        // Unit price of a dish plus the prices of all its selected options
        private val Dish.dishPrice: Double
            get() {
                // For example, a price of 30000.0 with options of 5000.0 and 2000.0 across its
                // customizations gives 37000.0. With no customizations, the result is just the
                // dish price.
                var price = this.price
                for (customize in customizeJson) {
                    for (option in customize.options) {
                        price += option.price
                    }
                }
                return price
            }
    }
}
