/*
 * Picks a delivery point by sending the nullable address and provider ids, in that order, to the
 * food service and returning its BaseEntity.
 */
package xyz.be.repository

import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.request.ChooseDeliveryPointRequest

suspend fun chooseDeliveryPointLambda(
    addressId: String?,
    providerId: String?,
    foodRepository: FoodRepositoryImpl
): BaseEntity {
    val chooseDeliveryPointRequest = ChooseDeliveryPointRequest(
        addressId,
        providerId
    )
    return foodRepository.foodService.chooseDeliveryPoint(chooseDeliveryPointRequest)
}
