/*
 * Pairs optional food and delivery checkout promotions; both default to null.
 */
package xyz.be.model.food

data class CheckOutPromotion(
    val foodPromo: Promotion? = null,
    val deliveryPromo: Promotion? = null
)
