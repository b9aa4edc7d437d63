/*
 * Ids and names of NotificationCenter's high and low importance channels; the silent pair stays
 * internal to the module.
 */
@file:JvmName("NotificationCenterKt")

package xyz.be.common.notification

const val IMPORTANT_CHANNEL_ID = "important_updates_channel"

const val IMPORTANT_CHANNEL_NAME = "Important Updates"

internal const val SILENT_CHANNEL_ID = "silent_updates_channel"

internal const val SILENT_CHANNEL_NAME = "Silent Updates"
