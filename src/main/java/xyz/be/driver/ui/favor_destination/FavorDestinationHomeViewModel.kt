/*
 * Keeps the home-dispatch state for favor destinations and refreshes it from AutosRepository.
 * startHomeDispatch and stopHomeDispatch toggle a destination on AppDispatchers.IO, passing 1 to
 * start and 0 to stop, and mark loading around the call. On success they reload through
 * fetchFavorDestinationInfoInternal, and fetchFavorDestinationInfo runs that reload on its own.
 * The reload replaces the registered list, the active destination and the remaining trip count,
 * then posts LiveData updates. Failures post a one-shot error message and are tracked at ERROR
 * level.
 */
package xyz.be.driver.ui.favor_destination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.Destination
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class FavorDestinationHomeViewModel(
    private val autosRepository: AutosRepository,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Written only by the reload. It holds the first active destination returned, or null when
     * none is active.
     */
    var activeDestination: Destination? = null
        private set
    /**
     * Cached last count, compared on each reload so the LiveData is posted only when the value
     * changes.
     */
    var remainingTrip: Int = 0
        private set

    /**
     * Posted only when the reload finds an active destination. The value is true when that
     * destination replaced an earlier one with a different id.
     */
    private val mutableUpdateActiveDestinationEvent = MutableLiveData<Once<Boolean>>()
    val updateActiveDestinationEvent: LiveData<Once<Boolean>>
        get() = mutableUpdateActiveDestinationEvent

    private val homeDispatchActive = MutableLiveData(false)
    val isHomeDispatchActive: LiveData<Boolean>
        get() = homeDispatchActive

    private val mutableRemainingTripCount = MutableLiveData(0)
    val remainingTripCount: LiveData<Int>
        get() = mutableRemainingTripCount

    private val mutableErrorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>>
        get() = mutableErrorMessageEvent

    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = loading

    /**
     * Filled by reloads running on IO coroutines and read by the public accessors.
     * favorDestinations hands out a copied List.
     */
    private val mutableFavorDestinations = ConcurrentLinkedQueue<Destination>()
    val favorDestinations: List<Destination>
        get() = mutableFavorDestinations.toList()

    private fun fetchFavorDestinationInfoInternal() {
        when (val result = autosRepository.retrieveDestination()) {
            is Result.Success -> {
                val dispatch = result.data
                mutableFavorDestinations.apply {
                    clear()
                    addAll(dispatch.registeredDestinations)
                }
                val activeDest = dispatch.activeDestinations.firstOrNull()
                if (activeDest != null) {
                    // Example: previous id 3 and new id 5 give true. Previous id 5 and new id 5
                    // give false. No previous destination also gives false.
                    val shouldUpdate = activeDestination != null &&
                            activeDest.destinationId != activeDestination?.destinationId
                    mutableUpdateActiveDestinationEvent.postValue(Once(shouldUpdate))
                }
                // Assigned even when null, so after stopping, hasActiveDestination and
                // isHomeDispatchActive both turn false.
                activeDestination = activeDest
                homeDispatchActive.postValue(activeDest != null)
                // Example: cached 2 and server 2 post nothing. If the server then returns 1, both
                // the field and the LiveData become 1.
                if (remainingTrip != dispatch.remainingTrip) {
                    remainingTrip = dispatch.remainingTrip
                    mutableRemainingTripCount.postValue(remainingTrip)
                }
            }

            is Result.Error -> {
                // The user-facing text comes from getExceptionMessage, while the tracker receives
                // the raw throwable message or an empty string.
                mutableErrorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackHomeFlow(
                    message = result.throwable.message ?: "",
                    action = "FavorDestinationHomeViewModel.fetchFavorDestinationInfoInternal()",
                    level = TrackLevel.ERROR
                )
            }
        }
    }

    fun startHomeDispatch(destinationId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // On success, the state is refreshed by a full reload on the same coroutine rather
            // than being patched locally.
            when (val result = autosRepository.toggleDestination(destinationId, 1)) {
                is Result.Success -> {
                    fetchFavorDestinationInfoInternal()
                }

                is Result.Error -> {
                    mutableErrorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        action = "FavorDestinationHomeViewModel.startHomeDispatch()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Posted after either branch, so loading clears after both success and Error results.
            loading.postValue(false)
        }
    }

    /**
     * Starts dispatch for the first registered favor destination.
     */
    fun startHomeDispatchWithFirstDestination() {
        // Does nothing when no destinations have been loaded, for example before the first reload
        // finishes.
        favorDestinations.firstOrNull()?.let { destination ->
            startHomeDispatch(destination.destinationId)
        }
    }

    fun stopHomeDispatch() {
        // With no active destination, no request is made and loading is not touched.
        val destination = activeDestination ?: return

        val destinationId = destination.destinationId
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Passes the id captured before launching, so a reload that changes activeDestination
            // in the meantime does not alter this request.
            when (val result = autosRepository.toggleDestination(destinationId, 0)) {
                is Result.Success -> {
                    fetchFavorDestinationInfoInternal()
                }

                is Result.Error -> {
                    mutableErrorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        action = "FavorDestinationHomeViewModel.stopHomeDispatch()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            loading.postValue(false)
        }
    }

    fun fetchFavorDestinationInfo() {
        viewModelScope.launch(AppDispatchers.IO) {
            fetchFavorDestinationInfoInternal()
        }
    }

    fun hasActiveDestination(): Boolean = activeDestination != null

    fun hasRemainingTrip(): Boolean = remainingTrip > 0

    /**
     * Reads the live queue, so it reflects the last successful reload and is true before any
     * reload.
     */
    fun isEmptyDestination(): Boolean = mutableFavorDestinations.isEmpty()
}
