/*
 * Maps one add-on service JSON object to properties through Gson using each SerializedName key;
 * every field is a nullable var, so absent keys stay null.
 */
package xyz.be.remote.model.entity.service_configuration

import com.google.gson.annotations.SerializedName

data class AddOnServiceEntity(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("test_id")
    var testId: Int?,
    @SerializedName("city_service_id")
    var cityServiceId: Int?,
    @SerializedName("is_enabled")
    var isEnabled: Boolean?,
    @SerializedName("is_selected")
    var isSelected: Boolean?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("description")
    var description: String?

)
