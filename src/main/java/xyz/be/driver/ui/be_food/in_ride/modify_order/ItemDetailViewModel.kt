/*
 * Holds the state of one dish's detail screen while a food order is modified during a ride, and
 * keeps the shared dish list in FoodConfiguration.lastItemsList in step with it. The item detail
 * is loaded through fetchItemDetail; options already chosen on the receipt item are pre-checked.
 * updateItemPrice computes the total and sets modifiedPrice. getModifyOrder then adds or rewrites
 * the dish in the shared list through mergeDishIntoList. checkoutItems sends the list and reports
 * the outcome through Event-wrapped LiveData, reverting the price on failure. The shared list is
 * read and replaced by most methods, so call order decides what each one sees.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.extension.toDecimalFormattedString
import xyz.be.common.extension.trimCommaOfString
import xyz.be.common.utils.Event
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CheckOutItemsFoodUseCase
import xyz.be.domain.usecase.GetItemDetailFoodUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.food.CustomizeJson
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.OptionData
import xyz.be.model.food.ReceiptItem
import xyz.be.utils.Result

class ItemDetailViewModel(
    private val checkOutItemsFoodUseCase: CheckOutItemsFoodUseCase,
    private val getItemDetailFoodUseCase: GetItemDetailFoodUseCase,
    private val foodConfiguration: FoodConfiguration,
    private val internalTracker: InternalTracker,
) : ViewModel() {

    private val _newPriceValue = MutableLiveData<String>()
    val newPriceValue: LiveData<String>
        get() = _newPriceValue

    /**
     * A price typed by the driver; any value above 0.0 replaces the detail's own price in
     * updateItemPrice.
     */
    var newPrice: Double = 0.0
    private val _foodItemDetail = MutableLiveData<FoodItemDetail>()
    val foodItemDetail: LiveData<FoodItemDetail>
        get() = _foodItemDetail

    var editMode = false
    var receiptItem: ReceiptItem? = null
    /**
     * Multiplier for the total in updateItemPrice and the quantity written into rebuilt dishes.
     */
    var itemQuantity = 1
    /**
     * Position in lastItemsList of the dish being edited; at -1 no entry matches, so
     * getModifyOrder and deleteItem change nothing in the list.
     */
    var itemIndex = -1
    /**
     * Unit price last chosen by updateItemPrice, either newPrice or the detail price; later
     * written into dishes.
     */
    var modifiedPrice: Double = 0.0

    private val _modifiedItem = MutableLiveData<Event<FoodModifiedModel>>()
    val modifiedItem: LiveData<Event<FoodModifiedModel>>
        get() = _modifiedItem

    private val _apiLoading = MutableLiveData<Event<Boolean>>()
    val apiLoading: LiveData<Event<Boolean>>
        get() = _apiLoading

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>>
        get() = _errorMessage

    /**
     * Every dish matching the receipt item's itemId gets modifiedPrice, and is tagged NEW_ITEM
     * when it has no order item id yet, else MODIFIED_ITEM. The dishes are changed in place, and
     * mapNotNull keeps all of them because apply never yields null.
     */
    fun updatePrice(): List<Dish> = foodConfiguration.lastItemsList.mapNotNull { dish ->
        dish.apply {
            if (itemId == receiptItem?.itemId) {
                price = modifiedPrice
                if (orderItemId == 0) {
                    modifyStatus = ModifyStatus.NEW_ITEM.value
                } else {
                    modifyStatus = ModifyStatus.MODIFIED_ITEM.value
                }
            }
        }
    }.let {
        foodConfiguration.lastItemsList = it
        foodConfiguration.lastItemsList
    }

    /**
     * Replaces the dish at [dishIndex] (if given) or merges it with the unsaved dishes
     * that have the same topping, then stores the result in the configuration.
     */
    fun mergeDishIntoList(dish: Dish, dishIndex: Int?): Dish =
        foodConfiguration.lastItemsList.toMutableList().apply {
            // With an index, the old entry is removed first. A dish that already has an order item
            // id is put back at the same slot and the merge below is skipped; an unsaved dish
            // falls through and is appended at the end.
            dishIndex?.let { index ->
                removeAt(index)
                if (dish.orderItemId > 0) {
                    add(index, dish)
                    foodConfiguration.lastItemsList = this
                    return dish
                }
            }
            var totalQuantity = 0
            // The scan runs backwards so that removeAt does not shift the indices still to be
            // visited.
            for (i in this.indices.reversed()) {
                // Only unsaved entries (orderItemId 0) with an equal topping are merged; saved
                // entries with the same topping stay separate.
                if (this[i].getTopping() == dish.getTopping() && this[i].orderItemId == 0) {
                    totalQuantity = this[i].quantity
                    removeAt(i)
                }
            }
            dish.apply {
                // The quantity held in totalQuantity is added to the incoming dish, so the merged
                // entry replaces the removed one at the end of the list.
                quantity += totalQuantity
            }
            add(dish)
            foodConfiguration.lastItemsList = this
        }.let { dish }

    /**
     * Returns ((price changed, old detail price), current list); the flag stays false with 0.0
     * unless the edited entry is found.
     */
    fun getModifyOrder(isAdd: Boolean? = false): Pair<Pair<Boolean, Double>, List<Dish>> {
        var isNewPrice = false to 0.0
        // Called first so that modifiedPrice reflects newPrice or the detail price before any dish
        // is built.
        updateItemPrice()
        if (isAdd == true) _foodItemDetail.value?.run {
            // A new dish has orderItemId 0 and status NEW_ITEM, so mergeDishIntoList may fold it
            // into an unsaved entry with the same topping.
            Dish(
                0,
                restaurantItemId,
                itemName,
                itemQuantity,
                this@ItemDetailViewModel.modifiedPrice,
                this@ItemDetailViewModel.modifiedPrice,
                "",
                "",
                this@run.customizeItem.mapNotNull { customize ->
                    CustomizeJson(customize.customizeId.toString(),
                        customize.customizeOptions.mapNotNull {
                            if (it.isChecked) {
                                OptionData(it.customizeOptionId.toString(),
                                    true,
                                    it.customizePrice,
                                    1)
                            } else {
                                null
                            }
                        }).takeIf {
                        // Groups with no checked option are dropped, so only real selections are
                        // stored.
                        it.options.isNotEmpty()
                    }
                },
                ModifyStatus.NEW_ITEM.value)
        }?.let { mergeDishIntoList(it, null) }
        foodConfiguration.lastItemsList.forEachIndexed { index, dish ->
            if ((dish.orderItemId == receiptItem?.orderItemId && (dish.itemId == receiptItem?.itemId)) && (index == itemIndex)) {
                val oldItemDetail =
                    _foodItemDetail.value?.price ?: 0.0
                Dish(dish.orderItemId,
                    dish.itemId,
                    dish.name,
                    itemQuantity,
                    modifiedPrice,
                    modifiedPrice,
                    dish.notes,
                    dish.custom,
                    _foodItemDetail.value?.customizeItem?.mapNotNull { customize ->
                        CustomizeJson(customize.customizeId.toString(),
                            customize.customizeOptions.mapNotNull {
                                if (it.isChecked) {
                                    OptionData(it.customizeOptionId.toString(),
                                        true,
                                        it.customizePrice,
                                        1)
                                } else {
                                    null
                                }
                            }).takeIf {
                            it.options.isNotEmpty()
                        }
                    } ?: emptyList(),
                    dish.modifyStatus).let {
                    // Example: detail price 30000.0 and newPrice 35000.0 give modifiedPrice
                    // 35000.0 and the pair (true, 30000.0).
                    isNewPrice = (modifiedPrice != oldItemDetail) to oldItemDetail
                    // Dishes are compared through toString. A NEW_ITEM dish without an order item
                    // id keeps its status even when it changed.
                    if ((it.toString() != dish.toString() || modifiedPrice != oldItemDetail) && (dish.modifyStatus != ModifyStatus.NEW_ITEM.value || dish.orderItemId > 0)) {
                        it.modifyStatus = ModifyStatus.MODIFIED_ITEM.value
                    }
                    mergeDishIntoList(it, index)
                }
                // This return only ends the current element's lambda; the loop still visits the
                // remaining entries.
                return@forEachIndexed
            }
        }
        return isNewPrice to foodConfiguration.lastItemsList
    }

    fun fetchItemDetail(
        order: Int,
        restaurantId: Int,
        latitude: Double,
        longitude: Double,
    ) {
        // This runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _apiLoading.postValue(Event(true))
            val result = getItemDetailFoodUseCase.invoke(order, restaurantId, latitude, longitude)
            if (result is Result.Success) {
                // On failure the error message is posted; loading is still cleared below.
                _foodItemDetail.postValue(updateSelectedCustomizeOptionIfNeed(result.data))
            } else if (result is Result.Error) {
                _errorMessage.postValue(Event(result.throwable.getExceptionMessage()))
            }
            _apiLoading.postValue(Event(false))
        }
    }

    /**
     * Pre-checks each option of the fetched detail whose group id and option id, compared as
     * strings, appear in receiptItem.list. Without a receipt item the copy is returned unchanged.
     */
    private fun updateSelectedCustomizeOptionIfNeed(detail: FoodItemDetail): FoodItemDetail {
        val itemDetail = detail.copy()
        receiptItem?.apply {
            itemDetail.customizeItem.forEach { first ->
                list.forEach { second ->
                    if (second.id == first.customizeId.toString()) {
                        second.options.forEach { optionSecond ->
                            first.customizeOptions.forEach { optionFirst ->
                                if (optionSecond.id == optionFirst.customizeOptionId.toString()) {
                                    optionFirst.isChecked = true
                                }
                            }
                        }
                    }
                }
            }
        }
        return itemDetail
    }

    fun checkoutItems(
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>,
        foodOrderId: Int,
        foodRestaurantId: Int,
        foodOrderPromotionId: Int? = null,
        foodDeliveryPromotionId: Int? = null,
        orderCode: String? = null,
        deliveryCode: String? = null,
        orderFee: Double? = null,
        deliveryFee: Double? = null,
        oldPrice: Double? = null,
    ) {
        // Runs on the IO dispatcher, so results are sent with postValue rather than by setting
        // values.
        viewModelScope.launch(AppDispatchers.IO) {
            _apiLoading.postValue(Event(true))
            when (val result = checkOutItemsFoodUseCase.invoke(foodOrderId, foodRestaurantId, latitude, longitude, listItem, foodOrderPromotionId, foodDeliveryPromotionId, orderCode, deliveryCode, orderFee, deliveryFee)) {
                is Result.Success -> {
                    _modifiedItem.postValue(Event(result.data))
                }
                is Result.Error -> {
                    _errorMessage.postValue(Event(result.throwable.getExceptionMessage()))
                    // oldPrice lets a failed checkout restore the price already written into the
                    // shared list.
                    oldPrice?.let { revertPrice(it) }
                    internalTracker.trackInTripFlow(foodOrderId.toString(),
                        action = "ItemDetailViewModel.checkoutItems()",
                        error = result.throwable.message ?: "",
                        level = TrackLevel.ERROR)
                }
                else -> {}
            }
            _apiLoading.postValue(Event(false))
        }
    }

    /**
     * Sets the given price on every dish whose itemId equals the current detail's
     * restaurantItemId. The dishes are changed in place and the same list is stored again.
     */
    private fun revertPrice(revertPrice: Double) {
        val lastItemsList = foodConfiguration.lastItemsList
        _foodItemDetail.value?.let { detail ->
            lastItemsList.forEach { dish ->
                if (dish.itemId == detail.restaurantItemId) {
                    dish.price = revertPrice
                }
            }
        }
        foodConfiguration.lastItemsList = lastItemsList
    }

    fun setItemDetail(detail: FoodItemDetail) {
        _foodItemDetail.postValue(detail)
    }

    fun getPrice(): Double {
        // The receipt item's price wins. If there is none, the detail's price is used after being
        // synced from the shared list. 0.0 is returned when neither exists.
        return receiptItem?.price ?: _foodItemDetail.value?.let { checkUpdatedPrice(it)?.price } ?: 0.0
    }

    /**
     * Copies the price of the first dish with the detail's restaurantItemId into the detail itself
     * and returns that same object.
     */
    fun checkUpdatedPrice(detail: FoodItemDetail?): FoodItemDetail? = detail.also {
        foodConfiguration.lastItemsList.firstOrNull { dish ->
            dish.itemId == it?.restaurantItemId
        }?.let { dish ->
            it?.price = dish.price
        }
    }

    fun deleteItem(item: FoodItemDetail,
                   latitude: Double,
                   longitude: Double,
                   foodOrderId: Int,
                   foodRestaurantId: Int,
                   foodOrderPromotionId: Int? = null,
                   foodDeliveryPromotionId: Int? = null) {
        val newData = foodConfiguration.lastItemsList.toMutableList()
        for (index in newData.indices) {
            val dish = newData[index]
            // The dish must match both the item id and the position itemIndex, so only the edited
            // entry is removed.
            if (dish.itemId == item.restaurantItemId && index == itemIndex) {
                // The removed dish is kept in deletedItemsList before it leaves lastItemsList.
                val removedItems =
                    foodConfiguration.deletedItemsList.toMutableList().apply {
                        add(newData[index])
                    }.toList()
                foodConfiguration.deletedItemsList = removedItems
                newData.remove(newData[index])
                foodConfiguration.lastItemsList = newData.toList()
                break
            }
        }
        // The list is passed through getModifyOrder with isAdd false before checkout, which also
        // recomputes modifiedPrice.
        checkoutItems(latitude,
            longitude,
            getModifyOrder().second,
            foodOrderId,
            foodRestaurantId,
            foodOrderPromotionId,
            foodDeliveryPromotionId)
    }

    /**
     * Returns (base price + checked option prices) × itemQuantity. It sets modifiedPrice as a side
     * effect. Example: base 30000.0, options 5000.0 and 2000.0, quantity 2 gives 74000.0. With no
     * detail loaded it returns 0.0 and leaves modifiedPrice unchanged.
     */
    fun updateItemPrice(): Double {
        var powerHourItemPrice = 0.0
        var modifyItemPrice = 0.0
        _foodItemDetail.value?.let {
            powerHourItemPrice = if (newPrice > 0.0) {
                newPrice.also {
                    modifiedPrice = newPrice
                }
            } else {
                it.price.also { price ->
                    modifiedPrice = price
                }
            }
            it.customizeItem.forEach { customize ->
                customize.customizeOptions.forEach { optionData ->
                    if (optionData.isChecked) modifyItemPrice += optionData.customizePrice
                }
            }
        }
        return (modifyItemPrice + powerHourItemPrice) * itemQuantity
    }

    fun inputNewPriceTextChanged(query: Editable?) {
        query?.toString()?.trim().orEmpty().let {
            if (it.isNotBlank()) {
                when {
                    // A leading dot becomes "0.". Text starting with "0." is kept. Any other text
                    // starting with 0 is shown as just "0".
                    it.startsWith(".") -> _newPriceValue.postValue("0.")
                    it.startsWith("0.") -> _newPriceValue.postValue(it)
                    it.startsWith("0") -> _newPriceValue.postValue("0")
                    else -> {
                        // Other input has its commas removed and is then formatted again, so the
                        // grouping is rebuilt on each change.
                        _newPriceValue.postValue(it.trimCommaOfString().toDecimalFormattedString())
                    }
                }
            } else {
                // Blank or null input clears the shown price.
                _newPriceValue.postValue("")
            }
        }
    }

    /**
     * Returns true when no required group is invalid, and also when no detail is loaded.
     */
    fun requiredOptionValidation(): Boolean {
        var validateAmount = 0
        _foodItemDetail.value?.let { itemDetail ->
            val listCustomizeJson = mutableListOf<CustomizeJson>()
            itemDetail.customizeItem.forEach { customize ->
                var isErrorValidation = false
                val listOptionData = mutableListOf<OptionData>()
                if (customize.isRequired) {
                    var isSelected = 0
                    customize.customizeOptions.forEach { optionData ->
                        if (optionData.isChecked) {
                            isSelected += 1
                            listOptionData.add(OptionData(optionData.customizeOptionId.toString(),
                                true,
                                optionData.customizePrice,
                                1))
                        }
                    }
                    // A checkbox group needs at least customizeItemLowerLimit choices; any other
                    // required group needs at least one. Example: lower limit 2 with one checked
                    // option marks the group invalid.
                    isErrorValidation = if (customize.isCheckBox) {
                        isSelected < customize.customizeItemLowerLimit
                    } else {
                        isSelected < 1
                    }
                } else {
                    customize.customizeOptions.forEach { optionData ->
                        if (optionData.isChecked) {
                            listOptionData.add(OptionData(optionData.customizeOptionId.toString(),
                                true,
                                optionData.customizePrice,
                                1))
                        }
                    }
                }
                customize.apply {
                    // isInvalid is written for every group, so groups fixed since the last check
                    // are cleared.
                    isInvalid = isErrorValidation
                }
                if (isErrorValidation) {
                    validateAmount += 1
                }
                listCustomizeJson.add(CustomizeJson(customize.customizeId.toString(),
                    listOptionData))
            }
            receiptItem?.apply {
                // The receipt item's selections are replaced with the checked options of every
                // group, including groups with none checked.
                list = listCustomizeJson
            }
        }
        return validateAmount == 0
    }
}
