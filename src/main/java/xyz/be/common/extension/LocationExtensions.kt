/*
 * Six decimals with a dot separator, whatever the device locale.
 */
package xyz.be.common.extension

import java.util.Locale

fun Double.formatLocation(): String = String.format(Locale.ENGLISH, "%.6f", this)
