/*
 * Backs the home screen's ride flow: it sends ride actions (accept, reject, arrive, start,
 * deliver, cancel, fare) and tip, schedule-booking, chat, campaign and heat-map requests to
 * repositories and use cases, and publishes the results as LiveData for the screen to observe. Two
 * request styles are mixed. In the first, a one-shot LiveData source is attached to a
 * MediatorLiveData and detached once it reaches Error or Success. In the second, a Flow is
 * collected with launchIn(viewModelScope), and its Job is kept so that a repeat call cancels the
 * earlier collector. Resource.Loading drives showLoading, and Resource.Error usually calls
 * showErrorDialog. Some actions read the global Data.customerData and Data.vehicleType instead of
 * their arguments.
 */
package xyz.be.home

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.getDiff
import xyz.be.common.ga.GaEvents
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.home.domain.DispatchUseCase
import xyz.be.home.domain.HeatMapUseCase
import xyz.be.map.polygon.PolygonRequest
import xyz.be.model.BaseData
import xyz.be.model.BeFarStep
import xyz.be.model.Campaign
import xyz.be.model.CustomerInformation
import xyz.be.model.Data
import xyz.be.model.EngagementStatus
import xyz.be.model.FareInformation
import xyz.be.model.LegendBarHeatMap
import xyz.be.model.ScheduleBooking
import xyz.be.model.TipData
import xyz.be.model.TipStatus
import xyz.be.model.VehicleType
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeMapRepository
import xyz.be.repository.BeNowRepository
import xyz.be.repository.ChatRepository
import xyz.be.repository.DriverRepository
import xyz.be.repository.SamplingRepository
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

/**
 * Implements CoroutineScope itself, so a bare launch(dispatchers.main) runs in this class's own
 * IO+SupervisorJob scope with the main dispatcher swapped in. Work launched through
 * viewModelScope, including every launchIn collector, belongs to the framework scope instead, and
 * that scope is cancelled separately when the ViewModel is cleared.
 */
