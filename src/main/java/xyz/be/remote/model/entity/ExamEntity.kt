/*
 * Carries Gson's reading of the passed key, which is null when the key is absent.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class ExamEntity(
    @SerializedName("passed") val passed: Boolean?
) : BaseEntity()
