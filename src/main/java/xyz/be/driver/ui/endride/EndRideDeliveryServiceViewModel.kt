/*
 * Holds the state for a screen that ends a delivery or logistics ride. It keeps a copy of the
 * customer information, asks for a fresh fare at the current location, then confirms the end of
 * the ride and sends an end-ride log. Requests run in viewModelScope on the IO dispatcher, so
 * every result reaches observers through LiveData postValue, with a loading flag set around each
 * request. setCustomerInfo must run before any method that reads customerInfo, and errors are
 * posted as one-shot events and also reported to the internal tracker.
 */
package xyz.be.driver.ui.endride

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.core.data.ErrorData
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.ConfirmEndRideDeliveryUseCase
import xyz.be.domain.usecase.GetNewTripFareUseCase
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.selectDone
import xyz.be.driver.gatracker.selectToggle
import xyz.be.driver.gatracker.selectTripFareDetail
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.PaymentMethod
import xyz.be.model.QRCodeInformation
import xyz.be.utils.Once
import xyz.be.utils.Result

/**
 * Each use case returns a Result that the request methods branch on; appTracker receives screen
 * selection events, and internalTracker receives error reports from the failed branches.
 */
class EndRideDeliveryServiceViewModel(
    private val getNewTripFareUseCase: GetNewTripFareUseCase,
    private val confirmEndRideDeliveryUseCase: ConfirmEndRideDeliveryUseCase,
    private val sendLogEndRideUseCase: SendLogEndRideUseCase,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Zero means unset, so an engagement id of 0 passed to calculateFare also counts as unset when
     * endDelivery picks its id.
     */
    private var engagementId: Int = 0
    private val _updateCustomerInfoEvent = MutableLiveData<CustomerInformation>()
    /**
     * lateinit, so reading it before setCustomerInfo throws UninitializedPropertyAccessException;
     * the coroutines also read it from the IO dispatcher.
     */
    private lateinit var customerInfo: CustomerInformation
    private val _endRideEvent = MutableLiveData<Event<BaseData>>()
    private val _sendLogEndRideEvent = MutableLiveData<Event<BaseData>>()
    private val _qrCodeInfo = MutableLiveData<Event<QRCodeInformation>>()
    /**
     * calculateFare builds ErrorData with a second argument of true, while both end methods use
     * the one-argument form.
     */
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    /**
     * Nullable and empty until calculateFare succeeds; a successful result whose data is null also
     * leaves it null.
     */
    private val _fareSectionInfo = MutableLiveData<FareSectionInfo?>()
    private val _loading = MutableLiveData<Boolean>()
    /**
     * Both end methods post Once(Unit) here, and only when the confirm call returns
     * Result.Success.
     */
    private val _deliveryEndRideSuccessEvent = MutableLiveData<Once<Unit?>>()

    val updateCustomerInfoEvent: LiveData<CustomerInformation>
        get() = _updateCustomerInfoEvent

    val endRide: LiveData<Event<BaseData>>
        get() = _endRideEvent

    val sendLogEndRide: LiveData<Event<BaseData>>
        get() = _sendLogEndRideEvent

    val qrCodeInfo: LiveData<Event<QRCodeInformation>>
        get() = _qrCodeInfo

    val errorMessageEvent: LiveData<Once<ErrorData>>
        get() = _errorMessageEvent

    /**
     * Returns the stored copy itself, so it throws if setCustomerInfo has not run yet.
     */
    fun getCustomerInfo(): CustomerInformation {
        return customerInfo
    }

    fun getFareInfo(): FareInformation? {
        // May return null when the stored customer copy has no fare information.
        return customerInfo.fareInformation
    }

    val fareSectionInfo: LiveData<FareSectionInfo?>
        get() = _fareSectionInfo

    /**
     * Reads the current value directly; because postValue hands the value to the main thread
     * later, a read made right after a fare result may still see the older value.
     */
    val fareSection: FareSectionInfo?
        get() = _fareSectionInfo.value

    val deliveryEndRideSuccessEvent: LiveData<Once<Unit?>>
        get() = _deliveryEndRideSuccessEvent

    val isLoading: LiveData<Boolean>
        get() = _loading

    fun calculateFare(location: Location, engagementId: Int) {
        // Kept for endDelivery, which sends this value. If calculateFare has not run first,
        // endDelivery sends the customer's engagement id instead.
        this.engagementId = engagementId
        // Runs off the main thread, which is why every update below uses postValue rather than
        // setting value.
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // Only the coordinates, sent as strings, and the engagement id vary; the other six
            // arguments are always 0.0.
            val result = getNewTripFareUseCase.invoke(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                engagementId,
                0.0,
                0.0,
                0.0,
                0.0
            )
            when (result) {
                is Result.Success -> {
                    _fareSectionInfo.postValue(result.data)
                }
                is Result.Error -> {
                    // The tracked tripId comes from customerInfo.engagementId, not from the
                    // engagementId argument, so this branch also needs setCustomerInfo to have
                    // run.
                    _errorMessageEvent.postValue(Once(ErrorData(result.throwable.getExceptionMessage(), true)))
                    // Log Tracking Errors
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = result.throwable.message.orEmpty(),
                        action = EndRideDeliveryServiceViewModel::class.java
                            .simpleName.plus(".calculateFare()"),
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Cleared after either branch, so the loading flag goes false whether the fare arrived
            // or an error was posted.
            _loading.postValue(false)
        }
    }

    fun endDelivery(
        location: Location,
        tip: Double,
        serviceRequire: Double,
        discountMember: Double,
        originalFareBeforePromotion: Double,
        originalFareAfterPromotion: Double,
        fareBeforePromotion: Double,
        fareAfterPromotion: Double,
        discount: Double,
        fare: Double,
        promotionId: Double,
        distanceMeter: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)
            // Example: with calculateFare never called, engagementId is 0 and a customer
            // engagementId of 812 is sent; after calculateFare(location, 905), 905 is sent
            // instead.
            val engageId = if (engagementId != 0) engagementId else customerInfo.engagementId
            // The same location is sent for both coordinate pairs here, unlike endSmartLogistic;
            // the arguments 1, -1 and 0 are fixed for every call.
            val result =
                confirmEndRideDeliveryUseCase.invoke(
                    1,
                    customerInfo.userId,
                    tip,
                    serviceRequire,
                    engageId,
                    -1,
                    0,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    location.latitude.toString(),
                    location.longitude.toString(),
                    customerInfo.referenceId,
                    discountMember,
                    fareBeforePromotion,
                    fareAfterPromotion,
                    discount,
                    fare,
                    promotionId,
                    originalFareBeforePromotion,
                    originalFareAfterPromotion,
                    distanceMeter
                )
            // Sent after the confirm call whatever its result; its answer is posted to the screen,
            // which closes when the ride can't be ended. The success or error event is posted only
            // after this call returns.
            val logResult = sendLogEndRideUseCase.invoke(
                location.latitude,
                location.longitude,
                engageId
            )
            // A failed log call is dropped silently: nothing is posted to the error event and
            // nothing is tracked.
            if (logResult is Result.Success) _sendLogEndRideEvent.postValue(Event(logResult.data))
            when (result) {
                is Result.Success -> {
                    // Posted only after the log call has returned, so observers may see the log
                    // event before this one.
                    _deliveryEndRideSuccessEvent.postValue(Once(Unit))
                }
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(ErrorData(result.throwable.getExceptionMessage())))
                    // Log Tracking Errors
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = result.throwable.message.orEmpty(),
                        action = EndRideDeliveryServiceViewModel::class.java
                            .simpleName.plus(".endDelivery()"),
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Reached after either branch of the confirm result, so loading ends after both the
            // confirm and log calls have returned.
            _loading.postValue(false)
        }
    }

    fun endSmartLogistic(
        tip: Double,
        serviceRequire: Double,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        location: Location,
        discountMember: Double,
        originalFareBeforePromotion: Double,
        originalFareAfterPromotion: Double,
        fareBeforePromotion: Double,
        fareAfterPromotion: Double,
        discount: Double,
        fare: Double,
        promotionId: Double,
        distanceMeter: Int
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            _loading.postValue(true)

            val currentOrder = customerInfo.currentOrder
            // Comparing with == true treats a null currentOrder and a null endRideRequired as
            // false. Example: an order with endRideRequired true and engagementId 77 gives 77,
            // while a null order falls back to customerInfo.engagementId.
            val engageId = if (currentOrder?.endRideRequired == true) {
                currentOrder?.engagementId ?: 0
            } else {
                customerInfo.engagementId
            }
            // Chosen by the same rule as engageId, so the user id and the engagement come from the
            // same source; an order whose userId is null gives 0.
            val customerUserId = if (currentOrder?.endRideRequired == true) {
                currentOrder?.userId ?: 0
            } else {
                customerInfo.userId
            }

            // The first coordinate pair uses the caller's last accurate strings as given, and the
            // second comes from the current location.
            val result =
                confirmEndRideDeliveryUseCase.invoke(
                    1,
                    customerUserId,
                    tip,
                    serviceRequire,
                    engageId,
                    -1,
                    0,
                    lastAccurateLatitude,
                    lastAccurateLongitude,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    customerInfo.referenceId,
                    discountMember,
                    originalFareBeforePromotion,
                    originalFareAfterPromotion,
                    fareBeforePromotion,
                    fareAfterPromotion,
                    discount,
                    fare,
                    promotionId,
                    distanceMeter
                )
            // Uses the same engageId chosen above, so the log matches the engagement that was
            // ended. Its answer is posted to the screen, which closes when the ride can't be ended.
            val logResult = sendLogEndRideUseCase.invoke(
                location.latitude,
                location.longitude,
                engageId
            )
            // As in endDelivery, a failed log result posts nothing.
            if (logResult is Result.Success) _sendLogEndRideEvent.postValue(Event(logResult.data))
            when (result) {
                is Result.Success -> {
                    _deliveryEndRideSuccessEvent.postValue(Once(Unit))
                }
                is Result.Error -> {
                    // Error tracking uses customerInfo.engagementId even when the order's
                    // engagement id was the one sent.
                    _errorMessageEvent.postValue(Once(ErrorData(result.throwable.getExceptionMessage())))
                    // Log Tracking Errors
                    internalTracker.trackInTripFlow(
                        tripId = customerInfo.engagementId.toString(),
                        error = result.throwable.message.orEmpty(),
                        action = EndRideDeliveryServiceViewModel::class.java
                            .simpleName.plus(".endSmartLogistic()"),
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Cleared once both the confirm and log calls have returned, whatever their results.
            _loading.postValue(false)
        }
    }

    fun setCustomerInfo(info: CustomerInformation) {
        // Stores the result of info.copy() rather than info itself; every other member that reads
        // customerInfo depends on this having run first.
        customerInfo = info.copy()
    }

    fun trackingDoneAction() {
        // The service id is the vehicle type's value, or 0 when the customer has no vehicle type.
        appTracker.selectDone(
            method = fareSection.mapPaymentMethod(),
            serviceId = customerInfo.vehicleType?.value ?: 0
        )
    }

    fun trackingTripFareDetail() {
        // Uses the same payment-method code and service id as trackingDoneAction, only under a
        // different tracker action.
        appTracker.selectTripFareDetail(
            method = fareSection.mapPaymentMethod(),
            serviceId = customerInfo.vehicleType?.value ?: 0
        )
    }

    fun notifyUpdateCustomerInfo() {
        // Posts the stored copy, so observers receive the same object that later calls in this
        // view model read.
        _updateCustomerInfoEvent.postValue(customerInfo)
    }

    fun trackingToggleStatusClicked(isOn: Boolean) {
        // Sends 1 for on and 0 for off, with the vehicle type value or 0.
        appTracker.selectToggle(
            if (isOn) 1 else 0,
            customerInfo.vehicleType?.value ?: 0
        )
    }

    // Tracking code for the payment method: QR 2, cash 1, other known methods 0, unknown -1
    private fun FareSectionInfo?.mapPaymentMethod(): Int {
        // Example: when no fare has arrived, fareSection is null, the safe calls give null, and
        // the result is -1; a payment method equal to PaymentMethod.CASH.value gives 1.
        return when (this?.paymentData?.paymentMethod) {
            PaymentMethod.VNPAY_QR.value -> 2
            PaymentMethod.CASH.value -> 1

            // These four methods share code 0, so the tracker cannot tell them apart.
            PaymentMethod.CARD.value,
            PaymentMethod.SMART_PAY.value,
            PaymentMethod.BE_CREDIT.value,
            PaymentMethod.CORP.value -> 0

            else -> -1
        }
    }

}
