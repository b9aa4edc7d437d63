package xyz.be.repository.mapping

import xyz.be.model.InboxInformation
import xyz.be.remote.model.entity.InboxEntity

/**
 * Missing counts become 0, so neither field is ever null.
 */
fun InboxEntity.mapToInbox():InboxInformation {
    return InboxInformation(
        total ?: 0,
        unread ?: 0
    )
}
