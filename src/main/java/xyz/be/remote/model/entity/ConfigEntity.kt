/*
 * Holds the SMS and voice countdown lists and limits that Gson fills from JSON. Any key the JSON
 * leaves out stays null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class ConfigEntity(
        @SerializedName("countDownSms") val countDownSms: List<Int>?,
        @SerializedName("countDownVoice") val countDownVoice: List<Int>?,
        @SerializedName("limitSms") val limitSms: Int?,
        @SerializedName("limitVoice") val limitVoice: Int?
)
