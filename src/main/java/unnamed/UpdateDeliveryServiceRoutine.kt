/*
 * The COD cap is updated at the given location. Success fetches the configuration again, and
 * failure posts the error message, or an empty string, as a one-shot event.
 */
package unnamed

import android.location.Location
import xyz.be.driver.ui.service_config.ServiceConfigViewModel
import xyz.be.model.Errors
import xyz.be.utils.Once
import xyz.be.utils.Result

class UpdateDeliveryServiceRoutine(val model: ServiceConfigViewModel) {
    /**
     * Sends the chosen COD cap with the delivery service as it stands, then reloads the
     * configuration.
     */
    fun updateDeliveryService(location: Location, codPrice: Long) {
        // Delivery availability stays as last loaded, or true when no configuration has loaded
        // yet, so only the cap changes.
        val enable = model.getServicesConfigurationEvent().value?.isDeliveryAvailable ?: true
        when (val result = model.autosRepository.updateDeliveryService(location.latitude, location.longitude, enable, codPrice)) {
            is Result.Success -> FetchServicesConfigurationRoutine(model).fetchServicesConfiguration(location)
            is Result.Error -> model._errorMessageEvent.postValue(Once(Errors(message = result.throwable.message.orEmpty())))
        }
    }
}
