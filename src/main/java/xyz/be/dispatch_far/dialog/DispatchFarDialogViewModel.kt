/*
 * Holds the customer information that the dispatch dialog displays, and provides a coroutine scope
 * on the IO dispatcher whose work is canceled when the view model is cleared.
 */
package xyz.be.dispatch_far.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import xyz.be.common.base.BaseViewModel
import xyz.be.model.CustomerInformation
import kotlin.coroutines.CoroutineContext

class DispatchFarDialogViewModel :
    BaseViewModel(),
    CoroutineScope {

    override fun onCleared() {
        super.onCleared()
        // This cancels running children but leaves the SupervisorJob itself active.
        coroutineContext.cancelChildren()
    }

    override val coroutineContext: CoroutineContext = Dispatchers.IO.plus(SupervisorJob())

    private val customerInformationLiveData = MediatorLiveData<CustomerInformation>()

    val customerInformation: LiveData<CustomerInformation>
        get() = customerInformationLiveData

    fun setDatasource(customerInformation: CustomerInformation) {
        // The value is set directly, so callers must be on the main thread.
        customerInformationLiveData.value = customerInformation
    }

}
