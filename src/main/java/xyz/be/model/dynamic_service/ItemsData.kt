/*
 * Holds an item's fields, each with a default so an instance can be built from partial data, and
 * turns its address into a display name and description. getLocationAddress passes the stored
 * addressName and address to getAddressPair, which strips digits from the description's last word
 * and then decides whether the text before the first comma becomes the name.
 */
package xyz.be.model.dynamic_service

import java.util.Locale

import xyz.be.model.RiderLabel

data class ItemsData(
    val totalSubTrips: Int = 0,
    val totalStops: Int = 0,
    val status: Int = 0,
    val serviceName: String = "",
    val limit: Int = 0,
    val bookingId: Int = 0,
    val scheduledTimestamp: Long = 0L,
    val partnerId: Int = 0,
    val partnerName: String = "",
    val images: List<String> = emptyList(),
    val badge: String = "",
    val address: String = "",
    val addressName: String = "",
    val addressNote: String = "",
    val name: String = "",
    val classifiedIcon: String = "",
    val preferredPaymentMode: Int = 0,
    val phoneNo: String = "",
    val isInternationalPhone: Boolean = false,
    val deliveryId: Int = 0,
    val type: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val labels: List<RiderLabel>? = emptyList(),
) {
    fun getLocationAddress(): Pair<String, String> {
        return getAddressPair(addressName, address)
    }

    /**
     * Returns (name, description). Example: name "Main St Cafe" with "Main St, Springfield 12345"
     * cleans to "Main St, Springfield"; "Main St" is found in the name, giving ("Main St",
     * "Springfield").
     */
    fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        var cmpAddressDes = addressDes

        // Strip the digits from the last word of the description
        val tempDesList = cmpAddressDes.split(" ")
        if (tempDesList.isNotEmpty()) {
            // Only digits go, so "A1B" becomes "AB" and an all-digit word becomes empty, leaving a
            // trailing space that the trim below removes.
            val postCodeTemp = tempDesList.last().replace("(\\d+)".toRegex(), "")
            val lastSpaceIndex = cmpAddressDes.lastIndexOf(" ")
            // With no space, lastIndexOf gives -1, so nothing is kept before the digit-free last
            // word is appended.
            if (lastSpaceIndex > 0) {
                cmpAddressDes = cmpAddressDes.substring(0, lastSpaceIndex)
            } else {
                cmpAddressDes = ""
            }
            cmpAddressDes = "$cmpAddressDes $postCodeTemp".trim()
        }

        try {
            val tempDesList2 = cmpAddressDes.split(",")
            val contextDesArray: Array<String>? = if (tempDesList2.isNotEmpty()) {
                tempDesList2.toTypedArray()
            } else {
                null
            }
            if (contextDesArray != null) {
                /*Compare context name and context des*/
                val cmpAddressName =
                    addressName.lowercase(Locale.ROOT).contains(contextDesArray.first().lowercase(Locale.ROOT))
                // An empty first part, as for an empty or comma-led description, is contained in
                // every name, so this branch is taken then too.
                if (cmpAddressName || addressName.isEmpty()) {
                    // With no comma, indexOf gives -1, so the description starts at 0 and holds
                    // the whole text.
                    val streetNameIndex = cmpAddressDes.indexOf(",") + 1
                    val name = contextDesArray.first()
                    val desc = cmpAddressDes.substring(streetNameIndex).trimStart()
                    return Pair(name, desc)
                }
            }
        } catch (ex: Exception) {
            return Pair(addressName, cmpAddressDes)
        }

        return Pair(addressName, cmpAddressDes)
    }
}
