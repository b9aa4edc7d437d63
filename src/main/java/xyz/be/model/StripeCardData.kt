/*
 * Plain holder for one card's details, with every field stored as a String.
 */
package xyz.be.model

data class StripeCardData(
    val cardId: String,
    val last4: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
    val brand: String
)
