/*
 * Returns the food service's edit-order confirmation on each invoke and captures nothing else.
 */
package xyz.be.repository

internal class EditOrderConfirmationLambda(
    private val repository: FoodRepositoryImpl,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        return repository.foodService.getEditOrderConfirmation()
    }
}
