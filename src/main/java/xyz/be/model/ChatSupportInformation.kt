/*
 * Parcelable pair of a support message and a title, neither of which may be null.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatSupportInformation (
    val message:String,
    val title:String,
) : Parcelable
