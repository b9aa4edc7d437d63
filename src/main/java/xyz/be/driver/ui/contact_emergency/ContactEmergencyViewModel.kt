/*
 * Loads emergency contacts for a coordinate pair from AutosRepository and exposes them, with a
 * loading flag, as read-only LiveData.
 */
package xyz.be.driver.ui.contact_emergency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.model.emergency.ContactEmergency
import xyz.be.repository.AutosRepository

class ContactEmergencyViewModel(private val autosRepository: AutosRepository) : BaseViewModel() {


    private val loading = MutableLiveData<Boolean>()

    private val contactEmergencyList = MutableLiveData<List<ContactEmergency>>()

    fun getListContactEmergencyState(): LiveData<List<ContactEmergency>> = contactEmergencyList
    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Runs on the IO dispatcher, so results go out through postValue. Loading is set true before
     * the repository call and false after it returns. Each call starts a separate coroutine.
     */
    fun fetchEmergencyList(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            contactEmergencyList.postValue(autosRepository.fetchEmergencyList(latitude, longitude))
            loading.postValue(false)
        }
    }

}
