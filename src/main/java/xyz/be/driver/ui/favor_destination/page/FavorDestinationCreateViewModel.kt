/*
 * Sends create and update requests for a favorite destination to the repository, then reports how
 * each request ended through three LiveData streams: a one-shot completion event, a one-shot error
 * message and a loading flag. Each method runs its request on the IO dispatcher inside
 * viewModelScope. The loading flag is set to true before the repository call and set back to false
 * after either a success or an error result. Error results are also sent to the internal tracker.
 */
package xyz.be.driver.ui.favor_destination.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class FavorDestinationCreateViewModel(
    private val autosRepository: AutosRepository,
    private val internalTracker: InternalTracker
) : ViewModel() {
    /**
     * The mutable holders stay private and are exposed only as read-only LiveData, so only this
     * class can post to them.
     */
    private val processedDestination = MutableLiveData<Once<Unit>>()
    val processedDestinationEvent: LiveData<Once<Unit>>
        get() = processedDestination

    private val errorMessage = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>>
        get() = errorMessage

    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean>
        get() = loading

    fun createDestination(type: String, address: String, lat: Double, long: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            // postValue is used because this code runs on an IO thread; setValue is only allowed
            // on the main thread.
            loading.postValue(true)
            val result = autosRepository.createFavorDestination(
                type = type,
                address = address,
                lat = lat,
                lng = long
            )

            when (result) {
                is Result.Success -> {
                    processedDestination.postValue(Once(Unit))
                }
                is Result.Error -> {
                    // The user sees the text from getExceptionMessage, while the tracker gets the
                    // raw throwable message, or an empty string when that message is null.
                    errorMessage.postValue(Once(result.throwable.getExceptionMessage()))
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        info = "FavorDestinationCreateViewModel.createDestination()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Works the same way as createDestination, but passes id to the repository as destinationId
     * and tags tracker entries with its own method name.
     */
    fun updateDestination(id: Int, type: String, address: String, lat: Double, long: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result = autosRepository.updateDestination(
                destinationId = id,
                type = type,
                address = address,
                lat = lat,
                lng = long
            )

            when (result) {
                is Result.Success -> {
                    processedDestination.postValue(Once(Unit))
                }
                is Result.Error -> {
                    errorMessage.postValue(Once(result.throwable.getExceptionMessage()))
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        info = "FavorDestinationCreateViewModel.updateDestination()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            loading.postValue(false)
        }
    }
}
