/*
 * Holds a copy of one customer's data, both as LiveData for the Compose list and as a field for
 * synchronous reads in click handlers.
 */
package xyz.be.driver.ui.dispatch.delivery_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.be.model.CustomerInformation

class DeliveryListViewModel : ViewModel() {

    lateinit var customerData: CustomerInformation
    private val customerInfoData: MutableLiveData<CustomerInformation> = MutableLiveData()
    val customerInfo: LiveData<CustomerInformation> = customerInfoData
    fun setCustomerInfo(data: CustomerInformation) {
        // Stores a copy, so later changes to the caller's object don't reach the screen.
        customerData = data.copy()
        customerInfoData.postValue(customerData)
    }

    fun getCustomerInfo(): CustomerInformation = customerData
}
