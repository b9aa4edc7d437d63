/*
 * Parcelable gift details for one order, covering receiver, sender, message and link.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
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
) : Parcelable
