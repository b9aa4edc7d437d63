/*
 * Request body naming the call room to end.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * roomId is mutable and stays null unless set.
 */
class EndCallRequest(
    @SerializedName("room_id")
    var roomId: String? = null
) : BeClientRequest()
