/*
 * Chooses the delivery point for an order or engagement through AutosRepository.chooseDelivery4h,
 * then syncs engagement status and returns that Result unchanged.
 */
package xyz.be.domain.usecase

import xyz.be.core.TripStatusSynchronizer
import xyz.be.model.BaseData
import xyz.be.repository.AutosRepository
import xyz.be.utils.Result

class ChooseDeliverPointDelivery4hUseCase (
    private val autosRepository: AutosRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer
){
    /**
     * Both ids are nullable and passed through without checks.
     */
    operator fun invoke(orderId: Int?,
                        engagementId: Int?): Result<BaseData>{
        val baseData = autosRepository.chooseDelivery4h(orderId, engagementId)
        tripStatusSynchronizer.syncEngagementStatus()
        return baseData
    }
}
