/*
 * Gson model for a reminder payload read from the keys flag, title, message and event_name.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * flag is the only nullable property; the three text properties are non-null Strings with
 * defaults.
 */
data class ReminderNotification(
    @SerializedName("flag")
    val flag: Int?,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("message")
    val message: String = "",

    @SerializedName("event_name")
    val eventName: String = ""

)
