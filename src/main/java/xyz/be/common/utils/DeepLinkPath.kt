/*
 * Path segments for deep links; TRIP and DAY are also keys in WebViewDict.
 */
package xyz.be.common.utils

object DeepLinkPath {
    const val TRIP = "/trip"
    const val HUB = "/hub"
    const val DAY = "/day"
    const val ONLINE = "/online"
    const val QR = "/qr"
}
