/*
 * Groups one filter option and a list of sort options, both of type ScheduleSortOptionEntity.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

class ScheduleCleanOptionsEntity(
    @SerializedName("filter_option")
    val filterOption: ScheduleSortOptionEntity?,
    @SerializedName("sort_options")
    val sortOptions: List<ScheduleSortOptionEntity>?
)
