/*
 * Mutable holder of unread counts for total, important and warning; each may be null.
 */
package xyz.be.model

data class InboxCountUnRead(
    var total: Int?,
    var important: Int?,
    var warning: Int?
)
