/*
 * Durations in milliseconds; the first two are shorter in the production flavor than in other
 * builds.
 */
package xyz.be.common.utils

object DefaultIntervalTime{
    val snackBarTime :Int = if (AppEnvironment.IS_PRO_FLAVOR) {
        5 * 1000
    } else {
        15 * 1000
    }

    val autoDismissTime :Int = if (AppEnvironment.IS_PRO_FLAVOR) {
        3 * 1000
    } else {
        15 * 1000
    }

    const val SafeClickInterval = 5_000L
    const val FraudSession = 5 * 60 * 1000L
}
