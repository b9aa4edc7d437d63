/*
 * Parcelable scheduled booking whose optional status defaults to -1, the DEFAULT status code.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduledTrip(
    val bookingId: String,
    val scheduledFor: String? = null,
    val scheduledFrom: String? = null,
    val scheduledTo: String? = null,
    val scheduledStatus: Int? = -1
) : Parcelable
