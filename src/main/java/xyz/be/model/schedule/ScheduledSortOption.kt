package xyz.be.model.schedule

/**
 * Mutable sort option in a ScheduledSortType group, with separate selection and enable flags.
 */
data class ScheduledSortOption(
    var id: Int,
    var groupType: ScheduledSortType,
    var optionName: String,
    var optionValue: String,
    var isSelected: Boolean,
    var enable: Boolean,
)
