/*
 * Requests the heat map for the given map type through autosService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.ManualHeatMapRequest

suspend fun GetHeatMapLambda(
  mapType: Int,
  autosRepository: AutosRepositoryImpl
) = autosRepository.autosService.getHeatMap(ManualHeatMapRequest(mapType))
