/*
 * Looks up the transport contract for one engagement ID, delegating to the repository and
 * returning its Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.model.TransportContractInfo
import xyz.be.repository.TransportContractRepository
import xyz.be.utils.Result

class TransportContractUseCase(private val transportContractRepository: TransportContractRepository) {

    operator fun invoke(engagementId: Int): Result<TransportContractInfo> {
        return transportContractRepository.getContract(engagementId)
    }
}
