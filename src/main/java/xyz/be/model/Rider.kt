/*
 * Parcelable value holding a rider's nullable name and phone number; toString prints both fields.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rider(
    val name: String?,
    val phoneNo: String?
) : Parcelable {
    override fun toString(): String {
        return  "Rider(name=$name, phoneNo=$phoneNo)"
    }
}
