/*
 * Request body for a face recognition history record: six string fields are written under the
 * given JSON names, while the wrapped BaseRequest goes to the parent constructor.
 */
package xyz.be.remote.model.request.faceRecognize

import com.squareup.moshi.Json

import xyz.be.remote.model.request.BaseRequest

data class FaceRecognizeHistoryRequest(
        @Json(name = "driver_ranking")
        val driver_ranking: String,
        @Json(name = "driver_city_id")
        val driver_city_id: String,
        @Json(name = "score")
        val score: String,
        @Json(name = "status")
        val status: String,
        @Json(name = "raw_result")
        val raw_result: String,
        @Json(name = "note")
        val note: String,
        @Transient
        val baseRequest: BaseRequest
) : BaseRequest(baseRequest)
