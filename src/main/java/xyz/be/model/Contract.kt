/*
 * Contract text paired with an agreed flag; both can be changed after creation.
 */
package xyz.be.model

data class Contract(
    var agreed: Boolean,
    var contractText: String
)
