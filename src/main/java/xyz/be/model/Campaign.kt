/*
 * Immutable value with a string id, a name and an integer remaining count.
 */
package xyz.be.model

data class Campaign(
    val id:String,
    val name:String,
    val remain : Int
)
