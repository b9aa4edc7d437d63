/*
 * Wraps one exam result, which Gson reads from the JSON key result.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class TestResultEntity(
    @SerializedName("result")
    val result: ExamEntity?,
) : BaseEntity()
