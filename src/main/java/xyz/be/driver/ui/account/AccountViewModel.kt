/*
 * Backs the account screen: it loads the slide menu for a location with retries, exposes a loading
 * flag and a count of contracts neither side has signed, stores a refreshed access token, and runs
 * logout. Work runs on the IO dispatcher inside viewModelScope, so values reach observers through
 * postValue, and logout reports success only through an event.
 */
package xyz.be.driver.ui.account

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.user.AppUserManager
import xyz.be.domain.usecase.EndSessionUseCase
import xyz.be.driver.app.user.BeAppUserManager
import xyz.be.model.DriverContract
import xyz.be.model.GroupMenuItem
import xyz.be.repository.AutosRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class AccountViewModel(
    private val userManager: AppUserManager,
    private val autosRepository: AutosRepository,
    private val profileRepository: ProfileRepository,
    private val sharedPref: CommonSharedPref,
    private val endSessionUseCase: EndSessionUseCase
) : ViewModel() {
    private val _logoutSuccessEvent = MutableLiveData<Once<Unit>>()
    val logoutSuccessEvent: LiveData<Once<Unit>> get() = _logoutSuccessEvent
    private val _listMenu = MutableLiveData<List<GroupMenuItem>>()
    val listMenu: LiveData<List<GroupMenuItem>> get() = _listMenu

    private val unsignedContracts = MutableLiveData<List<DriverContract>>()
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading
    /**
     * Counts contracts signed by neither the driver nor the company; a null list yields 0, so
     * observers always receive a number.
     */
    val numberOfContractUnsigned: LiveData<Int> = Transformations.map(unsignedContracts) { contracts ->
        contracts?.count {
            !it.driverSigned && !it.companySigned
        } ?: 0
    }

    fun fetchGroupSlideMenu(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Up to three attempts, three seconds apart
            var count = 0
            while (count < 3) {
                val result = autosRepository.getGroupSlideMenu("${location.latitude}", "${location.longitude}")
                // Any non-success result counts as a failed attempt; on success the menu is posted
                // and the loop ends without waiting.
                if (result is Result.Success) {
                    _listMenu.postValue(result.data)
                    break
                }
                count++
                delay(3000)
            }
            loading.postValue(false)
        }
    }

    fun updateAccessToken(accessToken: String) {
        // Inside with, the call is resolved with BeAppUserManager's members in scope; the same
        // token is then written to shared preferences.
        with(BeAppUserManager) { userManager.updateAccessToken(accessToken) }
        sharedPref.accessToken = accessToken
    }

    fun logout() {
        viewModelScope.launch(AppDispatchers.IO) {
            // The session is ended before the server logout, whatever that logout returns; only a
            // successful logout clears repository data and fires the event, and a failure posts
            // nothing.
            endSessionUseCase()

            val result = profileRepository.logout()

            if (result is Result.Success) {
                autosRepository.clearData()
                _logoutSuccessEvent.postValue(Once(Unit))
            }
        }
    }
}
