/*
 * Immutable fare line item holding a raw Double value, optional preformatted text and display
 * flags.
 */
package xyz.be.model

data class FareDetailItems(
    val itemKey: String,
    val text: String,
    val value: Double,
    val icon: String,
    val isSub: Boolean,
    val hideOnEmpty: Boolean,
    val formattedValue: String,
    val formatted: Boolean
)
