/*
 * Request body holding a help section number and a country code string.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class GetHelpUrlRequest(
    @SerializedName("section") val section: Int,
    @SerializedName("country_code") val countryCode: String
) : BeClientRequest()
