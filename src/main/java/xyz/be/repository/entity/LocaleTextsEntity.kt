/*
 * Holds localized reason lists and one chat text, each defaulting to empty so that a missing field
 * yields an empty list or an empty string.
 */
package xyz.be.repository.entity

data class LocaleTextsEntity(
    val newFoodCancelReasons: List<CancelReasonEntity> = emptyList(),

    val cancellationReasons: List<String> = emptyList(),
    val deliveryCancelReasons: List<String> = emptyList(),
    val deliveryFailedReasons: List<String> = emptyList(),
    val deleteAccountReasons: List<String> = emptyList(),
    val chatMessageWhenAcceptedRide: String = "",

)
