package xyz.be.model

/**
 * isEnable is stored independently of notes, which may be empty.
 */
data class PaymentTripNote(val text: String, val isEnable: Boolean, val notes: List<PaymentItems>)
