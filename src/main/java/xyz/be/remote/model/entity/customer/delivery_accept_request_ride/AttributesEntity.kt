/*
 * Holds one attribute object that Gson parses from JSON with snake_case keys.
 */
package xyz.be.remote.model.entity.customer.delivery_accept_request_ride

import com.google.gson.annotations.SerializedName

/**
 * Absent or null JSON keys leave the matching field null.
 */
data class AttributesEntity(
    @SerializedName("attribute_name")
    val attributeName: String?,
    @SerializedName("values")
    val values: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("submit_key")
    val submitKey: String?
)
