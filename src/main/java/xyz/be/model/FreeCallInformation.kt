/*
 * Parcelable record of five required strings that can be passed between Android components in
 * bundles.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FreeCallInformation(
    val roomId: String,
    val image: String,
    val name: String,
    val id: String,
    val clientId: String
) : Parcelable
