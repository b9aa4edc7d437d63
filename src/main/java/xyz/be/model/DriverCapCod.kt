/*
 * Pairs a capacity value with a list of waiting-time suggestions.
 */
package xyz.be.model

data class DriverCapCod(
    val capacity: Long,
    val suggestions: List<WaitingTime>
)
