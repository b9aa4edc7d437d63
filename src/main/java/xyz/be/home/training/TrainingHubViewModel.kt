/*
 * Fetches a course path from the repository as a flow. Each emitted resource goes to
 * handleResource, with a callback that wraps the string in an Event and posts it to a
 * MediatorLiveData, which callers see only as read-only LiveData.
 */
package xyz.be.home.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.repository.TrainingRepository
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.handleResource
import kotlin.coroutines.CoroutineContext

class TrainingHubViewModel(private val repository: TrainingRepository,private val dispatchers: AppDispatchers) : BaseViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    private  var path = MediatorLiveData<Event<String>>()
    val retrieveCourse: LiveData<Event<String>> get() = path

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }

    /**
     * launchIn returns at once, so this job ends quickly. The flow collection lives in
     * viewModelScope, which is cancelled when the view model is cleared, not in this class's own
     * scope.
     */
    fun retrieveCourse(): Job = launch(dispatchers.main) {

        repository.retrieveCourse().onEach { resource ->

            this@TrainingHubViewModel.handleResource(
                resource,
                {
                    // Setting value directly needs the main thread, which holds because
                    // viewModelScope collects on the main dispatcher.
                    path.value = Event(it)
                }
            )

        }.launchIn(viewModelScope)

    }
}
