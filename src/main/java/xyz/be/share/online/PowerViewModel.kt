/*
 * Holds the driver's online, auto-accept and home-dispatch state for the UI, writing each change
 * into the global Data object as well. Public actions launch coroutines in viewModelScope, call
 * AutosRepository or AmpRepository on the IO dispatcher, and route the returned LiveData into
 * MediatorLiveData fields through observers that map Resource states to the loading flag, one-shot
 * Events and error posts. The online, auto-accept and destination mediators each keep their
 * current source, so a new request detaches the previous one and only the latest response updates
 * the state. Going online first checks the wallet balance in turnOnDriver and only then calls
 * turnOnDriverAvailability. Face-recognition uploads and reports are flows collected in the same
 * scope.
 */
package xyz.be.share.online

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import xyz.be.common.base.BaseViewModel
import xyz.be.common.extension.getDiff
import xyz.be.common.extension.getOutputImage
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.common.utils.SingleLiveData
import xyz.be.model.Data
import xyz.be.model.Errors
import xyz.be.model.FaceRecognize
import xyz.be.model.FaceRecognizeResult
import xyz.be.model.FavoriteDestination
import xyz.be.repository.AmpRepository
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref
import xyz.be.share.R

/**
 * Starts from whatever Data already holds, since init copies the online, auto-accept and
 * destination-session values out of it.
 */
