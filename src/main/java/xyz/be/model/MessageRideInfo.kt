/*
 * Holds a ride message flag with an optional title and replaceable message text.
 */
package xyz.be.model

class MessageRideInfo(
    val flag: Int,
    val title: String? = null,
    var message: String? = null
)
