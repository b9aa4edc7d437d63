/*
 * Phone-number call request that records whether a free call is also available.
 */
package xyz.be.be_call

class NormalCallRequest(
    val phoneNumber: String,
    val metadata: BeCallSessionMetadata,
    val isFreeCallAvailable: Boolean,
) : BeCallRequest()
