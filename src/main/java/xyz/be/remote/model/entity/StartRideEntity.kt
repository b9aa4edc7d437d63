/*
 * Gson model for a start-ride payload carrying the currency, the drop address, the drop
 * coordinates and pr_distance.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Subclasses BaseEntity. Each of its own five properties is nullable and has no default value.
 */
data class StartRideEntity(

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("drop_address")
    val dropAddress: String?,

    @SerializedName("op_drop_latitude")
    val opDropLatitude: Double?,

    @SerializedName("op_drop_longitude")
    val opDropLongitude: Double?,

    @SerializedName("pr_distance")
    val prDistance: Int?

) : BaseEntity()
