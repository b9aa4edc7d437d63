/*
 * Loads restaurant detail through the use case on the IO dispatcher and exposes it to the activity
 * as read-only LiveData.
 */
package xyz.be.driver.ui.be_food.in_ride.add_item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.domain.usecase.GetRestaurantDetailFoodUseCase
import xyz.be.model.food.RestaurantDetail
import xyz.be.utils.Result

class RestaurantDetailViewModel(private val getRestaurantDetailFoodUseCase: GetRestaurantDetailFoodUseCase) :
    ViewModel() {

    /**
     * Stays unset until the first successful fetch.
     */
    private val restaurantDetailLiveData = MutableLiveData<RestaurantDetail>()


    fun getRestaurantDetail(): LiveData<RestaurantDetail> = restaurantDetailLiveData


    /**
     * The value is posted with postValue because the coroutine runs off the main thread. Any
     * result other than Success is dropped, so observers keep the previous value or get none.
     */
    fun fetchRestaurantDetail(restaurantId: Int, lat: Double, lng: Double) {

        viewModelScope.launch(AppDispatchers.IO) {

            when (val data = getRestaurantDetailFoodUseCase.invoke(restaurantId, lat, lng)) {
                is Result.Success -> {
                    restaurantDetailLiveData.postValue(data.data)
                }
                else -> {}
            }

        }

    }

}
