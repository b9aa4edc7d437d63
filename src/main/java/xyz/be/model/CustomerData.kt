/*
 * Parcelable customer record; @Parcelize generates the parcel code, and only hasTakePhoto can
 * change after construction.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomerData(
    val address: String,
    val phoneNo: String,
    val userId: Int,
    val userImage: String,
    val userName: String,
    val userRating: String,
    var hasTakePhoto: Boolean? = false
) : Parcelable
