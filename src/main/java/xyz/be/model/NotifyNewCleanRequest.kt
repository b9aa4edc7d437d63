/*
 * Immutable payload of a flag, request count, two messages and show switch.
 */
package xyz.be.model

data class NotifyNewCleanRequest(
        val flag: Int,
        val totalRequest: Int,
        val message: String,
        val notificationMessage: String,
        val isShow: Boolean
)
