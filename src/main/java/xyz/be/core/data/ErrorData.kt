/*
 * Error with a message; it is not critical unless the caller says so.
 */
package xyz.be.core.data

class ErrorData(val message: String, val critical: Boolean = false)
