/*
 * Holds the trip detail screen's observable state, updated by callers through the setter methods.
 * The chat count mirrors a count stored in shared preferences: clearChatCount resets it and
 * updateChatCount reads it again. Every update uses postValue, so observers get values later on
 * the main thread, and only the latest of several quick posts reaches them.
 */
package xyz.be.driver.ui.dispatch.far_round

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

class TripFarRoundDetailViewModel(private val commonSharedPref: CommonSharedPref) : ViewModel() {

    private val mutableCustomerInfo = MutableLiveData<CustomerInformation>()
    val customerInfo: LiveData<CustomerInformation> = mutableCustomerInfo

    private val mutableCountMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int>
        get() = mutableCountMessageStatus

    private val mutableErrorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>>
        get() = mutableErrorMessageEvent

    private val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableWaitedTime = MutableLiveData<String>()
    val waitedTime: LiveData<String>
        get() = mutableWaitedTime

    private val mutableWaitedTimeStatus = MutableLiveData<Boolean>()
    val waitedTimeStatus: LiveData<Boolean>
        get() = mutableWaitedTimeStatus

    /**
     * Reading this before setCustomerInfo has run throws UninitializedPropertyAccessException.
     */
    lateinit var customerData: CustomerInformation
        private set

    fun clearChatCount() {
        // Zeroing the stored count first stops a later updateChatCount from bringing the old count
        // back.
        commonSharedPref.countMessageStatus = 0
        mutableCountMessageStatus.postValue(0)
    }

    fun setCustomerInfo(data: CustomerInformation) {
        // The object kept here is the same one posted to observers.
        customerData = data.copy()
        mutableCustomerInfo.postValue(customerData)
    }

    fun updateWaitedTime(value: String) {
        mutableWaitedTime.postValue(value)
    }

    fun updateChatCount() {
        // Republishes the stored count as it is; a stored 3 replaces a current 0.
        mutableCountMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    fun updateWaitedTimeStatus(value: Boolean) {
        mutableWaitedTimeStatus.postValue(value)
    }
}
