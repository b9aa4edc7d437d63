/*
 * Holds an hour and minute pair, both defaulting to zero, with no range check.
 */
package xyz.be.new_core_ui.common

data class TimeState (
    val hour: Int = 0,
    val minute: Int = 0
)
