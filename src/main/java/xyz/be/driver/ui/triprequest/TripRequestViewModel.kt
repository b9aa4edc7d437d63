/*
 * Drives the incoming ride request screen. applyData stores a RequestRideInfo and publishes it.
 * acceptRequestRide and rejectRideRequest then pick the BeNow or bike use case by rideInfo.isBeNow
 * and run it on the IO dispatcher. Results leave through LiveData: success events, a failed event
 * carrying a message, a loading flag wrapped around each call, and a countdown fraction refreshed
 * by updateProgress. rideInfo is state set only by applyData, so applyData must run first; accept
 * and reject return quietly if it has not.
 */
package xyz.be.driver.ui.triprequest

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.exception.BeApiErrorException
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.AcceptBeBikeRideTransportUseCase
import xyz.be.domain.usecase.AcceptBeNowRideTransportUseCase
import xyz.be.domain.usecase.RejectBeBikeRideTransportUseCase
import xyz.be.domain.usecase.RejectBeNowRideTransportUseCase
import xyz.be.driver.app.trackDispatchFlow
import xyz.be.driver.gatracker.trackApiSendAcceptRequestRide
import xyz.be.model.CustomerInformation
import xyz.be.model.RequestRideInfo
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.utils.Once
import xyz.be.utils.Result

