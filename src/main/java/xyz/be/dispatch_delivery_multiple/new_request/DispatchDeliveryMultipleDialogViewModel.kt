/*
 * Holds the customer information for the new-request dialog. setDatasource pushes it into a
 * MediatorLiveData, which is exposed read-only as customerInformation. The class is also a
 * coroutine scope on the IO dispatcher, and its child jobs are cancelled when the view model is
 * cleared.
 */
package xyz.be.dispatch_delivery_multiple.new_request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import xyz.be.common.base.BaseViewModel
import xyz.be.model.CustomerInformation

class DispatchDeliveryMultipleDialogViewModel : BaseViewModel(), CoroutineScope {
    private val customerInformationLive = MediatorLiveData<CustomerInformation>()

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    val customerInformation: LiveData<CustomerInformation>
            get() = customerInformationLive

    override fun onCleared() {
        super.onCleared()
        // Only the children are cancelled; the scope's job itself stays active.
        coroutineContext.cancelChildren()
    }

    fun setDatasource(customerInformation: CustomerInformation) {
        // Setting value directly requires the main thread.
        customerInformationLive.value = customerInformation
    }
}
