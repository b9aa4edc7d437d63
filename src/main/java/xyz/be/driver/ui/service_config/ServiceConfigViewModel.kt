/*
 * Backs the driver's service-configuration screen. Each fetch or update call starts a coroutine on
 * AppDispatchers.IO in viewModelScope and hands this view model to a new routine object, which
 * works through the repositories and writes results into the internal MutableLiveData fields. The
 * screen observes those fields only through the LiveData getters. getVehicleConfigInfo and
 * validateVehicleSetSelections are instead computed at once from a VehicleSet. autoTurnOnService
 * needs a configuration already posted to _servicesConfigurationEvent, and autoTurnOnAddOnService
 * needs pendingAddOnService set before a location arrives.
 */
package xyz.be.driver.ui.service_config

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import unnamed.FetchAddOnTestResultRoutine
import unnamed.FetchExamResultRoutine
import unnamed.FetchServicesConfigurationRoutine
import unnamed.UpdateAddOnServiceRoutine
import unnamed.UpdateDeliveryServiceRoutine
import unnamed.UpdateDriverVehicleSetsRoutine

import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.core.config.UserConfig
import xyz.be.core.user.AppUserManager
import xyz.be.core.user.UserExtra
import xyz.be.core.user.UserInfo
import xyz.be.model.AddOnService
import xyz.be.model.Errors
import xyz.be.model.ExamData
import xyz.be.model.ServicesConfiguration
import xyz.be.model.UpdateServiceData
import xyz.be.model.VehicleConfigInfo
import xyz.be.model.VehicleSet
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime
import xyz.be.repository.AutosRepository
import xyz.be.repository.autos.ProfileRepository
import xyz.be.share.CommonSharedPref
import xyz.be.utils.Once

/**
 * The two repositories are internal rather than private, so routines in the same module can reach
 * them through this instance.
 */
