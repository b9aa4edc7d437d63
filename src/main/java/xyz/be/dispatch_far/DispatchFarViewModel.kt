/*
 * Drives a round-trip ride screen. It holds the current customer, sends "end going forth" and
 * "start going back" requests through the use case, and republishes each result as a one-shot
 * Event. Each request reads currentCustomerInformation, so that must be set first. It detaches the
 * previous result source, fetches a new LiveData on the io dispatcher, then attaches it to a
 * mediator on main. The observer shows and hides the loading indicator, reports errors, and
 * detaches after a terminal state. The chat message count is mirrored from shared preferences.
 */
package xyz.be.dispatch_far

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import xyz.be.call_in_app.utils.CallInApp
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.dispatch_far.domain.GetCustomerInfoUserCase
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

class DispatchFarViewModel(
    val getCustomerInfoUserCase: GetCustomerInfoUserCase,
    private val appDispatchers: AppDispatchers,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {

    /**
     * Both ride requests read the customer from here with peekContent; if it is null or empty,
     * they return without sending anything.
     */
    val currentCustomerInformation = MutableLiveData<Event<CustomerInformation>?>()
    /**
     * Keeps the LiveData from the latest endGoingForthRide call so it can be detached when
     * replaced, when finished, or in onCleared.
     */
    private var endGoingForthRideResult: LiveData<Resource<BaseData>> = MutableLiveData()
    /**
     * Relays the use-case stream; only a Success result reaches observers, wrapped in an Event.
     */
    private var _endGoingForthRideData = MediatorLiveData<Event<BaseData>>()
    val endGoingForthRideData: LiveData<Event<BaseData>>
        get() = _endGoingForthRideData
    /**
     * Keeps the LiveData from the latest startGoingBackRide call, under the same detach rules as
     * endGoingForthRideResult.
     */
    private var startGoingBackRideResult: LiveData<Resource<BaseData>> = MutableLiveData()
    private var _startGoingBackRideData = MediatorLiveData<Event<BaseData>>()
    val startGoingBackRideData: LiveData<Event<BaseData>>
        get() = _startGoingBackRideData
    /**
     * Set only by updateCountChatMessage, always from the value in commonSharedPref.
     */
    val countMessageStatus = MutableLiveData<Int>()

    // Kept so that onCleared cancels the coroutines launched from this scope
    private val supervisorJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + supervisorJob

    /**
     * Detaches both result sources so the mediators stop observing them, then cancels coroutines
     * still running under supervisorJob.
     */
    override fun onCleared() {
        _endGoingForthRideData.removeSource(endGoingForthRideResult)
        _startGoingBackRideData.removeSource(startGoingBackRideResult)
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * The lookup uses the driver id from Data with the customer's user and engagement ids; its
     * result is not kept in this ViewModel.
     */
    fun requestCallInApp(callInApp: CallInApp, customerInformation: CustomerInformation) = launch {
        withContext(Dispatchers.IO) {
            callInApp.getStringeeInformation(
                Data.driverId,
                customerInformation.userId,
                customerInformation.engagementId
            )
        }
    }

    /**
     * Runs on main because addSource and setting a LiveData value must happen on the main thread;
     * distance is sent as rideTime.
     */
    fun startGoingBackRide(location: Location, distance: Double) = launch(appDispatchers.main) {
        val customerInformation = currentCustomerInformation.value?.peekContent() ?: return@launch
        // Detaching the previous source first means a repeated call replaces the earlier request's
        // observation instead of adding a second one.
        _startGoingBackRideData.removeSource(startGoingBackRideResult)

        // Only obtaining the LiveData runs on io; the coroutine returns to main before addSource.
        withContext(appDispatchers.io) {
            startGoingBackRideResult =
                getCustomerInfoUserCase.startGoingBackRide(
                    customerId = customerInformation.userId,
                    referenceId = customerInformation.referenceId,
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString(),
                    engagementId = customerInformation.engagementId,
                    rideTime = distance
                )
        }

        // A MediatorLiveData observes its sources only while it has an active observer, so nothing
        // here runs until the screen observes startGoingBackRideData.
        _startGoingBackRideData.addSource(
            startGoingBackRideResult,
            object : Observer<Resource<BaseData>> {
                // Error and Success both hide loading and detach the source, so any emission after
                // a terminal state is ignored.
                override fun onChanged(value: Resource<BaseData>?) {
                    when (value) {
                        is Resource.Loading -> showLoading(true)
                        is Resource.Error -> {
                            showLoading(false)
                            showErrorDialog(value.error)
                            _startGoingBackRideData.removeSource(startGoingBackRideResult)
                        }
                        is Resource.Success -> {
                            showLoading(false)
                            _startGoingBackRideData.value = Event(value.data)
                            _startGoingBackRideData.removeSource(startGoingBackRideResult)


                        }
                        // A null emission changes nothing, not even the loading indicator.
                        null -> Unit
                    }
                }
            })
    }

    /**
     * Same flow as startGoingBackRide, with its own source and mediator, so the two requests do
     * not detach each other.
     */
    fun endGoingForthRide(location: Location, distance: Double) = launch(appDispatchers.main) {
        val customerInformation = currentCustomerInformation.value?.peekContent() ?: return@launch
        _endGoingForthRideData.removeSource(endGoingForthRideResult)

        withContext(appDispatchers.io) {
            endGoingForthRideResult = getCustomerInfoUserCase.endGoingForthRide(
                customerId = customerInformation.userId,
                referenceId = customerInformation.referenceId,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                engagementId = customerInformation.engagementId,
                rideTime = distance
            )
        }

        // Only Success publishes to endGoingForthRideData; Error shows a dialog instead.
        _endGoingForthRideData.addSource(
            endGoingForthRideResult,
            object : Observer<Resource<BaseData>> {
                override fun onChanged(value: Resource<BaseData>?) {
                    when (value) {
                        is Resource.Loading -> showLoading(true)
                        is Resource.Error -> {
                            showLoading(false)
                            showErrorDialog(value.error)
                            _endGoingForthRideData.removeSource(endGoingForthRideResult)
                        }
                        is Resource.Success -> {
                            showLoading(false)
                            _endGoingForthRideData.value = Event(value.data)
                            _endGoingForthRideData.removeSource(endGoingForthRideResult)

                        }
                        null -> Unit
                    }
                }
            })

    }

    /**
     * A null count leaves the stored value as it is but still republishes it; for example, with 3
     * stored, passing null sets countMessageStatus to 3 again.
     */
    fun updateCountChatMessage(count: Int?) {
        if (count != null)
            commonSharedPref.countMessageStatus = count

        countMessageStatus.value = commonSharedPref.countMessageStatus
    }

}
