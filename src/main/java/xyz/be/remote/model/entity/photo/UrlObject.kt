/*
 * Nests a Url under the key urls, so each entry's link is urls.original.
 */
package xyz.be.remote.model.entity.photo

import com.google.gson.annotations.SerializedName

data class UrlObject(
    @SerializedName("urls")
    val urls:Url
)