class ServiceConfigViewModel(
    internal val profileRepository: ProfileRepository,
    internal val autosRepository: AutosRepository,
    private val commonSharedPref: CommonSharedPref,
    val userInfo: UserInfo,
    val userConfig: UserConfig,
    private val userExtra: UserExtra,
    private val appUserManager: AppUserManager,
) : BaseViewModel() {

    // Add-on service to enable once a location is available
    var pendingAddOnService: AddOnService? = null

    /**
     * Written by this class and its routines in unnamed/. Callers get them through the read-only
     * LiveData getters below.
     */
    internal val _isLoading = MutableLiveData<Boolean>()
    internal val _servicesConfigurationEvent = MutableLiveData<ServicesConfiguration>()
    internal val _roundTripWaitingTime = MutableLiveData<List<WaitingTime>>()
    internal val _doTestingEvent = MutableLiveData<Once<UpdateServiceData>>()
    internal val _fetchExamEvent = MutableLiveData<Once<ExamData>>()
    internal val _errorMessageEvent = MutableLiveData<Once<Errors>>()
    /**
     * A no-argument MutableLiveData starts with no value, so isMaxVolume observers receive nothing
     * until updateMaxVolume first runs.
     */
    private val _maxVolume = MutableLiveData<Boolean>()

    /**
     * Consumes the pending add-on at most once. The update is launched and the field is cleared
     * right away, so a later location fix does nothing unless pendingAddOnService is set again.
     * With nothing pending, the call does nothing.
     */
    fun autoTurnOnAddOnService(location: Location) {
        pendingAddOnService?.let { addOnService ->
            updateAddOnService(location, addOnService)
            pendingAddOnService = null
        }
    }

    /**
     * Takes the first vehicle set in the last posted configuration whose vehicleType value equals
     * the argument. If no configuration has been posted yet, or no set matches, nothing is
     * updated.
     */
    fun autoTurnOnService(vehicleType: Int) {
        val vehicleSet = getServicesConfigurationEvent().value?.vehicleSets?.find { it.vehicleType.value == vehicleType }
        vehicleSet?.let { updateDriverVehicleSets(it) }
    }

    fun fetchAddOnServiceTestResult(testId: String) {
        // Runs off the main thread in viewModelScope, so the work is cancelled when the view model
        // is cleared. Results come back through the LiveData fields, not a return value.
        viewModelScope.launch(AppDispatchers.IO) {
            FetchAddOnTestResultRoutine(this@ServiceConfigViewModel).fetchAddOnServiceTestResult(testId)
        }
    }

    fun fetchExamResult(vehicleType: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            FetchExamResultRoutine(this@ServiceConfigViewModel).fetchExamResult(vehicleType)
        }
    }

    fun fetchServicesConfiguration(location: Location) {
        viewModelScope.launch(AppDispatchers.IO) {
            FetchServicesConfigurationRoutine(this@ServiceConfigViewModel).fetchServicesConfiguration(location)
        }
    }

    fun getDoTestingEvent(): LiveData<Once<UpdateServiceData>> {
        return _doTestingEvent
    }

    fun getErrorMessageEvent(): LiveData<Once<Errors>> {
        return _errorMessageEvent
    }

    fun getFetchExamEvent(): LiveData<Once<ExamData>> {
        return _fetchExamEvent
    }

    fun getRoundTripWaitingTime(): LiveData<List<WaitingTime>> {
        return _roundTripWaitingTime
    }

    /**
     * autoTurnOnService reads the current value of this LiveData directly instead of observing it.
     */
    fun getServicesConfigurationEvent(): LiveData<ServicesConfiguration> {
        return _servicesConfigurationEvent
    }

    /**
     * Text supplied on the vehicle set wins over the built-in texts. When informationText is
     * non-empty, the result is vehicleName, an empty string, informationTitle and informationText,
     * whatever the type. Otherwise only three delivery types get fixed Vietnamese texts, each with
     * empty last two fields. For example, a BE_DELIVERY_2H set with empty informationText gets a
     * title and body built around its vehicleName. Any other type yields null.
     */
    fun getVehicleConfigInfo(vehicleSet: VehicleSet): VehicleConfigInfo? {
        when {
            vehicleSet.informationText.isNotEmpty() -> {
                return VehicleConfigInfo(
                    vehicleSet.vehicleName, "", vehicleSet.informationTitle, vehicleSet.informationText,
                )
            }
        }
        when (vehicleSet.vehicleType.value) {
            VehicleType.BE_DELIVERY.value -> {
                // Here the title is fixed and only the body's last sentence embeds vehicleName.
                return VehicleConfigInfo(
                    "Phí COD là gì?",
                    "COD là giá trị mà bạn cần tạm ứng cho Người Gửi khi thực hiện giao hàng tạm ứng. Số tiền này sẽ được Người Nhận hoàn lại khi giao hàng thành công.\n\nHãy chọn mức COD cao nhất mà bạn có thể nhận trên một chuyến " + vehicleSet.vehicleName + ".",
                    "",
                    "",
                )
            }

            VehicleType.BE_DELIVERY_2H.value -> {
                return VehicleConfigInfo(
                    "${vehicleSet.vehicleName} là gì?",
                    vehicleSet.vehicleName + " là các đơn hàng được đặt trong ngày. Bạn có thể nhận nhiều đơn hàng từ nhiều người gửi và hoàn tất giao hàng trong một khoảng thời gian cố định. \n\nbe sẽ tối ưu hoá quãng đường để bạn có thể hoàn tất các đơn hàng một cách nhanh chóng.",
                    "",
                    "",
                )
            }

            // Unlike the 2H case, this body is fixed text and only the title uses vehicleName.
            VehicleType.BE_DELIVERY_4H.value -> {
                return VehicleConfigInfo(
                    "${vehicleSet.vehicleName} là gì?",
                    "Giao hàng siêu rẻ là dịch vụ bao gồm:\n1. Đơn được đặt từ các đối tác thương mại điện tử, công ty, nhà hàng... được gọi là đơn giao hàng doanh nghiệp, khi nhận đơn này - đối tác cần giao ngay.\n2. Đơn được đặt từ các khách hàng cá nhân có thể ghép lên đến 8 đơn được gọi là đơn giao hàng siêu rẻ 4h - đối tác có 90 phút để lấy đơn và 2h30 phút để giao hàng.\n\nKhi nhận đơn đối tác cần phần biệt 2 loại đơn trên để giao đúng quy trình.",
                    "",
                    "",
                )
            }

            else -> {
                // A type with no supplied text and no built-in text has no details to show.
                return null
            }
        }
    }

    /**
     * A vehicle set's row opens its details only when there are some to show (getVehicleConfigInfo).
     */
    fun validateVehicleSetSelections(vehicleSet: VehicleSet): Boolean {
        // True exactly when informationText is non-empty or the type is BE_DELIVERY,
        // BE_DELIVERY_2H or BE_DELIVERY_4H.
        return getVehicleConfigInfo(vehicleSet) != null
    }

    fun isLoading(): LiveData<Boolean> {
        return _isLoading
    }

    fun isMaxVolume(): LiveData<Boolean> {
        return _maxVolume
    }

    fun updateAddOnService(location: Location, addOnService: AddOnService) {
        viewModelScope.launch(AppDispatchers.IO) {
            UpdateAddOnServiceRoutine(this@ServiceConfigViewModel).updateAddOnService(location, addOnService)
        }
    }

    /**
     * codPrice is passed to the routine unchanged, together with the location.
     */
    fun updateDeliveryService(location: Location, codPrice: Long) {
        viewModelScope.launch(AppDispatchers.IO) {
            UpdateDeliveryServiceRoutine(this@ServiceConfigViewModel).updateDeliveryService(location, codPrice)
        }
    }

    /**
     * Both arguments default to null, so autoTurnOnService can pass only the set. How nulls are
     * handled is left to the routine.
     */
    fun updateDriverVehicleSets(vehicleSet: VehicleSet? = null, waitingTime: Long? = null) {
        viewModelScope.launch(AppDispatchers.IO) {
            UpdateDriverVehicleSetsRoutine(this@ServiceConfigViewModel).updateDriverVehicleSets(vehicleSet, waitingTime)
        }
    }

    /**
     * Flips the stored preference, then posts the value read back from it, so repeated calls
     * alternate between true and false. postValue lets this run from any thread.
     */
    fun updateMaxVolume() {
        commonSharedPref.isMaxVolume = !commonSharedPref.isMaxVolume
        _maxVolume.postValue(commonSharedPref.isMaxVolume)
    }
}
