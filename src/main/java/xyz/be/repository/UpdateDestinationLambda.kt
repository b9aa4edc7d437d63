/*
 * Sends a destination's id, name and address to autosService.updateDestination, with the
 * coordinates turned into Strings, so 10.5 is sent as "10.5".
 */
package xyz.be.repository

import xyz.be.remote.model.request.favoriteDestination.UpdateDestinationRequest

suspend fun UpdateDestinationLambda(
  destinationId: Int,
  name: String,
  address: String,
  latitude: Double,
  longitude: Double,
  autosRepository: AutosRepositoryImpl
) =
  autosRepository.autosService.updateDestination(
    UpdateDestinationRequest(
      destinationId,
      name,
      address,
      latitude.toString(), longitude.toString()
    )
  )
