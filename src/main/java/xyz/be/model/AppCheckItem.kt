/*
 * Holds one check's outcome, with texts for success, failure and description.
 */
package xyz.be.model

data class AppCheckItem(
    val id: Int,
    val key: String,
    val isSuccess: Boolean,
    val successMessage: String,
    val failedMessage: String,
    val description: String
)
