/*
 * Gson-mapped record of one face check result, with a history id, pass and limit markers, a status
 * code and optional content text.
 */
package xyz.be.remote.model.entity.faceRecognize

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

/**
 * Gson does not enforce Kotlin non-null types, so absent keys leave the Int fields at 0 and
 * isLimit false.
 */
data class FaceRecognizeHistoryEntity(

    @SerializedName("checking_history_id")
    val checkingHistoryId: Int,

    @SerializedName("is_passed")
    val isPassed: Int,

    @SerializedName("is_limit")
    val isLimit: Boolean,

    @SerializedName("status")
    val status: Int,

    @SerializedName("content")
    val content: String?

) : BaseEntity()
