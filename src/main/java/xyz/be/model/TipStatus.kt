/*
 * Gson fills these properties from the JSON keys read and tip_id, named through @SerializedName.
 */
package xyz.be.model

import com.google.gson.annotations.SerializedName

class TipStatus(
    @SerializedName("read") val read : Boolean,
    @SerializedName("tip_id") val tipId : Int
)
