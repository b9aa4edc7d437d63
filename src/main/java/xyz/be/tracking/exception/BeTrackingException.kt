/*
 * Base exception for tracking failures, open so callers can subclass it.
 */
package xyz.be.tracking.exception

open class BeTrackingException(msg: String) : Exception(msg)
