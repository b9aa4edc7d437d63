/*
 * Mutable selectable option pairing display text and a fixed numeric value.
 */
package xyz.be.model

data class WaitingTime(
    var text: String,
    val value: Long,
    var isSelected: Boolean
)
