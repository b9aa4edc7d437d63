/*
 * Runs the app-check use case off the main thread and publishes the outcome through the view
 * model's live data, with a loading flag set around the work.
 */
package unnamed

import kotlinx.coroutines.withContext
import xyz.be.common.AppDispatchers
import xyz.be.driver.ui.app_check.AppCheckingViewModel
import xyz.be.utils.Result

internal class AppCheckLoader(
    private val model: AppCheckingViewModel,
    private val filters: MutableMap<String, Boolean>,
    private val threshold1: Double,
    private val threshold2: Double
) {
    suspend operator fun invoke() {
        model.loading.postValue(true)
        // The use case runs on the IO dispatcher, and postValue is used throughout because it may
        // be called from a background thread.
        val result = withContext(AppDispatchers.IO) {
            model.appCheckUseCase(filters, threshold1, threshold2)
        }
        // An error result posts nothing except the final loading reset, so observers see loading
        // end with no completion flag or items.
        when (result) {
            is Result.Error ->
            Unit
            is Result.Success -> {
                model.appCheckCompleted.postValue(true)
                model.appCheckItems.postValue(result.data.listItems)
                model.setAppCheckResult(result.data)
            }
        }
        model.loading.postValue(false)
    }
}
