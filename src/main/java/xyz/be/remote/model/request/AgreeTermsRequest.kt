/*
 * Sends one non-null Int under i_agree, so the key is always written.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class AgreeTermsRequest(
    @SerializedName("i_agree")
    val agree: Int
) : BeClientRequest() {
}
