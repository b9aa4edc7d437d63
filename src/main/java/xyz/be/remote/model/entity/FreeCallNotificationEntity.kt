/*
 * Data holder for a free-call notification payload, with every field an optional string.
 */
package xyz.be.remote.model.entity

import com.squareup.moshi.Json

data class FreeCallNotificationEntity(
    @field:Json(name = "room_id") val roomId: String?,
    @field:Json(name = "image") val image: String?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "message") val message: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "flag") val flag: String?,
    @field:Json(name = "client_id") val clientId: String?
)
