/*
 * Gson-mapped placement data: a nullable page number plus nullable Float fields read from the
 * width, height, x and y ratio keys.
 */
package xyz.be.remote.model.entity.contract

import com.google.gson.annotations.SerializedName

data class InstructionEntity(
  @SerializedName("page")
  val page: Int?,
  @SerializedName("width_ratio")
  val widthRatio: Float?,
  @SerializedName("height_ratio")
  val heightRatio: Float?,
  @SerializedName("x_ratio")
  val xRatio: Float?,
  @SerializedName("y_ratio")
  val yRatio: Float?,
)
