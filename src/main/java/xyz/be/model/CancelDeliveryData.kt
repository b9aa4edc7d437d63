/*
 * Cancellation record with three integer ids and a reason, passable between Android components as
 * a Parcelable.
 */
package xyz.be.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelDeliveryData(
    val engagementId:Int,
    val referenceId:Int,
    val deliveryId:Int,
    val reason:String
): Parcelable
