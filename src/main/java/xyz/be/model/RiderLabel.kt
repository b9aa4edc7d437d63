/*
 * Immutable key and value pair where either string may be null.
 */
package xyz.be.model

data class RiderLabel(
        val key: String?,
        val value: String?
)
