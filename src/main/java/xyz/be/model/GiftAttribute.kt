package xyz.be.model

/**
 * Fields are mutable, so editing one changes equals and hashCode.
 */
data class GiftAttribute(
    var isAnonymous : Boolean,
    var isGift: Boolean,
    var note: String,
    var isShow:Boolean
)
