/*
 * Holds one place parsed from JSON: its name, formatted address and geometry.
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "formatted_address")
    val address: String,
    val geometry: Geometry,
)
