package xyz.be.model

/**
 * callStatus is a plain String, so values outside StringeeCallStatus can appear.
 */
data class StringeeInformation(
    val callId: String,
    val eventPush: String,
    val callStatus: String,
    val autoUseMasking: Boolean
)
