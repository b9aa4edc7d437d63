/*
 * Gson fills this from a JSON response by matching each snake_case key to a nullable field,
 * leaving the field null when the key is absent.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class EnableAccountEntity(

    @SerializedName("image_note") val imageNote: String?,
    @SerializedName("popup") val popup: PopUpEntity?,
    @SerializedName("limit_android_kit") val limitAndroidKit: Int?,
    @SerializedName("use_android_kit") val useAndroidKit: Boolean?

) : BaseEntity()
