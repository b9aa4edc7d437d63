/*
 * Fetches KYC information through AutosRepository.fetchKyc, forwarding a nullable order id as is.
 */
package xyz.be.domain.usecase

import xyz.be.model.KYC
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class GetKycInfoUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        orderId: String?
    ): Result<KYC> = autosRepository.fetchKyc(orderId)
}
