/*
 * Read-only bundle of tokens, device, locale, login type and app and OS versions that describe one
 * client.
 */
package xyz.be.remote

class ClientInfo(
    val accessToken: String,
    val deviceToken: String,
    val operatorToken: String,
    val clientId: String,
    val locale: String,
    val deviceType: String,
    val deviceName: String,
    val loginType: Int,
    val appVersionName: String,
    val appVersionCode: Int,
    val osVersionCode: Int,
)
