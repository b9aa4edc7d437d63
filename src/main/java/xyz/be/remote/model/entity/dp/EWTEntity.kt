/*
 * Maps a JSON object onto typed properties through Gson's @SerializedName keys; each property is
 * nullable, so a missing key yields null.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class EWTEntity(
    @SerializedName("is_enable")
    val isEnable: Boolean?,
    @SerializedName("interval_refresh")
    val intervalRefresh: Long?,
    @SerializedName("driver_ewt")
    val driverEwt: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("note_highlight")
    val noteHighlight: String?
) : BaseEntity()
