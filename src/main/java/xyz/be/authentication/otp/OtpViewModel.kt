/*
 * Drives an OTP login screen: it requests a code by text or by call, submits the entered code, and
 * turns each request's Resource stream into loading, error-dialog and result updates. Each request
 * swaps a private source LiveData into a MediatorLiveData, and removes the previous source first
 * so that only the newest request feeds the public value. OTP info from either request path, or
 * from setOtpInfo, ends up in otpInfo. A successful login is wrapped in an Event so that observers
 * handle it once.
 */
package xyz.be.authentication.otp

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.authentication.otp.domain.LoginViaOtpUserCase
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.model.Errors
import xyz.be.model.OtpInfo
import xyz.be.repository.model.OtpModel
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource

class OtpViewModel(
    private val useCase: LoginViaOtpUserCase,
    private val dispatchers: AppDispatchers
) : BaseViewModel() {

    /**
     * Placeholder that emits nothing until the first request replaces it; the first removeSource
     * call on it does nothing.
     */
    private var loginSource: LiveData<Resource<OtpModel>> = MutableLiveData()
    private val _loginData = MediatorLiveData<Event<OtpModel>>()
    val loginData: LiveData<Event<OtpModel>>
        get() = _loginData

    private var otpInfoSource: LiveData<Resource<OtpInfo>> = MutableLiveData()
    private val _otpInfo = MediatorLiveData<OtpInfo>()
    val otpInfo: LiveData<OtpInfo>
        get() = _otpInfo

    private val _textCodeValue = MutableLiveData<TextCodeValue>()
    val textCodeValue: LiveData<TextCodeValue>
        get() = _textCodeValue

    /**
     * Public and mutable; this class sets it only when a login fails with the AUTH_LOGIN_FAILURE
     * flag.
     */
    val invalidCodeValue = MutableLiveData<Event<Errors>>()

    /**
     * Posts CODE1 only when the box holds a non-blank character, so null, cleared or
     * whitespace-only input posts nothing and the last value stays.
     */
    fun code1TextChanged(query: Editable?) {
        if (query?.toString()?.trim().orEmpty().isNotEmpty()) {
            _textCodeValue.postValue(TextCodeValue.CODE1)
        }
    }

    fun code2TextChanged(query: Editable?) {
        if (query?.toString()?.trim().orEmpty().isNotEmpty()) {
            _textCodeValue.postValue(TextCodeValue.CODE2)
        }
    }

    fun code3TextChanged(query: Editable?) {
        if (query?.toString()?.trim().orEmpty().isNotEmpty()) {
            _textCodeValue.postValue(TextCodeValue.CODE3)
        }
    }

    fun code4TextChanged(query: Editable?) {
        if (query?.toString()?.trim().orEmpty().isNotEmpty()) {
            _textCodeValue.postValue(TextCodeValue.CODE4)
        }
    }

    fun generateLoginOtp(phoneNumber: String, latitude: String, longitude: String) =
        viewModelScope.launch(dispatchers.main) {
            // The old source must be detached before the field is reassigned, because afterwards
            // its reference is gone and it would keep writing into _otpInfo.
            _otpInfo.removeSource(otpInfoSource)
            // Only the use case call runs on io; addSource happens back on main, where
            // MediatorLiveData must be changed.
            withContext(dispatchers.io) {
                otpInfoSource = useCase.generateLoginOtp(phoneNumber, latitude, longitude)
            }
            _otpInfo.addSource(otpInfoSource) {
                when (it) {
                    is Resource.Loading -> showLoading(true)
                    is Resource.Error -> {
                        showLoading(false)
                        showErrorDialog(it.error)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        // Only success writes a value, so loading and errors leave the previous
                        // otpInfo in place.
                        _otpInfo.value = it.data
                    }
                }
            }
        }

    fun sendOtpLogin(
        phoneNumber: String,
        loginOtp: String,
        latitude: String,
        longitude: String,
        appFlyerId: String,
        raw: String? = null
    ) = viewModelScope.launch {
        // With no dispatcher given, this runs on viewModelScope's main dispatcher, as the other
        // requests do.
        _loginData.removeSource(loginSource)
        withContext(dispatchers.io) {
            loginSource = useCase.sendLoginOtp(
                phoneNumber,
                loginOtp,
                latitude,
                longitude,
                appFlyerId,
                raw
            )
        }
        _loginData.addSource(loginSource) {
            when (it) {
                is Resource.Loading -> showLoading(true)
                is Resource.Error -> {
                    showLoading(false)
                    // A failed login with a wrong code is reported to the code input instead of a dialog
                    if (it.error?.flag == ApiResponseFlags.AUTH_LOGIN_FAILURE.flag) {
                        it.error?.let { error ->
                            invalidCodeValue.value = Event(error)
                        }
                    } else {
                        showErrorDialog(it.error)
                    }
                }
                is Resource.Success -> {
                    showLoading(false)
                    _loginData.value = Event(it.data)
                }
            }
        }
    }

    /**
     * Shares otpInfoSource with generateLoginOtp, so whichever of the two ran last is the one that
     * feeds otpInfo.
     */
    fun sendOtpViaCall(phoneNumber: String, latitude: String, longitude: String) =
        viewModelScope.launch(dispatchers.main) {
            _otpInfo.removeSource(otpInfoSource)
            withContext(dispatchers.io) {
                otpInfoSource = useCase.sendOtpViaCall(phoneNumber, latitude, longitude)
            }
            _otpInfo.addSource(otpInfoSource) {
                when (it) {
                    is Resource.Loading -> showLoading(true)
                    is Resource.Error -> {
                        showLoading(false)
                        showErrorDialog(it.error)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        _otpInfo.value = it.data
                    }
                }
            }
        }

    fun setOtpInfo(otpInfo: OtpInfo) {
        // postValue can be called from any thread, but the value arrives later, and a later
        // success from the attached source overwrites it.
        _otpInfo.postValue(otpInfo)
    }
}
