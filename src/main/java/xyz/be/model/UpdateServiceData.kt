/*
 * Holds a service update: optional message, exam URL, assignment id and vehicle type, plus vehicle
 * sets.
 */
package xyz.be.model

data class UpdateServiceData(
    val message: String?,
    val examUrl: String?,
    val assignmentId: String?,
    val vehicleType: Int?,
    val vehicleSets: List<VehicleSet>
)
