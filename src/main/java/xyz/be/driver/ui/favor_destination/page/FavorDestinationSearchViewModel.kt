/*
 * Looks up places for a search screen through the map repository and publishes the outcome as
 * LiveData for the screen to observe. searchPlaces runs autocomplete and fills a shared,
 * lock-guarded list that is posted as a copy, while retrieveDestinationDetail fetches one place by
 * id and posts it as an event. Both run on the IO dispatcher inside viewModelScope, so they post
 * values rather than set them, and they raise the loading flag before the work and lower it
 * afterwards. Failures post a readable message to the screen and send the raw message to the
 * tracker at error level.
 */
package xyz.be.driver.ui.favor_destination.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.ui.favor_destination.QueryPlace
import xyz.be.driver.ui.favor_destination.QueryPlaceDetail
import xyz.be.driver.util.getExceptionMessage
import xyz.be.repository.BeMapRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class FavorDestinationSearchViewModel(
    private val beMapRepository: BeMapRepository,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Backing store for search results, touched only inside synchronized blocks, since a cancelled
     * search job may still be running on IO when its successor starts.
     */
    private val destinations = mutableListOf<QueryPlace>()
    private val _queryDestinations = MutableLiveData<List<QueryPlace>>()

    private val retrievePlaceDetail = MutableLiveData<Once<QueryPlaceDetail>>()
    private val errorMessage = MutableLiveData<Once<String>>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds the current search job so that the next searchPlaces call can cancel it.
     */
    private var searchJob: Job? = null

    val queryDestinations: LiveData<List<QueryPlace>> get() = _queryDestinations
    val errorMessageEvent: LiveData<Once<String>> get() = errorMessage
    val retrievePlaceDetailEvent: LiveData<Once<QueryPlaceDetail>> get() = retrievePlaceDetail
    val isLoading: LiveData<Boolean> get() = loading

    fun retrieveDestinationDetail(placeId: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)

            when (val result = beMapRepository.placeDetails(placeId)) {
                is Result.Success -> {
                    // Missing fields become empty text or 0.0 coordinates, so a place without lat
                    // and lng lands at 0.0, 0.0.
                    val destinationDetail = result.data.run {
                        QueryPlaceDetail(
                            name = name ?: "",
                            address = address ?: "",
                            latitude = lat ?: 0.0,
                            longitude = lng ?: 0.0
                        )
                    }

                    retrievePlaceDetail.postValue(Once(destinationDetail))
                }
                is Result.Error -> {
                    // The screen gets the formatted message, while the tracker below gets the raw
                    // throwable message or an empty string.
                    errorMessage.postValue(Once(result.throwable.getExceptionMessage()))
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        info = "FavorDestinationSearchViewModel.retrieveDestinationDetail()",
                        level = TrackLevel.ERROR
                    )
                }
            }

            loading.postValue(false)
        }
    }

    fun searchPlaces(query: String, lat: Double, lng: Double) {
        // A new query replaces the running one, whose late answer is then dropped.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)

            // An empty query skips the repository and just clears the list.
            if (query.isNotEmpty()) {
                when (val result = beMapRepository.autocomplete(query, lat, lng)) {
                    is Result.Success -> {
                        // Throws if this job was cancelled while it waited for the answer, so none
                        // of the steps below run for a stale query.
                        ensureActive()
                        synchronized(destinations) {
                            destinations.clear()
                            destinations.addAll(result.data.map {
                                QueryPlace(
                                    placeId = it.placeId ?: "",
                                    name = it.name ?: "",
                                    address = it.address ?: ""
                                )
                            })

                            // Posts a copy so observers never see the list change under them when
                            // a later search clears it.
                            _queryDestinations.postValue(destinations.toList())
                        }
                    }

                    is Result.Error -> {
                        errorMessage.postValue(Once(result.throwable.getExceptionMessage()))

                        internalTracker.trackHomeFlow(
                            message = result.throwable.message ?: "",
                            info = "FavorDestinationSearchViewModel.searchPlaces()",
                            level = TrackLevel.ERROR
                        )
                    }
                }
            } else {
                synchronized(destinations) {
                    destinations.clear()
                    _queryDestinations.postValue(destinations.toList())
                }
            }

            loading.postValue(false)
        }
    }
}
