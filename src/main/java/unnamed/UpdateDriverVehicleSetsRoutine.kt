package unnamed

import xyz.be.driver.ui.service_config.ServiceConfigViewModel
import xyz.be.model.Errors
import xyz.be.model.VehicleSet
import xyz.be.utils.Once
import xyz.be.utils.Result

class UpdateDriverVehicleSetsRoutine(val model: ServiceConfigViewModel) {
    /**
     * Sends the loaded vehicle sets with the given one switched, and the given waiting time or the
     * selected one. Nothing is sent before a configuration has loaded.
     */
    fun updateDriverVehicleSets(vehicleSet: VehicleSet?, waitingTime: Long?) {
        val configuration = model.getServicesConfigurationEvent().value ?: return
        val vehicleSets = configuration.vehicleSets.map {
            if (it.id == vehicleSet?.id) it.copy(isSelected = !it.isSelected) else it
        }
        val maxWaitingTime = waitingTime
            ?: model.getRoundTripWaitingTime().value?.firstOrNull { it.isSelected }?.value
            ?: 0L
        model._isLoading.postValue(true)
        when (val result = model.profileRepository.updateServiceAsync(vehicleSets, maxWaitingTime, 0L)) {
            is Result.Success -> {
                val data = result.data
                // A set that needs a test first comes back with the test to take.
                if (!data.examUrl.isNullOrEmpty()) {
                    model._doTestingEvent.postValue(Once(data))
                } else {
                    model._servicesConfigurationEvent.postValue(
                        configuration.copy(vehicleSets = data.vehicleSets.ifEmpty { vehicleSets })
                    )
                }
            }
            is Result.Error -> model._errorMessageEvent.postValue(Once(Errors(message = result.throwable.message.orEmpty())))
        }
        model._isLoading.postValue(false)
    }
}
