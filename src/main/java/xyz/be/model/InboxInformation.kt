/*
 * Inbox message counts, total and unread.
 */
package xyz.be.model

data class InboxInformation(
    val total: Int,
    val unread: Int
)
