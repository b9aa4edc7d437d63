/*
 * Holds one suggestion's value, label and text; its selection flag uses the camelCase key
 * isSelected, not snake_case.
 */
package xyz.be.remote.model.entity.service_configuration

import com.google.gson.annotations.SerializedName

data class SuggestionEntity(
    @SerializedName("value")
    var value: Long?,
    @SerializedName("label")
    var label: String?,
    @SerializedName("text")
    var text: String?,
    @SerializedName("isSelected")
    var isSelected: Boolean?
)
