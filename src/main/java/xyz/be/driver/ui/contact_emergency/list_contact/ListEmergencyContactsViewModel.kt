/*
 * Loads the emergency contact list and deletes the chosen contact through AutosRepository, working
 * on AppDispatchers.IO inside viewModelScope. Results reach the screen through LiveData. The list
 * and loading flag are plain state, while errors and delete success are wrapped in Once as
 * one-shot events. setChoosenContactId must be called before deleteContact, which sends the stored
 * id as a string.
 */
package xyz.be.driver.ui.contact_emergency.list_contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.data.ErrorData
import xyz.be.model.emergency.ContactEmergency
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class ListEmergencyContactsViewModel(
    private val autosRepository: AutosRepository
) : BaseViewModel() {

    private val localIsLoading = MutableLiveData<Boolean>()
    private val localStateListEmergencyContact = MutableLiveData<List<ContactEmergency>?>()
    private val localErrorMessage = MutableLiveData<Once<ErrorData>>()
    private val localDeleteEvent  = MutableLiveData<Once<Unit>>()
    /**
     * Kept private and only written by setChoosenContactId, so the screen cannot observe the
     * pending id.
     */
    private val chosenContactId = MutableLiveData<Int?>()
    val isLoading: LiveData<Boolean> get() = localIsLoading
    val listContactEmergencyState: LiveData<List<ContactEmergency>?> get() = localStateListEmergencyContact
    val errorMessageEvent: LiveData<Once<ErrorData>> get() = localErrorMessage
    val deleteContactEvent: LiveData<Once<Unit>> get() = localDeleteEvent


    /**
     * On success it posts a Once(Unit) delete event. On failure it posts the throwable's message,
     * or an empty string when there is none. The list is not refreshed here, and the observer of
     * the delete event handles that.
     */
    fun deleteContact() {
        viewModelScope.launch(AppDispatchers.IO) {
            when (val result = autosRepository.removeEmergencyContact(chosenContactId.value.toString())) {
                is Result.Success -> localDeleteEvent.postValue(Once(Unit))
                is Result.Error -> localErrorMessage.postValue(Once(ErrorData(result.throwable.message.orEmpty())))
            }
        }
    }

    fun fetchContactList(latitude: Double, longitude: Double) {
        // postValue is used because this runs off the main thread. The loading flag goes true,
        // then the repository result, which may be null, then false.
        viewModelScope.launch(AppDispatchers.IO) {
            localIsLoading.postValue(true)
            localStateListEmergencyContact.postValue(autosRepository.fetchEmergencyList(latitude, longitude))
            localIsLoading.postValue(false)
        }
    }

    fun setChoosenContactId(contactId: Int) {
        // setValue applies the id at once, so deleteContact reads the current value.
        chosenContactId.value = contactId
    }
}
