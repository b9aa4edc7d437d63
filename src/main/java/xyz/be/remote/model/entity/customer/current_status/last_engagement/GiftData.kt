/*
 * Holds gift details for an order as Gson reads them: an order id, receiver and sender names and
 * phone numbers, a message, a link, and the is_sent_message and is_anonymous flags. All fields are
 * nullable, and equals, hashCode and toString are written out by hand over the same nine fields.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class GiftData(
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("receiver_name")
    val receiverName: String?,
    @SerializedName("receiver_phone_number")
    val receiverPhoneNumber: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("sender_name")
    val senderName: String?,
    @SerializedName("sender_phone_number")
    val senderPhoneNumber: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("is_sent_message")
    val isSentMessage: Boolean?,
    @SerializedName("is_anonymous")
    val isAnonymous: Boolean?,
) {
    /**
     * Every one of the nine fields must match, so two gifts that differ only in link or in a flag
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftData) return false
        if (orderId != other.orderId) return false
        if (receiverName != other.receiverName) return false
        if (receiverPhoneNumber != other.receiverPhoneNumber) return false
        if (message != other.message) return false
        if (senderName != other.senderName) return false
        if (senderPhoneNumber != other.senderPhoneNumber) return false
        if (link != other.link) return false
        if (isSentMessage != other.isSentMessage) return false
        if (isAnonymous != other.isAnonymous) return false
        return true
    }

    override fun hashCode(): Int {
        // An absent field adds 0 before the next multiply by 31, so a gift with every field null
        // hashes to 0.
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (receiverPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (senderName?.hashCode() ?: 0)
        result = 31 * result + (senderPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (isSentMessage?.hashCode() ?: 0)
        result = 31 * result + (isAnonymous?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field verbatim, names, phone numbers and message included, so the output
     * carries whatever contact details the gift holds.
     */
    override fun toString(): String {
        return "GiftData(orderId=$orderId, receiverName=$receiverName, receiverPhoneNumber=$receiverPhoneNumber, message=$message, senderName=$senderName, senderPhoneNumber=$senderPhoneNumber, link=$link, isSentMessage=$isSentMessage, isAnonymous=$isAnonymous)"
    }
}
