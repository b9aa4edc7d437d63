/*
 * Single-method callback that receives an EngagementData; because it is a fun interface, callers
 * can pass a lambda.
 */
package xyz.be.core

import xyz.be.core.data.EngagementData

fun interface EngagementUpdateListener {
    fun onUpdate(data: EngagementData)
}
