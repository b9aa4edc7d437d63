/*
 * Declares one no-argument, Unit-returning call for syncing engagement status.
 */
package xyz.be.core

interface TripStatusSynchronizer {
    fun syncEngagementStatus()
}
