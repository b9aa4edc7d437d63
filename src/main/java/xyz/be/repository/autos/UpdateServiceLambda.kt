/*
 * Maps each VehicleSet to its request form and sends the list, with both setting values, as one
 * UpdateServiceRequest.
 */
package xyz.be.repository.autos

import xyz.be.model.VehicleSet
import xyz.be.remote.model.request.UpdateServiceRequest
import xyz.be.repository.mapping.mapToRequest

suspend fun ProfileRepositoryImpl.updateServiceLambda(
    serviceList: List<VehicleSet>,
    beFarSetting: Long,
    beCityTourSetting: Long,
) = service.updateServiceAsync(UpdateServiceRequest(
    serviceList.map { it.mapToRequest() }, beFarSetting, beCityTourSetting
))
