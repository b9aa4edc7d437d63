/*
 * Holds a numbered, titled group whose items Gson builds from a nested JSON array of add-on
 * services.
 */
package xyz.be.remote.model.entity.service_configuration

import com.google.gson.annotations.SerializedName

data class AddOnServiceGroupEntity(
    @SerializedName("group")
    var group: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("items")
    var items: List<AddOnServiceEntity>?
)
