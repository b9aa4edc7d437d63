/*
 * Maps a JSON object with a show flag, a request count and a nested NotificationEntity, all
 * nullable, through Gson.
 */
package xyz.be.remote.model.entity.dp

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class NearByCleanRequestEntity(
    @SerializedName("is_show")
    val isShow: Boolean?,
    @SerializedName("total_request")
    val totalRequest: Int?,
    @SerializedName("notification")
    val notification: NotificationEntity?
): BaseEntity()
