/*
 * Carries in-ride progress: distance, ride and wait times, last log id, balance, and a reset flag
 * defaulting to false.
 */
package xyz.be.model

data class UpdateInRideData(
    val flag: Int,
    val totalDistance: Double,
    val rideTime: Long,
    val waitTime: Long,
    val lastLogId: Int,
    val jugnooBalance: Double,
    val isReset: Boolean = false
)
