/*
 * Gson model holding a single nullable integer flag.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Plain class, so unlike its data-class siblings it compares by reference.
 */
class NotificationEntity(
    @SerializedName("flag")
    val flag: Int?
)