class TripRequestViewModel(
    private val userInfo: UserInfo,
    private val acceptBeNowRideTransportUseCase: AcceptBeNowRideTransportUseCase,
    private val acceptBeBikeRideTransportUseCase: AcceptBeBikeRideTransportUseCase,
    private val rejectBeNowRideTransportUseCase: RejectBeNowRideTransportUseCase,
    private val rejectBeBikeRideTransportUseCase: RejectBeBikeRideTransportUseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
) : ViewModel() {
    /**
     * Set only in applyData. getRemainingDuration, updateProgress and requestRideInfo read it
     * without the isInitialized check that accept and reject make, so calling them first throws.
     */
    private lateinit var rideInfo: RequestRideInfo
    private val mutableAcceptSuccessEvent = MutableLiveData<Once<CustomerInformation>>()
    private val mutableRejectSuccessEvent = MutableLiveData<Once<String?>>()
    private val mutableHandleFailedEvent = MutableLiveData<Once<String>>()
    /**
     * Set to true at the start of each accept or reject coroutine and to false after the result is
     * handled, whichever branch ran.
     */
    private val loading = MutableLiveData<Boolean>()
    private val mutableCustomerInfo = MutableLiveData<RequestRideInfo?>()
    /**
     * Share of the time-to-live that remains, never below 0 as posted by updateProgress.
     */
    private val mutableProgress = MutableLiveData<Float>()
    val acceptSuccessEvent: LiveData<Once<CustomerInformation>>
        get() = mutableAcceptSuccessEvent
    val customerInfo: LiveData<RequestRideInfo?>
        get() = mutableCustomerInfo
    val handleFailedEvent: LiveData<Once<String>> get() = mutableHandleFailedEvent
    val progress: LiveData<Float> get() = mutableProgress
    val rejectSuccessEvent: LiveData<Once<String?>>
        get() = mutableRejectSuccessEvent
    val requestRideInfo: RequestRideInfo get() = rideInfo
    val isLoading: LiveData<Boolean>
        get() = loading

    /**
     * The location is sent only on the bike path; the BeNow path sends driver, user and engagement
     * ids instead.
     */
    fun acceptRequestRide(location: Location) {
        if (!this::rideInfo.isInitialized) {
            return
        }
        // Values are posted with postValue because this block runs on the IO dispatcher, off the
        // main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val rsAccept = if (rideInfo.isBeNow) {
                acceptBeNowRideTransportUseCase(
                    userInfo.driverId,
                    rideInfo.userId,
                    rideInfo.engagementId
                )
            } else {
                acceptBeBikeRideTransportUseCase(
                    rideInfo.userId,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    if (rideInfo.isDelivery) {
                        1
                    } else {
                        0
                    },
                    0,
                    rideInfo.referenceId,
                    rideInfo.rideType,
                    rideInfo.engagementId,
                    rideInfo.nearbyPointCaptured ?: 0,
                )
            }
            when (rsAccept) {
                is Result.Error -> {
                    // Only a BeApiErrorException's message is shown; any other throwable, or a
                    // null message, falls back to the literal Error.
                    val error = (rsAccept.throwable as? BeApiErrorException)?.message ?: "Error"
                    mutableHandleFailedEvent.postValue(Once(error))

                    appTracker.trackApiSendAcceptRequestRide(
                        isSuccess = false,
                        message = error
                    )

                    internalTracker.trackDispatchFlow(
                        rideInfo.engagementId.toString(),
                        error = error,
                        info = "TripRequestViewModel.acceptRequestRide()",
                        level = TrackLevel.ERROR,
                    )
                }
                is Result.Success -> {
                    // A Success result still goes to the failed event unless its flag equals
                    // RIDE_ACCEPTED; only then does the customer information reach the screen.
                    if (rsAccept.data.flag == ApiResponseFlags.RIDE_ACCEPTED.flag) {
                        mutableAcceptSuccessEvent.postValue(Once(rsAccept.data))
                    } else {
                        val message = rsAccept.data.message
                            ?: "Đã có lỗi xảy ra, vui lòng thử lại"
                        mutableHandleFailedEvent.postValue(Once(message))

                        internalTracker.trackDispatchFlow(
                            rideInfo.engagementId.toString(),
                            error = message,
                            info = "TripRequestViewModel.acceptRequestRide()",
                            level = TrackLevel.ERROR,
                        )
                    }
                    // Runs for every Success result, after either flag branch, so isSuccess is
                    // true even when the ride was not accepted.
                    appTracker.trackApiSendAcceptRequestRide(
                        isSuccess = true,
                        message = rsAccept.data.message ?: "Success"
                    )
                }
            }
            loading.postValue(false)
        }
    }

    fun applyData(info: RequestRideInfo) {
        // Replaces any earlier request, so later accept or reject calls act on the newest info.
        rideInfo = info
        mutableCustomerInfo.postValue(info)
    }

    /**
     * Elapsed time is now minus receiveNewRequestTime, and the result is time-to-live minus
     * elapsed. For example, a TTL of 15000 ms with the request received at 1000 and now at 6000
     * gives 5000 elapsed and 10000 remaining. A null receive time counts from 0, so elapsed
     * becomes the whole epoch time and the result is far below zero.
     */
    fun getRemainingDuration(): Long {
        val timeTracking = System.currentTimeMillis() - (rideInfo.receiveNewRequestTime ?: 0L)
        return rideInfo.getTimeToLive - timeTracking
    }

    fun rejectRideRequest() {
        if (!this::rideInfo.isInitialized) {
            return
        }
        // Test requests are rejected locally: the success event fires at once, no use case runs
        // and loading is never set.
        if (rideInfo.isForTest == true) {
            mutableRejectSuccessEvent.postValue(Once("Reject By TestData"))
            return
        }
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val rsReject = if (rideInfo.isBeNow) {
                rejectBeNowRideTransportUseCase(
                    userInfo.driverId,
                    rideInfo.userId,
                    rideInfo.engagementId
                )
            } else {
                rejectBeBikeRideTransportUseCase(
                    rideInfo.userId,
                    if (rideInfo.isDelivery) {
                        1
                    } else {
                        0
                    },
                    0,
                    rideInfo.referenceId,
                    rideInfo.engagementId
                )
            }
            when (rsReject) {
                is Result.Error -> {
                    // Unlike accept, the message of any throwable is used here.
                    val error = rsReject.throwable.message ?: "Error"
                    mutableHandleFailedEvent.postValue(Once(error))

                    internalTracker.trackDispatchFlow(
                        rideInfo.engagementId.toString(),
                        error = error,
                        info = "TripRequestViewModel.rejectRideRequest()",
                        level = TrackLevel.ERROR,
                    )
                }
                is Result.Success -> {
                    // The server message may be null, which the nullable event type allows.
                    mutableRejectSuccessEvent.postValue(Once(rsReject.data.message))
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Turns the remaining time into a share of the time-to-live, so 10000 of 15000 ms gives about
     * 0.667. Negative values become 0f. A zero time-to-live gives NaN or negative infinity, and
     * both also become 0f.
     */
    fun updateProgress() {
        val remaining = getRemainingDuration().toFloat()
        val progress = remaining / rideInfo.getTimeToLive
        mutableProgress.postValue(if (progress > 0) progress else 0f)
    }
}
