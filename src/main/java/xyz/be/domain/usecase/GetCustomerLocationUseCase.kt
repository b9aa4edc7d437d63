/*
 * Fetches the customer's location for one engagement through AutosRepository.fetchCustomerLocation
 * and returns its Result directly.
 */
package xyz.be.domain.usecase

import xyz.be.model.CustomerLocation
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetCustomerLocationUseCase(private val autosRepository: AutosRepository) {
    operator fun invoke(
        engagementId: Int
    ): Result<CustomerLocation> = autosRepository.fetchCustomerLocation(engagementId)
}
