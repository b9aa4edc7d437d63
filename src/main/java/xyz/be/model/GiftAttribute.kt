/*
 * Parcelable flags and note that control how a gift is sent and shown.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftAttribute(
    var isAnonymous : Boolean,
    var isGift: Boolean,
    var note: String,
    var isShow:Boolean
) : Parcelable
