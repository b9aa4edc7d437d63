/*
 * Checks the driver's app through DriverRepository for a map of named flags and a position. It is
 * offered both as a plain call returning Result and as a suspend call that unwraps that Result.
 */
package xyz.be.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import xyz.be.model.AppCheckResult
import xyz.be.repository.DriverRepository
import xyz.be.utils.Result

class AppCheckUseCase(
    private val driverRepository: DriverRepository
) {
    /**
     * Runs on the caller's thread; checkApp moves this same call onto Dispatchers.IO.
     */
    operator fun invoke(listItem: Map<String, Boolean>, latitude: Double, longitude: Double): Result<AppCheckResult> {
        return driverRepository.checkDriverApp(listItem, latitude, longitude)
    }

    /**
     * The same check off the main thread: the result itself, or its error thrown.
     */
    suspend fun checkApp(listItem: Map<String, Boolean>, latitude: Double, longitude: Double): AppCheckResult =
        when (val result = withContext(Dispatchers.IO) { invoke(listItem, latitude, longitude) }) {
            is Result.Success -> result.data
            is Result.Error -> throw result.throwable
        }
}
