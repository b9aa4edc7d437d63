/*
 * Exposes USLLog's toString as a reusable function value.
 */
package xyz.be.repository

import xyz.be.model.USLLog

object UslLogToStringFunction : (USLLog) -> String {
    override fun invoke(log: USLLog): String {
        return log.toString()
    }
}
