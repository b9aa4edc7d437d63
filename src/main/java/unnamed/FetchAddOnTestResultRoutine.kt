/*
 * Fetches an add-on test result by its id on the view model's repository. Success posts the data
 * to _fetchExamEvent. An error posts its message, or an empty string if it has none, to
 * _errorMessageEvent.
 */
package unnamed

import xyz.be.driver.ui.service_config.ServiceConfigViewModel
import xyz.be.model.Errors
import xyz.be.utils.Once
import xyz.be.utils.Result

class FetchAddOnTestResultRoutine(val model: ServiceConfigViewModel) {
    fun fetchAddOnServiceTestResult(testId: String) {
        when (val result = model.profileRepository.fetchAddOnTestResult(testId)) {
            is Result.Success -> model._fetchExamEvent.postValue(Once(result.data))
            is Result.Error -> model._errorMessageEvent.postValue(Once(Errors(message = result.throwable.message.orEmpty())))
        }
    }
}