class PowerViewModel(
    private val autosRepository: AutosRepository,
    private val ampRepository: AmpRepository,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel() {
    /**
     * Every observer below overwrites this with whether the latest Resource is Loading, rather
     * than counting requests.
     */
    val loading = MutableLiveData(false)
    private val _online = MediatorLiveData<Boolean>()
    val online: LiveData<Boolean> get() = _online
    private val _autoAccept = MediatorLiveData<Boolean>()
    val autoAccept: LiveData<Boolean> get() = _autoAccept
    private val _homeDispatchActive = MediatorLiveData<Event<Boolean>>()
    val homeDispatchActive: LiveData<Event<Boolean>> get() = _homeDispatchActive
    /**
     * Fires only when a home-dispatch switch-off requested with forceOffline succeeds with the
     * ACTION_COMPLETE flag.
     */
    val forceOfflineFromHomeDispatch = MediatorLiveData<Event<Boolean>>()
    var canEnableHomeDispatch: Boolean = false
    /**
     * Reads through peekContent and falls back to false before any value has been delivered.
     */
    val isHomeDispatchActive: Boolean
        get() = _homeDispatchActive.value?.peekContent() ?: false
    var isPowerDialogShowing = false
    private val _errors = SingleLiveData<Errors>()
    val errors: LiveData<Errors> get() = _errors
    private val _faceRecognize = MediatorLiveData<Event<Boolean>>()
    val faceRecognize: LiveData<Event<Boolean>> get() = _faceRecognize
    private var _faceRecognizeHistory = MediatorLiveData<Event<FaceRecognize>>()
    val faceRecognizeHistory: LiveData<Event<FaceRecognize>> get() = _faceRecognizeHistory
    private var _reportFaceRecognize = MediatorLiveData<Event<Pair<Boolean, Boolean>>>()
    val reportFaceRecognize: LiveData<Event<Pair<Boolean, Boolean>>> get() = _reportFaceRecognize
    private val _showBalanceError = SingleLiveData<Int>()
    val showBalanceError: LiveData<Int> get() = _showBalanceError
    /**
     * Because init and the setters use postValue, this reads false, not the Data value, until the
     * posted value reaches the main thread.
     */
    val enableOnline: Boolean get() = _online.value ?: false
    val isAutoAccept: Boolean get() = _autoAccept.value ?: false
    /**
     * True when no original face image URL is stored.
     */
    val isCanDismiss get() = commonSharedPref.faceImageOriginal.isNullOrBlank()
    val toggleDestinationFailed = MutableLiveData<Event<Boolean>>()
    private var _toggleDestination = MediatorLiveData<Event<FavoriteDestination>>()
    val toggleDestination: LiveData<Event<FavoriteDestination>> get() = _toggleDestination
    /**
     * These hold the last LiveData attached to each mediator so it can be removed before the next
     * request's LiveData is added.
     */
    private var toggleDestinationSource: LiveData<*>? = null
    private var availabilitySource: LiveData<*>? = null
    private var autoAcceptSource: LiveData<*>? = null

    init {
        setEnableOnline(Data.driverOnline)
        setAutoAccept(Data.autoAcceptRide)
        // Home dispatch may be enabled only while Data.customerData is null.
        canEnableHomeDispatch = Data.customerData == null
        setHomeDispatchActive(!Data.activeDestinationSessions.isNullOrEmpty())
    }

    fun setAutoAccept(value: Boolean) {
        // Data is updated at once; the LiveData value changes only after the main thread runs the
        // posted value.
        Data.autoAcceptRide = value
        _autoAccept.postValue(value)
    }

    fun setEnableOnline(value: Boolean) {
        Data.driverOnline = value
        _online.postValue(value)
    }

    fun setHomeDispatchActive(value: Boolean) {
        _homeDispatchActive.postValue(Event(value))
    }

    /**
     * Prefers the destination whose id matches the saved last destination; otherwise takes the
     * first one, which throws NoSuchElementException if Data.driverDestinations is empty.
     */
    fun getLastDestination(): Int {
        val destination = Data.driverDestinations.firstOrNull { commonSharedPref.lastDestination == it.destinationId }
        return destination?.destinationId ?: Data.driverDestinations.first().destinationId
    }

    fun toggleDestination(desId: Int, on: Boolean, forceOffline: Boolean) = viewModelScope.launch {
        // Sends no request when the requested state equals the current one, the given id is the
        // first active session, and getDiff(0) on that session's util is positive.
        if (on == isHomeDispatchActive) {
            if (Data.activeDestinationSessions.firstOrNull()?.destinationId == desId) {
                if (Data.activeDestinationSessions.firstOrNull()?.util.getDiff(0) > 0) {
                    return@launch
                }
            }
        }

        // Set before the request, so it stays true even if switching off fails.
        if (!on) Data.showToastTurnOff = true
        val data = withContext(Dispatchers.IO) {
            autosRepository.toggleDestination(desId, if (on) 1 else 0)
        }

        // MediatorLiveData only observes a source while it has active observers itself, so
        // responses are handled only while the UI observes toggleDestination.
        toggleDestinationSource?.let { _toggleDestination.removeSource(it) }
        toggleDestinationSource = data
        _toggleDestination.addSource(data, ToggleDestinationObserver(this@PowerViewModel, on, forceOffline))
    }

    private class ToggleDestinationObserver(
        private val model: PowerViewModel,
        private val on: Boolean,
        private val forceOffline: Boolean
    ) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            model.loading.postValue(resource is Resource.Loading)
            if (resource is Resource.Success) {
                // The cast assumes a successful toggle always carries a FavoriteDestination; a
                // null remainingTrip counts as 0 trips.
                val favorite = resource.data as FavoriteDestination
                Data.apply {
                    remainingHomeDispatchTrips = favorite.remainingTrip ?: 0
                    Log.e("HOME-DISPATCH", "Total left $remainingHomeDispatchTrips")
                    // Clearing before addAll replaces the session list instead of appending to it.
                    activeDestinationSessions.clear()
                    activeDestinationSessions.addAll(favorite.destination)
                }
                // Home dispatch counts as active exactly when the server returned at least one
                // destination session.
                model.setHomeDispatchActive(Data.activeDestinationSessions.isNotEmpty())
                // setValue is allowed here because LiveData delivers onChanged on the main thread.
                model._toggleDestination.setValue(Event(favorite))

                if (favorite.flag == ApiResponseFlags.ACTION_COMPLETE.flag) {
                    if (forceOffline && !on) model.forceOfflineFromHomeDispatch.postValue(Event(true))
                }
            } else if (resource is Resource.Error) {
                model.toggleDestinationFailed.postValue(Event(true))
                // Re-posts the unchanged state so observers get a fresh emission and any switch
                // bound to it can snap back.
                model.setHomeDispatchActive(model.isHomeDispatchActive)
                model._errors.postValue(resource.error)
            }
        }
    }

    fun turnOnDriver(online: Boolean, latLng: LatLng) = viewModelScope.launch {
        // Returns without touching loading when the driver is already in the requested state.
        if (online == enableOnline) return@launch
        loading.postValue(true)
        val resource = withContext(Dispatchers.IO) {
            autosRepository.fetchWalletBalance()
        }
        if (resource is Resource.Success) {
            val balanceStatus = resource.data.data.balanceStatus
            // alertMinBalance wins over alertMinAdditionalBalance; for example, with both true the
            // minimum-balance message is shown and no availability request is made.
            val number = when {
                balanceStatus.alertMinBalance -> R.string.alert_min_balance
                balanceStatus.alertMinAdditionalBalance -> R.string.alert_min_additional_balance
                else -> null
            }
            if (number != null) {
                // Re-posts the current online value so the toggle that asked for the change
                // reverts.
                setEnableOnline(enableOnline)
                _showBalanceError.postValue(number)
                loading.postValue(false)
            } else {
                // Loading stays true here; AvailabilityObserver clears it when a non-Loading
                // Resource arrives.
                turnOnDriverAvailability(online, latLng)
            }
        } else if (resource is Resource.Error) {
            setEnableOnline(enableOnline)
            showErrorToast(getErrorMessage(resource.error))
            loading.postValue(false)
        }
    }

    fun turnOnDriverAvailability(online: Boolean, latLng: LatLng) = viewModelScope.launch {
        if (online == enableOnline) return@launch
        val data = withContext(Dispatchers.IO) {
            autosRepository.turnOnDriverAvailability(latLng.latitude, latLng.longitude, online)
        }

        // Detaches the previous availability response so a late reply to an older request cannot
        // change online.
        availabilitySource?.let { _online.removeSource(it) }
        availabilitySource = data
        _online.addSource(data, AvailabilityObserver(this@PowerViewModel, online))
    }

    private class AvailabilityObserver(
        private val model: PowerViewModel,
        private val online: Boolean
    ) : Observer<Resource<*>> {
        override fun onChanged(resource: Resource<*>) {
            model.loading.postValue(resource is Resource.Loading)
            if (resource is Resource.Success) {
                val pair = resource.data as Pair<*, *>
                // The first element is a server flag; matching FACE_RECOGNIZE leaves the driver's
                // state unchanged and asks the UI to run face recognition.
                if ((pair.first as Number).toInt() == ApiResponseFlags.FACE_RECOGNIZE.flag) {
                    model.setEnableOnline(model.enableOnline)
                    model._faceRecognize.setValue(Event(true))
                } else {
                    model.setEnableOnline(online)
                    // faceType 1 or 2 selects a fixed message and resets faceType to 0, so it is
                    // shown once; any other value uses the server text from the pair's second
                    // element.
                    val s = when (model.commonSharedPref.faceType) {
                        1 -> "Bạn đã sẵn sàng nhận chuyến".also { model.commonSharedPref.faceType = 0 }
                        2 -> "Cảm ơn quý tài xế đã góp ý".also { model.commonSharedPref.faceType = 0 }
                        else -> pair.second as String?
                    }
                    // No toast is shown for a null or blank message.
                    if (!s.isNullOrBlank()) model.showErrorToast(s)
                }
            } else if (resource is Resource.Error) {
                model.setEnableOnline(model.enableOnline)
                model._errors.postValue(resource.error)
            }
        }
    }

    fun updateAutoAcceptRide(enable: Boolean) = viewModelScope.launch {
        if (enable == isAutoAccept) return@launch
        // The request carries no value; the new state is taken from the boolean in the response.
        val data = withContext(Dispatchers.IO) { autosRepository.autoAcceptRide() }
        autoAcceptSource?.let { _autoAccept.removeSource(it) }
        autoAcceptSource = data
        _autoAccept.addSource(data) { resource ->
            loading.postValue(resource is Resource.Loading)
            if (resource is Resource.Success) {
                val (booleanValue, text) = resource.data
                setAutoAccept(booleanValue)
                // The server text is suppressed while home dispatch is active.
                if (!isHomeDispatchActive && !text.isNullOrBlank()) showErrorToast(text)
            } else if (resource is Resource.Error) {
                // On failure the current value is re-posted so bound switches revert.
                setAutoAccept(isAutoAccept)
            }
        }
    }

    fun uploadFaceRecognizeResult(
        result: FaceRecognizeResult?,
        imageUri: String? = null,
        errorCode: Int,
        note: String? = null,
        reason: String? = null
    ) = viewModelScope.launch {
        // A null result sends "0" for matchScore and match, and the image falls back from
        // result.uri to imageUri, then to an empty string.
        val flow = autosRepository.faceRecognizeHistory(
            Data.driverPro.toString(),
            Data.cityId.toString(),
            (result?.matchScore ?: 0).toString(),
            (result?.match ?: 0).toString(),
            reason.orEmpty(),
            note.orEmpty(),
            (result?.uri ?: imageUri).orEmpty()
        )

        // launchIn collects in a separate coroutine of viewModelScope, so the outer launch
        // finishes at once; Loading is not handled here.
        flow.onEach { resource ->
            when {
                resource is Resource.Success -> {
                    showLoading(false)

                    resource.data.run {
                        // Success is true only for a non-null result with match equal to 1,
                        // whatever the server returned.
                        success = result != null && result.match == 1
                        this.errorCode = errorCode
                        _faceRecognizeHistory.setValue(Event(this))
                    }
                }
                resource is Resource.Error -> {
                    showLoading(false)
                    showErrorToast(getErrorMessage(resource.error))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun reportFaceRecognize(reason: String, confirmed: Boolean) = viewModelScope.launch {
        val flow = autosRepository.reportFaceRecognize(reason)
        flow.onEach { resource ->
            when {
                resource is Resource.Success -> {
                    showLoading(false)
                    // The first element is always true; the second carries the caller's confirmed
                    // flag.
                    _reportFaceRecognize.setValue(Event(true to confirmed))
                }
                resource is Resource.Error -> {
                    showLoading(false)
                    showErrorToast(getErrorMessage(resource.error))
                }
                resource is Resource.Loading -> showLoading(true)
            }
        }.launchIn(viewModelScope)
    }

    // Driver profile avatar image
    private var downloadAvatarSource: LiveData<Resource<Int>> = MutableLiveData()
    /**
     * Emits true when the avatar file is ready locally, whether downloaded now or already present.
     */
    private val _downloadImageProfile = MediatorLiveData<Event<Boolean>>()
    val downloadImageProfile: LiveData<Event<Boolean>> get() = _downloadImageProfile

    fun downloadOriginalDriverImage(context: Context) = viewModelScope.launch {
        // Returns without emitting anything when no output file can be obtained.
        val outPut = context.getOutputImage() ?: return@launch
        // Despite its name, this is true when a usable local copy exists: for example, an 800-byte
        // file gives false and forces a download.
        val localError = outPut.exists() && !outPut.isDirectory && outPut.length() > 1000
        // Skip the download when no remote image is set or the local copy is still current
        if (commonSharedPref.faceImageOriginal.isNullOrBlank() || (!commonSharedPref.faceImageOriginalChanged && localError)) {
            Log.e("File-img-size", outPut.length().toString())
            // setValue returns Unit, so this both emits the ready event and ends the coroutine.
            return@launch _downloadImageProfile.setValue(Event(true))
        }

        showLoading(true)
        Log.e("File-img-url", commonSharedPref.faceImageOriginal)
        _downloadImageProfile.removeSource(downloadAvatarSource)
        withContext(Dispatchers.IO) {
            ampRepository.downloadImage(outPut.absolutePath, commonSharedPref.faceImageOriginal.orEmpty())
        }.also { resource ->
            when (resource) {
                is Resource.Success -> {
                    showLoading(false)
                    // Clearing the changed flag makes later calls reuse the local file while it is
                    // larger than 1000 bytes.
                    commonSharedPref.faceImageOriginalChanged = false
                    _downloadImageProfile.setValue(Event(true))
                }
                is Resource.Error -> {
                    showLoading(false)
                    // On failure no downloadImageProfile event is emitted, so the changed flag
                    // stays set and the next call retries.
                    showErrorToast(getErrorMessage(resource.error))
                }
            }
        }
    }
}
