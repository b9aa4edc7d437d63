/*
 * Packs the nullable point and region ids into a ChoosePoint4hRequest and passes it to
 * autosService.choosePickUp.
 */
package xyz.be.repository

import xyz.be.remote.model.request.ChoosePoint4hRequest

suspend fun ChoosePickUpLambda(
  pointId: Int?,
  regionId: Int?,
  autosRepository: AutosRepositoryImpl
) =
  autosRepository.autosService.choosePickUp(
    ChoosePoint4hRequest(pointId, regionId)
  )
