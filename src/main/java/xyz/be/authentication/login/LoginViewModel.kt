/*
 * Drives the login phone-number screen. It enables the next button while the typed number is
 * valid, and it requests a login OTP through the use case. Loading, error and success states from
 * that request become a loading indicator, an error dialog and an OtpInfo event.
 */
package xyz.be.authentication.login

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.be.authentication.login.domain.InputPhoneNumberUserCase
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.isValidPhoneNumber
import xyz.be.model.OtpInfo
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource

class LoginViewModel(private val inputPhoneNumberUserCase: InputPhoneNumberUserCase,
		private val dispatchers: AppDispatchers) : BaseViewModel() {
	private var otpInfoSource: LiveData<Resource<OtpInfo>> = MutableLiveData()

	private val _otpInfo = MediatorLiveData<Event<OtpInfo>>()
	val otpInfo: LiveData<Event<OtpInfo>> get() = _otpInfo

	val enableOfNextButton = MutableLiveData<Boolean>()

	fun generateLoginOtp(phoneNumber: String, latitude: String, longitude: String): Job = viewModelScope.launch(dispatchers.main) {
		// Detaches the previous request first, so its later emissions no longer show dialogs or
		// post events.
		_otpInfo.removeSource(otpInfoSource)
		withContext(dispatchers.io) {
			// The use case is called on the IO dispatcher, while the observer is attached after
			// returning to main, because addSource must run on the main thread.
			otpInfoSource = inputPhoneNumberUserCase(phoneNumber, latitude, longitude)
		}
		_otpInfo.addSource(otpInfoSource) { resource ->
			when (resource) {
				is Resource.Loading -> showLoading(true)
				is Resource.Error -> {
					showLoading(false)
					showErrorDialog(resource.error)
				}
				is Resource.Success -> {
					showLoading(false)
					_otpInfo.value = Event(resource.data)
				}
			}
		}
	}

	fun inputPhoneTextChanged(query: Editable?) {
		val stringQuery = query?.trim()?.toString() ?: ""
		// postValue allows calls off the main thread. Surrounding whitespace is trimmed, and a
		// null input is checked as an empty string.
		enableOfNextButton.postValue(stringQuery.isValidPhoneNumber())
	}
}
