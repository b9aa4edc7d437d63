/*
 * Sends the Double location and the delivery service id to autosService.updateDeliveryService,
 * with the enabled flag encoded as 1 or 0.
 */
package xyz.be.repository

import xyz.be.remote.model.request.UpdateDeliveryServiceRequest

suspend fun UpdateDeliveryServiceLambda(
  latitude: Double,
  longitude: Double,
  enabled: Boolean,
  deliveryServiceId: Long?,
  autosRepository: AutosRepositoryImpl
) = autosRepository.autosService.updateDeliveryService(
  UpdateDeliveryServiceRequest(
    latitude,
    longitude,
    if (enabled) 1 else 0,
    deliveryServiceId
  )
)
