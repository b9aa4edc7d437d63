/*
 * Gson model for unread counts: a total plus important and warning counts, each nullable.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class CountUnreadEntity (
    @SerializedName("total")
    var total: Int?,
    @SerializedName("important")
    var important: Int?,
    @SerializedName("warning")
    var warning: Int?
)
