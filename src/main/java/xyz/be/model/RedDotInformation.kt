package xyz.be.model

/**
 * Not a data class, so instances compare by identity rather than fields.
 */
class RedDotInformation(
    val engagementId: Int,
    val lat: Double,
    val lng: Double
)
