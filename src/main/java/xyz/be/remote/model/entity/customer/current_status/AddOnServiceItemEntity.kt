/*
 * One Gson-mapped add-on item whose nullable id, value and icon come from matching JSON keys.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class AddOnServiceItemEntity(
  @SerializedName("id")
  val id: Int?,
  @SerializedName("value")
  val value: String?,
  @SerializedName("icon")
  val icon: String?,
)
