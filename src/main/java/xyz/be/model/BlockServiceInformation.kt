/*
 * Immutable value holding a message, an integer type code and a previous-selection flag.
 */
package xyz.be.model

data class BlockServiceInformation(
    val message:String,
    val type:Int,
    val prevSelected:Boolean
)
