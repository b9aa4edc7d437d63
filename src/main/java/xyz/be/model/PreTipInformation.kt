package xyz.be.model

/**
 * Nothing links the fields: an amount exists even when preTipAvailable is false.
 */
data class PreTipInformation(
    val preTipAmount: Double,
    val preTipAvailable: Boolean
)
