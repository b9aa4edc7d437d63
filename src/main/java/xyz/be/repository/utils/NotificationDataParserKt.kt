/*
 * Parses notification payload JSON strings with Gson into remote entities, and for most of them
 * maps the entity straight to a domain model through the mapping extensions. Each call builds its
 * own Gson instance, so the functions share no state and can be called in any order. Malformed
 * JSON makes Gson throw. A null parse result stays null through the safe call and is never mapped.
 */
package xyz.be.repository.utils

import com.google.gson.Gson
import xyz.be.model.BlockServiceInformation
import xyz.be.model.CancelRideInfo
import xyz.be.model.CashCollectingInformation
import xyz.be.model.ChatMessage
import xyz.be.model.ChatSupportInformation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.DriverLendingInformation
import xyz.be.model.MessageRideInfo
import xyz.be.model.RedDotInformation
import xyz.be.model.RequestRideInfo
import xyz.be.model.ScheduledRideInfo
import xyz.be.model.TipInformation
import xyz.be.remote.model.entity.AccountBlockedEntity
import xyz.be.remote.model.entity.BlockServiceEntity
import xyz.be.remote.model.entity.ChangePickUpInformation
import xyz.be.remote.model.entity.ChatMessageEntity
import xyz.be.remote.model.entity.ChatSupportNotificationEntity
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
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.mapToRedDotDomain
import xyz.be.repository.mapping.mappingChatModel
import xyz.be.repository.mapping.mappingTipModel

fun String.mappingChatMessage(): ChatMessage? =
    Gson().fromJson(this, ChatMessageEntity::class.java)?.mappingChatModel()

/**
 * Returns the Gson entity unmapped and with no declared type, as parseToReminderNotification and
 * parseToChangePickUpInformation also do.
 */
fun String.parseToInboxNotification() = Gson().fromJson(this, InboxNotificationEntity::class.java)

fun String.parseToReminderNotification() = Gson().fromJson(this, ReminderNotification::class.java)

/**
 * Generic form of the parsers below. The caller passes the entity class and a mapping lambda that
 * takes the entity as receiver. The result is null when either the parse or the lambda yields
 * null.
 */
fun <T, R> String.parseEntityToDomain(clazz: Class<out T>, invoke: T.() -> R?) =
    Gson().fromJson(this, clazz)
        ?.let { invoke(it) }

fun String.parseToChangePickUpInformation() =
    Gson().fromJson(this, ChangePickUpInformation::class.java)

/**
 * Reads the payload as an AccountBlockedEntity, whose mapToDomain produces the highlighted display
 * message.
 */
fun String.parseToDisplayMessageWithHighlight(): DisplayMessageWithHighlight? =
    Gson().fromJson(this, AccountBlockedEntity::class.java)?.mapToDomain()

/**
 * This parser and four others read the same CustomerInfoNotificationEntity shape. They differ only
 * in which collect or map extension builds the result.
 */
fun String.parseToCancelRideInfo(): CancelRideInfo? =
    Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.collectCancelRideInfo()

fun String.parseToScheduledRideInfo(): ScheduledRideInfo? =
    Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.collectScheduledRideInfo()

fun String.parseToRequestRideInfo(): RequestRideInfo? =
    Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.collectRequestRideInfo()

fun String.parseToRedDotInformation(): RedDotInformation? =
    Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.mapToRedDotDomain()

fun String.parseToBlockService(): BlockServiceInformation? =
    Gson().fromJson(this, BlockServiceEntity::class.java)?.mapToDomain()

fun String.parseToMessageRideInfo(): MessageRideInfo? =
    Gson().fromJson(this, CustomerInfoNotificationEntity::class.java)?.collectMessageRideInfo()

fun String.parseToTipInformation(): TipInformation? =
    Gson().fromJson(this, TipInformationEntity::class.java)?.mappingTipModel()

fun String.parseToChatSupportInformation(): ChatSupportInformation? =
    Gson().fromJson(this, ChatSupportNotificationEntity::class.java)?.mapToDomain()

fun String.parseToCashCollecting(): CashCollectingInformation? =
    Gson().fromJson(this, CashCollectingEntity::class.java)?.mapToDomain()

/**
 * Parses the lending payload and maps it through the DriverLendingEntity overload of mapToDomain.
 */
fun String.parseToDriverLending(): DriverLendingInformation? =
    Gson().fromJson(this, DriverLendingEntity::class.java)?.mapToDomain()
