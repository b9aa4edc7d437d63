/*
 * Moshi model reading a nullable url string from a JSON response.
 */
package xyz.be.remote.model.entity.contract

import com.squareup.moshi.Json

data class UrlResponse(
    @Json(name = "url") val url: String?
)
