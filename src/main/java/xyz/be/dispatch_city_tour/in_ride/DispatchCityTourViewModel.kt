/*
 * Holds in-ride city-tour state for the UI: LiveData with the current customer wrapped in an
 * Event, and a chat message count mirrored from shared preferences. The view model is its own
 * coroutine scope on the IO dispatcher under a supervisor job. Call setup therefore runs off the
 * main thread, a failed launch does not cancel its siblings, and onCleared stops whatever is still
 * running.
 */
package xyz.be.dispatch_city_tour.in_ride

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.call_in_app.utils.CallInApp
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.repository.AutosRepository
import xyz.be.share.CommonSharedPref

class DispatchCityTourViewModel (val autosRepository: AutosRepository, val commonSharedPref: CommonSharedPref) : BaseViewModel(), CoroutineScope {

    val currentCustomerInformation = MutableLiveData<Event<CustomerInformation>>()
    val countMessageStatus = MutableLiveData<Int>()

    // Shared parent job so that onCleared can cancel every launched request
    private val supervisorJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + supervisorJob

    override fun onCleared() {
        // cancelChildren stops the launched coroutines but leaves the supervisor job itself
        // active.
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    fun requestCallInApp(callInApp: CallInApp, customerInformation: CustomerInformation): Job{
        return launch {
            withContext(Dispatchers.IO){
                callInApp.getStringeeInformation(Data.driverId, customerInformation.userId, customerInformation.engagementId)
            }
        }
    }
    fun updateCountChatMessage(count : Int?){
        count?.let {
            commonSharedPref.countMessageStatus = it
        }
        // A null count keeps the stored value but still republishes it; assigning value must
        // happen on the main thread.
        countMessageStatus.value = commonSharedPref.countMessageStatus
    }
}
