/*
 * Face recognition report request that carries only what BaseRequest supplies.
 */
package xyz.be.remote.model.request.faceRecognize

import xyz.be.remote.model.request.BaseRequest

data class ReportFaceRecognizeRequest(
    @Transient
    val baseRequest: BaseRequest
) : BaseRequest(baseRequest)
