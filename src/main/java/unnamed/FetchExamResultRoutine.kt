/*
 * Fetches the exam result for a vehicle type. Success posts to the same _fetchExamEvent the add-on
 * routine uses. An error posts its message, or an empty string, to _errorMessageEvent.
 */
package unnamed

import xyz.be.driver.ui.service_config.ServiceConfigViewModel
import xyz.be.model.Errors
import xyz.be.utils.Once
import xyz.be.utils.Result

class FetchExamResultRoutine(val model: ServiceConfigViewModel) {
    fun fetchExamResult(vehicleType: Int) {
        when (val result = model.profileRepository.fetchExamResult(vehicleType)) {
            is Result.Success -> model._fetchExamEvent.postValue(Once(result.data))
            is Result.Error -> model._errorMessageEvent.postValue(Once(Errors(message = result.throwable.message.orEmpty())))
        }
    }
}