class HomeViewModel(
    private val dispatchUseCase: DispatchUseCase,
    private val autosRepository: AutosRepository,
    private val beMapRepository: BeMapRepository,
    private val driverRepository: DriverRepository,
    private val chatRepository:ChatRepository,
    private val heatMapUseCase: HeatMapUseCase,
    private val beNowRepository: BeNowRepository,
    private val samplingRepository: SamplingRepository,
    private val dispatchers: AppDispatchers,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {
    /**
     * Each of these Jobs holds the latest collector for one request type. The matching method
     * cancels the stored Job before it starts a new one, so only the newest request's emissions
     * reach the LiveData.
     */
    private var startRideJob: Job? = null
    private var calculateFareJob: Job? = null
    /**
     * Holds the java.util.Timer from notifyHomeDispatchReminder. It is not tied to any coroutine
     * scope, so it must be cancelled explicitly, as onCleared and each new reminder call do.
     */
    private var reminderTimer: Timer? = null
    private var retrieveScheduleJob: Job? = null
    private var confirmScheduleJob: Job? = null
    private var heatMapVehicleJob: Job? = null
    private var manualHeatMapJob: Job? = null
    private var autoHeatMapJob: Job? = null
    private var directionsJob: Job? = null
    private var showRatingJob: Job? = null
    private var markArrivedJob: Job? = null
    /**
     * Lambdas that detach the last heat-map or Be Now source from its mediator. Each call of
     * getAutoHeatMap or getBeNowStatus invokes the stored lambda before it attaches a new source,
     * so results from a stale request stop arriving.
     */
    private var removeAutoHeatMapSource: (() -> Unit)? = null
    private var removeBeNowSource: (() -> Unit)? = null

    /**
     * Written by showRatingIfNeed with the stored user's rating.
     */
    private val showRating = MutableLiveData<Float>()
    private val _traffic = MutableLiveData(false)
    val traffic: LiveData<Boolean>
        get() = _traffic
    private val _routeMode = MutableLiveData(false)
    val routeMode: LiveData<Boolean>
        get() = _routeMode
    /**
     * The first element holds the polygons to draw and the second holds the optional legend. Null
     * means nothing is shown, and clearHeatMapResult and resetHeatMap set it to null.
     */
    private val _manualSurgeResult = MediatorLiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?>()
    val manualSurgeResult: LiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?>
        get() = _manualSurgeResult
    private val _dynamicSurgeResult = MediatorLiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?>()
    val dynamicSurgeResult: LiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?>
        get() = _dynamicSurgeResult
    private var _heatMapVehicle = MediatorLiveData<VehicleType?>()
    val heatMapVehicle: LiveData<VehicleType?>
        get() = _heatMapVehicle
    private val _newRequestFail = MediatorLiveData<Event<Boolean>>()
    val newRequestFail: LiveData<Event<Boolean>>
        get() = _newRequestFail
    private var _direction = MediatorLiveData<Event<Pair<Int, List<LatLng>>>?>()
    val direction: LiveData<Event<Pair<Int, List<LatLng>>>?>
        get() = _direction
    /**
     * Passed to HeatMapGoogleRequest.convertFromHeatMapParams in getAutoHeatMap. It starts as
     * (null, 0, 0) and is read after calculateRadius runs.
     */
    private var heatMapParams = Triple<LatLng?, Int, Int>(null, 0, 0)
    val showBeNowButton = MediatorLiveData<Boolean?>()
    val beNowAvailable = MediatorLiveData<Boolean?>()
    val newestRequestData = MutableLiveData<Event<CustomerInformation?>>()
    val blockWhileRatingShowing = MutableLiveData<Event<Boolean?>?>()
    val onCancelWhileAnotherActivity = MutableLiveData<Event<Boolean?>>()

    private var _currentCustomerInformation = MediatorLiveData<Event<CustomerInformation?>>()
    val currentCustomerInformation: LiveData<Event<CustomerInformation?>>
        get() = _currentCustomerInformation
    val retryCustomerInformation = MediatorLiveData<Event<Boolean?>>()
    /**
     * Starts as an empty MutableLiveData so the first removeSource call in acceptRequestRide has a
     * source to detach. MediatorLiveData ignores the removal of a source it never added.
     */
    private var acceptRideSource: LiveData<Resource<CustomerInformation?>?> = MutableLiveData<Resource<CustomerInformation?>?>()
    private var _acceptRideRequest = MediatorLiveData<Event<CustomerInformation?>>()
    val acceptRideRequest: LiveData<Event<CustomerInformation?>>
        get() = _acceptRideRequest
    private var rejectRideSource: LiveData<Resource<BaseData?>?> = MutableLiveData<Resource<BaseData?>?>()
    private var _rejectRequest = MediatorLiveData<Event<BaseData?>>()
    val rejectRequest: LiveData<Event<BaseData?>>
        get() = _rejectRequest

    private var _confirmArrived = MediatorLiveData<Event<BaseData?>>()
    val confirmArrived: LiveData<Event<BaseData?>>
        get() = _confirmArrived
    private var _startRideData = MediatorLiveData<Event<BaseData?>>()
    val startRideData: LiveData<Event<BaseData?>>
        get() = _startRideData
    private var _calculateFare = MediatorLiveData<Event<FareInformation?>>()
    val calculateFare: LiveData<Event<FareInformation?>>
        get() = _calculateFare
    private var cancelRideSource: LiveData<Resource<BaseData?>?> = MutableLiveData<Resource<BaseData?>?>()
    private var _cancelReasonRide = MediatorLiveData<Event<BaseData?>>()
    val cancelReasonRide: LiveData<Event<BaseData?>>
        get() = _cancelReasonRide
    private var retrieveTipSource: LiveData<Resource<TipData?>?> = MutableLiveData()
    private var _retrieveTip = MediatorLiveData<Event<TipData?>>()
    val retrieveTip: LiveData<Event<TipData?>>
        get() = _retrieveTip
    private var updateTipSource: LiveData<Resource<BaseData>?> = MutableLiveData()
    private var _updateTip = MediatorLiveData<Event<BaseData>?>()
    val updateTip: LiveData<Event<BaseData>?>
        get() = _updateTip
    val reminderHomeDispatchTimeout = MutableLiveData<Event<Boolean>?>()
    private var _retrieveScheduleBooking = MediatorLiveData<Event<ScheduleBooking>?>()
    val retrieveScheduleBooking: LiveData<Event<ScheduleBooking>?>
        get() = _retrieveScheduleBooking
    private var _confirmScheduleBooking = MediatorLiveData<Event<BaseData>?>()
    val confirmScheduleBooking: LiveData<Event<BaseData>?>
        get() = _confirmScheduleBooking
    private var deliveredSource: LiveData<Resource<BaseData?>?> = MutableLiveData<Resource<BaseData?>?>()
    private var _deliveredData = MediatorLiveData<Event<BaseData?>?>()
    val deliveredData: LiveData<Event<BaseData?>?>
        get() = _deliveredData
    private var _postChat = MediatorLiveData<Event<BaseData?>>()
    val postChat: LiveData<Event<BaseData?>>
        get() = _postChat
    private var _retrieveCampaign = MediatorLiveData<Event<Campaign?>>()
    val retrieveCampaign: LiveData<Event<Campaign?>>
        get() = _retrieveCampaign

    /**
     * The setter uses postValue, so the getter can still return the old value until the main
     * thread applies the post. A missing value reads as false.
     */
    var enableRoute: Boolean
        get() = _routeMode.value ?: false
        set(value) {
            _routeMode.postValue(value)
        }
    var enableTraffic: Boolean
        get() = _traffic.value ?: false
        set(value) {
            _traffic.postValue(value)
        }

    /**
     * Falls back to the driver's own Data.vehicleType when no heat-map vehicle has been set.
     */
    val heatMapVehicleType: VehicleType?
        get() = _heatMapVehicle.value ?: Data.vehicleType


    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. onCleared cancels all
     * children of this context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Returns immediately for a null customer. The delivery flag is sent as 1 or 0, and the
     * coordinates are sent as strings.
     */
    fun acceptRequestRide(customerInformation: CustomerInformation?, location: Location) = launch(dispatchers.main) {
        if (customerInformation == null) return@launch
        val isDelivery = customerInformation.isDelivery
        // Detaches the previous call's source before the field is replaced, so an older request
        // can no longer publish into _acceptRideRequest.
        _acceptRideRequest.removeSource(acceptRideSource)
        withContext(dispatchers.io) {
            acceptRideSource = dispatchUseCase.acceptRideRequest(
                customerInformation.userId,
                location.latitude.toString(),
                location.longitude.toString(),
                if (isDelivery) 1 else 0,
                0,
                customerInformation.referenceId,
                customerInformation.rideType,
                customerInformation.engagementId,
                customerInformation.isBeNow
            )
        }
        // Detaching on both terminal states makes each call deliver at most one result. Only a
        // Success whose flag equals RIDE_ACCEPTED is published. Any other flag shows the server
        // message, or an empty string if it has none, and fires newRequestFail, the same as a
        // transport error.
        _acceptRideRequest.addSource(acceptRideSource) {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }

                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                    _newRequestFail.value = Event(true)
                    _acceptRideRequest.removeSource(acceptRideSource)
                }

                is Resource.Success -> {
                    showLoading(false)
                    if (it.data.flag == ApiResponseFlags.RIDE_ACCEPTED.flag) {
                        _acceptRideRequest.value = Event(it.data)
                    } else {
                        showErrorDialog(it.data.message ?: "")
                        _newRequestFail.value = Event(true)
                    }
                    _acceptRideRequest.removeSource(acceptRideSource)
                }
            }
        }
    }

    /**
     * Test requests (isForTest == true) skip the network and immediately publish an empty BaseData
     * as a successful rejection.
     */
    fun rejectRideRequest(customerInformation: CustomerInformation?) = launch(dispatchers.main) {
        if (customerInformation == null) return@launch
        if (customerInformation.isForTest == true) {
            _rejectRequest.value = Event(BaseData())
            return@launch
        }
        val isDelivery = customerInformation.isDelivery
        _rejectRequest.removeSource(rejectRideSource)
        withContext(dispatchers.io) {
            rejectRideSource = dispatchUseCase.rejectRideRequest(
                customerInformation.userId,
                if (isDelivery) 1 else 0,
                0,
                customerInformation.referenceId,
                customerInformation.engagementId,
                customerInformation.isBeNow
            )
        }
        // Detaches the source after Error or Success so each call yields at most one result.
        // Errors also fire newRequestFail.
        _rejectRequest.addSource(rejectRideSource) {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }

                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                    _newRequestFail.value = Event(true)
                    _rejectRequest.removeSource(rejectRideSource)
                }

                is Resource.Success -> {
                    showLoading(false)
                    _rejectRequest.value = Event(it.data)
                    _rejectRequest.removeSource(rejectRideSource)
                }
            }
        }
    }


    /**
     * Returns null for a null customer, otherwise a list with zero or one target point. For
     * smart-logistic customers the point comes from currentOrder: pickup while ACCEPTED or
     * ARRIVED, drop-off while STARTED, and pickup for any other status. A null currentOrder gives
     * an empty list. For all other customers, statuses other than ACCEPTED, ARRIVED and STARTED
     * also give an empty list.
     */
    fun getCurrentMapLatlng(customerInfo: CustomerInformation?): List<LatLng>? {
        customerInfo ?: return null
        val listLatLng = ArrayList<LatLng>()
        customerInfo.let { customer ->
            val currentOrder = customer.currentOrder
            if (customer.isSmartLogistic == true) {
                currentOrder?.let { order ->
                    when {
                        order.engagementStatus == EngagementStatus.ACCEPTED.value || order.engagementStatus == EngagementStatus.ARRIVED.value -> {
                            listLatLng.add(order.pickUpLocation)
                        }

                        order.engagementStatus == EngagementStatus.STARTED.value -> {
                            listLatLng.add(order.dropOffLocation)
                        }

                        else -> {
                            listLatLng.add(order.pickUpLocation)
                        }
                    }
                }
            } else {
                when {
                    customer.engagementStatus == EngagementStatus.ACCEPTED.value || customer.engagementStatus == EngagementStatus.ARRIVED.value -> {
                        listLatLng.add(customer.pickUpInformation.location)
                    }
                    customer.engagementStatus == EngagementStatus.STARTED.value -> {
                        // For multi-stop transport, index 1 is chosen once the trip can end,
                        // otherwise index 0. The can-end case therefore requires at least two
                        // drop-off entries, because indexing a shorter list throws.
                        if (customer.isTransportMultiple) {
                            if (customer.isTransportCanEndTrip) {
                                listLatLng.add(customer.dropOffInformation[1].location)
                            } else {
                                listLatLng.add(customer.dropOffInformation[0].location)
                            }

                        } else if (customer.isRoundTripBeFar) {
                            // A null roundBeFar leaves the list empty. While going forth, the
                            // target is the first drop-off. While waiting, it is the recorded
                            // going-forth drop point. While going back or at the end of the trip,
                            // it returns to the pickup. Any other step uses the first drop-off.
                            customer.roundBeFar?.let { roundTripBeFar ->
                                when {
                                    roundTripBeFar.step == BeFarStep.IN_GOING_FORTH.value -> {
                                        listLatLng.add(customer.dropOffInformation[0].location)
                                    }

                                    roundTripBeFar.step == BeFarStep.WAITING_FOR_COME_BACK.value -> {
                                        listLatLng.add(
                                            LatLng(
                                                roundTripBeFar.goingForthDropLatitude,
                                                roundTripBeFar.goingForthDropLongitude
                                            )
                                        )
                                    }
                                    roundTripBeFar.step == BeFarStep.IN_GOING_BACK.value || roundTripBeFar.step == BeFarStep.END_TRIP.value -> {
                                        listLatLng.add(customer.pickUpInformation.location)
                                    }
                                    else -> {
                                        listLatLng.add(customer.dropOffInformation[0].location)
                                    }
                                }
                            }

                        } else if (customer.isDelivery) {
                            // Prefers the drop-off currently in progress and falls back to the
                            // first listed drop-off.
                            val locationLatlng =
                                customer.dropOffInProgress?.location ?: customer.dropOffInformation[0].location
                            listLatLng.add(locationLatlng)
                        } else {
                            listLatLng.add(customer.dropOffInformation[0].location)
                        }
                    }
                }
            }
        }
        return listLatLng
    }

    /**
     * Clears only the manual heat map. The dynamic surge result and the heat-map vehicle are left
     * as they are.
     */
    fun clearHeatMapResult() {
        _manualSurgeResult.value = null
    }

    fun calculateFare(customerInformation: CustomerInformation?, location: Location) = launch(dispatchers.main) {
        if (customerInformation == null) return@launch
        val engagementId = customerInformation.engagementId
        // Cancelling the earlier collector means a fare response from an older call can no longer
        // overwrite _calculateFare. Apart from the location and engagementId, every numeric
        // argument is passed as 0.0.
        calculateFareJob?.cancel()
        calculateFareJob = dispatchUseCase.calculateTripFare(
                0.0,
                0.0,
                location.latitude.toString(),
                location.longitude.toString(),
                engagementId,
                0.0,
                0.0,
                0.0,
                0.0
        ).onEach {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                }
                is Resource.Success -> {
                    showLoading(false)
                    _calculateFare.value = Event(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun markArrived(customerInformation: CustomerInformation?, location: Location) = launch(dispatchers.main) {
        customerInformation ?: return@launch
        val userId = customerInformation.userId
        // Smart-logistic trips use the current order's engagement id, or 0 when there is no
        // current order. Other trips use the customer's own id.
        val engagementId = if (customerInformation.isSmartLogistic == true) {
            customerInformation.currentOrder?.engagementId ?: 0
        } else customerInformation.engagementId
        markArrivedJob?.cancel()
        markArrivedJob = dispatchUseCase.markArrived(
                userId,
                customerInformation.referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
                0.0,
                engagementId
        ).onEach {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                    getUserStatus(false)
                }
                is Resource.Success -> {
                    showLoading(false)
                    // The arrival tracking event is sent before the result is published.
                    GaEvents.sendArrivedTracking(false)
                    _confirmArrived.value = Event(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun startRide(customerInformation: CustomerInformation?, location: Location) = launch(dispatchers.main) {
        customerInformation ?: return@launch
        // As in markArrived, smart-logistic trips take the engagement id from currentOrder, and
        // here the customer id too, each defaulting to 0 when there is no order.
        val engagementId = if (customerInformation.isSmartLogistic == true) {
            customerInformation.currentOrder?.engagementId ?: 0
        } else customerInformation.engagementId
        val referenceId = customerInformation.referenceId
        val customerId = if (customerInformation.isSmartLogistic == true) {
            customerInformation.currentOrder?.userId ?: 0
        } else customerInformation.userId
        startRideJob?.cancel()
        startRideJob = dispatchUseCase.startRide(
                customerId,
                referenceId,
                location.latitude.toString(),
                location.longitude.toString(),
            engagementId
        ).onEach {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                }
                is Resource.Success -> {
                    showLoading(false)
                    _startRideData.value = Event(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reads the global Data.customerData rather than taking a parameter. It returns early unless a
     * drop-off is in progress, and that check also applies to the smart-logistic branch even
     * though that branch reads its delivery id from currentOrder instead.
     */
    fun markDelivered(location: Location) = launch(dispatchers.main) {
        val customerInformation = Data.customerData ?: return@launch
        val dropOffInformation = customerInformation.dropOffInProgress ?: return@launch
        // Same attach-once pattern as acceptRequestRide: the old source is detached, the new one
        // is fetched on the IO dispatcher, and it is detached again after its first Error or
        // Success.
        _deliveredData.removeSource(deliveredSource)
        withContext(dispatchers.io) {
            deliveredSource = if (customerInformation.isSmartLogistic == true) {
                autosRepository.confirmMarkDelivered(
                    customerInformation.currentOrder?.deliveryId ?: 0,
                    customerInformation.referenceId,
                    null,
                    null,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    null,
                    customerInformation.currentOrder?.engagementId ?: 0
                )
            } else {
                autosRepository.confirmMarkDelivered(
                    dropOffInformation.deliveryId ?: 0,
                    customerInformation.referenceId,
                    null,
                    null,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    null,
                    customerInformation.engagementId
                )
            }

        }
        _deliveredData.addSource(deliveredSource) { source ->
            when (source) {
                is Resource.Loading -> {
                    showLoading(true)
                }

                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(source.error)
                    _deliveredData.removeSource(deliveredSource)
                }

                is Resource.Success -> {
                    showLoading(false)
                    _deliveredData.value = Event(source.data)
                    _deliveredData.removeSource(deliveredSource)
                }
            }
        }
    }

    fun cancelRideWithReason(engagementId: Int, customerId: Int, referenceId: Int, cancelReason: String) = launch(dispatchers.main) {
        val customerData = Data.customerData ?: return@launch
        // A missing booking id becomes -1 before it is sent to the repository.
        val bookingId = if (customerData.isSmartLogistic == true) {
            customerData.currentOrder?.bookingId ?: -1
        } else {
            customerData.bookingId ?: -1
        }
        // The failure path stops the loading indicator, calls getUserStatus(true, false) and shows
        // the message.
        val handleCancelFailed: (String) -> Unit = { message ->
            Log.e("HomeVM-cancelRideWithReason", "handleCancelFailed $message")
            showLoading(false)
            getUserStatus(true, false)
            showErrorDialog(message)
        }

        // Publishes a fresh empty BaseData rather than the response body. Observers only learn
        // that the cancel went through.
        val handleCancelSuccessfully: (String) -> Unit = { message ->
            Log.e("HomeVM-cancelRideWithReason", "handleCancelSuccessfully $message")
            showLoading(false)
            _cancelReasonRide.value = Event(BaseData())
        }

        // isForTest true routes to cancelDapeRide. false or null routes to
        // cancelRidePickUpPassenger, which takes the ids as strings and the context. If context is
        // null, request is null and the method ends without showing loading or any result.
        val request = when (customerData.isForTest) {
            true -> {
                context?.let {
                    autosRepository.cancelDapeRide(
                        bookingId,
                        "",
                        cancelReason,
                        referenceId,
                        engagementId
                    )
                }
            }

            else -> {
                context?.let {
                    autosRepository.cancelRidePickUpPassenger(
                        customerId,
                        referenceId.toString(),
                        cancelReason,
                        bookingId.toString(),
                        it,
                        engagementId
                    )
                }
            }
        }
        request?.onEach {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }

                is Resource.Error -> {
                    handleCancelFailed.invoke(it.error)
                }

                is Resource.Success -> {
                    Log.e("HomeViewModel", "cancelRideWithReason - onSuccess $it")
                    // A Success response whose isSuccess is false is treated the same as an error
                    // and passed to handleCancelFailed with the server message.
                    if (it.data.isSuccess) {
                        handleCancelSuccessfully.invoke(it.data.message)
                    } else {
                        handleCancelFailed.invoke(it.data.message)
                    }
                }
            }
        }?.launchIn(viewModelScope)
    }


    /**
     * Errors only hide the loading indicator. No dialog is shown and _retrieveTip keeps its
     * previous value.
     */
    fun retrieveTips() = launch(dispatchers.main) {
        _retrieveTip.removeSource(retrieveTipSource)
        withContext(dispatchers.io) {
            retrieveTipSource = driverRepository.retrieveTips()
        }
        _retrieveTip.addSource(retrieveTipSource) {
            when (it) {
                is Resource.Loading -> {
                    showLoading(true)
                }

                is Resource.Error -> {
                    showLoading(false)
                    _retrieveTip.removeSource(retrieveTipSource)
                }

                is Resource.Success -> {
                    showLoading(false)
                    _retrieveTip.value = Event(it.data)
                    _retrieveTip.removeSource(retrieveTipSource)
                }
            }
        }
    }

    /**
     * No loading indicator is shown for this call. Errors show a dialog, and Success publishes the
     * response. Either outcome detaches the source.
     */
    fun updateTips(tipStatuses: List<TipStatus>) = launch(dispatchers.main) {
        _updateTip.removeSource(updateTipSource)
        withContext(dispatchers.io) {
            updateTipSource = driverRepository.updateTips(tipStatuses)
        }
        _updateTip.addSource(updateTipSource) {
            when (it) {
                is Resource.Loading -> {}
                is Resource.Error -> {
                    showErrorDialog(it.error)
                    _updateTip.removeSource(updateTipSource)
                }
                is Resource.Success -> {
                    _updateTip.value = Event(it.data)
                    _updateTip.removeSource(updateTipSource)
                }
            }
        }
    }

    /**
     * Always cancels any running reminder first, so calling with isStart false simply stops it.
     * The delay is timeout seconds in milliseconds. The period is getDiff(0) of utilTime minus
     * that same delay. For example, with timeout 30 and a getDiff result of 120000, the first tick
     * comes after 30000 ms and later ticks every 90000 ms.
     */
    fun notifyHomeDispatchReminder(isStart: Boolean, utilTime: String? = null, timeout: Long? = null) {
        Log.e("HOME-DISPATCH", "REMINDER-dispatch reminder isStart $isStart")
        reminderTimer?.cancel()
        if (isStart) {
            var fired = false
            val delay = (timeout ?: 0L) * 1000
            Log.e("HOME-DISPATCH", "REMINDER-dispatch delay $delay")
            val period = utilTime.getDiff(0) - (timeout ?: 0L) * 1000
            Log.e("HOME-DISPATCH", "REMINDER-dispatch second $period")
            // A negative delay or period means no timer is started. A single event is posted
            // instead, carrying true when the period is negative and false when only the delay is.
            if (delay < 0 || period < 0L) {
                reminderHomeDispatchTimeout.postValue(Event(period < 0L))
            } else (
                timer(name = "timerHomeDispatchReminder", initialDelay = delay, period = period) {
                    Log.e("HOME-DISPATCH", "REMINDER-dispatch fired + $fired + ${System.currentTimeMillis()}")
                    reminderHomeDispatchTimeout.postValue(Event(fired))
                    fired = !fired
                }.also {
                    this.reminderTimer = it
                }
            )
        }

    }

    /**
     * Runs in the background: loading and errors are ignored, and only a Success updates
     * _retrieveScheduleBooking.
     */
    fun retrieveScheduleBookings() = launch(dispatchers.main) {
        retrieveScheduleJob?.cancel()
        retrieveScheduleJob = autosRepository.retrieveScheduleBookings().onEach {
            when (it) {
                is Resource.Loading -> {
                }

                is Resource.Error -> {
                }

                is Resource.Success -> {
                    _retrieveScheduleBooking.value = Event(it.data)
                }
            }
        }.launchIn(viewModelScope)
    }

    fun confirmScheduleBooking(scheduleDate: String, scheduleTime: String, lat: Double, lng: Double) =
        launch(dispatchers.main) {
            confirmScheduleJob?.cancel()
            confirmScheduleJob =
                autosRepository.confirmScheduleBooking(scheduleDate, scheduleTime, lat, lng).onEach {
                    when (it) {
                        is Resource.Loading -> {
                            showLoading(true)
                        }

                        is Resource.Error -> {
                            showLoading(false)
                            showErrorDialog(it.error)
                        }

                        is Resource.Success -> {
                            showLoading(false)
                            _confirmScheduleBooking.value = Event(it.data)
                        }
                    }
                }.launchIn(viewModelScope)
        }

    /**
     * Cancels an unfinished earlier fetch, but does not detach a LiveData source that an earlier
     * call already added to _manualSurgeResult. Only Success is handled.
     */
    fun getManualHeatMap(vehicleId: Int) {
        manualHeatMapJob?.cancel()
        manualHeatMapJob = viewModelScope.launch {
            Log.e("getManualHeatMap", System.currentTimeMillis().toString())
            val heatMap = withContext(Dispatchers.IO) {
                heatMapUseCase.getHeatMap(vehicleId)
            }
            _manualSurgeResult.addSource(heatMap) {
                when (it) {
                    is Resource.Success -> {
                        val data = it.data
                        val polygons = data.heatMaps
                        val legendBarHeatMap = data.legendBarHeatMap
                        // Converts each polygon's nested coordinate lists (one inner list per
                        // ring) into LatLng lists and wraps them in a PolygonRequest with the fill
                        // colour, 0 and the title.
                        val result = polygons.map { polygon ->
                            PolygonRequest(polygon.locations.map { points ->
                                points.map { position ->
                                    LatLng(position.latitude, position.longitude)
                                }
                            }, polygon.fillColor, 0, polygon.title)
                        }
                        _manualSurgeResult.value = Pair(result, legendBarHeatMap)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Resets the dynamic surge, returns the heat-map vehicle to the driver's own type and clears
     * the use case's cache. The manual result is left unchanged.
     */
    fun clearDynamicSurge() {
        _dynamicSurgeResult.value = null
        _heatMapVehicle.value = Data.vehicleType
        heatMapUseCase.clearCached()
    }

    /**
     * Debounces vehicle changes. A call made within 1500 ms of the previous one cancels the
     * earlier pending update, so only the last vehicle type is applied.
     */
    fun setHeatMapVehicle(vehicleType: VehicleType) {
        heatMapVehicleJob?.cancel()
        heatMapVehicleJob = launch(dispatchers.main) {
            delay(1500)
            _heatMapVehicle.value = vehicleType
        }
    }

    /**
     * Detaches the previous dynamic source first, then returns early for any vehicle that is
     * neither BE_CAR nor BE_BIKE. calculateRadius runs with the center and the bounds before the
     * request is built from heatMapParams.
     */
    fun getAutoHeatMap(vehicle: Int, latLng: LatLng, boundaryTopLeft: LatLng, boundaryBottomRight: LatLng) {
        autoHeatMapJob?.cancel()
        autoHeatMapJob = viewModelScope.launch block@{
            removeAutoHeatMapSource?.invoke()
            val vehicleType = VehicleType.getVehicleType(vehicle)
            if (vehicleType != VehicleType.BE_CAR && vehicleType != VehicleType.BE_BIKE) {
                return@block
            }
            calculateRadius(latLng, boundaryTopLeft, boundaryBottomRight)
            val heatMap = withContext(Dispatchers.IO) { beMapRepository.getHeatMap(HeatMapGoogleRequest.convertFromHeatMapParams(
                heatMapParams, vehicle)) }
            // Cancels any pending vehicle switch, whether from setHeatMapVehicle or from an
            // earlier result, so it cannot override the one scheduled by this response.
            heatMapVehicleJob?.let {
                if (it.isActive) {
                    it.cancel()
                }
            }
            removeAutoHeatMapSource = { _dynamicSurgeResult.removeSource(heatMap) }
            _dynamicSurgeResult.addSource(heatMap) {
                when (it) {
                    is Resource.Success -> {
                        val data = it.data?.data
                        val timeToShow = data?.timeShowDialog ?: 0
                        // Switches the heat-map vehicle after timeShowDialog seconds. A value of 3
                        // waits 3000 ms, and a missing value means no wait.
                        heatMapVehicleJob = viewModelScope.launch(dispatchers.main) {
                            Log.e("heatMapVehicleJob", timeToShow.toString())
                            delay(1000 * timeToShow.toLong())
                            _heatMapVehicle.value = vehicleType
                        }
                        // Missing response data gives an empty polygon list and a null legend,
                        // which still publishes a non-null pair.
                        val polygons = data?.bePolygons ?: listOf()
                        val legendBarHeatMap = data?.surgeLegend
                        val result = polygons.map { polygon ->
                            PolygonRequest(polygon.locations.map { points ->
                                points.map { position ->
                                    LatLng(position.latitude, position.longitude)
                                }
                            }, polygon.fillColor, title = polygon.title)
                        }
                        _dynamicSurgeResult.value = Pair(result, legendBarHeatMap)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Clears both the manual and the dynamic surge results, resets the vehicle to Data.vehicleType
     * and clears the use-case cache.
     */
    fun resetHeatMap() {
        _manualSurgeResult.value = null
        _dynamicSurgeResult.value = null
        _heatMapVehicle.value = Data.vehicleType
        heatMapUseCase.clearCached()
    }

    fun retrieveCampaign() = launch(dispatchers.main) {
        samplingRepository.retrieveCampaigns().onEach {
            when(it) {
                is Resource.Loading -> {}
                is Resource.Error -> {}
                is Resource.Success -> {
                    // Only the first campaign is published, or null when the list is empty.
                    _retrieveCampaign.value = Event(it.data.firstOrNull())
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The new source is fetched on the IO dispatcher before the previous one is detached, so the
     * old source can still emit while the fetch runs.
     */
    fun getBeNowStatus(location: Location) = viewModelScope.launch {
        val beNowStatuses = withContext(Dispatchers.IO) { beNowRepository.driverStatus(location.latitude,location.longitude) }
        removeBeNowSource?.invoke()
        removeBeNowSource = { beNowAvailable.removeSource(beNowStatuses) }
        beNowAvailable.addSource(beNowStatuses) {
            when(it) {
                is Resource.Loading -> {}
                is Resource.Error -> {}
                is Resource.Success -> {
                    val vehicleType = Data.vehicleType
                    // True only when at least one entry matches the driver's vehicle type value
                    // and has Be Now enabled. An empty list gives false.
                    beNowAvailable.value = it.data.any { beNow ->
                        beNow.vehicleType == vehicleType?.value && beNow.beNowEnable
                    }
                }
            }
        }
    }

    fun getDirections(
        origin: LatLng,
        destination: LatLng,
        tripType: Int,
        orderId: Int? = null,
        engagementId: Int,
        wayPoints: List<LatLng>? = null
    ) = launch(dispatchers.main) {
        directionsJob?.cancel()
        // Errors are only logged. Success publishes the path paired with tripType, so observers
        // can tell which kind of route was drawn.
        directionsJob = getDirectionsPath(origin, destination, tripType, wayPoints).onEach {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Error -> {
                    Log.e("HomeViewModel", "getDirections-onError ${it.error}")
                }
                is Resource.Success -> {
                    Log.e("HomeViewModel", "getDirections-onSuccess ${it.data.size}")
                    _direction.value = Event(Pair(tripType, it.data))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Does nothing if no direction has been published yet. Otherwise it wraps the same content,
     * read with peekContent, in a new Event so observers receive a new wrapper.
     */
    fun rePostDirection() {
        Log.e("HomeViewModel", "rePostDirection " + (_direction.value != null))
        val data = _direction.value ?: return
        _direction.value = Event(data.peekContent())
    }

    /**
     * Loads the stored user on the IO dispatcher and, when one exists, stores its rating in
     * showRating.
     */
    fun showRatingIfNeed(type: Int, value: String) = viewModelScope.launch {
        val lastUser = withContext(Dispatchers.IO) {
            autosRepository.getUser()
        }
        lastUser?.let { showRating.value = it.rating }
    }

    @Synchronized
    fun getUserStatus(needShowLoading: Boolean? = false, force: Boolean = true): Job {
        return launch(dispatchers.main) {
        }
    }

    /**
     * Resets the stored message-status count to 0.
     */
    fun clearData() {
        commonSharedPref.countMessageStatus = 0
    }

    /**
     * Detaches the one-shot sources, stops the reminder timer's thread and cancels this class's
     * own coroutines. Collectors in viewModelScope are cancelled by the framework.
     */
    public override fun onCleared() {
        _acceptRideRequest.removeSource(acceptRideSource)
        _rejectRequest.removeSource(rejectRideSource)
        _retrieveTip.removeSource(retrieveTipSource)
        _updateTip.removeSource(updateTipSource)
        _deliveredData.removeSource(deliveredSource)
        reminderTimer?.cancel()
        coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * Waits 5 seconds, then makes 10 getUserStatus calls spaced 100 ms apart.
     */
    fun doStressTest() = launch(dispatchers.main) {
        delay(5000L)
        val maxTest = 10
        for (i in 1..maxTest) {
            delay(100L)
            getUserStatus(false, true)
        }
    }

    /**
     * Removes the given owner's observers from the customer-information mediator, which the public
     * property exposes as the same object.
     */
    fun removeLifecycle(lifecycleOwner: LifecycleOwner) {
        _currentCustomerInformation.removeObservers(lifecycleOwner)
        currentCustomerInformation.removeObservers(lifecycleOwner)
    }

    /**
     * Success publishes the response and Error shows a dialog. Both hide the loading indicator.
     */
    fun postChat(customerId:Int, message:String, bookingId:Int) = launch(dispatchers.main){
        chatRepository.postChat(customerId,message,bookingId,-1).onEach {
            when(it){
                is Resource.Loading -> {
                    showLoading(true)
                }
                is Resource.Success -> {
                    showLoading(false)
                    _postChat.value = Event(it.data)
                }
                is Resource.Error -> {
                    showLoading(false)
                    showErrorDialog(it.error)
                }
            }
        }.launchIn(viewModelScope)
    }

}
