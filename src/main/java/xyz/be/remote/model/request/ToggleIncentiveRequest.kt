/*
 * Sends the selected_ui value, a nullable Int.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ToggleIncentiveRequest(
    @field:SerializedName("selected_ui")
    val selectedUI: Int?
) : BeClientRequest()
