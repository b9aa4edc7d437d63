/*
 * Holds the state of the device readiness check. getMobileCondition packs the four device flags
 * into an ordered map and runs AppCheckUseCase in viewModelScope. It publishes the items, the
 * completion flag, error events and the loading state as LiveData. A new call or stopChecking
 * cancels the previous job, and a generation counter decides which run may clear loading.
 */
package xyz.be.driver.ui.app_check

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import xyz.be.domain.usecase.AppCheckUseCase
import xyz.be.driver.app.NetworkBandwidthMeasurer
import xyz.be.model.AppCheckCondition
import xyz.be.model.AppCheckItem
import xyz.be.model.AppCheckResult
import xyz.be.model.CustomerInformation
import xyz.be.utils.Once

class AppCheckingViewModel(
    private val appCheckUseCase: AppCheckUseCase,
    private val networkBandwidthMeasurer: NetworkBandwidthMeasurer
) : ViewModel() {

    private val customerInfoData = MutableLiveData<CustomerInformation>()
    val customerInfo: LiveData<CustomerInformation> get() = customerInfoData
    private val _appCheckCompleted = MutableLiveData<Boolean>()
    internal val appCheckItems = MutableLiveData<List<AppCheckItem>>()

    private val _errorMessageEvent = MutableLiveData<Once<String>>()
    private val _loading = MutableLiveData<Boolean>()

    lateinit var customerData: CustomerInformation
        private set
    private var checkingJob: Job? = null
    /**
     * Incremented on each getMobileCondition call; a run clears loading only if it is still the
     * newest.
     */
    private var checkGeneration = 0

    /**
     * Set only after a successful check; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appCheckResult: AppCheckResult
        private set

    val appCheckItemList: LiveData<List<AppCheckItem>> get() = appCheckItems
    val errorMessageEvent: LiveData<Once<String>> get() = _errorMessageEvent
    val isLoading: LiveData<Boolean> get() = _loading

    val appCheckCompleted: LiveData<Boolean>
        get() = _appCheckCompleted

    suspend fun isStrongNetworkConnection(): Boolean {
        // Turning loading on here is a side effect of measuring, so the spinner starts before the
        // check itself is launched.
        _loading.postValue(true)
        // Only a Poor measurement counts as weak; every other bandwidth type counts as strong.
        return networkBandwidthMeasurer.measure() != NetworkBandwidthMeasurer.BandwidthType.Poor
    }

    fun setCustomerInfo(data: CustomerInformation) {
        customerData = data.copy()
        customerInfoData.postValue(customerData)
    }

    fun getMobileCondition(
        latitude: Double,
        longitude: Double,
        isStrongNetwork: Boolean,
        isOptimizeModeOff: Boolean,
        isPermissionGranted: Boolean,
        doNotKeepActiveModeOff: Boolean
    ) {
        // LinkedHashMap keeps the four conditions in insertion order: network, doze mode,
        // permission, OS multitask.
        val appCheckMap: MutableMap<String, Boolean> = LinkedHashMap()
        appCheckMap[AppCheckCondition.NETWORK.value] = isStrongNetwork
        appCheckMap[AppCheckCondition.DOZE_MODE_OFF.value] = isOptimizeModeOff
        appCheckMap[AppCheckCondition.APP_PERMISSION.value] = isPermissionGranted
        appCheckMap[AppCheckCondition.ALLOW_OS_MULTITASK.value] = doNotKeepActiveModeOff
        checkingJob?.cancel()
        // Example: call A gets generation 1, then call B cancels A and gets 2. A's finally block
        // sees 2 != 1 and leaves loading alone, so only B turns it off.
        val generation = ++checkGeneration
        checkingJob = viewModelScope.launch {
            try {
                val result = appCheckUseCase.checkApp(appCheckMap, latitude, longitude)
                appCheckResult = result.copy()
                appCheckItems.postValue(result.listItems)
                _appCheckCompleted.postValue(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception without a message posts an empty string.
                _errorMessageEvent.postValue(Once(e.message.orEmpty()))
            } finally {
                if (generation == checkGeneration) {
                    _loading.postValue(false)
                }
            }
        }
    }

    fun stopChecking() {
        checkingJob?.cancel()
        // Clears loading directly instead of waiting for the cancelled run's finally block, which
        // skips the reset only when a newer run exists.
        _loading.postValue(false)
    }
}
