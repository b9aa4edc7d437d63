/*
 * Requests the driver profile from service, sending the location's latitude and longitude as
 * decimal strings.
 */
package xyz.be.repository.autos

import android.location.Location
import xyz.be.remote.model.request.ProfileVehicleRequest

suspend fun ProfileRepositoryImpl.driverProfileLambda(
    location: Location,
) = service.getDriverProfileAsync(ProfileVehicleRequest(location.latitude.toString(), location.longitude.toString()))
