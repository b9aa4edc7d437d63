package xyz.be.model

/**
 * Immutable, so change a field such as isSentMessage through copy.
 */
data class GiftInformation(
    val orderId: Int,
    val receiverName: String,
    val receiverPhoneNumber: String,
    val message: String,
    val senderName: String,
    val senderPhoneNumber: String,
    val link: String,
    val isSentMessage: Boolean,
    val isAnonymous: Boolean
)
