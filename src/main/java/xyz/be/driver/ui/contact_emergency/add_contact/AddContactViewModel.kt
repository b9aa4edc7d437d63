/*
 * Saves a new emergency contact through AutosRepository and reports the outcome as events wrapped
 * in Once, alongside a loading flag. setContactInfo only publishes a name and phone for the UI to
 * read. addEmergencyContact takes its own arguments and does not read those values.
 */
package xyz.be.driver.ui.contact_emergency.add_contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.data.ErrorData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class AddContactViewModel(private val autosRepository: AutosRepository) : BaseViewModel() {

    private val loading = MutableLiveData<Boolean>()

    private val addContactEvent = MutableLiveData<Once<Unit>>()
    private val errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    private val showMessageEvent = MutableLiveData<Once<Unit>>()

    private val contactName = MutableLiveData<String>()
    private val contactPhone = MutableLiveData<String>()

    fun getAddContactEvent(): LiveData<Once<Unit>> = addContactEvent
    fun getErrorMessageEvent(): LiveData<Once<ErrorData>> = errorMessageEvent
    fun getShowMessageEvent(): LiveData<Once<Unit>> = showMessageEvent

    fun getContactName(): LiveData<String> = contactName
    fun getContactPhone(): LiveData<String> = contactPhone

    fun isLoading(): LiveData<Boolean> = loading


    /**
     * postValue makes this callable from any thread, but observers see the values only once the
     * main thread handles them.
     */
    fun setContactInfo(name: String, phoneNo: String) {
        contactName.postValue(name)
        contactPhone.postValue(phoneNo)
    }

    /**
     * Runs on the IO dispatcher and passes name and phoneNo to the repository unchanged. On
     * Result.Error, a null throwable message becomes an empty string in ErrorData.
     */
    fun addEmergencyContact(name: String, phoneNo: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Posted only after the repository call returns, so observers get the event once the
            // contact has been saved, or the backend's error. Loading is cleared after that.
            when (val result = autosRepository.addEmergencyContact(name, phoneNo)) {
                is Result.Success -> addContactEvent.postValue(Once(Unit))
                is Result.Error -> errorMessageEvent.postValue(Once(ErrorData(result.throwable.message.orEmpty())))
            }
            loading.postValue(false)
        }
    }
}
