/*
 * Drives the driver's screen for a food delivery trip. The screen first hands in a
 * CustomerInformation through setCustomerInfo, and every driver action then reads it: choosing a
 * delivery point, starting the ride, arriving at pickup, arriving at drop-off, confirming delivery
 * and logging the end of the ride. Each action runs its use case or repository call in
 * viewModelScope on AppDispatchers.IO. Outcomes come back through LiveData: isLoading brackets
 * most calls, and error texts are wrapped in Once so they are shown a single time. Failures are
 * also sent to internalTracker with the engagement id and the method name.
 */
package xyz.be.driver.ui.dispatch.food

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CheckModifyOrderFoodUseCase
import xyz.be.domain.usecase.ChooseDeliveryPointFoodUseCase
import xyz.be.domain.usecase.ConfirmArrivedUseCase
import xyz.be.domain.usecase.ConfirmDeliveredFoodUseCase
import xyz.be.domain.usecase.GetEditOrderConfirmationFoodUseCase
import xyz.be.domain.usecase.MarkArrivedDropOffFoodUseCase
import xyz.be.domain.usecase.StartRideUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.gatracker.deliveryMsgEvent
import xyz.be.driver.gatracker.sendArrivedTracking
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.CustomerInformation
import xyz.be.model.food.FoodConfiguration
import xyz.be.model.food.ModifyStatus
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

/**
 * Besides its own LiveData, the class writes to shared objects it is given: commonSharedPref holds
 * the chat count and foodConfiguration holds the modify-order check message.
 */
