/*
 * Backs a driver profile screen: it loads the profile and contract list together, toggles delivery
 * availability, fetches exam results, logs out, saves a max-volume switch and replaces the access
 * token. Each action publishes its outcome through the LiveData fields below, and most of them
 * share the loading and error fields. Repository results arrive either as LiveData sources bridged
 * through MediatorLiveData or as flows collected in viewModelScope with onEach and launchIn. The
 * service and waiting-time updates read the current selections from Data and hand them to
 * updateServiceCoroutine.
 */
package xyz.be.driver.profile

import android.content.Context
import android.location.Location
import android.media.AudioManager
import android.widget.CompoundButton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.zip

import xyz.be.common.base.BaseViewModel
import xyz.be.model.Data
import xyz.be.model.DriverContract
import xyz.be.model.Errors
import xyz.be.model.ExamData
import xyz.be.model.Profile
import xyz.be.model.User
import xyz.be.model.VehicleSet
import xyz.be.model.WaitingTime
import xyz.be.repository.AutosRepository
import xyz.be.repository.ContractRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

class ProfileViewModel(
    private val autosRepository: AutosRepository,
    private val contractRepository: ContractRepository,
    private val profileRepository: ProfileRepository,
    val commonSharedPref: CommonSharedPref
) : BaseViewModel(), CoroutineScope {

    /**
     * Exposes the repository's LiveData object as is, so observers see whatever the repository
     * posts.
     */
    val user: LiveData<User> = autosRepository.userLiveData
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Errors?>()
    val updateDeliveryServiceResult = MediatorLiveData<Boolean>()
    val fetchExamResult = MediatorLiveData<ExamData?>()
    val logoutResult = MutableLiveData<Boolean>()
    val profile = MediatorLiveData<Profile?>()
    val revertWaitingTime = MutableLiveData<Boolean>()
    val updateServiceError = MutableLiveData<String?>()
    val updateService4h = MediatorLiveData<Triple<String, String, Int?>?>()
    val contractList =
        MediatorLiveData<List<DriverContract>?>()

    // Contracts signed neither by the driver nor by the company
    val numberOfContractUnsigned: LiveData<Int> = Transformations.map(contractList) {
        // A null list counts as 0. For example, three contracts where only one has neither
        // signature give 1.
        it?.count { contract ->
            !contract.driverSigned && !contract.companySigned
        } ?: 0
    }
    val updateService = MediatorLiveData<Triple<List<VehicleSet>, Long, Long>>()

    fun enableDeliveryDriver(location: Location, enable: Boolean, changedItem: WaitingTime? = null) =
        viewModelScope.launch {
            // The repository call runs on IO and returns a source that is then observed on the
            // main thread. When no waiting time changed, changedItem?.value passes null.
            val updateDeliveryServiceResponse = withContext(Dispatchers.IO) {
                autosRepository.updateDeliveryService(
                    location.latitude,
                    location.longitude,
                    enable,
                    changedItem?.value
                )
            }

            // Every call attaches its source to updateDeliveryServiceResult. It is removed once it
            // delivers a result.
            updateDeliveryServiceResult.removeSource(updateDeliveryServiceResponse)
            // loading is true only while the source reports Loading, and it is reset by either
            // terminal result.
            updateDeliveryServiceResult.addSource(updateDeliveryServiceResponse) {
                loading.postValue(it is Resource.Loading)
                if (it is Resource.Success || it is Resource.Error) {
                    // Detaching after Success or Error stops any later emission from this source
                    // from re-running the handling below.
                    updateDeliveryServiceResult.removeSource(updateDeliveryServiceResponse)
                }
                when (it) {
                    is Resource.Success -> {
                        // This changes the held Profile object in place, so observers of profile
                        // are not notified.
                        profile.value?.deliveryAvailable = enable
                        updateDeliveryServiceResult.value = enable
                    }
                    is Resource.Error -> {
                        // A failed waiting-time change signals a revert instead of touching the
                        // delivery flag.
                        if (changedItem != null) {
                            revertWaitingTime.value =
                                true
                        } else {
                            // Publishes the opposite of the requested state: a failed enable=true
                            // yields false.
                            updateDeliveryServiceResult.value = !enable
                        }
                        error.postValue(it.error)
                    }
                }
            }
        }

    /**
     * The outer launch only starts collection; launchIn returns at once, and the flow keeps
     * running in viewModelScope.
     */
    fun fetchExam(state: Int) = viewModelScope.launch {
        profileRepository.fetchExamResultAsync(state).onEach {
            loading.postValue(it is Resource.Loading)
            when (it) {
                is Resource.Success -> {
                    // A Success result may carry null data, which is published as null.
                    fetchExamResult.value = it.data
                }
                is Resource.Error -> {
                    error.postValue(it.error)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Every read builds a fresh SupervisorJob on IO, so jobs started through this scope are not
     * tied to viewModelScope's cancellation.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    fun getDriverInformation() {
        launch(Dispatchers.Main) {
            showLoading(true)
            // zip pairs the nth profile emission with the nth contract emission and ends when
            // either flow ends.
            profileRepository.getDriverProfile()
                .zip(contractRepository.getListContract(false)) { profileRes, contractRes ->
                    profileRes to contractRes
                }.onEach {
                    when {
                        // If either side of a pair failed, neither profile nor contractList is
                        // updated for that pair.
                        it.first is Resource.Error || it.second is Resource.Error -> {
                            showErrorDialog(null)
                        }
                        else -> {
                            (it.first as? Resource.Success)?.run {
                                profile.value =
                                    this.data
                            }
                            (it.second as? Resource.Success)?.run {
                                contractList.value =
                                    this.data
                            }
                        }
                    }
                    // This runs after every pair, including pairs where both sides are still
                    // Loading.
                    showLoading(false)
                }.launchIn(viewModelScope)
        }
    }

    fun logout() = launch(Dispatchers.Main) {
        profileRepository.logout().onEach {
            // Setting value directly works because collection runs in viewModelScope on the main
            // dispatcher.
            loading.value = it is Resource.Loading
            when (it) {
                is Resource.Success -> {
                    // Local data is cleared on IO before logoutResult becomes true, so observers
                    // react only after clearing finishes.
                    withContext(Dispatchers.IO) {
                        autosRepository.clearData()
                    }
                    logoutResult.value = true
                }
                is Resource.Error -> {
                    error.value = it.error
                }
            }
        }.launchIn(viewModelScope)
    }

    fun onCheckedSwitch(view: CompoundButton, isChecked: Boolean) {
        // The preference is saved for both states, but the volume is changed only when the switch
        // is turned off.
        commonSharedPref.maxVolume = isChecked

        if (!isChecked) {
            // The safe cast gives null when the service is not an AudioManager, and then the
            // volume call is skipped.
            val audioManager = view.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.setStreamVolume(
                AudioManager.STREAM_MUSIC,  // Stream type
                5, // Index
                0
            )
        }
    }

    /**
     * The token is written in order to the global Data, then the shared preferences, then the
     * stored user.
     */
    fun updateAccessToken(newToken: String) = launch(Dispatchers.Main) {
        Data.accessToken = newToken
        commonSharedPref.accessToken = newToken
        autosRepository.updateUser(newAccessToken = newToken)
    }

    /**
     * Moves the shared update onto the main dispatcher; exactly one of service and waitingTime is
     * passed by the callers below.
     */
    private fun launchServiceUpdate(
        list: List<VehicleSet>?,
        waitingTimeSettingFar: Long,
        waitingTimeSetting: Long,
        service: VehicleSet? = null,
        waitingTime: WaitingTime? = null
    ) = launch(Dispatchers.Main) {
        updateServiceCoroutine(list, waitingTimeSettingFar, waitingTimeSetting, service, waitingTime)
    }

    /**
     * Each setting uses the value of the first selected item, or 0L when none is selected; the
     * changed vehicle set is passed as service.
     */
    fun updateDriverServiceApi(changedItem: VehicleSet) {
        launchServiceUpdate(
            Data.vehicleSetList,
            Data.beFarSettingList.find { item -> item.isSelected }?.value ?: 0L,
            Data.beCityTourSettingList.find { item -> item.isSelected }?.value ?: 0L,
            changedItem
        )
    }

    /**
     * Passes the same current selections as updateDriverServiceApi, with the change as waitingTime
     * and service left null.
     */
    fun updateWaitingTime(changedItem: WaitingTime) {
        launchServiceUpdate(
            Data.vehicleSetList,
            Data.beFarSettingList.find { item -> item.isSelected }?.value ?: 0L,
            Data.beCityTourSettingList.find { item -> item.isSelected }?.value ?: 0L,
            waitingTime = changedItem
        )
    }

}
