/*
 * Parcelable tip notice for one engagement, carrying texts, an in-trip flag and customer tips; the
 * list can be parcelled because its element type is Parcelable.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TipInformation (
    val engagementId: Int,
    val earningUrl: String,
    val message: String,
    val noti: String,
    val title: String,
    val isIntrip: Boolean,
    val list : List<TipCustomerInformation>
) : Parcelable
