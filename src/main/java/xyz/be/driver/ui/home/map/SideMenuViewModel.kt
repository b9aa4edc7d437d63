/*
 * Loads the user from AutosRepository on an IO coroutine and exposes it read-only as LiveData. The
 * value stays empty until fetchUser is called and its load completes.
 */
package xyz.be.driver.ui.home.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.model.User
import xyz.be.repository.AutosRepository

class SideMenuViewModel(
    private val autosRepository: AutosRepository
) : ViewModel() {
    private val mutableUser = MutableLiveData<User>()
    private val userLiveData: LiveData<User> = mutableUser

    fun fetchUser() {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        // postValue is needed because the result arrives off the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            mutableUser.postValue(autosRepository.getUser())
        }
    }

    val user: LiveData<User>
        get() = userLiveData
}
