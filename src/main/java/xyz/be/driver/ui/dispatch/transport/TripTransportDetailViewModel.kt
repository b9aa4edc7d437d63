/*
 * Holds the trip transport detail screen's state: customer information supplied by callers and a
 * chat count mirrored from CommonSharedPref.countMessageStatus, both exposed as LiveData. Updates
 * use postValue, so observers receive them later on the main thread.
 */
package xyz.be.driver.ui.dispatch.transport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.model.CustomerInformation
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

/**
 * Reference to Trip Transport Detail Page
 */
class TripTransportDetailViewModel(
    private val commonSharedPref: CommonSharedPref,
) : ViewModel() {
    private val mutableCustomerInfo = MutableLiveData<CustomerInformation>()
    /**
     * Only setCustomerInfo assigns this, so getCustomerInfoValue throws if it is called before
     * that.
     */
    private lateinit var customerData: CustomerInformation
    private val customerInfoLiveData = mutableCustomerInfo

    private val chatCount = MutableLiveData<Int>()

    private val errorMessageEvent = MutableLiveData<Once<String>>()
    private val loading = MutableLiveData<Boolean>()

    /**
     * Set chat count to zero in shared pref and in live data
     */
    fun clearChatCount() {
        // The stored count is reset first, so a later updateChatCount also reads zero.
        commonSharedPref.countMessageStatus = 0
        chatCount.postValue(0)
    }

    fun getCustomerInfo(): LiveData<CustomerInformation> {
        return customerInfoLiveData
    }

    fun setCustomerInfo(data: CustomerInformation) {
        // Keeps the instance that copy() returns, not the caller's, and posts that same instance
        // to observers.
        customerData = data.copy()
        mutableCustomerInfo.postValue(customerData)
    }

    fun getCustomerInfoValue() = customerData

    fun getCountMessageStatus(): LiveData<Int> = chatCount

    fun getErrorMessageEvent(): LiveData<Once<String>> = errorMessageEvent

    fun isLoading(): LiveData<Boolean> = loading

    /**
     * Takes the persisted value as the source of truth and republishes it to observers.
     */
    fun updateChatCount() {
        chatCount.postValue(commonSharedPref.countMessageStatus)
    }
}
