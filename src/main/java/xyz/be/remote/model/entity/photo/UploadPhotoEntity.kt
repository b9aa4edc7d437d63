/*
 * Pairs an optional service name with a mutable list of UrlObject entries.
 */
package xyz.be.remote.model.entity.photo

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class UploadPhotoEntity(
    @SerializedName("service")
    val service: String?,

    @SerializedName("list_urls")
    val urls: MutableList<UrlObject>

) : BaseEntity()
