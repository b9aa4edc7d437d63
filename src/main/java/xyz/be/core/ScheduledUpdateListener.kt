/*
 * Defines a single no-argument callback for implementers to receive scheduled update
 * notifications.
 */
package xyz.be.core

interface ScheduledUpdateListener {
    fun onScheduledUpdate()
}
