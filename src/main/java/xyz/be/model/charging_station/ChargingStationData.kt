/*
 * Describes one charging station for a map list and splits its address into a title and a detail
 * line. getAddress passes the stored name and address to a private helper that reads only its
 * arguments and changes no fields.
 */
package xyz.be.model.charging_station

import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class ChargingStationData(
    val placeId: String,
    val location: LatLng,
    val displayName: String,
    val formattedAddress: String,
    val distance: Double,
    val supplierIcon: String,
    val powerCapacity: String,
    val numberOfChargingConnector: Int
) {
    
    fun getAddress(): Pair<String, String> {
        return getAddressPair(displayName, formattedAddress)
    }
    
    private fun getAddressPair(addressName: String, formattedAddress: String): Pair<String, String> {
        var newFormAddress: String = formattedAddress
        //loại bỏ đường số(345)
        val houseNumberDong = formattedAddress.split(" ").toTypedArray()
        if (houseNumberDong.size > 1) {
            // Replaces the last space-separated word with its digits removed: "Charger A, 10 Main
            // St, Ward 345" becomes "Charger A, 10 Main St, Ward".
            val amountHouse = houseNumberDong.last().replace("(\\d+)".toRegex(), "")
            val indextLastHouse = formattedAddress.lastIndexOf(" ")
            if (indextLastHouse > 0) newFormAddress = formattedAddress.substring(0, indextLastHouse)
            newFormAddress = "$newFormAddress $amountHouse"
            newFormAddress = newFormAddress.trim()
        }

        try {
            val textName = newFormAddress.split(",").toTypedArray()
            if (textName.isNotEmpty()) {
                // The first comma-separated part is the place name when the given name contains it
                if (addressName.lowercase(Locale.ROOT).contains(
                        textName[0].lowercase(
                            Locale.ROOT
                        )
                    ) || addressName.isEmpty()
                ) {
                    val addressDetail = textName[0]
                    // With name "Charger A Station" that gives ("Charger A", "10 Main St, Ward");
                    // without a comma indexOf is -1, so both halves hold the whole address.
                    val formAddress = newFormAddress.substring(newFormAddress.indexOf(",") + 1).trim()
                    return Pair(addressDetail, formAddress)
                }
            }
        } catch (ignored: Exception) {
            return Pair(addressName, newFormAddress)
        }

        // Otherwise the given name stays the title, over the digit-stripped address.
        return Pair(addressName, newFormAddress)
    }
}
