/*
 * Maps deep link hosts and paths to web routes; unmapped keys such as WEB return null.
 */
package xyz.be.common.utils

object WebViewDict {
    val paths = hashMapOf(
        DeepLinkHost.EARNING to "/driver-earning",
        DeepLinkHost.INCENTIVE to "/driver-incentive",
        DeepLinkPath.DAY to "/driver-statement",
        DeepLinkPath.TRIP to "/trip-detail",
    )
}
