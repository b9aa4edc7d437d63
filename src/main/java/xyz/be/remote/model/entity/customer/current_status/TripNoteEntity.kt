/*
 * Holds a trip note parsed by Gson: a text, an optional enable flag and a list of note entries.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class TripNoteEntity(
    @SerializedName("text")
    val text: String,
    @SerializedName("is_enable")
    val isEnable: Boolean?,
    @SerializedName("notes")
    val notes: List<PaymentItemsEntity>
)
