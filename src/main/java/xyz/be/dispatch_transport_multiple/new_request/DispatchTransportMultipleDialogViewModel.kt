/*
 * Keeps the request shown by the dispatch dialog in LiveData that is exposed read-only, while
 * setDataSource replaces it by assigning value, which must happen on the main thread. It also
 * serves as an IO-dispatcher coroutine scope whose children are cancelled when the view model is
 * cleared.
 */
package xyz.be.dispatch_transport_multiple.new_request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import xyz.be.common.base.BaseViewModel
import xyz.be.model.CustomerInformation

class DispatchTransportMultipleDialogViewModel : BaseViewModel(), CoroutineScope {

    private val customerInformationData = MediatorLiveData<CustomerInformation>()

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    val customerInformation: LiveData<CustomerInformation>
        get() = customerInformationData

    override fun onCleared() {
        super.onCleared()
        // Only the children are cancelled; the SupervisorJob itself stays active.
        coroutineContext.cancelChildren()
    }

    fun setDataSource(customerInformation: CustomerInformation) {
        customerInformationData.value = customerInformation
    }
}
