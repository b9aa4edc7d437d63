package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Where a share point is; absent keys stay null.
 */
data class LocationDetailsEntity(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("address_name")
    val addressName: String?,
)
