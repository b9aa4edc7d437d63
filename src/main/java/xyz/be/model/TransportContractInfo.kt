/*
 * Immutable record of an integer flag, a message and contract HTML.
 */
package xyz.be.model

data class TransportContractInfo(
    val flag: Int,
    val message: String,
    val htmlContract: String
)
