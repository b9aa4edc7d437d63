package xyz.be.driver.notification

/**
 * Delivery channel of a message; its name appears in logs and tracking.
 */
enum class MessagingSource {
    FCM,
    SSE
}
