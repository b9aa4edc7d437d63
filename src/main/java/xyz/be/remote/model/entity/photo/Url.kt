/*
 * Wraps one image link under the JSON key original.
 */
package xyz.be.remote.model.entity.photo

import com.google.gson.annotations.SerializedName

data class Url(
    @SerializedName("original")
    val original:String
)
