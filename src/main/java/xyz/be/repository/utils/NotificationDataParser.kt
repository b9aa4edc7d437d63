/*
 * Turns JSON notification payloads into app models. Each String extension builds a new Gson,
 * deserializes the text into one remote entity class and, for most of them, passes a non-null
 * result to a mapping function from the repository mapping package. Gson yields null for empty
 * input, so the safe-call skips mapping and the caller gets null. Malformed JSON throws from Gson
 * and is not caught here. Several parsers read the same payload class and differ only in the
 * mapper they apply, so one payload can feed several models.
 */
package xyz.be.repository.utils

import com.google.gson.Gson
import xyz.be.model.BeNowMatchingInfo
import xyz.be.model.BlockServiceInformation
import xyz.be.model.CancelRideInfo
import xyz.be.model.CashCollectingInformation
import xyz.be.model.ChatMessage
import xyz.be.model.ChatSupportInformation
import xyz.be.model.CleanUpdateNoteInfo
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.DriverLendingInformation
import xyz.be.model.MessageRideInfo
import xyz.be.model.RedDotInformation
import xyz.be.model.RequestRideInfo
import xyz.be.model.ScheduledRideInfo
import xyz.be.model.TipInformation
import xyz.be.model.schedule.ScheduleReminderInformation
import xyz.be.remote.model.entity.AccountBlockedEntity
import xyz.be.remote.model.entity.BeNowMatchingEntity
import xyz.be.remote.model.entity.BlockServiceEntity
import xyz.be.remote.model.entity.ChangePickUpInformation
import xyz.be.remote.model.entity.ChatMessageEntity
import xyz.be.remote.model.entity.ChatSupportNotificationEntity
import xyz.be.remote.model.entity.CleanUpdateNoteEntity
import xyz.be.remote.model.entity.CustomerInfoNotificationEntity
import xyz.be.remote.model.entity.InboxNotificationEntity
import xyz.be.remote.model.entity.ReminderNotification
import xyz.be.remote.model.entity.TipInformationEntity
import xyz.be.remote.model.entity.cash_collecting.CashCollectingEntity
import xyz.be.remote.model.entity.driver_lending.DriverLendingEntity
import xyz.be.repository.mapping.collectCancelRideInfo
import xyz.be.repository.mapping.collectMessageRideInfo
import xyz.be.repository.mapping.collectRequestRideInfo
import xyz.be.repository.mapping.collectScheduledRideInfo
import xyz.be.repository.mapping.mapToBeNowMatchingInfo
import xyz.be.repository.mapping.mapToCleanUpdateNoteInfo
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.mapToRedDotDomain
import xyz.be.repository.mapping.mapToScheduleReminderInfo
import xyz.be.repository.mapping.mappingChatModel
import xyz.be.repository.mapping.mappingTipModel

/**
 * Chat payloads go through mappingChatModel, and an empty string returns null rather than an empty
 * message.
 */
fun String.mappingChatMessage(): ChatMessage? {
    return Gson().fromJson(this, ChatMessageEntity::class.java)?.let { mappingChatModel(it) }
}

/**
 * Generic form of the parsers below: the caller supplies the entity class and the mapper. invoke
 * runs only when Gson produced a value, so the result is null for empty input.
 */
inline fun <reified T, reified R> String.parseEntityToDomain(clazz: Class<out T>, invoke: (T) -> R): R? {
    val data: T? = Gson().fromJson(this, clazz)
    return data?.let { invoke(it) }
}

fun String.parseToBeNowMatchingInfo(): BeNowMatchingInfo? {
    return Gson().fromJson(this, BeNowMatchingEntity::class.java)?.let { mapToBeNowMatchingInfo(it) }
}

fun String.parseToBlockService(): BlockServiceInformation? {
    return Gson().fromJson(this, BlockServiceEntity::class.java)?.let { mapToDomain(it) }
}

fun String.parseToCancelRideInfo(): CancelRideInfo? {
    // Shares CustomerInfoNotificationEntity with the message, red-dot, request and scheduled-ride
    // parsers; only the collect or map function decides which fields are kept.
    return Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.let { collectCancelRideInfo(it) }
}

fun String.parseToCashCollecting(): CashCollectingInformation? {
    return Gson().fromJson(this, CashCollectingEntity::class.java)?.let { mapToDomain(it) }
}

/**
 * Returns the raw entity with no mapping. With no declared return type, the Gson result keeps a
 * platform type, so callers must handle null themselves.
 */
fun String.parseToChangePickUpInformation() =
    Gson().fromJson(this, ChangePickUpInformation::class.java)

fun String.parseToChatSupportInformation(): ChatSupportInformation? {
    return Gson().fromJson(this, ChatSupportNotificationEntity::class.java)?.let { mapToDomain(it) }
}

fun String.parseToCleanUpdateNoteInfo(): CleanUpdateNoteInfo? {
    return Gson().fromJson(this, CleanUpdateNoteEntity::class.java)?.let { mapToCleanUpdateNoteInfo(it) }
}

fun String.parseToDisplayMessageWithHighlight(): DisplayMessageWithHighlight? {
    // An account-blocked payload maps to a highlighted display message through the mapToDomain
    // overload chosen by the entity's type.
    return Gson().fromJson(this, AccountBlockedEntity::class.java)?.let { mapToDomain(it) }
}

fun String.parseToDriverLending(): DriverLendingInformation? {
    return Gson().fromJson(this, DriverLendingEntity::class.java)?.let { mapToDomain(it) }
}

fun String.parseToInboxNotification() =
    Gson().fromJson(this, InboxNotificationEntity::class.java)

fun String.parseToMessageRideInfo(): MessageRideInfo? {
    return Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.let { collectMessageRideInfo(it) }
}

fun String.parseToRedDotInformation(): RedDotInformation? {
    return Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.let { mapToRedDotDomain(it) }
}

fun String.parseToReminderNotification() =
    Gson().fromJson(this, ReminderNotification::class.java)

fun String.parseToRequestRideInfo(): RequestRideInfo? {
    return Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.let { collectRequestRideInfo(it) }
}

fun String.parseToScheduleReminderInfo(): ScheduleReminderInformation? {
    // Reads the same ReminderNotification class as parseToReminderNotification, but returns the
    // mapped schedule reminder instead of the raw entity.
    return Gson().fromJson(this, ReminderNotification::class.java)?.let { mapToScheduleReminderInfo(it) }
}

fun String.parseToScheduledRideInfo(): ScheduledRideInfo? {
    return Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.let { collectScheduledRideInfo(it) }
}

fun String.parseToTipInformation(): TipInformation? {
    return Gson().fromJson(this, TipInformationEntity::class.java)?.let { mappingTipModel(it) }
}
