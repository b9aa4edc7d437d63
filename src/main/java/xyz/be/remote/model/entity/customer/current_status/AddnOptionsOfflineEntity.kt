/*
 * Offline option data read by Gson: a non-nullable enable flag and a text string.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class AddnOptionsOfflineEntity(
  @SerializedName("is_enable")
  val isEnable: Boolean,
  @SerializedName("text")
  val text: String,
)
