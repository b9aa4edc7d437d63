/*
 * Holds an optional filter option and a nullable list of sort options that defaults to empty.
 */
package xyz.be.model.schedule

data class ScheduledCleanOptions(
    var filterOption: ScheduledSortOption? = null,
    var sortOptions: List<ScheduledSortOption>? = emptyList()
)
