/*
 * Loads terms agreement, user and help content from AutosRepository on the IO dispatcher and
 * publishes the results through read-only LiveData views of private mutable fields. Every write
 * uses postValue because the work runs off the main thread. Several values posted before the main
 * thread runs reach observers as the last one only.
 */
package xyz.be.driver.ui.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.model.User
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class WebViewViewModel(
        private val autosRepository: AutosRepository,
        private val internalTracker: InternalTracker
) : ViewModel() {
    private val _data = MutableLiveData<String?>()
    private val _loading = MutableLiveData<Boolean>()
    private val _agree = MutableLiveData<Boolean?>()
    private val _user = MutableLiveData<User>()
    private val _optionMore = MutableLiveData<Boolean>()

    val data: LiveData<String?> get() = _data

    val loading: LiveData<Boolean> get() = _loading

    val agree: LiveData<Boolean?> get() = _agree

    val user: LiveData<User> get() = _user

    val optionMore: LiveData<Boolean> get() = _optionMore

    fun agreeTerms() {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // Success posts true, Error posts false, and any other Result kind posts null, so
            // observers can tell a failure from an outcome that is neither.
            when (autosRepository.agreeTerms()) {
                is Result.Success -> _agree.postValue(true)
                is Result.Error -> _agree.postValue(false)
                else -> _agree.postValue(null)
            }
            _loading.postValue(false)
        }
    }

    fun fetchUser(){
        viewModelScope.launch(AppDispatchers.IO) {
            // On Error nothing is posted, so user keeps its previous value. The failure is only
            // recorded by the tracker, with an empty message if the throwable has none.
            when (val result = autosRepository.getUser()) {
                is Result.Error -> internalTracker.trackHomeFlow(
                    info = "WebViewViewModel.fetchUser()",
                    message = result.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
                is Result.Success -> _user.postValue(result.data)
            }
        }
    }


    fun getHtmlStringBySection(section: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // A failed lookup posts null, which replaces any content posted earlier.
            _data.postValue(
                    when (val result = autosRepository.getHelpUrl(section)) {
                        is Result.Success -> result.data
                        is Result.Error -> null
                    }
            )
            _loading.postValue(false)
        }
    }

    fun setLoading(loading: Boolean) {
        _loading.postValue(loading)
    }

    fun setOptionMore(loading: Boolean) {
        _optionMore.postValue(loading)
    }

    fun toggleIncentive(){
        viewModelScope.launch(AppDispatchers.IO) {
            // Nothing is posted here, so callers get no signal when this finishes.
            autosRepository.toggleIncentive(true)
        }
    }
}
