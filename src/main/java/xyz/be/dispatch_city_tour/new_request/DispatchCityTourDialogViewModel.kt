/*
 * Holds the customer information shown by the city tour dialog. setDataSource is the only writer,
 * and the data is exposed read-only as LiveData. The class is also an IO-dispatched coroutine
 * scope whose children are canceled when the view model is cleared.
 */
package xyz.be.dispatch_city_tour.new_request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import xyz.be.common.base.BaseViewModel
import xyz.be.model.CustomerInformation

class DispatchCityTourDialogViewModel : BaseViewModel(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed child from canceling its siblings. cancelChildren in
     * onCleared leaves the job itself active.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    private val customerInformationData = MediatorLiveData<CustomerInformation>()
    val customerInformation: LiveData<CustomerInformation>
        get() = customerInformationData

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancelChildren()
    }

    fun setDataSource(customerInformation: CustomerInformation){
        // setValue must be called on the main thread, and active observers receive the value at
        // once.
        customerInformationData.value = customerInformation
    }
}
