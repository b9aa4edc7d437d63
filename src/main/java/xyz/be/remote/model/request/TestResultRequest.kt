/*
 * Sends only the vehicle_type value, as an Int.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class TestResultRequest(
    @field:SerializedName("vehicle_type")
    var vehicleType: Int
) : BeClientRequest()
