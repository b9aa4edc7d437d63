/*
 * Converts the remote CurrentUserStatusDTO into a CurrentUserStatusEntity in one pass. Each nested
 * object is rebuilt only when its source is present. Missing values are replaced with defaults, so
 * most fields of the entity are non-null.
 */
package xyz.be.repository.mapping

import xyz.be.remote.model.entity.customer.current_status.CurrentUserStatusDTO
import xyz.be.repository.entity.CancelReasonEntity
import xyz.be.repository.entity.CurrentUserStatusEntity
import xyz.be.repository.entity.EndedEngagementEntity
import xyz.be.repository.entity.LocaleTextsEntity

/**
 * Absent lists become empty and absent strings become "", but endedEngagementInfo and
 * localeTexts stay null when their source is missing. updatedEngagementInfo keeps only the first
 * lastEngagementInfo entry, null when that list is null or empty.
 */
fun CurrentUserStatusDTO.toEntity(): CurrentUserStatusEntity {
    // scheduledBookingIds keeps only the bookingId of each upcoming booking, in the order
    // received. perfectRideInfo is copied through unchanged.
    return CurrentUserStatusEntity(
        scheduledBookingIds = this.upcomingScheduledBookings?.map { it.bookingId } ?: emptyList(),
        perfectRideEngagementInfo = this.perfectRideInfo,
        updatedEngagementInfo = lastEngagementInfo?.firstOrNull(),
        endedEngagementInfo = this.endedEngagementInfo?.let { EndedEngagementEntity(it.engagementId, it.driverId, it.status) },
        localeTexts = this.localeTexts?.let { item ->
            LocaleTextsEntity(
                newFoodCancelReasons = item.newFoodCancelReasons?.map {
                    // For each new-food cancel reason, a missing flag becomes false and missing
                    // text becomes an empty string. The other four reason lists are copied as
                    // whole lists, without mapping their elements.
                    CancelReasonEntity(
                        isRequirePhoto = it.isRequirePhoto ?: false,
                        isRetryDispatch = it.isRetryDispatch ?: false,
                        message = it.message ?: "",
                        reason = it.reason ?: ""
                    )
                } ?: emptyList(),
                cancellationReasons = item.cancellationReasons ?: emptyList(),
                deliveryCancelReasons = item.deliveryCancelReasons ?: emptyList(),
                deliveryFailedReasons = item.deliveryFailedReasons ?: emptyList(),
                deleteAccountReasons = item.deleteAccountReasons ?: emptyList(),
                chatMessageWhenAcceptedRide = item.chatMessageWhenAcceptedRide ?: ""
            )
        }
    )
}
