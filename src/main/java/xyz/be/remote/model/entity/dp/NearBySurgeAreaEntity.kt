/*
 * Response that says whether the area counts as a surge area, with a custom flag, an optional
 * notification and the surge entries.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class NearBySurgeAreaEntity(
    @SerializedName("custom_flag") val customFlag: Int?,
    @SerializedName("in_surge_area") val inSurgeArea: Boolean?,
    @SerializedName("notification") val notification: NotificationEntity?,
    @SerializedName("surges") val surges: List<SurgesEntity>
) : BaseEntity()
