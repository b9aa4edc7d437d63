/*
 * Levels an internal tracking event can be tagged with; DEBUG is InternalTracker's default.
 */
package xyz.be.core.tracker

enum class TrackLevel {
    CRITICAL, ERROR, WARNING, PERFORMANCE, TRACE, INFO, DEBUG
}
