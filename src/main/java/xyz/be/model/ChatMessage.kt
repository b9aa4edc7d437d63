/*
 * Parcelable chat notice whose title, message and engagement id may be null.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ChatMessage (
    val title:String?,
    val message:String?,
    val engagementId:String?,
) : Parcelable
