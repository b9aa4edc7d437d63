/*
 * Models one node of a display tree whose children sit in items, and splits an address string into
 * a name/description pair; the lookups search only direct children and return the first match.
 */
package xyz.be.model.dynamic_service

import java.util.Locale

data class DisplayItems(
    val tag: String? = "",
    val label: String? = "",
    val key: String? = "",
    val value: String? = "",
    val icon: String? = "",
    val data: ItemsData? = null,
    val action: DisplayAction? = null,
    val items: List<DisplayItems>? = emptyList()
) {
    /**
     * Keeps only the first two space-separated words: for example, "Park Road5, Town" becomes
     * "Park Road,". The result is ("Park Road", "") when addressName is empty or contains "park
     * road"; otherwise it is addressName with the shortened text.
     */
    fun getAddressPair(addressName: String, addressDes: String): Pair<String, String> {
        val list = addressDes.split(" ")
        var newDes: String = addressDes
        if (list.size > 1) {
            // Joins the first word with the second word stripped of digits
            val secondWord = list[1].replace("(\\d+)".toRegex(), "")
            val index = addressDes.indexOf(" ", 0)
            if (index > 0)
                newDes = addressDes.substring(0, index)
            newDes = "$newDes $secondWord".trim()
        }
        try {
            val array = newDes.split(",").toTypedArray().ifEmpty { null }
            if (array != null) {
                if (addressName.lowercase(Locale.ROOT)
                        .contains(array[0].lowercase(Locale.ROOT)) || addressName.isEmpty()
                ) {
                    // With no comma, indexOf gives -1, so the whole of newDes becomes the second
                    // value.
                    return array[0] to newDes.substring(newDes.indexOf(",") + 1).trim()
                }
            }
        } catch (e: Exception) {
            return addressName to newDes
        }

        return addressName to newDes
    }

    fun targetItemByKey(key: String): DisplayItems? {
        return this.items?.find { it.key == key }
    }

    fun targetItemByTag(tag: String): DisplayItems? {
        return this.items?.find { it.tag == tag }
    }
}
