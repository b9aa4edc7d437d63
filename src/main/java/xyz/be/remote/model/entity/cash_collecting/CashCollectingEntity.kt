/*
 * Holds the message, title and flag text that Gson reads from a JSON object.
 */
package xyz.be.remote.model.entity.cash_collecting

import com.google.gson.annotations.SerializedName

data class CashCollectingEntity(
    @SerializedName("message")
    val message: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("flag")
    val flag: String?
)
