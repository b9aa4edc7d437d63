/*
 * Backs a favorite-destination screen: it debounces place autocomplete queries, fetches a place's
 * coordinates, and creates, updates, deletes or retrieves saved destinations through two
 * repositories. Each action launches a coroutine on the main dispatcher that collects a repository
 * flow and, through handleResource, posts each success wrapped in Event into a private
 * MediatorLiveData exposed as read-only LiveData. The search path keeps its state in jobSearch,
 * which first holds the waiting debounce coroutine and then the request it starts. Coroutines
 * start in this class's own scope, tied to a SupervisorJob that onCleared cancels, while the
 * create, update, delete and retrieve flows are collected in viewModelScope.
 */
package xyz.be.favorite

import android.location.Location
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.model.BaseData
import xyz.be.model.Destination
import xyz.be.model.DestinationDisplay
import xyz.be.model.FavoriteDestination
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeMapRepository
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.handleResource
import xyz.be.share.CommonSharedPref
import kotlin.coroutines.CoroutineContext

class FavoriteDestinationViewModel(
    private val autosRepository: AutosRepository,
    private val beMapRepository: BeMapRepository,
    private val appDispatchers: AppDispatchers,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {
    /**
     * Holds whichever search coroutine is current, so a newer query or onCleared can cancel it.
     */
    var jobSearch: Job? = null

    var fromHome = false

    /**
     * Both hold View visibility constants and start hidden, so they can drive a view's visibility
     * directly.
     */
    val loading = MutableLiveData<Int>(View.GONE)
    val showClearText = MutableLiveData<Int>(View.GONE)
    val currentDestination = MutableLiveData<Event<DestinationDisplay?>>()

    private var querySearchResult: MediatorLiveData<Event<List<DestinationDisplay>?>> = MediatorLiveData()
    val querySearch: LiveData<Event<List<DestinationDisplay>?>>
        get() = querySearchResult

    // Shared parent job so that onCleared() can cancel every coroutine started in this scope
    private val supervisorJob = SupervisorJob()

    /**
     * Every launch in this class passes appDispatchers.main, which takes the place of the IO
     * dispatcher given here.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + supervisorJob

    /**
     * For example, typing "ca" and then "caf" within a second cancels the first wait, so only
     * "caf" reaches the repository.
     */
    fun callAutocompleteApi(query: String, location: Location) {
        // Cancelling here stops a search still waiting out its delay, or the search it started,
        // since jobSearch is replaced by the search Job once the delay ends.
        jobSearch?.cancel()
        // Debounce: only search once the user has stopped typing for a second
        jobSearch = launch(appDispatchers.main) {
            delay(1000)
            // Runs on the main dispatcher, so replacing jobSearch here happens on the same thread
            // as the cancel in callAutocompleteApi.
            jobSearch = search(query, location)
        }
    }

    /**
     * Unlike the other actions, the flow is collected in this coroutine's own scope, so cancelling
     * the returned Job also stops the autocomplete request and any further results.
     */
    private fun search(query: String, location: Location): Job {
        // The returned Job is the parent of the collection, so it tracks the request itself.
        return launch(appDispatchers.main) {
            beMapRepository
                .autocomplete(query, location)
                .onEach {
                    handleResource(
                        it,
                        onSuccess = {
                            querySearchResult.value = Event(it)
                        },
                    )
                }.launchIn(this)
        }
    }

    /**
     * The viewModelScope collections are cancelled by the ViewModel itself; this cancels the
     * coroutines started in this class's own scope.
     */
    override fun onCleared() {
        super.onCleared()
        jobSearch?.cancel()
        coroutineContext.cancelChildren()
    }

    private var createDestinationResult = MediatorLiveData<Event<FavoriteDestination?>>()
    fun createDestination(
        name: String,
        address: String,
        lat: Double,
        lng: Double
    ): Job {
        // The collection runs in viewModelScope, not as a child of the returned Job, so that Job
        // finishes once collection starts and cancelling it does not stop the request.
        return launch(appDispatchers.main) {
            autosRepository
                .createDestination(name, address, lat, lng)
                .onEach {
                    handleResource(
                        it,
                        onSuccess = {
                            createDestinationResult.value = Event(it)
                        },
                    )
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Shares its name with the createDestination method; Kotlin tells them apart because one is a
     * property and the other a call.
     */
    val createDestination: LiveData<Event<FavoriteDestination?>>
        get() = createDestinationResult


    private var updateDestinationResult = MediatorLiveData<Event<BaseData?>>()
    fun updateDestination(
        destinationId: Int,
        name: String,
        address: String,
        lat: Double,
        lng: Double
    ): Job {
        return launch(appDispatchers.main) {
            autosRepository
                .updateDestination(destinationId, name, address, lat, lng)
                .onEach {
                    handleResource(
                        it,
                        onSuccess = {
                            updateDestinationResult.value = Event(it)
                        },
                    )
                }.launchIn(viewModelScope)
        }
    }

    val updateDestination: LiveData<Event<BaseData?>>
        get() = updateDestinationResult

    private var deleteDestinationResult = MediatorLiveData<Event<Destination?>>()
    fun deleteDestination(
        destination: Destination
    ): Job {
        return launch(appDispatchers.main) {
            autosRepository
                .deleteDestination(destination.destinationId)
                .onEach {
                    handleResource(
                        it,
                        onSuccess = {
                            deleteDestinationResult.value = Event(destination)
                        },
                    )
                }.launchIn(viewModelScope)
        }
    }

    val deleteDestination: LiveData<Event<Destination?>>
        get() = deleteDestinationResult

    private var retrieveDestinationResult = MediatorLiveData<Event<FavoriteDestination?>>()
    fun retrieveDestination(): Job {
        return launch(appDispatchers.main) {
            autosRepository
                .retrieveDestination()
                .onEach {
                    handleResource(
                        it,
                        onSuccess = {
                            retrieveDestinationResult.value = Event(it)
                        },
                    )
                }.launchIn(viewModelScope)
        }
    }

    val retrieveDestination: LiveData<Event<FavoriteDestination?>>
        get() = retrieveDestinationResult


    private var retrieveDetailResult = MediatorLiveData<Event<DestinationDisplay?>>()
    fun retrieveDestinationDetail(
        destinationDisplay: DestinationDisplay
    ): Job {
        return launch(appDispatchers.main) {
            // The lookup is keyed only by placeId; the other fields of destinationDisplay are kept
            // as they are.
            beMapRepository
                .placeDetails(destinationDisplay.placeId ?: "")
                .onEach {
                    handleResource(
                        it,
                        onSuccess = {
                            destinationDisplay.apply {
                                lat = it.lat
                                lng = it.lng
                            }
                            retrieveDetailResult.value = Event(destinationDisplay)
                        },
                    )
                }.launchIn(viewModelScope)
        }
    }

    val retrieveDetail: LiveData<Event<DestinationDisplay?>>
        get() = retrieveDetailResult
}
