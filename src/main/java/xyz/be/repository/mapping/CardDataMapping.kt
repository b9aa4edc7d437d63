/*
 * Maps a Stripe card entity to card data.
 */
package xyz.be.repository.mapping

import xyz.be.model.StripeCardData
import xyz.be.remote.model.entity.StripeCardDataEntity

/**
 * Transform [xyz.be.remote.model.entity.StripeCardDataEntity] object to [StripeCardData]
 */
fun StripeCardDataEntity.mapToDomain(): StripeCardData {
    // Every field, including cvv, is copied as a string with null replaced by an empty string, so
    // no field reaches the domain object as null.
    return StripeCardData(
        cardId = this.cardId.orEmpty(),
        last4 = this.last4.orEmpty(),
        expiryMonth = this.expiryMonth.orEmpty(),
        expiryYear = this.expiryYear.orEmpty(),
        cvv = this.cvv.orEmpty(),
        brand = this.brand.orEmpty()
    )
}
