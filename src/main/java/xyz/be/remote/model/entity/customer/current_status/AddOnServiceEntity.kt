/*
 * Gson-mapped add-on service data: a duration as a string and as an Int count of seconds, plus a
 * nullable item list.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

data class AddOnServiceEntity(
  @SerializedName("formatted_duration")
  val formattedDuration: String?,
  @SerializedName("duration_in_seconds")
  val durationInSeconds: Int?,
  @SerializedName("items")
  val items: List<AddOnServiceItemEntity>?,
)
