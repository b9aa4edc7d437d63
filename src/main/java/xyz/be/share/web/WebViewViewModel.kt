/*
 * Loads help HTML for a section and sends the terms agreement through the repository. Each result
 * becomes a LiveData resource whose emissions are copied into data or agree, and loading is true
 * while a resource reports Loading.
 */
package xyz.be.share.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.model.User
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.Resource
import xyz.be.repository.utils.asLiveResource

class WebViewViewModel(
    private val  repository: AutosRepository
) : ViewModel() {

    private val _data = MediatorLiveData<String?>()
    val data: LiveData<String?>
        get() = _data
    private val _loading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading
    private val _agree = MediatorLiveData<Boolean?>()
    val agree: LiveData<Boolean?>
        get() = _agree
    val user: LiveData<User> = repository.userLiveData
    private var htmlRequest = 0
    private var removeHtmlSource: (() -> Unit)? = null

    /**
     * Call API get html string by section.
     * @param requestSection
     */
    fun getHtmlStringBySection(requestSection: Int) =
        viewModelScope.launch {
            // For example, calls for sections 1 and then 2 get request numbers 1 and 2. If section
            // 1 finishes last, 1 no longer equals htmlRequest, so its result is never attached.
            val request = ++htmlRequest
            val news = withContext(Dispatchers.IO) {
                repository.getHelpUrl(requestSection).asLiveResource()
            }
            if (request != htmlRequest) return@launch
            // Only the latest call keeps a source on _data.
            removeHtmlSource?.invoke()
            // The closure keeps this source so the next accepted call can detach it before adding
            // its own.
            removeHtmlSource = { _data.removeSource(news) }
            _data.addSource(news){
                _loading.postValue(it is Resource.Loading)
                if(it is Resource.Success) _data.value = it.data
                // An error clears data to null, so no stale HTML from an earlier section stays
                // shown.
                if(it is Resource.Error) _data.value = null
            }
        }

    /**
     * Call API agree terms and conditions.
     */
    fun agreeTerms() =
        viewModelScope.launch {
            val agreed = withContext(Dispatchers.IO) {
                repository.agreeTerms().asLiveResource()
            }
            _agree.addSource(agreed){
                _loading.postValue(it is Resource.Loading)
                // true on success, false on error, and null while loading or in any other state.
                _agree.value = when(it){
                    is Resource.Success -> true
                    is Resource.Error -> false
                    else -> null
                }
            }
        }
    /**
     * Lets the view set the loading state directly; postValue allows the call from any thread.
     */
    fun setLoading(loading: Boolean){
        _loading.postValue(loading)
    }
}