class TripDispatchFoodViewModel(
    private val startRideUseCase: StartRideUseCase,
    private val confirmArrivedUseCase: ConfirmArrivedUseCase,
    private val chooseDeliveryPointFoodUseCase: ChooseDeliveryPointFoodUseCase,
    private val confirmDeliveredFoodUseCase: ConfirmDeliveredFoodUseCase,
    private val checkModifyOrderFoodUseCase: CheckModifyOrderFoodUseCase,
    private val markArrivedDropOffFoodUseCase: MarkArrivedDropOffFoodUseCase,
    private val getEditOrderConfirmationFoodUseCase: GetEditOrderConfirmationFoodUseCase,
    private val foodConfiguration: FoodConfiguration,
    private val commonSharedPref: CommonSharedPref,
    private val locationServiceRepository: LocationServiceRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker,
) : ViewModel() {
    /**
     * The only writer is setCustomerInfo. It must be called before any other method that reads
     * this property, or Kotlin throws UninitializedPropertyAccessException. Most coroutines read
     * it only once they run, so replacing it while a call is in flight changes the values that
     * call sends and tracks.
     */
    lateinit var customerInfo: CustomerInformation
        private set
    /**
     * Once wrapping makes each refresh a one-shot delivery for the screen.
     */
    private val _refreshCustomerDataEvent: MutableLiveData<Once<CustomerInformation>> = MutableLiveData()
    val refreshCustomerDataEvent: LiveData<Once<CustomerInformation>> get() = _refreshCustomerDataEvent
    private val _countMessageStatus: MutableLiveData<Int> = MutableLiveData()
    val countMessageStatus: LiveData<Int> get() = _countMessageStatus
    /**
     * Uses Event rather than Once, carrying the whole BaseData returned by the end-ride log call.
     */
    private val sendLogEndRideEvent = MutableLiveData<Event<BaseData>>()
    val sendLogEndRide: LiveData<Event<BaseData>> get() = sendLogEndRideEvent
    private val _endDeliveryEvent = MutableLiveData<Once<Unit>>()
    val endDeliveryEvent: LiveData<Once<Unit>> get() = _endDeliveryEvent
    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessageEvent
    private val loadingState = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loadingState
    /**
     * This is a plain Boolean, not a one-shot wrapper. Because LiveData replays its latest value,
     * an observer that attaches later receives the last arrival result again.
     */
    private val _arrivedDropOffSuccess = MutableLiveData<Boolean>()
    val arrivedDropOffSuccess: LiveData<Boolean> get() = _arrivedDropOffSuccess
    /**
     * Both counters stay at 0, or keep stale values, until calculateDishesSize runs against the
     * current customerInfo.
     */
    var currentItemsCount = 0
    var totalQuantityCount = 0
    /**
     * This starts at construction time, so a chooseDeliveryPoint call within 500 ms of creation is
     * ignored.
     */
    private var lastActionTime: Long = System.currentTimeMillis()

    /**
     * Stays empty until fetchEditOrderConfirmation succeeds; a null content from the server is
     * also stored as an empty string.
     */
    var editOrderConfirmation: String = ""
        private set

    /**
     * Both counts skip dishes marked OUT_OF_STOCK_ITEM. For example, dishes A (qty 2), B (qty 3,
     * out of stock) and C (qty 1) give currentItemsCount 2 and totalQuantityCount 3.
     */
    fun calculateDishesSize() {
        currentItemsCount =
            customerInfo.dishes.filter { it.modifyStatus != ModifyStatus.OUT_OF_STOCK_ITEM.value }.size

        var total = 0
        for (data in customerInfo.dishes.filter { it.modifyStatus != ModifyStatus.OUT_OF_STOCK_ITEM.value }) {
            total += data.quantity
        }
        totalQuantityCount = total
    }

    /**
     * Only replaces the reference. It does not recompute the dish counts or post a refresh event;
     * callers use calculateDishesSize and refreshUpdateInfo for that.
     */
    fun setCustomerInfo(info: CustomerInformation) {
        this.customerInfo = info
    }

    fun chooseDeliveryPoint() {
        // Debounce: with taps at t, t+300 ms and t+600 ms, the second is dropped and the third
        // goes through. The timestamp is updated before the guards below, so a call they reject
        // still restarts the 500 ms window.
        if (System.currentTimeMillis() - lastActionTime < 500) return
        lastActionTime = System.currentTimeMillis()
        //if store has in progress and no deliveryId => no more action
        if (customerInfo.dropOffInformation.firstOrNull { it.isDeliveryInProgress() && it.deliveryId == null } != null) return
        // Targets the first drop-off still pending. If there is none, the method returns without
        // showing loading or an error.
        var store =
            customerInfo.dropOffInformation.firstOrNull { it.isDeliveryPending() } ?: return
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            // A null deliveryId is passed through as null rather than converted to a string.
            val resource = chooseDeliveryPointFoodUseCase(
                orderId = store.orderId.toString(),
                deliveryId = store.deliveryId?.toString()
            )
            // A success posts nothing from here; only errors reach the screen and the tracker.
            if (resource is Result.Error) {
                _errorMessageEvent.postValue(Once(resource.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.chooseDeliveryPoint()",
                    level = TrackLevel.ERROR
                )
            }
            loadingState.postValue(false)
        }
    }

    /**
     * Coordinates are sent as strings built with Double.toString. The ids come from customerInfo
     * when the coroutine runs.
     */
    fun startRide(currentLocation: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            val resource = startRideUseCase(
                engagementId = customerInfo.engagementId,
                customerId = customerInfo.userId,
                referenceId = customerInfo.referenceId,
                latitude = currentLocation.latitude.toString(),
                longitude = currentLocation.longitude.toString()
            )
            if (resource is Result.Error) {
                _errorMessageEvent.postValue(Once(resource.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.startRide()",
                    level = TrackLevel.ERROR
                )
            } else if (resource is Result.Success) {
                // A successful response whose flag is not RIDE_STARTED still counts as a failure,
                // and the server's message is shown.
                if (resource.data.flag != ApiResponseFlags.RIDE_STARTED.flag) {
                    _errorMessageEvent.postValue(Once(resource.data.message))
                }
            }
            loadingState.postValue(false)
        }
    }

    //confirm pick up
    fun markPickUpArrived(currentLocation: Location) {
        // dryrunDistance is always sent as 0.0 from this screen.
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            val resource = confirmArrivedUseCase(
                engagementId = customerInfo.engagementId,
                customerId = customerInfo.userId,
                referenceId = customerInfo.referenceId,
                latitude = currentLocation.latitude.toString(),
                longitude = currentLocation.longitude.toString(),
                dryrunDistance = 0.0,
            )
            if (resource is Result.Error) {
                _errorMessageEvent.postValue(Once(resource.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.markPickUpArrived()",
                    level = TrackLevel.ERROR
                )
            } else if (resource is Result.Success) {
                // A response flag other than ACTION_COMPLETE shows the server message and also
                // logs it as a delivery message event.
                if (resource.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                    _errorMessageEvent.postValue(Once(resource.data.message))
                    appTracker.deliveryMsgEvent(resource.data.message)
                }
                // The arrived tracking is sent for every successful response, including ones with
                // a non-complete flag.
                appTracker.sendArrivedTracking(false)
            }
            loadingState.postValue(false)
        }
    }

    fun markArrivedDropOff(currentLocation: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            // Unlike startRide, this call takes raw Double coordinates and the restaurant's
            // orderId. When restaurantData is null, it sends 0.
            val resource = markArrivedDropOffFoodUseCase(
                latitude = currentLocation.latitude,
                longitude = currentLocation.longitude,
                orderId = customerInfo.restaurantData?.orderId ?: 0
            )
            println("TripDispatchFoodViewModel.markArrivedDropOff ${resource.isError}  ${resource.isSuccess}")
            // Loading is cleared before the result is handled here, while the other actions clear
            // it after handling.
            loadingState.postValue(false)

            if (resource is Result.Error) {
                _errorMessageEvent.postValue(Once(resource.throwable.getExceptionMessage()))
                // The screen gets false both for a thrown error and for a response flag other than
                // ACTION_COMPLETE. Only ACTION_COMPLETE yields true.
                _arrivedDropOffSuccess.postValue(false)
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.markArrivedDropOff()",
                    level = TrackLevel.ERROR
                )
            } else if (resource is Result.Success) {
                println("TripDispatchFoodViewModel.markArrivedDropOff ${resource.data.flag}  ${resource.isSuccess}")
                if (resource.data.flag != ApiResponseFlags.ACTION_COMPLETE.flag) {
                    _errorMessageEvent.postValue(Once(resource.data.message))
                    _arrivedDropOffSuccess.postValue(false)
                } else {
                    _arrivedDropOffSuccess.postValue(true)
                }
            }
        }
    }

    //confirm completed
    fun markDelivered(currentLocation: Location) {
        // Needs a drop-off that is in progress, otherwise it returns silently. engagementId and
        // deliveryId are captured before launching, and a missing deliveryId is sent as 0.
        val store = customerInfo.dropOffInProgress ?: return
        val engagementId = customerInfo.engagementId
        val deliveryId = store.deliveryId ?: 0

        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            val resource = confirmDeliveredFoodUseCase(
                deliveryId = deliveryId,
                referenceId = customerInfo.referenceId,
                latitude = currentLocation.latitude.toString(),
                longitude = currentLocation.longitude.toString(),
                engagementId = engagementId
            )

            if (resource is Result.Error) {
                _errorMessageEvent.postValue(Once(resource.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.markDelivered()",
                    level = TrackLevel.ERROR
                )
            } else if (resource is Result.Success) {
                // Any Success ends the delivery; the response flag is not checked here, unlike the
                // pickup and drop-off arrivals.
                _endDeliveryEvent.postValue(Once(Unit))
            }
            loadingState.postValue(false)
        }
    }

    /**
     * Resets both the persisted count and the LiveData, so a later updateChatCount also reads 0.
     */
    fun clearChatCount() {
        commonSharedPref.countMessageStatus = 0
        _countMessageStatus.postValue(0)
    }

    fun updateChatCount() {
        // Republishes whatever count is stored in commonSharedPref, which other code may have
        // incremented.
        _countMessageStatus.postValue(commonSharedPref.countMessageStatus)
    }

    fun refreshUpdateInfo() {
        // Posts the current customerInfo object itself, so observers receive the same instance
        // this ViewModel holds.
        _refreshCustomerDataEvent.postValue(Once(customerInfo))
    }

    /**
     * This runs without the loading flag and shows no error to the screen; a failure only goes to
     * the tracker, and editOrderConfirmation keeps its previous value.
     */
    fun fetchEditOrderConfirmation() {
        viewModelScope.launch(AppDispatchers.IO) {
            val result = getEditOrderConfirmationFoodUseCase()
            if (result is Result.Success) {
                editOrderConfirmation = result.data.content ?: ""
            } else if (result is Result.Error) {
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = result.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.fetchEditOrderConfirmation()",
                    level = TrackLevel.ERROR
                )
            }
        }
    }

    /**
     * The result goes into the shared foodConfiguration rather than into LiveData: an empty string
     * after success, the exception message after failure. It posts no loading state.
     */
    fun checkModifyOrder() {
        viewModelScope.launch(AppDispatchers.IO) {
            val resource = checkModifyOrderFoodUseCase(
                orderId = customerInfo.restaurantData?.orderId ?: 0,
            )
            if (resource is Result.Success) {
                foodConfiguration.checkModifyOrder = ""
            } else if (resource is Result.Error) {
                foodConfiguration.checkModifyOrder = resource.throwable.getExceptionMessage()
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.checkModifyOrder()",
                    level = TrackLevel.ERROR
                )
            }
        }
    }

    /**
     * The end-ride log is sent through locationServiceRepository, and the returned BaseData goes
     * to the screen as an Event.
     */
    fun sendLogEndRide(latitude: Double, longitude: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingState.postValue(true)
            val resource = locationServiceRepository.sendLogEndRide(
                latitude = latitude,
                longitude = longitude,
                engagementId = customerInfo.engagementId
            )
            // Engagement status is synced after the log call whatever its outcome, and before the
            // result is posted to the screen.
            tripStatusSynchronizer.syncEngagementStatus()
            if (resource is Result.Error) {
                _errorMessageEvent.postValue(Once(resource.throwable.getExceptionMessage()))
                internalTracker.trackInTripFlow(
                    customerInfo.engagementId.toString(),
                    error = resource.throwable.message ?: "",
                    info = "TripDispatchFoodViewModel.sendLogEndRide()",
                    level = TrackLevel.ERROR
                )
            } else if (resource is Result.Success) {
                sendLogEndRideEvent.postValue(Event(resource.data))
            }
            loadingState.postValue(false)
        }
    }
}
