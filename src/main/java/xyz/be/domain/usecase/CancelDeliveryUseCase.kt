/*
 * Cancels a delivery by passing CancelDeliveryData to AutosRepository and returning its Result
 * unchanged, with no engagement status sync afterwards.
 */
package xyz.be.domain.usecase

import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class CancelDeliveryUseCase (
    private val autosRepository: AutosRepository
){
    operator fun invoke(data: CancelDeliveryData): Result<BaseData>{
        return autosRepository.cancelDelivery(data)
    }
}
