/*
 * Holds optional cancellation reasons and an optional cancellation note; either may be null.
 */
package xyz.be.model.schedule

import xyz.be.model.Reason

data class ScheduleLocaleTexts(
    val cancellationReasons: List<Reason>?,
    val cancellationNote: String?
)
