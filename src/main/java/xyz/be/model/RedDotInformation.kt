/*
 * Carries an engagement id with a coordinate; @Parcelize generates its Parcelable implementation.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RedDotInformation(
    val engagementId: Int,
    val lat: Double,
    val lng: Double
) : Parcelable
