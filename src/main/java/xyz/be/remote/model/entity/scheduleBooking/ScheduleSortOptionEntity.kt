/*
 * Describes one filter or sort choice parsed from JSON, with its group, display name, value, and
 * nullable selected and enable flags.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

class ScheduleSortOptionEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("group_type")
    val groupType: String?,
    @SerializedName("option_name")
    val optionName: String?,
    @SerializedName("option_value")
    val optionValue: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("enable")
    val enable: Boolean?
)
