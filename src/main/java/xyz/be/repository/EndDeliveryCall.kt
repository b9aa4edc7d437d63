/*
 * Ends a delivery by wrapping the given values in one EndDeliveryRequest and sending it through
 * the repository's autos service. The caller supplies every value, including the fare parts and
 * finalFare. Nothing is computed or checked here, and each invocation sends a new request.
 */
package xyz.be.repository

import xyz.be.remote.model.request.EndDeliveryRequest

class EndDeliveryCall(
    private val deliveryId: Int,
    private val driverId: Int,
    private val startLatitude: Double,
    private val startLongitude: Double,
    private val vehicleType: Int,
    private val seatCount: Int,
    private val routeId: Int,
    private val startAddress: String,
    private val endAddress: String,
    private val remark: String,
    private val contactPhone: String,
    private val passengerCount: Int,
    private val totalDistance: Double,
    private val totalDuration: Double,
    private val baseFare: Double,
    private val surcharge: Double,
    private val discount: Double,
    private val tip: Double,
    private val tax: Double,
    private val finalFare: Double,
    private val paymentType: Int,
    private val repository: AutosRepositoryImpl
) {
    /**
     * Arguments go to EndDeliveryRequest by position, in constructor order, so adding or
     * reordering a field must change both lists. Many neighbouring values share the Double type,
     * so a swap still compiles but sends the wrong data.
     */
    suspend operator fun invoke() =
        repository.autosService.endDelivery(
            EndDeliveryRequest(
                deliveryId,
                driverId,
                startLatitude,
                startLongitude,
                vehicleType,
                seatCount,
                routeId,
                startAddress,
                endAddress,
                remark,
                contactPhone,
                passengerCount,
                totalDistance,
                totalDuration,
                baseFare,
                surcharge,
                discount,
                tip,
                tax,
                finalFare,
                paymentType
            )
        )

}
