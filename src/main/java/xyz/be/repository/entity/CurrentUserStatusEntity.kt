/*
 * Bundles a user's current status: scheduled booking ids plus optional engagement and locale
 * details, each defaulting to empty or null.
 */
package xyz.be.repository.entity

import xyz.be.remote.model.entity.customer.current_status.last_engagement.LastEngagementInformation

data class CurrentUserStatusEntity(
    val scheduledBookingIds: List<Long> = listOf(),
    val perfectRideEngagementInfo : LastEngagementInformation? = null,
    val updatedEngagementInfo : LastEngagementInformation? = null,
    val endedEngagementInfo : EndedEngagementEntity? = null,
    val localeTexts : LocaleTextsEntity? = null
)
