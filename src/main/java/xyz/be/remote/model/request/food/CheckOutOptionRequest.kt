/*
 * Gson request body for one chosen option of a checkout item: its id, count and price.
 */
package xyz.be.remote.model.request.food

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property options is sent under the JSON key quantity.
 */
data class CheckOutOptionRequest(
        @SerializedName("id")
        val id: String?,

        @SerializedName("quantity")
        val options: Int?,

        @SerializedName("price")
        val price: Int?
)
