/*
 * Fetches the training course URL on the IO dispatcher and publishes it to the activity as a
 * one-shot Event through LiveData. Loading is shown while the request runs. On failure nothing is
 * posted; an error dialog is shown and the failure is tracked at error level instead.
 */
package xyz.be.driver.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.repository.TrainingRepository
import xyz.be.utils.Result

internal class TrainingHubViewModel(
    private val trainingRepository: TrainingRepository,
    private val internalTracker: InternalTracker
) : BaseViewModel() {

    private val courseResult: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * A read-only view of courseResult, so only this class can post values.
     */
    val retrieveCourse: LiveData<Event<String>> = courseResult

    fun retrieveCourse() {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            when (val response = trainingRepository.retrieveCourse()) {
                is Result.Success -> {
                    // postValue is used because this runs off the main thread, where setValue is
                    // not allowed.
                    courseResult.postValue(Event(response.data))
                }
                is Result.Error -> {
                    showErrorDialog(response.throwable)
                    internalTracker.trackHomeFlow(
                        info = "TrainingHubViewModel.retrieveCourse()",
                        message =  response.throwable.message.orEmpty(),
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Runs after either branch, so loading is hidden after success and after error.
            showLoading(false)
        }
    }

}
