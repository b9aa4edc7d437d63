/*
 * Immutable demand heat map settings: an enable flag, a list of estimate times, and title and note
 * texts.
 */
package xyz.be.core.user

class UserDemandHeatMapConfig(
    val isEnable: Boolean = false,
    val listEstimateTimes: List<Int> = emptyList(),
    val availableServicesTitle: String = "",
    val availableServicesNote: String = "",
    val allServicesTitle: String = "",
    val allServicesNote: String = ""
)
