/*
 * Gson shape of one terms item; style must name a TermItemType constant to map.
 */
package xyz.be.driver.ui.authentication

import com.google.gson.annotations.SerializedName

data class TermItemEntity(
    @SerializedName("text") val text: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("style") val style: String?
)
