/*
 * Wraps the JSON tips array and its code number. Gson leaves either one null when its key is
 * missing.
 */
package xyz.be.remote.model.entity.tip

import com.google.gson.annotations.SerializedName

class TipEntity(
    @SerializedName("tips")
    val tips: List<Tip>?,
    @SerializedName("code")
    val flag: Int?
)
