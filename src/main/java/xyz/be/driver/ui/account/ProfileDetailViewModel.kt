/*
 * Backs the driver profile screen by loading the stored user and the contract list on the IO
 * dispatcher and exposing them, plus derived values, as LiveData. updateProfileApi reads the
 * stored user and sends only the changed field to the profile repository. On success it copies
 * that change into the local user store, and in every case that reaches the server it posts the
 * outcome as an Event tagged with the field type. generateQRCode turns the stored user into a JSON
 * payload and posts the bitmap between two progress flags. Every result is delivered with
 * postValue from background coroutines, so observers receive it asynchronously.
 */
package xyz.be.driver.ui.account

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.common.utils.QRGEncoder
import xyz.be.common.utils.QRGType
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.driver.app.trackHomeFlow
import xyz.be.model.BaseData
import xyz.be.model.DriverContract
import xyz.be.model.User
import xyz.be.repository.AutosRepository
import xyz.be.repository.ContractRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.repository.utils.Resource
import xyz.be.repository.utils.asError
import xyz.be.utils.Result

class ProfileDetailViewModel(
    private val autosRepository :AutosRepository,
    private val profileRepository : ProfileRepository,
    private val contractRepository : ContractRepository,
    private val internalTracker: InternalTracker
) :ViewModel() {
    /**
     * Set to true when an update request fails and never reset here.
     */
    private val updateFailed = MutableLiveData<Boolean>(false)

    private val user = MutableLiveData<User>()
    private val contracts = MutableLiveData<List<DriverContract>>()
    /**
     * Counts contracts that neither the driver nor the company has signed. For example, three
     * contracts where only the first carries the driver's signature give 2. A null list gives 0.
     */
    private val numberOfContractUnsigned = contracts.map {
        it?.let { data ->
            data.count { !it.driverSigned && !it.companySigned }
        } ?: 0
    }
    /**
     * type picks the field (UPDATE_NAME, UPDATE_EMAIL or UPDATE_PHONE) and value is its new text.
     * If the value equals the stored one, the coroutine returns without a request or a posted
     * result. If the stored user can't be read or type matches no constant, all three fields stay
     * null and updateProfile is still called with them.
     */
    fun updateProfileApi(type: Int,  value: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            val user = autosRepository.getUser()

            var name: String? = null
            var email: String? = null
            var phone: String? = null

            if (user is Result.Success) {
                val userData = user.data
                when(type) {
                    UPDATE_NAME -> {
                        if (value == userData.name) return@launch
                        name = value
                    }
                    UPDATE_EMAIL -> {
                        if (value == userData.email) return@launch
                        email = value
                    }
                    UPDATE_PHONE -> {
                        // Leading zeros are ignored when comparing
                        if (value.replaceFirst(Regex("^0+"), "") == userData.getPhoneWithoutPrefix()) return@launch
                        phone = value
                    }
                }
            }

            val result = profileRepository.updateProfile(name, email, phone)
            if (result is Result.Success) {
                // Runs only after the server accepted the change and passes the same nullable
                // fields, so the local user mirrors what was sent.
                autosRepository.updateUser(name, email, phone)
                // The pair carries the field type with the outcome, so an observer can tell which
                // edit finished.
                updateResultSource.postValue(Event(type to Resource.Success(result.data)))
            }
            else if (result is Result.Error) {
                updateFailed.postValue(true)
                updateResultSource.postValue(Event(type to Resource.Error(result.throwable.asError())))
                internalTracker.trackHomeFlow(
                    action = "ProfileDetailViewModel.updateProfileApi()",
                    message = result.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
            }
        }
    }
    fun getUpdateLoading(): LiveData<Boolean> = updateLoading
    fun getUpdateResult(): LiveData<Event<Pair<Int, Resource<BaseData>>>> = updateResult
    private val updateResultSource = MutableLiveData<Event<Pair<Int, Resource<BaseData>>>>()
    private val updateResult = updateResultSource
    /**
     * True only while the latest posted outcome is Resource.Loading.
     */
    private val updateLoading = updateResult.map {
        (it.peekContent().second is Resource.Loading)
    }
    fun fetchListContract() {
        viewModelScope.launch(AppDispatchers.IO) {
            val listContract = contractRepository.getListContract(false)
            if(listContract is Result.Success) {
                this@ProfileDetailViewModel.contracts.postValue(listContract.data)
            }
            else if (listContract is Result.Error) {
                // A failed fetch posts an empty list, so the unsigned count falls to 0 and no
                // stale value remains.
                this@ProfileDetailViewModel.contracts.postValue(emptyList())
                internalTracker.trackHomeFlow(
                    action = "ProfileDetailViewModel.fetchListContract()",
                    message = listContract.throwable.message ?: "",
                    level = TrackLevel.ERROR
                )
            }
        }

    }
    fun getNumberOfContractUnsigned(): LiveData<Int> = numberOfContractUnsigned

    fun fetchUser() {
        viewModelScope.launch(AppDispatchers.IO) {
            val user = autosRepository.getUser()
            // On failure nothing is posted, and observers keep the previous user.
            if (user is Result.Success) {
                this@ProfileDetailViewModel.user.postValue(user.data)
            }
        }
    }
    fun getUser(): LiveData<User> = user

    private val userQRProgress = MutableLiveData<Boolean>()
    private val userQRCode = MutableLiveData<Bitmap?>()

    fun getUserQRProgress(): LiveData<Boolean> = userQRProgress
    fun getUserQRCode(): LiveData<Bitmap?> = userQRCode

    fun generateQRCode() {
        viewModelScope.launch(AppDispatchers.IO) {
            // The flag is raised before the lookup and lowered only after the bitmap, or null, has
            // been posted.
            userQRProgress.postValue(true)
            val user = autosRepository.getUser()
            val bitmap = if (user is Result.Success) {
                val userData = user.data
                // make json from driver id, name and phone number
                val json = JSONObject()
                // The QR text is a JSON object with the keys driver_id, driver_name and phone.
                json.put("driver_id", userData.userId)
                json.put("driver_name", userData.name)
                json.put("phone", userData.phone)
                try {
                    QRGEncoder.encodeAsBitmap(QRGType.TEXT, json.toString())
                } catch (e: Exception) {
                    // An encoding failure gives a null bitmap, the same as a failed user lookup.
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            userQRCode.postValue(bitmap)
            userQRProgress.postValue(false)

        }
    }
}

/**
 * Field type codes shared by updateProfileApi and the update results it posts.
 */
const val UPDATE_NAME = 0
const val UPDATE_EMAIL = 1
const val UPDATE_PHONE = 2
