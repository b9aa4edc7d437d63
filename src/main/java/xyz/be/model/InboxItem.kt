/*
 * Mutable inbox entry whose read state, push type and label are Int codes and whose creation time
 * is a String.
 */
package xyz.be.model

data class InboxItem(
    var isRead: Int,
    var pushType: Int,
    var id: Int,
    var campaignId: Long,
    var label: Int,
    var title: String,
    var message: String,
    var subTitle: String,
    var createdAt: String
)
