/*
 * Loads KYC information for an order through the use case in a background coroutine. It exposes
 * the outcome as three LiveData streams: the KYC result, one-shot error messages wrapped in Event,
 * and a loading flag. Errors are also reported to the internal tracker.
 */
package xyz.be.driver.ui.kyc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.GetKycInfoUseCase
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.KYC
import xyz.be.utils.Result

class CustomerInformationViewModel(
    private val getKycInfoUseCase: GetKycInfoUseCase,
    private val internalTracker: InternalTracker
) : ViewModel() {
    private val kycData = MutableLiveData<KYC>()
    private val dialogErrorData = MutableLiveData<Event<String>>()
    private val loadingData = MutableLiveData<Boolean>()

    val dialogError: LiveData<Event<String>> get() = dialogErrorData
    val fetchKyc: LiveData<KYC> get() = kycData
    val isLoading: LiveData<Boolean> get() = loadingData

    fun fetchKyc(orderId: String?) {
        // The coroutine runs on the IO dispatcher, so each update uses postValue, since setValue
        // is only allowed on the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            loadingData.postValue(true)
            val response = getKycInfoUseCase(orderId)
            when (response) {
                is Result.Error -> {
                    // The dialog gets the message from getExceptionMessage, while the tracker
                    // records the throwable's raw message, or an empty string if it is null.
                    dialogErrorData.postValue(Event(response.throwable.getExceptionMessage()))
                    internalTracker.trackHomeFlow(
                        message = response.throwable.message.orEmpty(),
                        action = "CustomerInformationViewModel.fetchKyc()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> kycData.postValue(response.data)
            }
            // Reached after either result branch, so the loading flag resets on success and error
            // alike.
            loadingData.postValue(false)
        }
    }
}
