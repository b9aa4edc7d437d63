/*
 * Retrieves the edit-order confirmation from FoodRepository, taking no arguments and adding no
 * logic of its own.
 */
package xyz.be.domain.usecase

import xyz.be.model.EditOrderConfirmation
import xyz.be.repository.FoodRepository
import xyz.be.utils.Result

class GetEditOrderConfirmationFoodUseCase(private val foodRepository: FoodRepository) {
    operator fun invoke(): Result<EditOrderConfirmation> = foodRepository.getEditOrderConfirmation()
}
