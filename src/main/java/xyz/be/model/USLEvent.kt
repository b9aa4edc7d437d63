/*
 * Immutable wrapper around one string, compared by value through data-class equality.
 */
package xyz.be.model

data class USLEvent (
    val value : String
)
