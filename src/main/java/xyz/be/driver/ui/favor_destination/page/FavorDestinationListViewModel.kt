/*
 * Loads the driver's registered favor destinations from the repository, keeps a local copy, and
 * deletes entries by id, publishing the results through LiveData. Fetch and delete each run on the
 * IO dispatcher, set the loading flag around their work, and on an error post a one-shot message
 * and record an error track. The local list is shared by both coroutines and guarded by
 * synchronizing on it, and every change posts a fresh copy to observers. isHasActiveDestination is
 * only updated by a successful fetch, so it reads false before the first fetch.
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
import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.util.getExceptionMessage
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class FavorDestinationListViewModel(
    private val repository: AutosRepository,
    private val tracker: InternalTracker,
) : ViewModel() {

    /**
     * Set only by a successful fetch; a failed fetch leaves the previous value in place.
     */
    var isHasActiveDestination: Boolean = false
        private set

    private val _favorDestinations = MutableLiveData<List<FavorDestination>>()
    val favorDestinations: LiveData<List<FavorDestination>>
        get() = _favorDestinations

    private val _favorDestinationDeleteEvent = MutableLiveData<Once<Unit>>()
    val favorDestinationDeleteEvent: LiveData<Once<Unit>>
        get() = _favorDestinationDeleteEvent

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>>
        get() = _errorMessageEvent

    private val loading = MutableLiveData<Boolean>()

    /**
     * Working copy changed by both fetch and delete under its own lock; observers only receive
     * snapshots made with toList, so later edits never alter a list already posted.
     */
    private val destinations = ArrayList<FavorDestination>()

    /**
     * Delete favor destination with given id and remove it from the local list
     */
    fun deleteDestination(id: Int) {
        // postValue is used throughout because this coroutine runs off the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result = repository.deleteFavorDestination(id)
            if (result is Result.Success) {
                synchronized(destinations) {
                    // If the id is not in the local list, the unchanged list is still reposted and
                    // the delete event still fires.
                    destinations.find { it.id == id }?.let {
                        destinations.remove(it)
                    }
                    _favorDestinations.postValue(destinations.toList())
                }
                _favorDestinationDeleteEvent.postValue(Once(Unit))
            } else if (result is Result.Error) {
                // The user sees the text from getExceptionMessage, while tracking records the raw
                // throwable message, or an empty string when it is null.
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                tracker.trackHomeFlow(
                    message = result.throwable.message ?: "",
                    info = "FavorDestinationListViewModel.deleteDestination()",
                    level = TrackLevel.ERROR
                )
            }
            // Runs after either branch, so a result that is neither Success nor Error only clears
            // the flag.
            loading.postValue(false)
        }
    }

    fun fetchFavorDestinationInfo() {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result = repository.retrieveDestination()
            if (result is Result.Success) {
                isHasActiveDestination = result.data.activeDestinations.isNotEmpty()
                synchronized(destinations) {
                    // Clearing and refilling under one lock keeps a concurrent delete from seeing
                    // a half-built list; fetched data fully replaces the local entries.
                    destinations.clear()
                    destinations.addAll(
                        result.data.registeredDestinations.map {
                            FavorDestination(
                                it.destinationId,
                                it.type,
                                it.address,
                                it.latitude,
                                it.longitude,
                            )
                        }
                    )
                    _favorDestinations.postValue(destinations.toList())
                }

            } else if (result is Result.Error) {
                _errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                tracker.trackHomeFlow(
                    message = result.throwable.message ?: "",
                    info = "FavorDestinationListViewModel.fetchFavorDestinationInfo()",
                    level = TrackLevel.ERROR
                )
            }
            loading.postValue(false)
        }
    }

    /**
     * Hands out the mutable loading LiveData typed as read-only.
     */
    fun isLoading(): LiveData<Boolean> {
        return loading;
    }

}
