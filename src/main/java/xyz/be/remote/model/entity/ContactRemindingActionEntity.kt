/*
 * One popup action, with its type and label kept as raw strings.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class ContactRemindingActionEntity(
    @SerializedName("type")
    val type: String?,
    @SerializedName("label")
    val label: String?,
)
