/*
 * Gson fills a checked item's id, key, boolean result, success and failure messages and
 * description, extending BaseEntity.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Properties are declared non-null, but Gson does not enforce Kotlin nullability, so absent JSON
 * fields can still arrive as null.
 */
data class ItemCheckEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: Boolean,
    @SerializedName("success_message") val successMessage: String,
    @SerializedName("failed_message") val failedMessage: String,
    @SerializedName("description") val description: String
) : BaseEntity()
