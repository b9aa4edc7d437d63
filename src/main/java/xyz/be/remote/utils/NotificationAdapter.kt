/*
 * Holds lazily created Moshi JSON adapters for notification, chat, tip, login and block-service
 * entities. They all share one Moshi instance, which is built the first time any adapter is read.
 * Each adapter is created once on its own first use and then reused, so callers can parse payloads
 * without rebuilding Moshi.
 */
package xyz.be.remote.utils

import com.squareup.moshi.Moshi

import xyz.be.remote.model.entity.BlockServiceEntity
import xyz.be.remote.model.entity.ChatMessageEntity
import xyz.be.remote.model.entity.ChatSupportNotificationEntity
import xyz.be.remote.model.entity.CustomerInfoNotificationEntity
import xyz.be.remote.model.entity.FreeCallNotificationEntity
import xyz.be.remote.model.entity.InboxNotificationEntity
import xyz.be.remote.model.entity.NotificationEntity
import xyz.be.remote.model.entity.StringeeNotificationEntity
import xyz.be.remote.model.entity.TipInformationEntity
import xyz.be.remote.model.entity.login.LoginEntity

/**
 * Private, so the adapters below are the only way to reach this instance; no custom adapters are
 * registered on it.
 */
private val moshi by lazy {
    Moshi.Builder().build()
}
/**
 * Like every adapter here, lazy runs in its default synchronized mode, so concurrent first reads
 * still create only one adapter.
 */
val notificationAdapter by lazy {
    moshi.adapter(NotificationEntity::class.java)
}

val inboxNotificationAdapter by lazy {
    moshi.adapter(InboxNotificationEntity::class.java)
}

val customerInfoNotificationAdapter by lazy {
    moshi.adapter(CustomerInfoNotificationEntity::class.java)
}

val notificationStringeeAdapter by lazy {
    moshi.adapter(StringeeNotificationEntity::class.java)
}

val notificationFreeCallAdapter by lazy {
    moshi.adapter(FreeCallNotificationEntity::class.java)
}

val chatMessageAdapter by lazy {
    moshi.adapter(ChatMessageEntity::class.java)
}

val tipInformationAdapter by lazy {
    moshi.adapter(TipInformationEntity::class.java)
}

val chatSupportAdapter by lazy {
    moshi.adapter(ChatSupportNotificationEntity::class.java)
}

val loginAdapter by lazy {
    moshi.adapter(LoginEntity::class.java)
}

val blockServiceAdapter by lazy {
    moshi.adapter(BlockServiceEntity::class.java)
}
