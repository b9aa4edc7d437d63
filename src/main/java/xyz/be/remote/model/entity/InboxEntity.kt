/*
 * Holds the inbox summary: the total count, the unread count and the push items.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * A plain class with var properties, so no generated equals, copy or toString.
 */
class InboxEntity(
    @SerializedName("total")
    var total: Int?,
    @SerializedName("unread_count")
    var unread: Int?,
    @SerializedName("pushes")
    var pushes: List<InboxItemEntity>? = null,
) : BaseEntity()
