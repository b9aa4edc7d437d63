/*
 * Carries the addresses, coordinates, timings and distances of a two-leg trip as a mutable
 * parcelable value, so it can be passed between Android components. getAddressPair uses none of
 * these fields: it turns a name and an address description into a display name and the remaining
 * address text. toString lists all twenty fields.
 */
package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class RoundBeFar(
    var goingForthDropAddress: String,
    var goingForthDropAddressName: String,
    var goingBackPickupAddress: String,
    var goingBackPickupAddressName: String,
    var goingForthDropLatitude: Double,
    var goingForthDropLongitude: Double,
    var waitingTime: Long,
    var comingBackTime: Long,
    var actualWaitingTime: Double,
    var step: Int,
    var goingForthRideTime: Double,
    var goingBackRideTime: Double,
    var goingForthRideDistance: Double,
    var goingBackRideDistance: Double,
    var goingForthEndTime: String,
    var goingBackStartTime: String,
    var pickupAddress: String,
    var pickupAddressName: String,
    var dropAddress: String,
    var dropAddressName: String
) : Parcelable {
    // Strips the digits from the last word of the description, then splits off the part
    // before the first comma as the name when it matches addressName (or addressName is empty).
    fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        // Splits on single spaces, so a description with no space gives one element and skips the
        // digit stripping.
        val checkForPostCode= addressDes.split(" ")
        var address: Array<String>? = null
        var addressPost: String = addressDes
        if (checkForPostCode.size > 1) {
            val getPostCode = checkForPostCode[checkForPostCode.size -1]
            // For "12 High St, Leeds LS1 4AB" the last word "4AB" becomes "AB", giving "12 High
            // St, Leeds LS1 AB".
            val postCodeWithoutDigit = getPostCode.replace(Regex("(\\d+)"),"")
            // A space is sure to exist here because the split produced more than one element.
            val addressWithSpaceSubstring = addressDes.substring(0,addressDes.lastIndexOf(" "))
            addressPost = "$addressWithSpaceSubstring $postCodeWithoutDigit"
        }
        try {
            address = addressPost.split(",").toTypedArray()
            address = if (address.isNotEmpty()) {
                address
            } else {
                null
            }
            // Case-insensitive check that the text before the first comma appears within
            // addressName; an empty addressName accepts any first part.
            if (address != null && (addressName.lowercase(Locale.ROOT)
                    .contains(address[0].lowercase(Locale.ROOT)) || addressName.isEmpty())
            ) {
                // In the example with an empty addressName this returns ("12 High St", "Leeds LS1
                // AB"); with no comma, indexOf gives -1, so both parts are the whole text.
                return Pair(address[0], addressPost.substring(addressPost.indexOf(",", 0) + 1).trim())
            }
        } catch (e: Exception) {
            return Pair(addressName, addressPost)
        }
        return Pair(addressName, addressPost)
    }

    override fun toString(): String {
        return  "RoundBeFar(goingForthDropAddress=$goingForthDropAddress, goingForthDropAddressName=$goingForthDropAddressName, goingBackPickupAddress=$goingBackPickupAddress, goingBackPickupAddressName=$goingBackPickupAddressName, goingForthDropLatitude=$goingForthDropLatitude, goingForthDropLongitude=$goingForthDropLongitude, waitingTime=$waitingTime, comingBackTime=$comingBackTime, actualWaitingTime=$actualWaitingTime, step=$step, goingForthRideTime=$goingForthRideTime, goingBackRideTime=$goingBackRideTime, goingForthRideDistance=$goingForthRideDistance, goingBackRideDistance=$goingBackRideDistance, goingForthEndTime=$goingForthEndTime, goingBackStartTime=$goingBackStartTime, pickupAddress=$pickupAddress, pickupAddressName=$pickupAddressName, dropAddress=$dropAddress, dropAddressName=$dropAddressName)"
    }
}
