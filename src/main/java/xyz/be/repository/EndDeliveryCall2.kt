/*
 * Ends a food delivery. Execute passes all twenty-one constructor values one to one into an
 * EndDeliveryRequest and sends it through the repository's foodService. Nothing is computed or
 * checked here, so values such as totalAmount, byCard and cashToReturn go out exactly as the
 * caller passed them.
 */
package xyz.be.repository

import xyz.be.remote.model.request.EndDeliveryRequest

class EndDeliveryCall2(
    val orderId: Int, val engagementId: Int, val latitude: Double,
    val longitude: Double, val paymentType: Int, val isReturn: Int,
    val rating: Int, val comment: String, val receiverName: String,
    val signature: String, val photo: String, val message: Int,
    val distance: Double, val duration: Double, val tip: Double,
    val itemsAmount: Double, val returnCharges: Double, val totalAmount: Double,
    val byCard: Double, val cashToReturn: Double, val insuranceFee: Int,
    val repository: FoodRepositoryImpl
) {
    /**
     * Named arguments keep the many same-typed Double and Int values from being swapped, so a
     * reordered constructor cannot silently shift fields.
     */
    suspend fun execute() = repository.foodService.endDelivery(
        EndDeliveryRequest(
            orderId = orderId, engagementId = engagementId,
            latitude = latitude, longitude = longitude, paymentType = paymentType,
            isReturn = isReturn, rating = rating, comment = comment,
            receiverName = receiverName, signature = signature, photo = photo,
            message = message, distance = distance, duration = duration,
            tip = tip, itemsAmount = itemsAmount, returnCharges = returnCharges,
            totalAmount = totalAmount, byCard = byCard, cashToReturn = cashToReturn,
            insuranceFee = insuranceFee
        )
    )
}
