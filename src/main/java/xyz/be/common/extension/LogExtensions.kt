/*
 * Logs a value as "prefix= value" under tag and returns it for chaining.
 */
package xyz.be.common.extension

import xyz.be.common.utils.Log

fun <T : Any> T.logE(tag: String = "LOG", prefix: String = ""): T {
	Log.e(tag, "$prefix= $this")
	return this
}
