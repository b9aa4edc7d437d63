/*
 * Parcelable holder for favourite destinations, in which every field except flag and destination
 * is nullable with a default.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FavoriteDestination(
    val flag: Int,
    val homeDispatchEnable: Boolean? = true,
    val maxPerDriver:Int? = 0,
    val successfulTrip: Int? = 0,
    val remainingTrip: Int? = 0,
    val destination: List<Destination>
) :Parcelable
