/*
 * Loads the service configuration for a location. The view model's loading flag is set around the
 * repository call.
 */
package unnamed

import android.location.Location
import xyz.be.driver.ui.service_config.ServiceConfigViewModel
import xyz.be.model.Errors
import xyz.be.utils.Once
import xyz.be.utils.Result

class FetchServicesConfigurationRoutine(val model: ServiceConfigViewModel) {
    fun fetchServicesConfiguration(location: Location) {
        // Loading turns on before the request and off after either outcome.
        model._isLoading.postValue(true)
        // Success posts the configuration unwrapped. An error is wrapped in Once, with a missing
        // message replaced by an empty string.
        when (val result = model.profileRepository.getServicesConfiguration(location)) {
            is Result.Success -> model._servicesConfigurationEvent.postValue(result.data)
            is Result.Error -> model._errorMessageEvent.postValue(Once(Errors(message = result.throwable.message.orEmpty())))
        }
        model._isLoading.postValue(false)
    }
}
