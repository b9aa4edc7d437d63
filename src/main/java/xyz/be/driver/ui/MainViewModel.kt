/*
 * Main-screen view model that runs repository calls on the IO dispatcher inside viewModelScope and
 * publishes results through LiveData, using postValue because those coroutines are off the main
 * thread. Failures become one-shot error events and are also sent to the internal tracker. The
 * inbox and the QR request keep their Job, so a repeated call cancels the one still running.
 * Deeplink dialog text is read from shared preferences and emitted on a flow, and clearing those
 * preferences stops it from being shown again.
 */
package xyz.be.driver.ui

import android.content.pm.ApplicationInfo
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.trackHomeFlow
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.ForceUpdateAppInfo
import xyz.be.model.InboxInformation
import xyz.be.model.PreTip
import xyz.be.model.Profile
import xyz.be.repository.AutosRepository
import xyz.be.repository.DriverRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class MainViewModel(
    val userInfo: UserInfo,
    val profileRepository: ProfileRepository,
    val autosRepository: AutosRepository,
    val driverRepository: DriverRepository,
    val commonSharedPref: CommonSharedPref,
    val tripStatusSynchronizer: TripStatusSynchronizer,
    val internalTracker: InternalTracker
) : BaseViewModel() {

    /**
     * Has no replay and no buffer, so emit only returns once current subscribers have taken the
     * value. With no subscriber the value is dropped.
     */
    private val mutableDeeplinkDialog = MutableSharedFlow<PreTip>()
    /**
     * Upstream collection stops 5000 ms after the last subscriber leaves. Because replay is 0, new
     * subscribers never receive earlier dialogs.
     */
    val deeplinkDialog: SharedFlow<PreTip> = mutableDeeplinkDialog.shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        replay = 0
    )

    private val mutableProfileUpdateEvent = MutableLiveData<Once<Profile>>()
    val profileUpdateEvent: LiveData<Once<Profile>> get() = mutableProfileUpdateEvent
    private val inboxInfo = MutableLiveData<InboxInformation>()
    val fetchInbox: LiveData<InboxInformation> get() = inboxInfo
    private val mutableErrorMessageEvent = MutableLiveData<Once<String>>()
    val errorMessageEvent: LiveData<Once<String>> get() = mutableErrorMessageEvent
    /**
     * confirmScheduleBooking posts to this directly, while the inbox and QR calls go through
     * showLoading.
     */
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = loading
    /**
     * Held so that fetchInbox can cancel a request that is still in flight before starting a new
     * one.
     */
    internal var inboxJob: Job? = null
    internal var cakeQrJob: Job? = null
    private val mutableForceUpdateAppInfo = MutableLiveData<ForceUpdateAppInfo>()
    val forceUpdateAppInfo: LiveData<ForceUpdateAppInfo> get() = mutableForceUpdateAppInfo
    private val mutableDispatchContainerHeight = MutableLiveData<Int>()
    val dispatchContainerHeight: LiveData<Int> = mutableDispatchContainerHeight

    /**
     * Starts at -1 so the first fraud log always passes the five-minute check, since any real
     * timestamp minus -1 is far above 300000.
     */
    private var lastFraudLogTime = -1L // in millisecond


    /**
     * Only a success is posted. Errors are ignored, so observers keep their previous value.
     */
    fun checkForceUpdateApp() {
        viewModelScope.launch(AppDispatchers.IO) {
            val result = autosRepository.checkForceUpdateApp()
            if (result is Result.Success) {
                mutableForceUpdateAppInfo.postValue(result.data)
            }
        }
    }

    fun fetchScheduledBookings() {
        viewModelScope.launch(AppDispatchers.IO) {
            autosRepository.retrieveScheduleBookings()
            // Runs after retrieval whatever the retrieval result was.
            tripStatusSynchronizer.syncEngagementStatus()
        }
    }

    fun getDriverProfile(
        location: Location
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            val result = profileRepository.getDriverProfile(location)
            if (result is Result.Success) {
                mutableProfileUpdateEvent.postValue(Once(result.data))
            }
        }
    }

    fun fetchInbox() {
        // Cancelling first means only the newest request can post inbox data.
        inboxJob?.cancel()
        inboxJob = viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            val result = autosRepository.fetchInbox()
            if (result is Result.Success) {
                inboxInfo.postValue(result.data)
            }
            showLoading(false)
        }
    }

    fun confirmScheduleBooking(
        bookingId: String,
        engagementId: String,
        lat: Double,
        lng: Double
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            val result =
                autosRepository.confirmScheduleBooking(bookingId, engagementId, lat, lng)
            // The status sync runs for both success and error, before the error is reported.
            tripStatusSynchronizer.syncEngagementStatus()
            if (result is Result.Error) {
                mutableErrorMessageEvent.postValue(Once(result.throwable.getExceptionMessage()))
                internalTracker.trackHomeFlow(
                    action = "MainViewModel.confirmScheduleBooking()",
                    info = result.throwable.message.orEmpty(),
                    level = TrackLevel.ERROR
                )
            }
            // Loading is reset after both outcomes because it sits outside the error branch.
            loading.postValue(false)
        }
    }

    fun fetchCakeQR(appFlyerId: String, location: Location) {
        cakeQrJob?.cancel()
        cakeQrJob = viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            // The returned value is discarded, so this call only toggles loading.
            autosRepository.getUserInformation(
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                appFlyerId = appFlyerId
            )
            showLoading(false)
        }
    }

    fun updateReferralLink(link: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            val result = driverRepository.updateReferralLink(link)
            if (result is Result.Error) {
                showErrorDialog(result.throwable)
                internalTracker.trackHomeFlow(
                    action = "MainViewModel.updateReferralLink()",
                    info = result.throwable.message.orEmpty(),
                    level = TrackLevel.ERROR
                )
            }
        }
    }

    fun logFraudInformation(
        fusedLocation: Location?,
        gpsLocation: Location?,
        list: List<ApplicationInfo>
    ) {
        // Throttle example: if the last log was at 1000000 ms and this call is at 1200000 ms, the
        // gap of 200000 is under 5*60*1000 = 300000, so nothing is sent.
        val currentTime = System.currentTimeMillis()
        // maximum 1 times per 5 minutes
        if(currentTime - lastFraudLogTime < 5*60*1000){
            return
        }
        // Only the first entry's processName is sent. An empty list sends an empty name.
        val packageList = if (list.isNotEmpty()) list.first().processName else ""
        // A missing fused or GPS location is sent as 0.0 coordinates.
        viewModelScope.launch(AppDispatchers.IO) {
            autosRepository.logFraudInformation(driverId = userInfo.driverId,
                lastLatitude = fusedLocation?.latitude ?: 0.0,
                lastLongitude = fusedLocation?.longitude ?: 0.0,
                detectedLatitude = gpsLocation?.latitude ?: 0.0,
                detectedLongitude = gpsLocation?.longitude ?: 0.0,
                detectedAt = currentTime,
                mockAppName = packageList)
        }
        // Set as soon as the upload is launched, not when it succeeds, so a failed upload still
        // blocks further logs for five minutes.
        lastFraudLogTime = currentTime
    }

    fun checkDeeplinkDialogCache() {
        // Runs on viewModelScope's default dispatcher rather than IO, and only reads preferences
        // before the delay.
        viewModelScope.launch {
            val link = commonSharedPref.remindLink.orEmpty()
            val title = commonSharedPref.remindTitle.orEmpty()
            val message = commonSharedPref.remindMessage.orEmpty()
            // An empty message skips the dialog even when a link or title is cached.
            if (message.isEmpty()) return@launch
            val preTip = PreTip(-1, "", "", link, title, message)

            //Add delay time
            delay(1500)

            // Emitted 1.5 s after the call. If no collector exists at that moment, the dialog is
            // lost because replay is 0.
            mutableDeeplinkDialog.emit(preTip)
        }
    }

    /**
     * Blanking the message makes later checkDeeplinkDialogCache calls return early.
     */
    fun clearDeepLinkDialogCache() {
        commonSharedPref.remindLink = ""
        commonSharedPref.remindTitle = ""
        commonSharedPref.remindMessage = ""
    }

    fun setDispatchContainerHeight(height: Int) {
        // postValue lets any thread call this. If several posts arrive before the main thread
        // runs, only the latest height is delivered.
        mutableDispatchContainerHeight.postValue(height)
    }
}
