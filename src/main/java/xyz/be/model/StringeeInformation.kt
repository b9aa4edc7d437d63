/*
 * Parcelable call record holding strings and an autoUseMasking flag; callStatus stays a plain
 * String.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StringeeInformation(
    val callId: String,
    val eventPush: String,
    val callStatus: String,
    val autoUseMasking: Boolean
) : Parcelable
