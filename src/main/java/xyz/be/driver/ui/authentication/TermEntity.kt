/*
 * Gson shape of terms content; mapToData turns null fields into empty collections.
 */
package xyz.be.driver.ui.authentication

import com.google.gson.annotations.SerializedName

data class TermEntity(
    @SerializedName("content") val content: List<TermItemEntity>?,
    @SerializedName("screen") val screen: HashMap<String, Int>?
)
