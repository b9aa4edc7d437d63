/*
 * Backs the food order screen: it holds the customer's order info, splits its dishes into in-stock
 * and out-of-stock, and sends the chosen dishes to the checkout use case. The checkout call also
 * carries the order, restaurant, discount and first drop-off data. Results reach the UI as
 * LiveData: a loading flag, one-shot error and success events, and a promo parsed from the
 * response message. Receipt lists for current, deleted and visualized items are kept in private
 * arrays and republished as copies. customerInfo must be assigned before any method that reads it.
 */
package xyz.be.driver.ui.dispatch.food

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CheckOutItemsFoodUseCase
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.food.Dish
import xyz.be.model.food.ModifyStatus
import xyz.be.model.food.ReceiptItem
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class FoodOrderProcessViewModel(
    private val checkOutItemsFoodUseCase: CheckOutItemsFoodUseCase,
    private val getEditOrderConfirmationFoodUseCase: GetEditOrderConfirmationFoodUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker
) : BaseViewModel() {

    /**
     * Must be set before checkoutItems, the dish filters or notifyRefreshCustomerInfo run; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var customerInfo: CustomerInformation

    private val _refreshCustomerDataEvent = MutableLiveData<Once<CustomerInformation>>()
    val refreshCustomerDataEvent: LiveData<Once<CustomerInformation>> = _refreshCustomerDataEvent

    private val _countMessageStatus = MutableLiveData(0)
    val countMessageStatus: LiveData<Int> = _countMessageStatus

    private val _visualizeReceipts = MutableLiveData<List<ReceiptItem>>()
    val visualizeReceipts: LiveData<List<ReceiptItem>> = _visualizeReceipts

    private val _currentReceipts = MutableLiveData<List<ReceiptItem>>()
    val currentReceipts: LiveData<List<ReceiptItem>> = _currentReceipts

    private val _deletedReceipts = MutableLiveData<List<ReceiptItem>>()
    val deletedReceipts: LiveData<List<ReceiptItem>> = _deletedReceipts

    private val _promo = MutableLiveData<PromoUiModel?>()
    val promo: LiveData<PromoUiModel?> = _promo

    private val _checkOutSuccessEvent = MutableLiveData<Once<Unit>>()
    val checkOutSuccessEvent: LiveData<Once<Unit>> = _checkOutSuccessEvent

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<Once<String>>()
    val errorMessage: LiveData<Once<String>> = _errorMessage

    /**
     * Backing stores for the three receipt LiveData fields; each setter replaces the whole
     * contents and posts a copy made by toList, so observers never hold these mutable lists.
     */
    private val _visualizeItems = arrayListOf<ReceiptItem>()
    private val _currentItems = arrayListOf<ReceiptItem>()
    private val _deletedItems = arrayListOf<ReceiptItem>()

    /**
     * Stays empty until fetchModifyOrderConfirmation succeeds; a null content also leaves it
     * empty.
     */
    var modifyOrderConfirmation = ""
        private set

    // Preset is the message without its first run of digits; price is that first run of
    // digits.
    private fun getMessagePromo(promoMsg: String): PromoUiModel {
        // Example: "2 for 30" gives preset " for 30" and amount "2", since only the first digit
        // run is taken out and the spacing around it is kept.
        val days = promoMsg.replaceFirst("""(\d+)""".toRegex(), "")

        val amountValue = """(\d+)""".toRegex().find(promoMsg)?.value.orEmpty()

        // With no digits in the message, price is empty and preset is the whole message.
        return if (amountValue.isEmpty()) {
            PromoUiModel(days, "")
        } else {
            PromoUiModel(days, amountValue.toDouble().formatCurrencyValue())
        }
    }

    fun checkoutItems(
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>
    ) {
        // Values are sent with postValue because this block runs in a launched coroutine rather
        // than directly on the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            _isLoading.postValue(true)

            // Without restaurant data, 0 is sent for both order and restaurant ids; missing
            // discounts and drop-off fields go as null, and only the first drop-off entry is used.
            val results = checkOutItemsFoodUseCase(
                customerInfo.restaurantData?.orderId ?: 0,
                customerInfo.restaurantData?.restaurantId ?: 0,
                latitude,
                longitude,
                listItem,
                customerInfo.foodDiscount?.distributionId,
                customerInfo.deliveryDiscount?.distributionId,
                customerInfo.dropOffInformation.firstOrNull()?.dropOffName,
                customerInfo.dropOffInformation.firstOrNull()?.dropOffAddress,
                customerInfo.dropOffInformation.firstOrNull()?.dropOffLatitude,
                customerInfo.dropOffInformation.firstOrNull()?.dropOffLongitude
            )

            // An error posts a one-shot message for the UI and logs the raw throwable message to
            // the trip-flow tracker under the engagement id.
            if (results is Result.Error) {
                _errorMessage.postValue(Once(results.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    info = "FoodOrderProcessViewModel.checkoutItems()",
                    error = results.throwable.message.orEmpty(),
                    level = TrackLevel.ERROR
                )
            } else if (results is Result.Success) {
                val data = results.data
                // FOOD_MODIFY_ERROR shows the server message; FOOD_PROMO_APPLIED replaces the
                // promo, or clears it when the message is empty; other flags change nothing here.
                when {
                    data.flag == ApiResponseFlags.FOOD_MODIFY_ERROR.flag -> {
                        _errorMessage.postValue(Once(results.data.message))
                    }

                    data.flag == ApiResponseFlags.FOOD_PROMO_APPLIED.flag -> {
                        if (data.message.isNotEmpty()) {
                            _promo.postValue(getMessagePromo(data.message))
                        } else {
                            _promo.postValue(null)
                        }
                    }

                    else -> Unit
                }


                // Posted for every Success result whatever its flag, so an error message and the
                // success event can both arrive.
                _checkOutSuccessEvent.postValue(Once(Unit))
            }

            // Reached after both outcomes, so loading always ends.
            _isLoading.postValue(false)
        }
    }

    /**
     * Resets the stored count and the LiveData together, so both read zero.
     */
    fun clearChatCount() {
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    /**
     * Any status other than out-of-stock counts as in stock, so this filter and getOutStockDishes
     * split the dishes with no overlap and nothing left out.
     */
    fun getInStockDishes(): List<Dish> {
        return customerInfo.dishes.filter { it.modifyStatus != ModifyStatus.OUT_OF_STOCK_ITEM.value }
    }

    fun getOutStockDishes(): List<Dish> {
        return customerInfo.dishes.filter { it.modifyStatus == ModifyStatus.OUT_OF_STOCK_ITEM.value }
    }

    fun setCurrentItems(items: List<ReceiptItem>) {
        _currentItems.clear()
        _currentItems.addAll(items)
        _currentReceipts.postValue(_currentItems.toList())
    }

    fun setDeletedItems(items: List<ReceiptItem>) {
        _deletedItems.clear()
        _deletedItems.addAll(items)
        _deletedReceipts.postValue(_deletedItems.toList())
    }

    fun updateVisualizeItems(items: List<ReceiptItem>) {
        _visualizeItems.clear()
        _visualizeItems.addAll(items)
        _visualizeReceipts.postValue(_visualizeItems.toList())
    }

    fun fetchModifyOrderConfirmation() {
        viewModelScope.launch(AppDispatchers.IO) {
            // An Error result is ignored and leaves the previous confirmation text.
            getEditOrderConfirmationFoodUseCase().let {
                when (it) {
                    is Result.Success -> {
                        modifyOrderConfirmation = it.data.content ?: ""
                    }

                    is Result.Error -> {

                    }
                }
            }
        }
    }

    fun notifyRefreshCustomerInfo() {
        _refreshCustomerDataEvent.postValue(Once(customerInfo))
    }

    /**
     * Reads the count from shared preferences, the same store that clearChatCount resets.
     */
    fun updateChatCount() {
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }
}
