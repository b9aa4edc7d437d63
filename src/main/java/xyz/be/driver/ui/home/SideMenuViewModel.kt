/*
 * Loads the current user from the repository and exposes it to the side menu as read-only
 * LiveData.
 */
package xyz.be.driver.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.model.User
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class SideMenuViewModel(private val autosRepository: AutosRepository) : ViewModel() {

    private val mutableUser = MutableLiveData<User>()
    val user: LiveData<User> get() = mutableUser

    /**
     * Runs on the IO dispatcher and publishes with postValue; a failed result leaves user
     * unchanged and is not reported.
     */
    fun fetchUser() {
        viewModelScope.launch(AppDispatchers.IO) {
            val result = autosRepository.getUser()
            if (result is Result.Success) {
                mutableUser.postValue(result.data)
            }
        }
    }
}
