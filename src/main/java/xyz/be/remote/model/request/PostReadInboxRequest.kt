/*
 * Request body naming one notification by id, where the id may be null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class PostReadInboxRequest(
    @SerializedName("notification_id")
    val notificationId: Int?
) : BeClientRequest()
