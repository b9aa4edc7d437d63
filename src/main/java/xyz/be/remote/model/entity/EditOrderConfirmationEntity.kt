/*
 * Wraps one optional string decoded from the JSON content key.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class EditOrderConfirmationEntity(
    @SerializedName("content")
    val content: String?
): BaseEntity()
