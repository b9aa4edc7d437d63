/*
 * Wraps a coordinate and an address, giving the coordinate as a Maps LatLng and the address as a
 * display name and description. getLocationAddress sends the stored addressName and address
 * through getAddressPair, which repeats the ItemsData steps: strip digits from the last
 * space-separated word, then use the text before the first comma as the name when the given name
 * contains it or is empty.
 */
package xyz.be.model.dynamic_service

import com.google.android.gms.maps.model.LatLng

import java.util.Locale

class LocationDetail(val latitude: Double, val longitude: Double, val address: String, val addressName: String){

    fun getLocation(): LatLng {
        return LatLng(latitude, longitude)
    }

    fun getLocationAddress(): Pair<String, String> {
        return getAddressPair(addressName,address)
    }

    fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        var cmpAddressDes = addressDes

        // Strip the digits from the last word of the description
        val tempDesList = cmpAddressDes.split(" ")
        if (tempDesList.isNotEmpty()) {
            val postCodeTemp = tempDesList.last().replace("(\\d+)".toRegex(), "")
            // A -1 from lastIndexOf, or a space at index 0, keeps nothing before the cleaned last
            // word.
            val lastSpaceIndex = cmpAddressDes.lastIndexOf(" ")
            if (lastSpaceIndex > 0) {
                cmpAddressDes = cmpAddressDes.substring(0, lastSpaceIndex)
            } else {
                cmpAddressDes = ""
            }
            cmpAddressDes = "$cmpAddressDes $postCodeTemp".trim()
        }

        try {
            val tempDesList2 = cmpAddressDes.split(",")
            if (tempDesList2.isNotEmpty()) {
                val contextDesArray = tempDesList2.toTypedArray()
                /*Compare context name and context des*/
                val cmpAddressName2 =
                    addressName.lowercase(Locale.ROOT).contains(contextDesArray.first().lowercase(Locale.ROOT))
                if (cmpAddressName2 || addressName.isEmpty()) {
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
