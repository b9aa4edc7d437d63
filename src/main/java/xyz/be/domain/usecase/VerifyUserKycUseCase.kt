package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class VerifyUserKycUseCase(
    private val autosRepository: AutosRepository
) {
    operator fun invoke(
        orderId: String?,
        isVerify: Int?
    ): Result<BaseData> = autosRepository.driverVerifyUser(orderId, isVerify)
}
