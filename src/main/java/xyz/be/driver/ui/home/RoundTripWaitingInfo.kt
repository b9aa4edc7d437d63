/*
 * Gson model that reads suggested waiting times from the JSON field "suggestions".
 */
package xyz.be.driver.ui.home

import com.google.gson.annotations.SerializedName
import xyz.be.model.WaitingTime

 class RoundTripWaitingInfo(
    @SerializedName("suggestions")
    val suggestions: List<WaitingTime>
)
