/*
 * Gson model for a reminder popup that holds its text, its actions and an auto-close delay in
 * seconds.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key auto_closed_time_in_seconds maps to timeInSeconds; null means the key was absent.
 */
class ContactRemindingPopupEntity(
    @SerializedName("type")
    val type: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("auto_closed_time_in_seconds")
    val timeInSeconds: Int?,
    @SerializedName("actions")
    val actions: List<ContactRemindingActionEntity>?,
)
