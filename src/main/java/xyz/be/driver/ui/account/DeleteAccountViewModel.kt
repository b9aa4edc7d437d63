/*
 * Runs account deletion on a coroutine started with AppDispatchers.IO. It calls the profile
 * repository's logout with the given reason and clears local data through the autos repository
 * only when that returns Result.Success. It exposes a loading flag and a one-shot success event as
 * LiveData for the screen to observe.
 */
package xyz.be.driver.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.repository.AutosRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class DeleteAccountViewModel(
    private val autosRepository: AutosRepository,

    private val profileRepository: ProfileRepository,
) : ViewModel() {
    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _logoutSuccessEvent = MutableLiveData<Once<Unit>>()
    val logoutSuccessEvent: LiveData<Once<Unit>>
        get() = _logoutSuccessEvent

    fun deleteAccount(reason: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val result = profileRepository.logout(1, reason)
            if (result is Result.Success) {
                autosRepository.clearData()
                _logoutSuccessEvent.postValue(Once(Unit))
            }
            // Loading is reset on both outcomes, so a failed logout ends the loading state without
            // firing the success event.
            _loading.postValue(false)
        }
    }
}
