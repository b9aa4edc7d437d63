/*
 * Holds the customer and unread-chat-count state for a trip detail screen. Each value is exposed
 * as read-only LiveData backed by a private mutable holder. setCustomerInfo publishes a copy of
 * the customer it receives. The chat count is read from or reset in shared preferences and then
 * published.
 */
package xyz.be.driver.ui.dispatch.far_forth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

internal class TripFarForthDetailViewModel constructor(private val commonSharedPref: CommonSharedPref) :
    ViewModel() {
    /**
     * Unset until setCustomerInfo runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerData: CustomerInformation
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

    fun clearChatCount() {
        // Clears the stored count before posting, so a later updateChatCount also reports 0.
        commonSharedPref.countMessageStatus = 0
        mutableCountMessageStatus.postValue(0)
    }

    fun setCustomerInfo(data: CustomerInformation) {
        customerData = data.copy()
        mutableCustomerInfo.postValue(customerData)
    }

    fun updateChatCount() {
        // postValue sets the value on the main thread later, so observers may see only the last of
        // several quick posts.
        mutableCountMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }
}
