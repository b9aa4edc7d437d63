/*
 * Manages a driver's online status and auto-accept setting, and the face-recognition steps the
 * server may demand before it lets the driver go online. Public methods start coroutines on the IO
 * dispatcher that call AutosRepository and publish outcomes through the private LiveData fields,
 * which the UI reads through the getters at the end. UserToggles stores the persisted toggles and
 * seeds the online and autoAccept LiveData, and setEnableOnline and setAutoAccept write to both,
 * so the two stay in step. When a request fails or is refused, the current value is posted again,
 * so observers redraw the state that has not changed. Going online may first check the wallet
 * balance in turnOnDriver, then run turnOnDriverAvailability, whose response flag picks which
 * LiveData or event gets the result.
 */
package xyz.be.driver.ui.power

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.launch

import xyz.be.common.AppDispatchers
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.SingleLiveData
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.core.user.UserToggles
import xyz.be.driver.R
import xyz.be.driver.app.trackHomeFlow
import xyz.be.model.EnableAccountModel
import xyz.be.model.Errors
import xyz.be.model.FaceRecognize
import xyz.be.model.FaceRecognizeResult
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.AutosRepository
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.asError
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once
import xyz.be.utils.Result

class PowerViewModel(
    private val userInfo: UserInfo,
    private val userConfig: UserConfig,
    private val userToggles: UserToggles,
    private val autosRepository: AutosRepository,
    private val commonSharedPref: CommonSharedPref,
    private val clientInfoFactory: ClientInfoFactory,
    private val internalTracker: InternalTracker
) : BaseViewModel() {
    private val loading = MutableLiveData(false)
    /**
     * Starts from the persisted toggle, so a new instance shows the last stored online state
     * before any request runs.
     */
    private val online = MutableLiveData(userToggles.isDriverOnline)
    private val autoAccept = MutableLiveData(userToggles.isAutoAcceptRide)
    private val forceOfflineFromHomeDispatch = MutableLiveData<Event<Boolean>>()
    /**
     * Receives both server errors from turnOnDriverAvailability and repository failures converted
     * with asError.
     */
    private val errors = SingleLiveData<Errors>()

    private val faceRecognize = MediatorLiveData<Once<EnableAccountModel>>()
    private val errorEnableAccount = MediatorLiveData<Event<EnableAccountModel>>()
    private val faceRecognizeHistory = MutableLiveData<Event<FaceRecognize>>()
    private val reportFaceRecognize = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    /**
     * Holds a string resource id, not message text.
     */
    private val showBalanceError = SingleLiveData<Int>()
    private val downloadImageProfile = MutableLiveData(Event(false))

    /**
     * On success, posts a pair whose first value is true and whose second is the isPass argument.
     * On failure it posts nothing to that LiveData, and shows a toast and logs a tracker error
     * instead.
     */
    fun reportFaceRecognize(id: String, isPass: Boolean) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            when (val result = autosRepository.reportFaceRecognize(id)) {
                is Result.Success -> reportFaceRecognize.postValue(Event(Pair(true, isPass)))
                is Result.Error -> {
                    showErrorToast(result.throwable)
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        action = "PowerViewModel.reportFaceRecognize()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            showLoading(false)
        }
    }

    /**
     * Writes the persisted toggle first and then posts, so a read of userToggles right after this
     * call already sees the new value.
     */
    fun setAutoAccept(value: Boolean) {
        userToggles.toggleAutoAcceptRide(value)
        autoAccept.postValue(value)
    }

    fun setEnableOnline(value: Boolean) {
        userToggles.toggleDriverOnline(value)
        online.postValue(value)
    }

    /**
     * Does nothing when the requested state equals the current one. For example, calling with true
     * while online is already true returns at once and sends no request.
     */
    fun turnOnDriver(online: Boolean, latLng: LatLng) {
        if (online == getEnableOnline()) return
        viewModelScope.launch(AppDispatchers.IO) {
            // When the config allows going online below the minimum balance, the wallet check is
            // skipped and loading is left to turnOnDriverAvailability.
            if(userConfig.isAllowOnlineBelowMinBalance){
                turnOnDriverAvailability(online, latLng)
            } else {
                loading.postValue(true)
                when (val result = autosRepository.fetchWalletBalance()) {
                    is Result.Success -> {
                        // Comparing with true counts a missing data or balanceStatus as no alert.
                        val alertMinBalance = result.data.data?.balanceStatus?.alertMinBalance == true
                        val alertMinAdditionalBalance =
                            result.data.data?.balanceStatus?.alertMinAdditionalBalance == true

                        // The minimum-balance alert wins. If both flags are true, only
                        // alert_min_balance is shown.
                        val errorStringId = when {
                            alertMinBalance -> R.string.alert_min_balance
                            alertMinAdditionalBalance -> R.string.alert_min_additional_balance
                            else -> null
                        }

                        if (errorStringId != null) {
                            // Reposts the current state so a switch the user flipped returns to
                            // its real position while the balance error is shown.
                            setEnableOnline(getEnableOnline())
                            showBalanceError.postValue(errorStringId)
                        } else {
                            turnOnDriverAvailability(online, latLng)
                        }

                    }
                    is Result.Error -> {
                        setEnableOnline(getEnableOnline())
                        showErrorToast(result.throwable)
                        internalTracker.trackHomeFlow(
                            message = result.throwable.message ?: "",
                            action = "PowerViewModel.turnOnDriver()",
                            level = TrackLevel.ERROR
                        )
                    }
                }
                loading.postValue(false)
            }
        }
    }

    /**
     * A forceOffline of null or true skips the same-state guard, so the request is sent even when
     * online already matches.
     */
    fun turnOnDriverAvailability(
        online: Boolean,
        latLng: LatLng,
        forceOffline: Boolean? = false
    ) {
        if (online == getEnableOnline() && forceOffline == false) return
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = autosRepository.turnOnDriverAvailability(
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                online = online
            )) {
                is Result.Success -> {
                    // The response flag, not the HTTP result, decides whether the state actually
                    // changes. Only ACTION_COMPLETE and unmatched flags apply the requested online
                    // value.
                    when {
                        result.data.flag == ApiResponseFlags.ACTION_COMPLETE.flag -> {
                            setEnableOnline(online)
                            if (result.data.message.isNotBlank())
                                showErrorToast(result.data.message)
                        }

                        // The server asks for face recognition first. The state stays as it is and
                        // the response goes to getFaceRecognize observers.
                        result.data.flag == ApiResponseFlags.FACE_RECOGNIZE.flag -> {
                            setEnableOnline(getEnableOnline())
                            faceRecognize.postValue(Once(result.data))
                        }

                        // Builds a FaceRecognize from the server's title and message and sends it
                        // through AppEventCenter rather than a LiveData of this class.
                        result.data.flag == ApiResponseFlags.FACE_DETECTION_LIMIT.flag -> {
                            setEnableOnline(getEnableOnline())
                            val faceRecognize = FaceRecognize(
                                result.data.title,
                                result.data.message,
                                3,
                                0,
                                true,
                                false,
                                errorCode = -1
                            )
                            AppEventCenter.sendFaceDetectionEventListener(faceRecognize)
                        }

                        // A blocked account keeps the current state and hands the full response to
                        // getErrorEnableAccount observers.
                        result.data.flag == ApiResponseFlags.BLOCK_ACCOUNT.flag -> {
                            setEnableOnline(getEnableOnline())
                            errorEnableAccount.postValue(Event(result.data))
                        }

                        // Sends the flag together with the message so observers can tell the
                        // document request apart from other errors.
                        result.data.flag == ApiResponseFlags.UPLOAD_DOCUMENT.flag -> {
                            setEnableOnline(getEnableOnline())
                            errors.postValue(Errors(result.data.flag, result.data.message))
                        }

                        else -> {
                            // Any other flag counts as success and applies the requested state.
                            setEnableOnline(online)
                            // A stored faceType of 1 or 2 swaps the server message for a fixed
                            // text and resets faceType to 0, so the fixed text appears only once.
                            // Any other value shows the server message, if it is not blank.
                            val message = when (commonSharedPref.faceType) {
                                1 -> {
                                    commonSharedPref.faceType = 0
                                    "Bạn đã sẵn sàng nhận chuyến"
                                }

                                2 -> {
                                    commonSharedPref.faceType = 0
                                    "Cảm ơn quý tài xế đã góp ý"
                                }

                                else -> result.data.message
                            }
                            if (message.isNotBlank())
                                showErrorToast(message)
                        }
                    }
                }
                is Result.Error -> {
                    // A failed request reverts to the current state and routes the error to
                    // getErrors instead of a toast.
                    setEnableOnline(getEnableOnline())
                    errors.postValue(result.throwable.asError())
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        action = "PowerViewModel.turnOnDriverAvailability()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Skips the request when the checkbox already matches the stored value. The request carries no
     * argument, and the resulting state comes from the server's reply.
     */
    fun updateAutoAcceptRide(isChecked: Boolean) {
        if (isChecked == isAutoAccept()) return
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            when (val result = autosRepository.autoAcceptRide()) {
                is Result.Success -> {
                    // The first component of the response becomes the new auto-accept value. For
                    // example, a reply whose flag is false turns auto-accept off even when the
                    // user checked it.
                    val (flag, message) = result.data
                    setAutoAccept(flag)
                }
                is Result.Error -> {
                    // Reposts the unchanged value so the checkbox returns to its stored state.
                    setAutoAccept(isAutoAccept())
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        action = "PowerViewModel.updateAutoAcceptRide()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            loading.postValue(false)
        }
    }

    /**
     * Either data or uri can supply the image path. data.uri is used first, and uri is used only
     * when data or its uri is null.
     */
    fun uploadFaceRecognizeResult(
        data: FaceRecognizeResult?,
        uri: String? = null,
        errorCode: Int,
        debugTime: String? = null,
        comment: String? = null
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            when (val result = autosRepository.faceRecognizeHistory(
                clientInfo = clientInfoFactory.create(),
                driverRanking = (if (userInfo.isProDriver) 1 else 0).toString(),
                driverCityId = userInfo.cityId.toString(),
                score = data?.matchScore?.toString() ?: "0",
                status = data?.match?.toString() ?: "0",
                rawResult = comment ?: "",
                note = debugTime ?: "",
                imgUriPath = data?.uri ?: uri.orEmpty()
            )) {
                is Result.Success -> {
                    showLoading(false)
                    // Changes the returned object in place before posting it, adding fields that
                    // only the client knows.
                    faceRecognizeHistory.postValue(Event(result.data.apply {
                        // Counts as a success only when a result exists and its match equals 1. A
                        // null data is always a failure.
                        isSuccess = data != null && data.match == 1
                        this.errorCode = errorCode
                    }))
                }
                is Result.Error -> {
                    showLoading(false)
                    showErrorToast(result.throwable)
                    internalTracker.trackHomeFlow(
                        message = result.throwable.message ?: "",
                        action = "PowerViewModel.uploadFaceRecognizeResult()",
                        level = TrackLevel.ERROR
                    )
                }
            }
            showLoading(false)
        }
    }

    /**
     * The getters expose the mutable fields as read-only LiveData, so only this class can post to
     * them.
     */
    fun getAutoAccept() = autoAccept as LiveData<Boolean>

    fun getDownloadImageProfile() = downloadImageProfile as LiveData<Event<Boolean>>

    /**
     * Reads the last value set on the LiveData, and treats null as offline. A postValue still
     * waiting for the main thread is not yet visible here.
     */
    fun getEnableOnline(): Boolean = online.value ?: false

    fun getErrorEnableAccount() = errorEnableAccount as LiveData<Event<EnableAccountModel>>

    fun getErrors() = errors as LiveData<Errors>

    fun getFaceRecognize() = faceRecognize as LiveData<Once<EnableAccountModel>>

    fun getFaceRecognizeHistory() = faceRecognizeHistory as LiveData<Event<FaceRecognize>>

    fun getForceOfflineFromHomeDispatch() =
        forceOfflineFromHomeDispatch as LiveData<Event<Boolean>>

    fun getLoading() = loading as LiveData<Boolean>

    fun getOnline() = online as LiveData<Boolean>

    fun getReportFaceRecognize() = reportFaceRecognize as LiveData<Event<Pair<Boolean, Boolean>>>

    fun getShowBalanceError() = showBalanceError as LiveData<Int>

    fun isAutoAccept(): Boolean = autoAccept.value ?: false

    /**
     * True when no original face image is stored, meaning the stored value is null or blank.
     */
    fun isCanDismiss() = commonSharedPref.faceImageOriginal.isNullOrBlank()

    /**
     * Follows the loading LiveData, which the availability, balance and auto-accept requests set
     * to true at the start and to false at the end.
     */
    fun isLoading(): Boolean = loading.value ?: false
}
