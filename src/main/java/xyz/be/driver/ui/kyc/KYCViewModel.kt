/*
 * Runs the three network requests behind the KYC screen, fetching the images, verifying the user
 * and cancelling the ride, each in its own coroutine on the IO dispatcher. Each request shows the
 * loading dialog, calls its use case, then posts either the data event or an error message and
 * finally hides the loading dialog. Results are wrapped in Event so the activity handles each one
 * only once, even after rotation. isVerify is shared state that the activity reads when the verify
 * result arrives.
 */
package xyz.be.driver.ui.kyc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CancelRideWithReasonUseCase
import xyz.be.domain.usecase.GetKycInfoUseCase
import xyz.be.domain.usecase.VerifyUserKycUseCase
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.KYC
import xyz.be.utils.Result

class KYCViewModel(private val getKycInfoUseCase: GetKycInfoUseCase,
                   private val cancelRideWithReasonUseCase: CancelRideWithReasonUseCase,
                   private val verifyUserKycUseCase: VerifyUserKycUseCase,
                   private val tracker: InternalTracker
) : ViewModel() {

    /**
     * Private mutable holders are exposed as read-only LiveData below, so only this class posts
     * values.
     */
    private val _cancelRide = MutableLiveData<Event<BaseData>>()
    private val _fetchKyc = MutableLiveData<Event<KYC>>()
    private val _verifyUser = MutableLiveData<Event<BaseData>>()

    private val _dialogError = MutableLiveData<Event<String>>()
    private val _dialogLoading = MutableLiveData<Event<Boolean>>()

    /**
     * Records the flag of the last verify call; 0 until driverVerifyUser runs.
     */
    var isVerify = 0

    val cancelRide: LiveData<Event<BaseData>> get() = _cancelRide
    val fetchKyc: LiveData<Event<KYC>> get() = _fetchKyc
    val verifyUser: LiveData<Event<BaseData>> get() = _verifyUser
    val dialogError: LiveData<Event<String>> get() = _dialogError
    val dialogLoading: LiveData<Event<Boolean>> get() = _dialogLoading

    fun cancelRideWithReason(engagementId: Int, userId: Int, referenceId: Int, cancelReason: String) {
        // Off the main thread, so every update uses postValue; if several values are posted before
        // the main thread runs, only the latest is delivered.
        viewModelScope.launch(AppDispatchers.IO) {
            _dialogLoading.postValue(Event(true))
            // The use case takes userId, referenceId, engagementId, in that order, which differs
            // from this method's parameter order.
            when (val result = cancelRideWithReasonUseCase(userId, referenceId, engagementId, cancelReason)) {
                is Result.Success -> {
                    _cancelRide.postValue(Event(result.data))
                }
                is Result.Error -> {
                    // The user sees the formatted message, while the tracker gets the raw
                    // throwable message or an empty string.
                    _dialogError.postValue(Event(result.throwable.getExceptionMessage()))
                    tracker.trackHomeFlow(
                            message = result.throwable.message ?: "",
                            action = "KYCViewModel.cancelRideWithReason()",
                            level = TrackLevel.ERROR
                    )
                }
            }
            // Runs after both branches, so the loading dialog is hidden on success and on error.
            _dialogLoading.postValue(Event(false))
        }
    }

    fun driverVerifyUser(orderId: String?, isVerify: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            // Set before the request so the value is in place when the verifyUser event reaches
            // the activity's observer.
            this@KYCViewModel.isVerify = isVerify
            _dialogLoading.postValue(Event(true))
            when (val result = verifyUserKycUseCase(orderId, isVerify)) {
                is Result.Success -> {
                    _verifyUser.postValue(Event(result.data))
                }
                is Result.Error -> {
                    _dialogError.postValue(Event(result.throwable.getExceptionMessage()))
                    tracker.trackHomeFlow(
                            message = result.throwable.message ?: "",
                            action = "KYCViewModel.driverVerifyUser()",
                            level = TrackLevel.ERROR
                    )
                }
            }
            _dialogLoading.postValue(Event(false))
        }
    }

    fun fetchKyc(orderId: String?) {
        viewModelScope.launch(AppDispatchers.IO) {
            _dialogLoading.postValue(Event(true))
            when (val result = getKycInfoUseCase(orderId)) {
                is Result.Success -> {
                    _fetchKyc.postValue(Event(result.data))
                }
                is Result.Error -> {
                    _dialogError.postValue(Event(result.throwable.getExceptionMessage()))
                    tracker.trackHomeFlow(
                            message = result.throwable.message ?: "",
                            action = "KYCViewModel.fetchKyc()",
                            level = TrackLevel.ERROR
                    )
                }
            }
            _dialogLoading.postValue(Event(false))
        }
    }
}
