/*
 * Loads an edit-order confirmation text in the background and keeps it for synchronous reads.
 * fetchEditOrderConfirmation must run first, and getEditOrderConfirmation sees the text only after
 * the posted value reaches the main thread.
 */
package xyz.be.driver.ui.be_food.in_ride

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.utils.Result

class DispatchFoodViewModel(
    private val useCase: GetEditOrderConfirmationFoodUseCase
) : BaseViewModel() {
    private val confirmation = MutableLiveData<String>()

    fun fetchEditOrderConfirmation() {
        viewModelScope.launch(context = AppDispatchers.IO) {
            when (val result = useCase()) {
                is Result.Success -> {
                    confirmation.postValue(result.data.content)
                }

                is Result.Error -> {}
            }
        }
    }

    /**
     * Returns an empty string while nothing has been posted, which includes the case where the use
     * case returned Result.Error.
     */
    fun getEditOrderConfirmation() = confirmation.value ?: ""
}
