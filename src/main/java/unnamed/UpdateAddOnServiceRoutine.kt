/*
 * On failure, the throwable's message is posted as a one-shot error event, or an empty string when
 * the throwable has no message. On success, the whole configuration is fetched again at the given
 * location.
 */
package unnamed

import android.location.Location
import xyz.be.driver.ui.service_config.ServiceConfigViewModel
import xyz.be.model.AddOnService
import xyz.be.model.Errors
import xyz.be.utils.Once
import xyz.be.utils.Result

class UpdateAddOnServiceRoutine(val model: ServiceConfigViewModel) {
    /**
     * Sends the add-on switched, then reloads the configuration.
     */
    fun updateAddOnService(location: Location, addOnService: AddOnService) {
        // copy inverts isSelected without changing the caller's object. For example, a selected
        // add-on is sent as unselected.
        when (val result = model.profileRepository.updateAddOnService(addOnService.copy(isSelected = !addOnService.isSelected))) {
            is Result.Success -> FetchServicesConfigurationRoutine(model).fetchServicesConfiguration(location)
            is Result.Error -> model._errorMessageEvent.postValue(Once(Errors(message = result.throwable.message.orEmpty())))
        }
    }
}
