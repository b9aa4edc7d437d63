/*
 * Names the analytics targets AnalyticsDelegate uses when no list is given.
 */
package xyz.be.common.utils

object AnalyticsPlatform {
    const val Firebase = "Firebase"
    const val Insider = "Insider"

    fun toList(): List<String> = listOf(
        Insider,
        Firebase,
    )
}
