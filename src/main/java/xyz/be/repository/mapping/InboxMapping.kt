/*
 * Maps inbox responses to domain values, replacing missing counts and ids with 0 and missing text
 * with an empty string.
 */
package xyz.be.repository.mapping

import xyz.be.model.DriverInboxDetail
import xyz.be.model.DriverInboxKey
import xyz.be.model.InboxInformation
import xyz.be.model.InboxItem
import xyz.be.model.InboxLabel
import xyz.be.remote.model.entity.DriverInboxDetailEntity
import xyz.be.remote.model.entity.InboxEntity
import xyz.be.remote.model.entity.InboxItemEntity

fun InboxEntity.mapToInbox():InboxInformation {
    return InboxInformation(
        total ?: 0,
        unread ?: 0
    )
}

/**
 * A null pushes list gives an empty list rather than null.
 */
fun InboxEntity.mapToInboxItems(): List<InboxItem> = pushes?.map { it.mapToDomain() } ?: emptyList()

/**
 * A message with no label counts under every tab (TOTAL).
 */
fun InboxItemEntity.mapToDomain() = InboxItem(
    isRead ?: 0,
    pushType ?: 0,
    id ?: 0,
    campaignId ?: 0L,
    label ?: InboxLabel.TOTAL.value,
    title.orEmpty(),
    message.orEmpty(),
    subTitle.orEmpty(),
    createdAt.orEmpty()
)

/**
 * The key is null only when driverInboxKey is absent; a key with no campaign still wraps a null
 * campaign.
 */
fun DriverInboxDetailEntity.mapToDomain() =
    DriverInboxDetail(driverInboxKey?.let { DriverInboxKey(it.campaign?.mapToDomain()) })
