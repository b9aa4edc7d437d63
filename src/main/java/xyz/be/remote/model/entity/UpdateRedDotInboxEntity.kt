/*
 * Two nullable integers, flag and red_dot_inbox, from an inbox red-dot update.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class UpdateRedDotInboxEntity(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("red_dot_inbox") val redDotInbox: Int?
)
