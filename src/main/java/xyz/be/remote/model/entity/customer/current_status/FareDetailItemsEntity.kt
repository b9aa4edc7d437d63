/*
 * Gson-mapped fare line item with a key, text, icon and Double value, a preformatted value string
 * alongside it, and nullable flags read from is_sub, hide_on_empty and formatted.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class FareDetailItemsEntity(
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
  val hideOnEmpty: Boolean?,
  @SerializedName("formatted_value")
  val formattedValue: String?,
  @SerializedName("formatted")
  val formatted: Boolean?,
)
