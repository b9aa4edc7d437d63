/*
 * Backs the driver's home map screen: every stream is a private MutableLiveData exposed through a
 * read-only LiveData getter, and each fetch method launches a coroutine on AppDispatchers.IO that
 * builds a fetcher object with the target MutableLiveData and a use case or repository, then
 * invokes it with () so it can post into that stream. Heat map requests depend on
 * selectedVehicleOfHeatMap, which resolves the vehicle type from the current selection, the shared
 * preference and then the user info. setClearPolygonEvent empties both surge range lists and runs
 * before a demand heat map fetch or a selection change. The class owns one reminder Timer,
 * replaced on each reminder call and cancelled in onCleared.
 */
package xyz.be.driver.ui.home.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.launch
import unnamed.AutoHeatMapFetcher
import unnamed.BalanceFetcher
import unnamed.CampaignRetriever
import unnamed.DemandHeatMapFetcher
import unnamed.DirectionsFetcher
import unnamed.EwtFetcher
import unnamed.EwtTracker
import unnamed.ManualHeatMapFetcher
import unnamed.PostChatSender
import unnamed.ScMessageSender
import unnamed.VehicleOfAutoHeatMapFetcher
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.extension.getDiff
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.domain.usecase.GetDemandHeatMapUseCase
import xyz.be.domain.usecase.GetEWTUseCase
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.domain.usecase.TrackingEWTUseCase
import xyz.be.driver.ui.map.polygon.PolygonRequest
import xyz.be.model.BaseData
import xyz.be.model.BeFarStep
import xyz.be.model.Campaign
import xyz.be.model.CustomerInformation
import xyz.be.model.Delivery4hInformation
import xyz.be.model.EWTInformation
import xyz.be.model.EngagementStatus
import xyz.be.model.LegendBarHeatMap
import xyz.be.model.SurgeRange
import xyz.be.model.VehicleHeatMap
import xyz.be.model.WalletBalance
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeMapRepository
import xyz.be.repository.ChatRepository
import xyz.be.repository.SamplingRepository
import xyz.be.repository.SocialChatRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

/**
 * All collaborators come in through the constructor; fetch methods hand them to fetcher objects
 * instead of calling them directly.
 */
