/*
 * Wraps the order id and point code in a ChooseDeliveryPointRequest and sends it through the
 * repository's autosService.
 */
package xyz.be.repository

import xyz.be.remote.model.request.ChooseDeliveryPointRequest

suspend fun ChooseDeliveryPointLambda2(
  orderId: String,
  pointCode: String,
  autosRepository: AutosRepositoryImpl
) =
  autosRepository.autosService.chooseDeliveryPoint(
    ChooseDeliveryPointRequest(
      orderId, pointCode
    )
  )
