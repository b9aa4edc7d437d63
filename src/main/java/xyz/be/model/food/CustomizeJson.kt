/*
 * A parcelable customization entry whose string form is its options' strings joined in order,
 * leaving out the id.
 */
package xyz.be.model.food

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomizeJson(val id: String, val options: List<OptionData>) :Parcelable {
    override fun toString(): String {
        // With an empty options list, the result stays an empty string.
        var string = ""
        for (optionData in options) {
            string += optionData.toString()
        }
        return string
    }
}
