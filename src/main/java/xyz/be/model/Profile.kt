/*
 * Carries one driver's bank, contact, ranking, earnings and ride statistics together with vehicle
 * data, as a data class extending BaseData.
 */
package xyz.be.model

/**
 * All properties are read-only except deliveryAvailable, which can change in place; only
 * driverCapCod may be null.
 */
data class Profile(
    val bankAccountNo: String,
    val bankLocation: String,
    val bankName: String,
    val cityName: String,
    val currency: String,
    var deliveryAvailable: Boolean,
    val deliveryEnabled: Boolean,
    val driverCapCod: DriverCapCod?,
    val driverCityRank: Int,
    val driverEarning: Double,
    val driverEmail: String,
    val driverId: Int,
    val driverName: String,
    val driverOverallRank: Int,
    val driverPhone: String,
    val foodAvailable: Boolean,
    val ifscCode: String,
    val onlineHours: Int,
    val ridesCancelled: Int,
    val ridesMissed: Int,
    val ridesTaken: Int,
    val vehicleType: VehicleType,
    val vehicleSets: List<VehicleSet>
) : BaseData()
