/*
 * Serializable record of call context; every field defaults to an empty string when it is omitted.
 */
package xyz.be.be_call

import java.io.Serializable

class BeCallSessionMetadata(
    val serviceType: String = "",
    val orderId: String = "",
    val client: String = "",
    val screenName: String = "",
    val pageId: String = ""
) : Serializable
