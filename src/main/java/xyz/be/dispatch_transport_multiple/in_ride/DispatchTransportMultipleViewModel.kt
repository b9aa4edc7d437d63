/*
 * Backs the in-ride screen for a multi-stop transport trip. The current CustomerInformation
 * arrives as an Event in LiveData, and markArrivedStopPoint reads it to send an arrived-at-stop
 * request. The result is relayed through a MediatorLiveData that observes only the latest request.
 * The class is its own coroutine scope, running on IO with a SupervisorJob, and onCleared detaches
 * the source and cancels all running children. Chat message counts and the last drop-off
 * coordinates are stored in shared preferences, so they outlive this ViewModel.
 */
package xyz.be.dispatch_transport_multiple.in_ride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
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
import xyz.be.common.utils.Log
import xyz.be.dispatch_transport_multiple.domain.InRideTransportUseCase
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref

class DispatchTransportMultipleViewModel(
    val getCustomerInfoUserCase: InRideTransportUseCase,
    private val dispatchers: AppDispatchers,
    val commonSharedPref: CommonSharedPref,
    val transportSharedPref: TransportSharedPref
) : BaseViewModel(), CoroutineScope {
    val currentCustomerInformation = MutableLiveData<Event<CustomerInformation>>()

    private var stopPointResultSource: LiveData<Resource<BaseData>> = MutableLiveData()
    private var _confirmArrivedStopPoint = MediatorLiveData<Event<BaseData>>()
    val confirmArrivedStopPoint: LiveData<Event<BaseData>>
        get() = _confirmArrivedStopPoint

    val countMessageStatus = MutableLiveData<Int>()

    /**
     * Runs on the main dispatcher and returns without a request if no customer information has
     * been posted yet.
     */
    fun markArrivedStopPoint(location: Location): Job = launch(dispatchers.main) {
        val customerInformation = currentCustomerInformation.value?.peekContent() ?: return@launch

        // The previous request's source is detached before it is replaced, so only the newest
        // request's result reaches confirmArrivedStopPoint.
        _confirmArrivedStopPoint.removeSource(stopPointResultSource)
        stopPointResultSource = withContext(dispatchers.io) {
            getCustomerInfoUserCase.markArrivedStopPoint(
                customerInformation.engagementId.toString(),
                location.latitude.toString(),
                location.longitude.toString()
            )
        }

        // Loading only toggles the spinner. Error and Success detach the source after the first
        // final result, so later emissions from it are ignored. Success wraps the data in an Event
        // so observers handle it once.
        _confirmArrivedStopPoint.addSource(stopPointResultSource) {
            when (it) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                    _confirmArrivedStopPoint.removeSource(stopPointResultSource)
                }
                is Resource.Success -> {
                    showLoading(false)
                    _confirmArrivedStopPoint.value = Event(it.data)
                    _confirmArrivedStopPoint.removeSource(stopPointResultSource)
                }
            }
        }
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Launches without a
     * dispatcher, such as requestCallInApp, run on IO.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    fun requestCallInApp(
        callInApp: CallInApp,
        customerInformation: CustomerInformation
    ): Job = launch {
        // Passes the global driver id with the customer's user and engagement ids, and the result
        // is not kept.
        withContext(Dispatchers.IO) {
            callInApp.getStringeeInformation(
                Data.driverId,
                customerInformation.userId,
                customerInformation.engagementId
            )
        }
    }

    override fun onCleared() {
        _confirmArrivedStopPoint.removeSource(stopPointResultSource)
        // cancelChildren stops the running launches but leaves the SupervisorJob itself active.
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * A null count leaves the stored value unchanged and only republishes it. For example, storing
     * 3 and then calling with null posts 3 again. The value setter requires the main thread.
     */
    fun updateCountChatMessage(count: Int?) {
        count?.let {
            commonSharedPref.countMessageStatus = it
        }
        this.countMessageStatus.value = commonSharedPref.countMessageStatus
    }

    // Reports a destination change once per started trip and remembers the latest drop-off point.
    fun checkChangeDestination(): Boolean {
        val currentCustomerInformation = currentCustomerInformation.value?.peekContent()
        val firstDropOffInformation =
            currentCustomerInformation?.firstDropOffInformation
        // This is true only when the trip has started, the saved change-destination engagement id
        // differs from the current engagement id, and the stored latitude or longitude differs
        // from the first drop-off point. A null customer information makes isStartedTrip null, so
        // the result is false.
        val checkIgnoreBugTrueChangeDestination =
            currentCustomerInformation?.isStartedTrip == true &&
                    transportSharedPref.engagementIdChangeDestination != commonSharedPref.engagementId &&
                    (transportSharedPref.lastLatDrop != firstDropOffInformation?.dropOffLatitude ||
                            transportSharedPref.lastLngDrop != firstDropOffInformation?.dropOffLongitude)
        Log.e("DESTINATION-CHANGED", checkIgnoreBugTrueChangeDestination.toString())

        // The stored point is always overwritten, even when the result is false or the information
        // is null, in which case null is stored. The next call therefore compares against this
        // drop-off point.
        transportSharedPref.lastLatDrop =
            firstDropOffInformation?.dropOffLatitude
        transportSharedPref.lastLngDrop =
            firstDropOffInformation?.dropOffLongitude

        return checkIgnoreBugTrueChangeDestination
    }
}
