/*
 * Mutable holder for a real and a limited speed, each with its own note.
 */
package xyz.be.model

data class SpeedLimitedData(
    var isLimitedSpeed: Boolean,
    var realSpeed: Double,
    var limitedSpeed: Double,
    var limitedSpeedNote: String,
    var realSpeedNote: String
)
