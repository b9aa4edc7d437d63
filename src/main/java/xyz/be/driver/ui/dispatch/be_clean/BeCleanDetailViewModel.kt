/*
 * Holds the customer shown on a Be Clean detail screen, together with the unread-chat flag.
 * setCustomerInfo must run before getCustomerInfo, because customerData is lateinit and reading it
 * earlier throws.
 */
package xyz.be.driver.ui.dispatch.be_clean

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.common.utils.markChatAsRead
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class BeCleanDetailViewModel(
    private val commonSharedPref: CommonSharedPref
) : ViewModel() {

    private val _customerInfo = MutableLiveData<CustomerInformation>()
    val customerInfo: LiveData<CustomerInformation> = _customerInfo

    private val _newMessageStatus = MutableLiveData<Boolean>()
    val newMessageStatus: LiveData<Boolean> get() = _newMessageStatus

    private val _errorMessage = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessage

    private val _showContractEvent = MutableLiveData<Once<Pair<String, String>>>()
    val showContractEvent: LiveData<Once<Pair<String, String>>> get() = _showContractEvent

    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _loading

    private lateinit var customerData: CustomerInformation

    fun setCustomerInfo(data: CustomerInformation) {
        // copy() is a shallow copy, so later reassignments of the caller's fields don't change the
        // stored object.
        customerData = data.copy()
        _customerInfo.postValue(customerData)
    }

    fun getCustomerInfo(): CustomerInformation = customerData

    fun clearChatCount(engagementId: String) {
        // Records the engagement as read in shared preferences, then posts false through
        // updateChatCount.
        commonSharedPref.markChatAsRead(engagementId)
        updateChatCount(false)
    }

    fun updateChatCount(state: Boolean) {
        _newMessageStatus.postValue(state)
    }
}
