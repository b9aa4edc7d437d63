/*
 * Holds one tip as Gson reads it, with JSON keys tip_id, title and msg mapped to id, tittle and
 * msg.
 */
package xyz.be.remote.model.entity.tip

import com.google.gson.annotations.SerializedName

data class Tip(
    @SerializedName("tip_id")
    val id: Int,
    @SerializedName("title")
    val tittle: String,
    @SerializedName("msg")
    val msg: String
)
