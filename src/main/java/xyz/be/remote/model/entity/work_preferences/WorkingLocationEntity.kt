/*
 * Id and name pair from JSON, used for both offered and driver locations.
 */
package xyz.be.remote.model.entity.work_preferences

import com.google.gson.annotations.SerializedName

data class WorkingLocationEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?
)
