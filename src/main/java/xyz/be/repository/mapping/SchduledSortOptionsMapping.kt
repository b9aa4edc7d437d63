/*
 * Converts schedule filter and sort options into models. One stored value is passed down to every
 * option, so the saved selection replaces the server's selection flags.
 */
package xyz.be.repository.mapping

import xyz.be.model.schedule.ScheduledCleanOptions
import xyz.be.model.schedule.ScheduledSortOption
import xyz.be.model.schedule.ScheduledSortType
import xyz.be.remote.model.entity.scheduleBooking.ScheduleCleanOptionsEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleSortOptionEntity

/**
 * A missing filter option stays null, while missing sort options become an empty list.
 */
fun ScheduleCleanOptionsEntity.mapToScheduledOptions(storageValue: String): ScheduledCleanOptions {
    return ScheduledCleanOptions(
        filterOption = filterOption?.mapToScheduledSortOption(storageValue),
        sortOptions = sortOptions?.map { it.mapToScheduledSortOption(storageValue) }
            ?: listOf()
    )
}

fun ScheduleSortOptionEntity.mapToScheduledSortOption(storageValue: String): ScheduledSortOption {
    val type = ScheduledSortType.find(this.groupType)
    // A non-empty stored value overrides the server flag. With "price" stored, only the option
    // whose optionValue is "price" is selected. An empty one falls back to isSelected, or false.
    val isSelected = if (storageValue.isNotEmpty()) {
        this.optionValue == storageValue
    } else {
        this.isSelected ?: false
    }
    return ScheduledSortOption(
        id = id ?: 0,
        groupType = type,
        optionName = optionName.orEmpty(),
        optionValue = optionValue.orEmpty(),
        isSelected = isSelected,
        enable = enable ?: false
    )
}
