/*
 * Formats a point value; when conversion is enabled, 12.9 becomes "12".
 */
package xyz.be.common.extension

fun Double.formatIncentivePoint(enableConvert: Boolean): String {
    return if (enableConvert) this.toInt().toString() else this.toString()
}
