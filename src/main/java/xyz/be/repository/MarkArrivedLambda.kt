/*
 * Sends a markArrived request with driver, status, code, remark and step; latitude, as a String,
 * is the only coordinate passed.
 */
package xyz.be.repository

import xyz.be.remote.model.request.MarkArrivedRequest

suspend fun MarkArrivedLambda(
  latitude: Double,
  driverId: Int,
  status: Int,
  code: String,
  remark: String,
  stepId: Int,
  autosRepository: AutosRepositoryImpl
) = autosRepository.autosService.markArrived(
  MarkArrivedRequest(
    driverId, latitude.toString(), status, code,
    remark,
    stepId
  )
)
