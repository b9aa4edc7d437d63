/*
 * Gson fills this from one JSON object, with each property bound to the snake_case key in its
 * annotation. Every field is nullable, so a key missing from the payload leaves that field null.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentDetailItemEntity(
    @SerializedName("text")
    val text: String?,
    @SerializedName("value")
    val value: Double?,
    @SerializedName("is_show")
    val isShow: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("text_highlight")
    val textHighlight: String?,
    @SerializedName("has_divider")
    val hasDivider: Boolean?,
    @SerializedName("is_highlight")
    val isHighlight: Boolean?
)
