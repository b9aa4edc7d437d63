/*
 * Holds one nullable url string that Gson fills from the JSON key "url".
 */
package xyz.be.remote.model.entity.contract

import com.google.gson.annotations.SerializedName

data class ContractResultEntity(
  @SerializedName("url")
  val url: String?,
)
