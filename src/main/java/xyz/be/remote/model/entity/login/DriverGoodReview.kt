/*
 * Gson fills a city's review total and percentage, both kept as strings rather than numbers.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName

data class DriverGoodReview(
    @SerializedName("total") val total: String,
    @SerializedName("percentage") val percentage: String,
    @SerializedName("city_name") val cityName: String
)
