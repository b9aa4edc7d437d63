/*
 * Plain, non-data class holding a toll-fee switch, message and note.
 */
package xyz.be.model

class PartnerInformation (
    val enableDriverTollFee: Boolean,
    val message: String,
    val tollFeeNote: String)
