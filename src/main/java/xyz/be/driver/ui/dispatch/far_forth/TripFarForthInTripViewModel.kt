/*
 * Sends four trip actions (start the ride, end the going-forth leg, start the going-back leg, mark
 * arrival at pickup) through use cases, using the driver's location and the ids in customerInfo,
 * and reports the outcome through LiveData. Each action runs on AppDispatchers.IO and sets loading
 * to true. It then turns a Result.Error into an error message plus an internal tracker entry, or a
 * Success whose flag is not the expected one into a popup event or a plain message, and finally
 * clears loading. customerInfo must be assigned before any action, notify or check method runs.
 * The chat count and the change checks read and write the shared preference stores, so their
 * values outlive this view model.
 */
package xyz.be.driver.ui.dispatch.far_forth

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
import xyz.be.domain.usecase.MarkArrivedPickUpPointTransportUseCase
import xyz.be.domain.usecase.StartRideTransportUseCase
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

class TripFarForthInTripViewModel(
    private val startRideTransportUseCase: StartRideTransportUseCase,
    private val confirmEndGoingForthRideUseCase: ConfirmEndGoingForthRideUseCase,
    private val confirmStartGoingBackRideUseCase: ConfirmStartGoingBackRideUseCase,
    private val markArrivedPickUpPointTransportUseCase: MarkArrivedPickUpPointTransportUseCase,
    private val commonSharedPref: CommonSharedPref,
    private val transportSharedPref: TransportSharedPref,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
) : ViewModel() {

    /**
     * Carries the customer info pushed by notifyCustomerInfoChanged; it is not wrapped in Once, so
     * a new observer receives the last value again.
     */
    private val updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    /**
     * Mirrors the unread chat count stored in commonSharedPref.countMessageStatus.
     */
    private val countMessageStatus = MutableLiveData<Int>()
    private val errorMessageEvent = MutableLiveData<Once<String>>()
    /**
     * Receives the whole response of markPickUpArrived when the server answers with the
     * DISPLAY_POP_UP flag.
     */
    private val pickUpErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    /**
     * Receives the whole response of startRide when the server answers with the DISPLAY_POP_UP
     * flag.
     */
    private val startRideErrorEvent = MutableLiveData<Once<DisplayMessageWithHighlight>>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Toggled by changeExpandMode from the value the caller passes, not from this field's own
     * value.
     */
    private val expandMode = MutableLiveData<Boolean>()
    private val cancelReasonEvent = MutableLiveData<Once<Boolean>>()
    /**
     * Every action and check reads this; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerInfo: CustomerInformation

    fun getUpdateCustomerInfoEvent(): LiveData<CustomerInformation> = updateCustomerInfoEvent

    fun getCountMessageStatus(): LiveData<Int> = countMessageStatus

    fun getErrorMessageEvent(): LiveData<Once<String>> = errorMessageEvent

    fun getPickUpErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = pickUpErrorEvent

    fun getStartRideErrorEvent(): LiveData<Once<DisplayMessageWithHighlight>> = startRideErrorEvent

    fun isLoading(): LiveData<Boolean> = loading

    fun isExpandMode(): LiveData<Boolean> = expandMode

    fun getGetCancelReason(): LiveData<Once<Boolean>> = cancelReasonEvent

    fun notifyCustomerInfoChanged() {
        // Uses postValue, so it may be called from any thread; observers get the current
        // customerInfo reference.
        updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun updateChatCount() {
        // Reads the stored count, so the screen shows whatever any writer last saved to
        // preferences.
        countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    fun clearChatCount() {
        // The preference is reset first so that a later updateChatCount cannot bring back the old
        // count.
        commonSharedPref.countMessageStatus = 0
        countMessageStatus.postValue(0)
    }

    fun startRide(location: Location) {
        // Every use case call runs on the IO dispatcher, which is why all LiveData updates here
        // use postValue.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // Coordinates are sent as decimal strings of the Location doubles; for example,
            // latitude 10.5 becomes "10.5".
            val result = startRideTransportUseCase(
                customerId = customerInfo.userId,
                referenceId = customerInfo.referenceId,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                engagementId = customerInfo.engagementId,
            )
            // The user sees the text from getExceptionMessage, while the tracker gets the raw
            // throwable message, or an empty string when that message is null.
            if (result is Result.Error) {
                errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))

                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripFarForthInTripViewModel.startRide()",
                    level = TrackLevel.ERROR
                )
            }else if(result is Result.Success){
                // Only RIDE_STARTED is silent. DISPLAY_POP_UP passes the full response data to
                // startRideErrorEvent for a highlighted popup, and any other flag shows
                // result.data.message as a plain error.
                if (result.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                    if (result.data.flag == ApiResponseFlags.DISPLAY_POP_UP.flag) {
                        startRideErrorEvent.postValue(Once(result.data))
                    } else errorMessageEvent.postValue(Once(result.data.message))
                }
            }
            // Runs after both branches, so loading is cleared on Error and on Success alike.
            loading.postValue(false)
        }
    }

    fun endGoingForthRide(location: Location, distance: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // The distance argument is sent to the use case as rideTime.
            val result = confirmEndGoingForthRideUseCase(
                customerId = customerInfo.userId,
                referenceId = customerInfo.referenceId,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                engagementId = customerInfo.engagementId,
                rideTime = distance
            )

            if (result is Result.Error) {
                errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripFarForthInTripViewModel.endGoingForthRide()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // Only END_GOING_FORTH_SUCCESS is silent; this action has no popup path, so any
                // other flag shows the server message.
                if (result.data.flag != ApiResponseFlags.END_GOING_FORTH_SUCCESS.flag) {
                    errorMessageEvent.postValue(Once(result.data.message))
                }
            }
            loading.postValue(false)
        }
    }

    fun startGoingBackRide(location: Location, distance: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // As in endGoingForthRide, distance is passed as rideTime.
            val result = confirmStartGoingBackRideUseCase(
                customerId = customerInfo.userId,
                referenceId = customerInfo.referenceId,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                engagementId = customerInfo.engagementId,
                rideTime = distance
            )
            if (result is Result.Error) {
                errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripFarForthInTripViewModel.startGoingBackRide()",
                    level = TrackLevel.ERROR
                )
            } else if (result is Result.Success) {
                // Only START_GOING_BACK_SUCCESS is silent; any other flag shows the server
                // message.
                if (result.data.flag != ApiResponseFlags.START_GOING_BACK_SUCCESS.flag) {
                    errorMessageEvent.postValue(Once(result.data.message))
                }
            }
            loading.postValue(false)
        }
    }

    fun markPickUpArrived(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // dryrunDistance is always 0.0 for this call.
            val result = markArrivedPickUpPointTransportUseCase(
                customerId = customerInfo.userId,
                referenceId = customerInfo.referenceId,
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                dryrunDistance = 0.0,
                engagementId = customerInfo.engagementId,
            )
            if (result is Result.Error) {
                errorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    tripId = customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripFarForthInTripViewModel.markPickUpArrived()",
                    level = TrackLevel.ERROR
                )
            }else if(result is Result.Success){
                // Only ACTION_COMPLETE is silent. DISPLAY_POP_UP sends the full response to
                // pickUpErrorEvent, and any other flag shows the message.
                if (result.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                    if (result.data.flag == ApiResponseFlags.DISPLAY_POP_UP.flag)
                        pickUpErrorEvent.postValue(Once(result.data))
                    else errorMessageEvent.postValue(Once(result.data.message))
                }
                // Arrival tracking is sent for every Success, including those that ended in a
                // popup or message, but never on Error.
                appTracker.sendArrivedTracking(false)
            }

            loading.postValue(false)
        }
    }

    fun changeExpandMode(currentMode: Boolean) {
        // Posts the inverse of the given value; for example, true posts false.
        expandMode.postValue(!currentMode)
    }

    fun checkChangePickUp(): Boolean {
        val engagementIdChangePickUp = transportSharedPref.engagementIdChangePickUp
        // The stored id is a string, so engagementId is compared through toString. The result is
        // true only when the saved change-pickup id matches this trip.
        return engagementIdChangePickUp == customerInfo.engagementId.toString()
    }

    // kiểm tra định vị
    fun checkChangeDestination(): Boolean {
        val firstDropOffInformation = customerInfo.firstDropOffInformation
        // Stays false while the trip has not started, so only a started trip can report a
        // destination change.
        var businessChangeDestination = false
        if (customerInfo.isStartedTrip) {
            val engagementIdChangeDestination = transportSharedPref.engagementIdChangeDestination
            // True when the saved change-destination id differs from this engagement and either
            // the saved last drop-off latitude or longitude differs from the current first
            // drop-off. For example, a saved latitude of 10.1 against a current 10.2, with a
            // different id, gives true.
            businessChangeDestination =
                engagementIdChangeDestination != customerInfo.engagementId &&
                        ((transportSharedPref.lastLatDrop != firstDropOffInformation.dropOffLatitude ||
                                transportSharedPref.lastLngDrop != firstDropOffInformation.dropOffLongitude))
        }
        // The coordinates are saved on every call, started or not, so the next call compares
        // against these. A second call with no change in between returns false.
        transportSharedPref.lastLatDrop = firstDropOffInformation.dropOffLatitude
        transportSharedPref.lastLngDrop = firstDropOffInformation.dropOffLongitude
        return businessChangeDestination
    }
}
