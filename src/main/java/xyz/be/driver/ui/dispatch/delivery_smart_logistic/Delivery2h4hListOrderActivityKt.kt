/*
 * Builds an AddressUiState from a place name and a raw address: digits are stripped from the last
 * word, then a leading comma-separated segment that the name contains becomes the title.
 */
package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import java.util.Locale

fun getAddressUiState(addressName: String, address: String): AddressUiState {
    var newAddress = address
    val addressWords = address.split(" ")
    addressWords
        .takeIf {
            it.isNotEmpty()
        }
        ?.let {
            // Only the last space-separated word loses its digits; numbers in earlier words stay.
            val value = addressWords[addressWords.size - 1].replace("(\\d+)".toRegex(), "")
            val indexOf = newAddress.lastIndexOf(" ")
            if (indexOf > 0) {
                // Cuts off the last word, added back below without digits: "Alpha, Beta Gamma7" becomes
                // "Alpha, Beta Gamma".
                newAddress = newAddress.substring(0, indexOf)
            }
            newAddress = (newAddress + " " + value).trim()
        }


    try {
        val withoutNumbers: Array<String> =
            newAddress.split(",").toTypedArray()
        // The match ignores case using Locale.ROOT, and an empty addressName always takes the
        // first segment as the title.
        if (withoutNumbers.isNotEmpty()
            && (addressName.lowercase(Locale.ROOT).contains(
                withoutNumbers[0].lowercase(Locale.ROOT)
            ) || addressName.isEmpty())
        ) {
            // Example: name "Alpha Store" with "Alpha, Beta Gamma" gives ("Alpha", "Beta Gamma");
            // with no comma, indexOf returns -1, so the whole text stays as the address.
            return AddressUiState(withoutNumbers[0], newAddress.substring(newAddress.indexOf(",", 0) + 1).trim())
        }
    } catch (e: Exception) {
        return AddressUiState(addressName, newAddress)
    }
    return AddressUiState(addressName, newAddress)
}
