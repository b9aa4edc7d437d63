/*
 * Tells whether training courses exist and gives an optional login URL.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * containCourses is declared non-nullable, but loginUrl may be null.
 */
data class TrainingCourseEntity(
    @SerializedName("contain_courses")
    val containCourses: Boolean,
    @SerializedName("login_url")
    val loginUrl: String?
) : BaseEntity()
