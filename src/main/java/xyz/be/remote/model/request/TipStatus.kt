/*
 * Pairs a tip id with a read flag. As a data class it gets value-based equality.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

data class TipStatus(@SerializedName("tip_id") val tipId: Int,
                     @SerializedName("read") val read: Boolean)
