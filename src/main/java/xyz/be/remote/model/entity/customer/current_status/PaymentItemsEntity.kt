/*
 * Gson reads one row of PaymentEntity's items or details list into this class. Every field is
 * nullable, so a JSON key the payload leaves out stays null.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class PaymentItemsEntity(
    @SerializedName("item_key")
    val itemKey: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("value")
    val value: Double?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("is_sub")
    val isSub: Boolean?,
    @SerializedName("hide_on_empty")
    val hideOnEmpty: Boolean?
)
