package xyz.be.domain.usecase

import xyz.be.model.AppCheckResult
import xyz.be.repository.DriverRepository
import xyz.be.utils.Result

class AppCheckUseCase(
    private val driverRepository: DriverRepository
) {
    /**
     * Passes the map and coordinates straight to the repository; no engagement status sync
     * follows.
     */
    operator fun invoke(listItem: Map<String, Boolean>, latitude: Double, longitude: Double): Result<AppCheckResult> {
        return driverRepository.checkDriverApp(listItem, latitude, longitude)
    }
}
