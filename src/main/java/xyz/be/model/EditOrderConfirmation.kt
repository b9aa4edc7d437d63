/*
 * Wraps a single nullable text value in a data class.
 */
package xyz.be.model

data class EditOrderConfirmation(
    val content: String?
)
