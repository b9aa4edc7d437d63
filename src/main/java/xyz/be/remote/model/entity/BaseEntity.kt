/*
 * Status fields shared by the entities that extend it. All default to null, so subclasses can call
 * the no-argument constructor.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

open class BaseEntity(
    @SerializedName("flag") val flag : Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("log") val log : String? = null
)
