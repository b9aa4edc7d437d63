/*
 * Backs the in-trip screen for one customer's ride, tracking chat count, loading state, expand
 * mode and error events. The caller must set customerData first, because every ride action and
 * check reads it. Each ride action runs on the IO dispatcher. It turns the loading flag on, sends
 * the customer's ids and the device location as strings to a use case, and turns the loading flag
 * off. The returned Result becomes a one-shot error, a popup event or nothing. The two change
 * checks compare the customer data with values kept in TransportSharedPref, and
 * checkChangeDestination also rewrites the stored drop-off coordinates.
 */
package xyz.be.driver.ui.dispatch.far_round

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.ConfirmEndGoingForthRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingBackRideUseCase
import xyz.be.domain.usecase.ConfirmStartGoingForthRideUseCase
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.sendArrivedTracking
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.share.TransportSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripFarRoundInTripViewModel(
    private val confirmStartGoingForthRideUseCase: ConfirmStartGoingForthRideUseCase,
    private val confirmStartGoingBackRideUseCase: ConfirmStartGoingBackRideUseCase,
    private val confirmEndGoingForthRideUseCase: ConfirmEndGoingForthRideUseCase,
    private val markArrivedPickUpPointTransportUseCase: MarkArrivedPickUpPointTransportUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val transportSharedPref: TransportSharedPref,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {
    private val _updateCustomerInfo = MutableLiveData<CustomerInformation>()
    val updateCustomerInfo: LiveData<CustomerInformation> get() = _updateCustomerInfo
    private val _countMessageStatus = MutableLiveData<Int>()
    val countMessageStatus: LiveData<Int> get() = _countMessageStatus
    /**
     * Copies the count stored in CommonSharedPref into the LiveData. postValue lets this run on
     * any thread, and observers get the value on the main thread.
     */
    fun updateChatCount() {
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }
    /**
     * The stored count is reset before 0 is posted, so the preference and the observed count end
     * up the same.
     */
    fun clearChatCount() {
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessageEvent
    private val _pickUpErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val pickUpErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _pickUpErrorEvent
    private val _startRideErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    val startRideErrorEvent: LiveData<Once<DisplayMessageWithHighlight>> get() = _startRideErrorEvent
    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _loading
    private val _expandMode = MutableLiveData<Boolean>()
    val isExpandMode: LiveData<Boolean> get() = _expandMode
    private val _cancelReason = MutableLiveData<Once<Boolean>>()
    val getCancelReason: LiveData<Once<Boolean>> get() = _cancelReason

    /**
     * Posts the negation of the argument: passing the current mode true gives false. Callers
     * toggle by passing the state they now show.
     */
    fun changeExpandMode(mode: Boolean) {
        _expandMode.postValue(!mode)
    }

    /**
     * Reading customerData before the first set throws UninitializedPropertyAccessException, and
     * the ride actions and checks all read it.
     */
    private lateinit var _customerData: CustomerInformation

    // Setting the customer also publishes it to observers.
    var customerData: CustomerInformation
        get() = _customerData
        set(value) {
            _customerData = value
            _updateCustomerInfo.postValue(_customerData)
        }

    /**
     * Reports only failures and the popup case; a RIDE_STARTED reply posts no event, and the
     * loading flag is cleared either way.
     */
    fun startGoingForthRide(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val response = confirmStartGoingForthRideUseCase.invoke(
                customerData.userId,
                customerData.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                customerData.engagementId
            )
            // On Error, the user sees the text from getExceptionMessage, while the tracker gets
            // the raw throwable message, or an empty string when it is null.
            when (response) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerData.engagementId.toString(),
                        "",
                        response.throwable.message ?: "",
                        "TripFarRoundInTripViewModel.startGoingForthRide()",
                        TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    // RIDE_STARTED posts nothing. DISPLAY_POP_UP sends the whole response to
                    // startRideErrorEvent so it can be shown with its highlight. Any other flag
                    // shows only the response message as a plain error.
                    when (response.data.flag) {
                        ApiResponseFlags.RIDE_STARTED.flag -> {}
                        ApiResponseFlags.DISPLAY_POP_UP.flag -> {
                            _startRideErrorEvent.postValue(Once(response.data))
                        }

                        else -> _errorMessageEvent.postValue(Once(response.data.message))
                    }
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * Follows the same pattern as startGoingForthRide. The success flag is ACTION_COMPLETE, and
     * popups go to pickUpErrorEvent instead.
     */
    fun markArrivedPickUp(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val response = markArrivedPickUpPointTransportUseCase.invoke(
                customerData.userId,
                customerData.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                0.0,
                customerData.engagementId
            )
            when (response) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerData.engagementId.toString(),
                        "",
                        response.throwable.message ?: "",
                        "TripFarRoundInTripViewModel.markArrivedPickUp()",
                        TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    when (response.data.flag) {
                        ApiResponseFlags.ACTION_COMPLETE.flag -> {}
                        ApiResponseFlags.DISPLAY_POP_UP.flag -> {
                            _pickUpErrorEvent.postValue(Once(response.data))
                        }

                        else -> _errorMessageEvent.postValue(Once(response.data.message))
                    }
                    // Runs for every Success reply, whatever its flag, but never on Error.
                    appTracker.sendArrivedTracking(false)
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * The distance argument goes to the use case unchanged; this method posts no popup event.
     */
    fun startGoingBackRide(location: Location, distance: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val response = confirmStartGoingBackRideUseCase.invoke(
                customerData.userId,
                customerData.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                customerData.engagementId,
                distance
            )
            when (response) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerData.engagementId.toString(),
                        "",
                        response.throwable.message ?: "",
                        "TripFarRoundInTripViewModel.startGoingBackRide()",
                        TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    // Only START_GOING_BACK_SUCCESS stays silent. There is no DISPLAY_POP_UP
                    // branch here, so a popup reply shows just its message through
                    // errorMessageEvent.
                    when (response.data.flag) {
                        ApiResponseFlags.START_GOING_BACK_SUCCESS.flag -> {
                        }

                        else -> _errorMessageEvent.postValue(Once(response.data.message))
                    }
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * Works like startGoingBackRide, but calls the end-going-forth use case, with distance passed
     * through unchanged.
     */
    fun endGoingForthRide(location: Location, distance: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            val response = confirmEndGoingForthRideUseCase.invoke(
                customerData.userId,
                customerData.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                customerData.engagementId,
                distance
            )
            when (response) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(response.throwable.getExceptionMessage()))
                    internalTracker.trackInTripFlow(
                        customerData.engagementId.toString(),
                        "",
                        response.throwable.message ?: "",
                        "TripFarRoundInTripViewModel.endGoingForthRide()",
                        TrackLevel.ERROR
                    )
                }

                is Result.Success -> {
                    // END_GOING_FORTH_SUCCESS is the only flag that posts nothing; every other
                    // flag shows the response message.
                    when (response.data.flag) {
                        ApiResponseFlags.END_GOING_FORTH_SUCCESS.flag -> {
                        }

                        else -> _errorMessageEvent.postValue(Once(response.data.message))
                    }
                }
            }
            _loading.postValue(false)
        }
    }

    /**
     * Compares as strings: a stored "123" and an engagementId of 123 give true.
     */
    fun checkChangePickUp(): Boolean {
        return transportSharedPref.engagementIdChangePickUp == customerData.engagementId.toString()
    }

    /**
     * Returns true only when the trip has started, the stored change-destination id is not the
     * current engagement's, and the stored last drop-off latitude or longitude differs from the
     * first drop-off now in customerData.
     */
    fun checkChangeDestination(): Boolean {
        val dropInstruction = customerData.firstDropOffInformation
        var checkDrop = false
        if (customerData.isStartedTrip) {
            // Example: trip started, stored id different, stored lat 10.1 and current lat 10.2
            // gives true. If both coordinates match, the result is false even with a different id.
            checkDrop = (transportSharedPref.engagementIdChangeDestination != customerData.engagementId
                    && (transportSharedPref.lastLatDrop != dropInstruction.dropOffLatitude
                    || transportSharedPref.lastLngDrop != dropInstruction.dropOffLongitude))
        }
        // The comparison above must read the stored coordinates before they are overwritten here.
        // The overwrite happens on every call, started or not, so a second call with the same
        // drop-off returns false.
        transportSharedPref.lastLatDrop = dropInstruction.dropOffLatitude
        transportSharedPref.lastLngDrop = dropInstruction.dropOffLongitude
        return checkDrop
    }
}
