/*
 * Gson-mapped check result that fills checkingId from tracking_id and inherits BaseEntity's status
 * fields.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class AppCheckEntity(
    @SerializedName("tracking_id") val checkingId: String,
    @SerializedName("data") val data: List<ItemCheckEntity>?
) : BaseEntity()
