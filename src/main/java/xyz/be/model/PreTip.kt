/*
 * Groups a numeric flag with display texts, a deeplink and popup texts.
 */
package xyz.be.model

/**
 * As a plain class, not a data class, two instances are equal only by identity.
 */
class PreTip(
    val flag: Int,
    val message: String,
    val title: String,
    val deeplink: String,
    val popupTitle: String,
    val popupMessage: String,
)