class MapHomeViewModel(
    private val userInfo: UserInfo,
    private val getH3HeatMapUseCase: GetH3HeatMapUseCase,
    private val getDemandHeatMapUseCase: GetDemandHeatMapUseCase,
    private val getVehicleHeatMapUseCase: GetVehicleHeatMapUseCase,
    private val getManualHeatMapUseCase: GetManualHeatMapUseCase,
    private val clearHeatMapCacheUseCase: ClearHeatMapCacheUseCase,
    private val getEWTUseCase: GetEWTUseCase,
    private val trackingEWTUseCase: TrackingEWTUseCase,
    private val autosRepository: AutosRepository,
    private val beMapRepository: BeMapRepository,
    private val chatRepository: ChatRepository,
    private val samplingRepository: SamplingRepository,
    private val commonSharedPref: CommonSharedPref,
    private val internalTracker: InternalTracker,
    private val socialChatRepository: SocialChatRepository
) : BaseViewModel() {


    /**
     * Vehicle type of the last surge range update that setSurgeMapSurgeRange accepted, compared
     * there to decide whether an empty update is dropped.
     */
    private var surgeVehicleType: Int? = null

    private var heatMapTriple: Triple<Delivery4hInformation?, Int, Int> = Triple(null, 0, 0)

    private val trafficLiveData = MutableLiveData(false)
    /**
     * The cast only narrows the type, so observers see LiveData and cannot post through this
     * getter.
     */
    val traffic get() = trafficLiveData as LiveData<Boolean>
    /**
     * This getter reads routeModeLiveData, which is declared on the next line; that works because
     * the getter has no backing field and only runs after construction.
     */
    val routeMode get() = routeModeLiveData as LiveData<Boolean>
    private val routeModeLiveData = MutableLiveData(false)
    /**
     * Each heat map result pairs the polygons to draw with the legend bar; resetHeatMap posts null
     * to the manual and dynamic streams.
     */
    private val manualSurgeResultLiveData = MutableLiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>()
    val manualSurgeResult get() = manualSurgeResultLiveData as LiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>
    private val dynamicSurgeResultLiveData = MutableLiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>()
    val dynamicSurgeResult get() = dynamicSurgeResultLiveData as LiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>
    private val demandHeatMapResultLiveData = MutableLiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>()
    val demandHeatMapResult get() = demandHeatMapResultLiveData as LiveData<Pair<List<PolygonRequest?>?, LegendBarHeatMap?>>
    /**
     * The Int and point list are wrapped in Event so that a direction result is handled once;
     * rePostDirection rewraps the same content to deliver it again.
     */
    private val directionEvent = MutableLiveData<Event<Pair<Int, List<LatLng>>>>()
    val direction get() = directionEvent as LiveData<Event<Pair<Int, List<LatLng>>>>

    /**
     * Holds at most one live reminder timer, because notifyHomeDispatchReminder cancels the old
     * one before it creates a new one.
     */
    private var reminderTimer: Timer? = null

    private val postChatEvent = MutableLiveData<Event<BaseData>>()
    val postChat get() = postChatEvent as LiveData<Event<BaseData>>

    private val retrieveCampaignEvent = MutableLiveData<Event<Campaign>>()
    val retrieveCampaign get() = retrieveCampaignEvent as LiveData<Event<Campaign>>
    private val reminderHomeDispatchTimeoutEvent = MutableLiveData<Event<Boolean>>()
    val reminderHomeDispatchTimeout get() = reminderHomeDispatchTimeoutEvent as LiveData<Event<Boolean>>


    private val showBalanceLiveData = MutableLiveData<WalletBalance>()
    val showBalance get() = showBalanceLiveData as LiveData<WalletBalance>

    //heat_map
    private val demandHeatMapSelectionLiveData = MutableLiveData<Boolean>()
    val demandHeatMapSelection get() = demandHeatMapSelectionLiveData as LiveData<Boolean>
    private val demandHeatMapSurgeRangeLiveData = MutableLiveData<List<SurgeRange>>()
    val demandHeatMapSurgeRange get() = demandHeatMapSurgeRangeLiveData as LiveData<List<SurgeRange>>
    private val surgeMapSurgeRangeLiveData = MutableLiveData<List<SurgeRange>>()
    val surgeMapSurgeRange get() = surgeMapSurgeRangeLiveData as LiveData<List<SurgeRange>>

    private val currentSurgeVehicleNameLiveData = MutableLiveData<String>()
    val currentSurgeVehicleName get() = currentSurgeVehicleNameLiveData as LiveData<String>

    /**
     * Filled by VehicleOfAutoHeatMapFetcher from getVehicleOfAutoHeatMap.
     */
    private val vehicleHeatMapList = MutableLiveData<List<VehicleHeatMap>?>()
    val vehicleHeatMap get() = vehicleHeatMapList as LiveData<List<VehicleHeatMap>?>
    private val vehicleHeatMapLoadingLiveData = MutableLiveData<Boolean>()
    val vehicleHeatMapLoading get() = vehicleHeatMapLoadingLiveData as LiveData<Boolean>
    private val vehicleHeatMapSelectedLiveData = MutableLiveData<VehicleHeatMap>()
    val vehicleHeatMapSelected get() = vehicleHeatMapSelectedLiveData as LiveData<VehicleHeatMap>
    /**
     * Last (isAllService, estimateTime) pair set through setDemandHeatMapFilter; getDemandHeatMap
     * compares against it and treats an unset value as (false, 0).
     */
    private val demandHeatMapFilterLiveData = MutableLiveData<Pair<Boolean, Int>?>()
    val demandHeatMapFilter get() = demandHeatMapFilterLiveData as LiveData<Pair<Boolean, Int>?>
    /**
     * Once wraps the flag so that a clear request is acted on once by its consumer.
     */
    private val clearPolygonEventLiveData = MutableLiveData<Once<Boolean?>?>()
    val clearPolygonEvent get() = clearPolygonEventLiveData as LiveData<Once<Boolean?>?>




    //send_message_for_sc
    private val messageEventLiveData = MutableLiveData<Once<String>?>()
    val messageEvent get() = messageEventLiveData as LiveData<Once<String>?>
    //ewt
    private val ewtInfoLiveData = MutableLiveData<Once<EWTInformation?>?>()
    /**
     * getEWT and trackingEWT both post into this one stream, so observers cannot tell which call
     * produced a value.
     */
    val ewtInfo get() = ewtInfoLiveData as LiveData<Once<EWTInformation?>?>


    /**
     * The getter reads the value synchronously, but the setter posts asynchronously, so reading
     * right after setting can still return the old value.
     */
    var enableRoute: Boolean
        get() = routeModeLiveData.value ?: false
        set(value) = routeModeLiveData.postValue(value)

    var enableTraffic: Boolean
        get() = trafficLiveData.value ?: false
        set(value) = trafficLiveData.postValue(value)

    /**
     * Resolution order: the selected item's vehicleType, else the stored preference, and a result
     * of 0 falls back to the user's vehicle type. Example: with no selection and preference 0, the
     * user's value is returned; with a selection of type 5, the result is 5. A null result makes
     * the heat map fetches skip.
     */
    val selectedVehicleOfHeatMap: Int?
        get() {
            val vehicleType = vehicleHeatMapSelectedLiveData.value?.vehicleType
            val vehicleOfHeatMap = if (vehicleType == null) commonSharedPref.vehicleOfHeatMap else vehicleType
            return if (vehicleOfHeatMap == 0) userInfo.vehicleType.value else vehicleOfHeatMap
        }

    var lastEWTValue: EWTInformation? = null

    /**
     * Returns the driver's next target as a list holding at most one point; it is empty when no
     * branch below matches the status or when a needed nullable object is missing.
     */
    fun getNextPointLatLng(customerInfo: CustomerInformation): List<LatLng> {
        val listLatLng = arrayListOf<LatLng>()
        return with(customerInfo) {
            if (isUnifiedPool || dynamicUi == true) {
                // Prefers the share point in progress, otherwise the first; first() throws on an
                // empty list, and a missing location becomes LatLng(0.0, 0.0).
                val locationDetail = (listSharePoint.find { it.inProgress } ?: listSharePoint.first()).locationDetail
                listLatLng.add(locationDetail?.getLocation() ?: LatLng(0.0, 0.0))
                listLatLng
            } else {
                when {
                    // For smart logistic orders, accepted or arrived goes to drop-off only once
                    // delivery start is available, started goes to drop-off, and any other status
                    // goes to pick-up; a null currentOrder yields an empty list.
                    isSmartLogistic == true -> {
                        currentOrder?.let {
                            when (it.engagementStatus) {
                                EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value -> {
                                    if (isDeliveryStartAvailable) listLatLng.add(it.dropOffLocation) else listLatLng.add(it.pickUpLocation)
                                }
                                EngagementStatus.STARTED.value -> {
                                    listLatLng.add(it.dropOffLocation)
                                }
                                else -> listLatLng.add(it.pickUpLocation)
                            }
                            listLatLng
                        } ?: listLatLng
                    }
                    else -> {
                        // This when has no else branch, so statuses other than accepted, arrived
                        // or started add nothing.
                        when (engagementStatus) {
                            EngagementStatus.ACCEPTED.value, EngagementStatus.ARRIVED.value -> {
                                if (isDelivery && isDeliveryStartAvailable) {
                                    // Indexing [0] throws if dropOffInformation is empty; the same
                                    // holds for the other [0] reads below.
                                    listLatLng.add(dropOffInformation[0].location)
                                } else {
                                    listLatLng.add(pickUpInformation.location)
                                }
                            }
                            EngagementStatus.STARTED.value -> {
                                // For multiple drop-offs, the first point with its delivery in
                                // progress is used, with defaultDropOffInformation as the
                                // fallback.
                                if (isTransportMultiple) {
                                    val point = dropOffInformation.find { it.isDeliveryInProgress() }
                                    if (point != null) {
                                        listLatLng.add(point.location)
                                    } else {
                                        listLatLng.add(defaultDropOffInformation.location)
                                    }
                                } else if (isRoundTripBeFar) {
                                    // Maps the round-trip step to a target: the first drop-off on
                                    // the way out, the outbound drop coordinates while waiting to
                                    // return, and the pick-up once going back or ended; a null
                                    // roundBeFar adds nothing.
                                    roundBeFar?.let {
                                        when (it.step) {
                                            BeFarStep.IN_GOING_FORTH.value -> {
                                                listLatLng.add(dropOffInformation[0].location)
                                            }
                                            BeFarStep.WAITING_FOR_COME_BACK.value -> {
                                                listLatLng.add(
                                                    LatLng(
                                                        it.goingForthDropLatitude,
                                                        it.goingForthDropLongitude
                                                    )
                                                )
                                            }
                                            BeFarStep.IN_GOING_BACK.value, BeFarStep.END_TRIP.value -> {
                                                listLatLng.add(pickUpInformation.location)
                                            }
                                            else -> {
                                                listLatLng.add(dropOffInformation[0].location)
                                            }
                                        }
                                    }
                                } else if (isDelivery) {
                                    // Prefers the drop-off in progress, otherwise the first
                                    // drop-off.
                                    listLatLng.add(dropOffInProgress?.location ?: dropOffInformation[0].location)
                                } else {
                                    listLatLng.add(dropOffInformation[0].location)
                                }
                            }
                        }
                        listLatLng
                    }
                }
            }
        }
    }

    /**
     * Clears polygons and both range lists before posting the new selection, so stale ranges are
     * not shown with the new layer.
     */
    fun setDemandHeatMapSelection(value: Boolean) {
        setClearPolygonEvent(true)
        demandHeatMapSelectionLiveData.postValue(value)
    }

    /**
     * A null argument is posted as an empty list, so observers never receive null here.
     */
    fun setDemandHeatMapSurgeRange(value: List<SurgeRange>?) = demandHeatMapSurgeRangeLiveData.postValue(value ?: emptyList())

    /**
     * Example: ranges are shown for type 2; (null, 2) is ignored, while (null, 3) clears the list
     * and records 3. The check reads the current value, which can lag behind a pending postValue.
     */
    fun setSurgeMapSurgeRange(value: List<SurgeRange>?, vehicleType: Int?) {
        // Keep the current ranges when an empty update arrives for the same vehicle type
        if (!surgeMapSurgeRange.value.isNullOrEmpty() && value.isNullOrEmpty() && surgeVehicleType == vehicleType) {
            return
        }
        surgeVehicleType = vehicleType
        surgeMapSurgeRangeLiveData.postValue(value ?: emptyList())
    }

    fun setCurrentVehicleName(value: String) = currentSurgeVehicleNameLiveData.postValue(value)

    /**
     * Assigns value directly, so this must run on the main thread; it only does something if a
     * direction was posted before.
     */
    fun rePostDirection() {
        Log.e("HomeViewModel", "rePostDirection ${directionEvent.value != null}")
        directionEvent.value?.let {
            directionEvent.value = Event(it.peekContent())
        }
    }

    /**
     * The chat send, campaign, SC message, EWT, direction and balance methods below all follow the
     * same pattern: launch on IO and invoke a fetcher that owns its target stream.
     */
    fun postChat(engagementId: Int, message: String, isDelivery: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            PostChatSender(
                postChatEvent,
                chatRepository,
                engagementId,
                message,
                isDelivery
            )()
        }
    }

    fun retrieveCampaign() {
        viewModelScope.launch(AppDispatchers.IO) {
            CampaignRetriever(
                retrieveCampaignEvent,
                samplingRepository
            )()
        }
    }

    fun sendMessageSC(chatId: String, message: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            ScMessageSender(messageEventLiveData, socialChatRepository, chatId, message)()
        }
    }
    fun getEWT(currentLat: Double, currentLong: Double) {
        viewModelScope.launch(AppDispatchers.IO) {
            EwtFetcher(
                ewtInfoLiveData,
                getEWTUseCase,
                currentLat,
                currentLong
            )()
        }
    }
    /**
     * enableEwt is passed through to EwtTracker; the result goes to the same ewtInfo stream as
     * getEWT.
     */
    fun trackingEWT(currentLat: Double, currentLong: Double, enableEwt: Boolean) {
        viewModelScope.launch(AppDispatchers.IO) {
            EwtTracker(
                ewtInfoLiveData,
                trackingEWTUseCase,
                currentLat,
                currentLong,
                enableEwt
            )()
        }
    }
    /**
     * Fetches only when the request differs from the stored filter or isForce is set. Example:
     * with filter (true, 15), a call with (true, 15, …, false) does nothing, while (false, 15)
     * clears polygons and fetches. The filter itself is not updated here.
     */
    fun getDemandHeatMap(isAllService: Boolean, estimateTime: Int, latLng: LatLng, isForce: Boolean) {
        val (oldRequest, oldSelected) = demandHeatMapFilter.value ?: Pair(false, 0)
        if (oldRequest != isAllService || oldSelected != estimateTime || isForce) {
            setClearPolygonEvent(true)
            viewModelScope.launch(AppDispatchers.IO) {
                DemandHeatMapFetcher(
                    demandHeatMapResultLiveData,
                    getDemandHeatMapUseCase,
                    isAllService,
                    estimateTime,
                    latLng
                )()
            }
        }
    }

    /**
     * orderId and wayPoints are optional; the result is delivered as a one-shot Event on
     * direction.
     */
    fun getDirections(origin: LatLng, destination: LatLng, tripType: Int, orderId: Int? = null, engagementId: Int, wayPoints: List<LatLng>? = null) {
        viewModelScope.launch(AppDispatchers.IO) {
            DirectionsFetcher(
                directionEvent,
                beMapRepository,
                origin,
                destination,
                wayPoints,
                engagementId,
                tripType,
                orderId
            )()
        }
    }

    fun fetchBalance() {
        viewModelScope.launch(AppDispatchers.IO) {
            BalanceFetcher(showBalanceLiveData, autosRepository)()
        }
    }

    /**
     * Skips the request entirely when no vehicle type can be resolved; the bounds and centre go
     * unchanged to AutoHeatMapFetcher.
     */
    fun getAutoHeatMap(
        latLng: LatLng,
        boundaryTopLeft: LatLng,
        boundaryBottomRight: LatLng
    ) {
        selectedVehicleOfHeatMap?.let {
            Log.e("HomeViewModel-getAutoHeatMap", "$it")
            viewModelScope.launch(AppDispatchers.IO) {
                AutoHeatMapFetcher(
                    dynamicSurgeResultLiveData,
                    getH3HeatMapUseCase,
                    it,
                    latLng,
                    boundaryTopLeft,
                    boundaryBottomRight
                )()
            }
        }
    }

    /**
     * Like getAutoHeatMap, nothing is requested when selectedVehicleOfHeatMap is null.
     */
    fun getManualHeatMap() {
        selectedVehicleOfHeatMap?.let {
            viewModelScope.launch(AppDispatchers.IO) {
                ManualHeatMapFetcher(
                    manualSurgeResultLiveData,
                    getManualHeatMapUseCase,
                    it
                )()
            }
        }
    }

    /**
     * Leaves the demand heat map result untouched; the cache clear runs synchronously on the
     * calling thread.
     */
    fun resetHeatMap() {
        manualSurgeResultLiveData.postValue(null)
        dynamicSurgeResultLiveData.postValue(null)
        clearHeatMapCacheUseCase()
    }

    fun getVehicleOfAutoHeatMap(latLng: LatLng) {
        viewModelScope.launch(AppDispatchers.IO) {
            VehicleOfAutoHeatMapFetcher(
                vehicleHeatMapList,
                getVehicleHeatMapUseCase,
                latLng
            )()
        }
    }

    /**
     * isStart false only cancels any running reminder. Example: with timeout 30 and getDiff
     * returning 90000, mDuration is 30000 and period is 60000, so the first tick fires after 30000
     * ms and later ticks every 60000 ms.
     */
    fun notifyHomeDispatchReminder(isStart: Boolean, utilTime: String? = null, timeout: Long? = null) {
        reminderTimer?.cancel()
        if (isStart) {
            var isTimeout = false
            // A null timeout counts as 0, so the timer starts without delay.
            val mDuration = (timeout ?: 0L) * 1000
            val period = getDiff(utilTime, 0) - mDuration
            // A negative timeout or a remainder that is not positive starts no timer and posts one
            // event instead: true when the remainder is negative, otherwise false.
            if (mDuration < 0 || period <= 0) {
                reminderHomeDispatchTimeoutEvent.postValue(Event(period < 0))
                return
            }
            // The block runs on the timer's own thread, so postValue is required; isTimeout is
            // only changed from that single thread.
            reminderTimer = timer("timerHomeDispatchReminder", initialDelay = mDuration, period = period) {
                // Alternates the posted state on every tick, starting with false
                reminderHomeDispatchTimeoutEvent.postValue(Event(isTimeout))
                isTimeout = !isTimeout
            }

        }
    }

    /**
     * Records the filter that getDemandHeatMap compares its next request with.
     */
    fun setDemandHeatMapFilter(isAllService: Boolean, estimateTime: Int) = demandHeatMapFilterLiveData.postValue(Pair(isAllService, estimateTime))

    /**
     * The flag is passed through inside Once, but both range lists are emptied whatever its value.
     */
    fun setClearPolygonEvent(value: Boolean) {
        clearPolygonEventLiveData.postValue(Once(value))
        demandHeatMapSurgeRangeLiveData.postValue(emptyList())
        surgeMapSurgeRangeLiveData.postValue(emptyList())
    }

    /**
     * Acts only when the vehicle type changes; persisting it to the preference lets
     * selectedVehicleOfHeatMap fall back to it when no selection is held. The check reads value,
     * which may lag a pending post.
     */
    fun setVehicleOfHeatMap(vehicleHeatMap: VehicleHeatMap) {
        if (vehicleHeatMapSelectedLiveData.value == null || vehicleHeatMapSelectedLiveData.value?.vehicleType != vehicleHeatMap.vehicleType) {
            commonSharedPref.vehicleOfHeatMap = vehicleHeatMap.vehicleType
            vehicleHeatMapSelectedLiveData.postValue(vehicleHeatMap)
        }
    }

    /**
     * Cancelling here stops the timer thread from posting after the view model is gone.
     */
    override fun onCleared() {
        reminderTimer?.cancel()
        reminderTimer = null
        super.onCleared()
    }

}
