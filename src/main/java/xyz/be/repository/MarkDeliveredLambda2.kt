/*
 * Marks a drop-off delivered through autosService by passing all captured values to
 * MarkDeliveredRequest in constructor order.
 */
package xyz.be.repository

import xyz.be.remote.model.request.MarkDeliveredRequest

internal class MarkDeliveredLambda2(
    private val dropOffId: Int,
    private val amount: Double?,
    private val paymentType: Int,
    private val note: String,
    private val reason: String,
    private val status: Int,
    private val latitude: Double?,
    private val longitude: Double?,
    private val repository: AutosRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        // amount, latitude and longitude pass through unchanged, so a missing value reaches the
        // request as null, and the argument order must match the request's parameters.
        return repository.autosService.markDelivered(
            MarkDeliveredRequest(
                dropOffId,
                amount,
                paymentType,
                note,
                reason,
                status,
                latitude,
                longitude,
            ),
        )
    }
}
