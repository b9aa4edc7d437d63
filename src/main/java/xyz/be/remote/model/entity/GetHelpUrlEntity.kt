/*
 * Holds the help page URL, read from the response's nullable data field.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class GetHelpUrlEntity(
    @SerializedName("data")
    val data: String?
) : BaseEntity()
