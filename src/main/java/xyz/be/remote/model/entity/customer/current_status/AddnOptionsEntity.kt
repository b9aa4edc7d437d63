/*
 * Gson-mapped option with an enable flag and a nested offline entity; both fields are declared
 * non-nullable.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class AddnOptionsEntity(
  @SerializedName("is_enable")
  val isEnable: Boolean,
  @SerializedName("offline")
  val offline: AddnOptionsOfflineEntity,
)
