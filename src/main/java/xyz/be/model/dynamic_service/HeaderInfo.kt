/*
 * Immutable header numbers and a dynamic-UI flag, compared by value as a data class.
 */
package xyz.be.model.dynamic_service

data class HeaderInfo(
    val flag: Int,
    val dynamicUi: Boolean,
    val sessionId: Int,
    val engagementId: Int,
    val rideType: Int
)
