/*
 * Reads and writes one Long request time in UserCache under a single fixed key.
 */
package xyz.be.driver.app.user

import xyz.be.core.user.UserCache

fun UserCache.getPerfectRideRequestTime(): Long {
    try {
        val requestTime = get("pride_request_time")
        // Any stored Number is turned into a Long, so 1.9 gives 1; a missing or non-numeric value
        // throws and 0 is returned.
        return (requestTime as Number).toLong()
    } catch (e: Exception) {
        return 0L
    }
}

fun UserCache.storePerfectTimeRequest(time: Long) {
    put("pride_request_time", time)
}
