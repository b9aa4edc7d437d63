/*
 * Maps a driver profile response to Profile, replacing missing fields with empty strings, zeros or
 * false. The profile mapper calls the cap mapper, which passes its capacity to each suggestion
 * mapper so the matching suggestion is marked selected.
 */
package xyz.be.repository.mapping

import xyz.be.model.DriverCapCod
import xyz.be.model.Profile
import xyz.be.model.VehicleType
import xyz.be.model.WaitingTime
import xyz.be.remote.model.entity.DriverCapCodEntity
import xyz.be.remote.model.entity.DriverProfileEntity
import xyz.be.remote.model.entity.SuggestionEntity

fun DriverProfileEntity.mapToDomain(): Profile {
    // Integer availability fields become true only when exactly 1; null or any other value gives
    // false. vehicleSets entries that map to null are dropped.
    return Profile(
        bankAccountNo = bankAccountNo.orEmpty(),
        bankLocation = bankLocation.orEmpty(),
        bankName = bankName.orEmpty(),
        cityName = cityName.orEmpty(),
        currency = currency.orEmpty(),
        deliveryAvailable = deliveryAvailable == 1,
        deliveryEnabled = deliveryEnabled == 1,
        driverCapCod = driverCapCod?.mapToDomain(),
        driverCityRank = driverCityRank ?: 0,
        driverEarning = driverEarning ?: 0.0,
        driverEmail = driverEmail.orEmpty(),
        driverId = driverId ?: 0,
        driverName = driverName.orEmpty(),
        driverOverallRank = driverOverallRank ?: 0,
        driverPhone = driverPhone.orEmpty(),
        foodAvailable = foodAvailable == 1,
        ifscCode = ifscCode.orEmpty(),
        onlineHours = onlineHours ?: 0,
        ridesCancelled = ridesCancelled ?: 0,
        ridesMissed = ridesMissed ?: 0,
        ridesTaken = ridesTaken ?: 0,
        vehicleType =  VehicleType.find(vehicleType),
        vehicleSets = vehicleSets?.mapNotNull { it.mapToDomain() } ?: emptyList()
    )
}


fun DriverCapCodEntity.mapToDomain(): DriverCapCod {
    // A null capacity becomes 0, so a suggestion whose value is 0 is then marked selected.
    val capacity = capacity ?: 0L
    return DriverCapCod(
        capacity = capacity,
        suggestions = suggestions?.mapNotNull { it?.mapToDomain(capacity) } ?: emptyList()
    )
}

fun SuggestionEntity.mapToDomain(capacity: Long): WaitingTime? {
    // Suggestions without a value return null and are dropped by the caller's mapNotNull.
    val value = value ?: return null
    return WaitingTime(
        text = viLabel.orEmpty(),
        value = value,
        isSelected = value == capacity
    )
}
