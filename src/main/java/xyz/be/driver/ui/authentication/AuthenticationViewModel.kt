/*
 * Logs in from raw data and reports the outcome as one-shot events. processLoginByRaw runs the use
 * case in an IO coroutine, with showLoading from BaseViewModel on before the call and off after
 * it. On error it posts a failure event. On success it stores the access token in CommonSharedPref
 * and then posts the returned OtpModel. Each result is wrapped in Event and exposed only through
 * read-only LiveData getters.
 */
package xyz.be.driver.ui.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.repository.model.OtpModel
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Result

class AuthenticationViewModel(
    loginViaOtpUserCase: LoginByRawUseCase,
    private val commonSharedPref: CommonSharedPref
) : BaseViewModel() {

    private val loginByRawUseCase = loginViaOtpUserCase
    private val mutableLoginSuccessEvent: MutableLiveData<Event<OtpModel>> = MutableLiveData()
    private val mutableLoginFailedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    val loginSuccessEvent: LiveData<Event<OtpModel>>
        get() = mutableLoginSuccessEvent


    val loginFailedEvent: LiveData<Event<Unit>>
        get() = mutableLoginFailedEvent

    fun processLoginByRaw(rawData: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            when (val result = loginByRawUseCase.login(rawData)) {
                is Result.Error -> {
                    // postValue is used because this coroutine runs on the IO dispatcher, not the
                    // main thread.
                    mutableLoginFailedEvent.postValue(Event(Unit))
                }
                is Result.Success -> {
                    // The token is written before the success event is posted, so observers see it
                    // already stored.
                    saveAccessToken(result.data.accessToken)
                    mutableLoginSuccessEvent.postValue(Event(result.data))
                }
            }
            showLoading(false)
        }
    }

    private fun saveAccessToken(accessToken: String) {
        commonSharedPref.accessToken = accessToken
    }

    /**
     * Only reads this flag from shared preferences; nothing in this class sets it.
     */
    fun isInputOTPSuccess() = commonSharedPref.inputOTPSuccess

}
