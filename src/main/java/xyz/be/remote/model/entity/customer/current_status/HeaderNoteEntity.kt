/*
 * Gson model of a header note and highlight text; only isEnable is nullable, null when is_enable
 * is absent.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class HeaderNoteEntity(
    @SerializedName("note")
    val note: String,
    @SerializedName("is_enable")
    val isEnable: Boolean?,
    @SerializedName("highlight")
    val highlight: String
)
