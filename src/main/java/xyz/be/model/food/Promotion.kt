package xyz.be.model.food

/**
 * Not Parcelable, unlike the item models; title is the only mutable field.
 */
data class Promotion(
    val id: Int,
    val distributionId: Int,
    var title: String,
    val discountValue: Int,
    val type: String
)
