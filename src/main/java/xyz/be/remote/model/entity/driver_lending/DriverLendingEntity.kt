/*
 * Gson-mapped message holding a title, text, flag, deep link and registration id, all nullable
 * strings.
 */
package xyz.be.remote.model.entity.driver_lending

import com.google.gson.annotations.SerializedName

/**
 * A plain class, not a data class, so it gets no generated equals, hashCode or copy.
 */
class DriverLendingEntity(
    @SerializedName("message")
    val message: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("flag")
    val flag: String?,

    @SerializedName("deep_link")
    val deepLink: String?,

    @SerializedName("registration_id")
    val registrationId: String?,
)
