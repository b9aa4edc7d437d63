/*
 * Serializable settings the delegate supplies: identifiers, app type, locale and notification
 * config.
 */
package xyz.be.be_call

import java.io.Serializable

class BeCallEnvironment(
    val flavor: String,
    val clientId: String,
    val appType: BeCallAppType,
    val locale: String,
    val notificationConfig: BeCallNotificationConfig,
) : Serializable
