package xyz.be.model

/**
 * Every field is mutable, and equals, hashCode and copy cover all seven, including the display
 * flags.
 */
data class PaymentDetailItem(
        var text: String,
        var value: Double,
        var isShow: Boolean,
        var type: PaymentDetailItemType,
        var textHighlight: String,
        var hasDivider: Boolean,
        var isHighlight: Boolean)
