/*
 * Clears the shared unread-message count by setting it to zero.
 */
package xyz.be.common.utils

import xyz.be.share.CommonSharedPref

fun CommonSharedPref.markChatAsRead(engagementId: String) {
    countMessageStatus = 0
}
