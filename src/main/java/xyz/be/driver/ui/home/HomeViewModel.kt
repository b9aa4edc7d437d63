/*
 * Backs the driver home screen. Each public action launches work on viewModelScope with the IO
 * dispatcher, calls a use case or repository, and posts successful results to a private
 * MutableLiveData. The screen reads that data through a read-only LiveData getter or property.
 * Several calls share the heat map vehicle choice, which comes from the live selection or from the
 * shared preference, and both the manual and the automatic heat map requests use it. Directions
 * are keyed by destination, order and engagement, so a repeated request re-emits the last route. A
 * java.util.Timer drives the dispatch reminder and is cancelled before rescheduling and when the
 * view model is cleared.
 */
package xyz.be.driver.ui.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.getDiff
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.model.BaseData
import xyz.be.model.BeFarStep
import xyz.be.model.Campaign
import xyz.be.model.CustomerInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.LegendBarHeatMap
import xyz.be.model.VehicleHeatMap
import xyz.be.model.WalletBalance
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeMapRepository
import xyz.be.repository.BeNowRepository
import xyz.be.repository.ChatRepository
import xyz.be.repository.SamplingRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Result

class HomeViewModel(
    private val userInfo: UserInfo,
    private val getH3HeatMapUseCase: GetH3HeatMapUseCase,
    private val getVehicleHeatMapUseCase: GetVehicleHeatMapUseCase,
    private val getManualHeatMapUseCase: GetManualHeatMapUseCase,
    private val clearHeatMapCacheUseCase: ClearHeatMapCacheUseCase,
    private val autosRepository: AutosRepository,
    private val beMapRepository: BeMapRepository,
    private val chatRepository: ChatRepository,
    private val beNowRepository: BeNowRepository,
    private val samplingRepository: SamplingRepository,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker
) : BaseViewModel() {

    // Last requested destination, order id and engagement id, used to reuse the cached direction
    private var directionCache: Triple<LatLng?, Int?, Int?> = Triple(null, 0, 0)
    /**
     * Backing state for enableTraffic and traffic. It starts as false, so the getter reads false
     * until a value is posted.
     */
    private val trafficEnabled = MutableLiveData(false)
    /**
     * Backing state for enableRoute and routeMode. It starts as false in the same way.
     */
    private val routeEnabled = MutableLiveData(false)
    /**
     * Polygons and legend from getManualHeatMap. A failed request sets an empty list with a null
     * legend, and resetHeatMap sets null.
     */
    private val manualSurgeResult = MutableLiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?>()
    /**
     * Polygons and legend from getAutoHeatMap. It is set only on success or cleared to null by
     * resetHeatMap, so a failed request leaves the previous value in place.
     */
    private val dynamicSurgeResult = MutableLiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?>()
    private val vehicleHeatMapData = MutableLiveData<Event<List<VehicleHeatMap>>>()
    /**
     * Set to true before and to false after each getVehicleOfAutoHeatMap request, whether or not
     * the request succeeds.
     */
    private val vehicleHeatMapLoadingData = MutableLiveData<Event<Boolean>>()
    /**
     * The driver's current heat map vehicle. When it is null, getSelectedVehicleOfHeatMap falls
     * back to the stored preference.
     */
    private val selectedVehicleHeatMap = MutableLiveData<VehicleHeatMap?>()
    /**
     * The first value is the tripType passed to getDirections and the second is the route points.
     * This also serves as the direction cache that getDirections and rePostDirection reuse.
     */
    private val directionResult = MutableLiveData<Event<Pair<Int, List<LatLng>>>>()
    private val beNowAvailable = MutableLiveData<Boolean>()
    private val postChatResult = MutableLiveData<Event<BaseData>>()
    private val campaignResult = MutableLiveData<Event<Campaign?>>()

    /**
     * Holds the current reminder timer. It is null until the first schedule and keeps its
     * reference after cancel.
     */
    private var reminderTimer: Timer? = null
    private val reminderTimeoutEvent = MutableLiveData<Event<Boolean>>()
    private val walletBalance = MutableLiveData<WalletBalance?>()

    /**
     * Does nothing when no vehicle type resolves. The request sends the centre point plus the
     * top-left and bottom-right corners, and each returned heat map's nested location lists are
     * mapped to nested lists of LatLng.
     */
    fun getAutoHeatMap(
        latLng: LatLng,
        boundaryTopLeft: LatLng,
        boundaryBottomRight: LatLng
    ) {
        getSelectedVehicleOfHeatMap()?.let { vehicleType ->
            Log.e("HomeViewModel-getAutoHeatMap", vehicleType.toString())
            viewModelScope.launch(AppDispatchers.IO) {
                val result = getH3HeatMapUseCase.invoke(
                    vehicleType,
                    latLng.latitude,
                    latLng.longitude,
                    boundaryTopLeft.latitude,
                    boundaryTopLeft.longitude,
                    boundaryBottomRight.latitude,
                    boundaryBottomRight.longitude
                )
                // Only success is handled, so an error posts nothing and keeps the last dynamic
                // surge value.
                if (result is Result.Success) {
                    val surge = result.data
                    val polygon = surge.heatMaps.map {
                        PolygonRequest(
                            it.locations.map {
                                it.map {
                                    LatLng(it.latitude, it.longitude)
                                }
                            },
                            it.fillColor,
                            0,
                            it.title
                        )
                    }
                    dynamicSurgeResult.postValue(polygon to surge.legendBarHeatMap)
                }
            }
        }
    }

    fun getBeNowStatus(currentLocation: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            beNowRepository.driverStatus(
                userInfo.driverId,
                userInfo.cityId,
                currentLocation.latitude,
                currentLocation.longitude
            ).let {
                // Posts true if any returned entry has the user's vehicle type and beNowEnable
                // set, and false otherwise. For example, with user type 2 and entries (1, enabled)
                // and (2, disabled), it posts false. A failure posts nothing.
                if (it is Result.Success) {
                    val matchedVehicleType = it.data.find {
                        it.vehicleType == userInfo.vehicleType.value && it.beNowEnable
                    }
                    beNowAvailable.postValue(matchedVehicleType != null)
                }
            }
        }
    }

    /**
     * Reuses the last route when destination, orderId and engagementId all equal the last
     * successful request. Origin, wayPoints and tripType are not compared, so a cache hit re-emits
     * the tripType stored with that route. The initial key (null, 0, 0) never matches, because
     * destination is a non-null LatLng.
     */
    fun getDirections(
        origin: LatLng,
        destination: LatLng,
        tripType: Int,
        orderId: Int? = null,
        engagementId: Int,
        wayPoints: List<LatLng>? = null
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            Log.e("DIRECTION", "$destination-$orderId-$engagementId")

            val (oldDestination, oldOrder, oldEngagement) = directionCache
            if (oldDestination == destination && oldOrder == orderId && oldEngagement == engagementId) {
                // A matching key with no posted route yet falls through to a fresh request.
                val cache = directionResult.value?.peekContent()
                if (cache != null) {
                    Log.e("DIRECTION", "cache = true")
                    directionResult.postValue(Event(cache))
                    return@launch
                }
            }
            val response = beMapRepository.getDirections(origin, destination, wayPoints)
            if (response is Result.Success) {
                directionResult.postValue(Event(tripType to response.data))
                // The key changes only after a successful response, so a failed request keeps the
                // previous key and route.
                directionCache = Triple(destination, orderId, engagementId)
            }
        }
    }

    fun getManualHeatMap() {
        getSelectedVehicleOfHeatMap()?.let { vehicleType ->
            viewModelScope.launch(AppDispatchers.IO) {
                Log.e("HomeViewModel-getManualHeatMap", vehicleType.toString())
                val result = getManualHeatMapUseCase.invoke(vehicleType)
                if (result is Result.Success) {
                    val heatMaps = result.data.heatMaps
                    val legendBarHeatMap = result.data.legendBarHeatMap

                    val polygon = heatMaps.map {
                        PolygonRequest(
                            it.locations.map {
                                it.map {
                                    LatLng(it.latitude, it.longitude)
                                }
                            },
                            it.fillColor,
                            0,
                            it.title
                        )
                    }
                    manualSurgeResult.postValue(polygon to legendBarHeatMap)
                } else if (result is Result.Error) {
                    // On error, an empty polygon list with a null legend is posted so the screen
                    // can clear the manual layer, and the error message is tracked.
                    manualSurgeResult.postValue(listOf<PolygonRequest>() to null)
                    internalTracker.trackHomeFlow(
                        action = "HomeViewModel.getManualHeatMap()",
                        message = result.throwable.message ?: "",
                        level = TrackLevel.ERROR
                    )
                }
            }
        }
    }

    /**
     * Returns at most one point: the driver's next target for the current state. The list is empty
     * when no branch applies.
     */
    fun getNextPointLatLng(customerInfo: CustomerInformation): List<LatLng> {
        val list = mutableListOf<LatLng>()
        // Smart logistic orders use currentOrder. Before the start, the target is the drop-off if
        // delivery start is available and the pick-up otherwise. Once started, it is the drop-off,
        // and any other status targets the pick-up. A null currentOrder gives an empty list.
        if (customerInfo.isSmartLogistic == true) {
            customerInfo.currentOrder?.let {
                val status = it.engagementStatus
                when {
                    status == EngagementStatus.ACCEPTED.value || status == EngagementStatus.ARRIVED.value ->
                        if (customerInfo.isDeliveryStartAvailable) {
                            list.add(it.dropOffLocation)
                        } else {
                            list.add(it.pickUpLocation)
                        }
                    status == EngagementStatus.STARTED.value ->
                        list.add(it.dropOffLocation)

                    else -> list.add(it.pickUpLocation)
                }
            }
        } else {
            // Statuses other than ACCEPTED, ARRIVED and STARTED add nothing.
            when (customerInfo.engagementStatus) {
                EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value -> {
                    if (customerInfo.isDelivery && customerInfo.isDeliveryStartAvailable) {
                        list.add(customerInfo.dropOffInformation[0].location)
                    } else {
                        list.add(customerInfo.pickUpInformation.location)
                    }
                }
                EngagementStatus.STARTED.value -> {
                    // For a multi-stop transport, the second drop-off entry is chosen once the
                    // trip can be ended, and the first entry before that.
                    if (customerInfo.isTransportMultiple) {
                        if (customerInfo.isTransportCanEndTrip) {
                            list.add(customerInfo.dropOffInformation[1].location)
                        } else {
                            list.add(customerInfo.dropOffInformation[0].location)
                        }
                    } else if (customerInfo.isRoundTripBeFar) {
                        customerInfo.roundBeFar?.run {
                            when (step) {
                                BeFarStep.IN_GOING_FORTH.value -> {
                                    list.add(customerInfo.dropOffInformation[0].location)
                                }
                                BeFarStep.WAITING_FOR_COME_BACK.value -> {
                                    list.add(
                                        LatLng(
                                            goingForthDropLatitude,
                                            goingForthDropLongitude
                                        )
                                    )
                                }
                                BeFarStep.IN_GOING_BACK.value, BeFarStep.END_TRIP.value -> {
                                    list.add(customerInfo.pickUpInformation.location)
                                }
                                else -> {
                                    list.add(customerInfo.dropOffInformation[0].location)
                                }
                            }
                        }
                    } else if (customerInfo.isDelivery) {
                        // Deliveries prefer the drop-off currently in progress and fall back to
                        // the first drop-off.
                        list.add(
                            customerInfo.dropOffInProgress?.location
                                ?: customerInfo.dropOffInformation[0].location
                        )
                    } else {
                        list.add(customerInfo.dropOffInformation[0].location)
                    }
                }
            }
        }
        return list
    }

    /**
     * Order of choice: the live selection, then the stored preference, and a value of 0 means the
     * user's own vehicle type. For example, with no selection, preference 0 and user type 2, the
     * result is 2. With preference 5, the result is 5.
     */
    fun getSelectedVehicleOfHeatMap(): Int? {
        val selectedVehicleType = selectedVehicleHeatMap.value?.vehicleType
            ?: commonSharedPref.vehicleOfHeatMap
        return if (selectedVehicleType == 0) {
            userInfo.vehicleType.value
        } else {
            selectedVehicleType
        }
    }

    fun getVehicleOfAutoHeatMap(latLng: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            vehicleHeatMapLoadingData.postValue(Event(true))
            val result = getVehicleHeatMapUseCase.invoke(latLng.latitude, latLng.longitude)
            if (result is Result.Success) {
                val vehicles = result.data

                // Keeps the current choice if the new list offers it, and otherwise takes the
                // first vehicle. An empty list selects nothing but still posts the empty list.
                val selectedVehicle = vehicles.firstOrNull {
                    it.vehicleType == getSelectedVehicleOfHeatMap()
                } ?: vehicles.firstOrNull()
                selectedVehicle?.let {
                    // Goes through setVehicleOfHeatMap, so the choice is also written to the
                    // preference.
                    setVehicleOfHeatMap(it)
                }
                vehicleHeatMapData.postValue(Event(vehicles))
            }
            vehicleHeatMapLoadingData.postValue(Event(false))
        }
    }

    /**
     * The delay is timeout seconds times 1000, and the period is getDiff(utilTime, 0) minus that
     * delay. For example, a timeout of 5 gives a delay of 5000, and a getDiff result of 65000
     * gives a period of 60000.
     */
    fun notifyHomeDispatchReminder(
        isStart: Boolean,
        utilTime: String? = null,
        timeout: Long? = null
    ) {
        // Cancelling first keeps at most one reminder timer running. A call with isStart false
        // only cancels.
        reminderTimer?.cancel()
        if (start(isStart)) {
            var oldState = false
            val delayMls = ((timeout ?: 0L) * 1_000)
            val periodMls = getDiff(utilTime, 0) - delayMls
            // `java.util.Timer` rejects a negative delay or a period that is not positive, so this
            // posts at once instead of scheduling. It posts true when the period is not positive
            // and false when only the delay is negative.
            if (delayMls < 0 || periodMls <= 0) {
                reminderTimeoutEvent.postValue(Event(periodMls <= 0))
                return
            }
            // The first tick comes after delayMls and later ticks come every periodMls. The timer
            // runs on its own thread, which is why the tick uses postValue.
            reminderTimer = timer(
                name = "timerHomeDispatchReminder",
                daemon = false,
                initialDelay = delayMls,
                period = periodMls
            ) {
                // The closure captures oldState and flips it on each tick, so the posts go false,
                // true, false and so on. Each new schedule starts again from false.
                reminderTimeoutEvent.postValue(Event(oldState))
                oldState = !oldState
            }
        }
    }

    private fun start(isStart: Boolean): Boolean = isStart

    /**
     * The timer thread is not tied to viewModelScope, so it has to be cancelled here.
     */
    override fun onCleared() {
        reminderTimer?.cancel()
        super.onCleared()
    }

    /**
     * Loading stays visible for the whole request and is hidden whether or not it succeeds. A
     * failure posts nothing to postChatResult.
     */
    fun postChat(engagementId: Int, message: String, addressId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            val result =
                chatRepository.postChat(engagementId, message, addressId, -1)
            if (result is Result.Success) {
                postChatResult.postValue(Event(result.data))
            }
            showLoading(false)
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. It wraps the current route in a new Event
     * so observers receive it again, and it does nothing when no route has been posted.
     */
    fun rePostDirection() {
        Log.e("HomeViewModel", "rePostDirection ${directionResult.value != null}")
        directionResult.value?.run { directionResult.value = Event(peekContent()) }
    }

    /**
     * Clears both surge layers for observers and clears the heat map cache through the use case.
     */
    fun resetHeatMap() {
        manualSurgeResult.postValue(null)
        dynamicSurgeResult.postValue(null)
        clearHeatMapCacheUseCase.invoke()
    }

    /**
     * Writes the preference and posts only when nothing is selected yet or the vehicle type
     * differs. Picking the same type again is ignored.
     */
    fun setVehicleOfHeatMap(vehicleHeatMap: VehicleHeatMap) {
        if (selectedVehicleHeatMap.value == null || selectedVehicleHeatMap.value?.vehicleType != vehicleHeatMap.vehicleType) {

            vehicleHeatMap.vehicleType.let {
                commonSharedPref.vehicleOfHeatMap = it
            }

            selectedVehicleHeatMap.postValue(vehicleHeatMap)
        }
    }

    /**
     * An error posts null so observers of showBalance can drop the shown balance, and the error
     * message is tracked.
     */
    fun fetchBalance() {
        viewModelScope.launch(AppDispatchers.IO) {
            val result = autosRepository.fetchWalletBalance()
            if (result is Result.Success) {
                walletBalance.postValue(result.data)
            } else if (result is Result.Error) {
                walletBalance.postValue(null)
                internalTracker.trackHomeFlow(
                    action = "HomeViewModel.fetchBalance()",
                    message = result.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
            }
        }
    }

    fun getBeNowAvailable(): LiveData<Boolean> {
        return beNowAvailable
    }

    fun getDirection(): LiveData<Event<Pair<Int, List<LatLng>>>> {
        return directionResult
    }

    fun getDynamicSurgeResult(): LiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?> {
        return dynamicSurgeResult
    }

    /**
     * Both setters use postValue, so a read right after setting can still return the old value
     * until the main thread applies the new one.
     */
    var enableRoute: Boolean
        get() = routeEnabled.value == true
        set(value) = routeEnabled.postValue(value)
    var enableTraffic: Boolean
        get() = trafficEnabled.value == true
        set(value) = trafficEnabled.postValue(value)

    fun getManualSurgeResult(): LiveData<Pair<List<PolygonRequest>, LegendBarHeatMap?>?> {
        return manualSurgeResult
    }

    fun getPostChat(): LiveData<Event<BaseData>> {
        return postChatResult
    }

    fun getReminderHomeDispatchTimeout(): LiveData<Event<Boolean>> = reminderTimeoutEvent

    val retrieveCampaign: LiveData<Event<Campaign?>>
        get() = campaignResult

    val routeMode: LiveData<Boolean>
        get() = this.routeEnabled

    val showBalance: LiveData<WalletBalance?>
        get() = walletBalance

    val traffic: LiveData<Boolean>
        get() = this.trafficEnabled

    val vehicleHeatMap: LiveData<Event<List<VehicleHeatMap>>>
        get() = vehicleHeatMapData

    val vehicleHeatMapLoading: LiveData<Event<Boolean>>
        get() = vehicleHeatMapLoadingData

    val vehicleHeatMapSelected: LiveData<VehicleHeatMap?>
        get() = this.selectedVehicleHeatMap

    /**
     * Posts the first campaign, or null when the list is empty. A failure posts nothing.
     */
    fun retrieveCampaign() {
        viewModelScope.launch(AppDispatchers.IO) {
            samplingRepository.retrieveCampaigns().let {
                if (it is Result.Success) {
                    campaignResult.postValue(Event(it.data.firstOrNull()))
                }
            }
        }
    }
}
