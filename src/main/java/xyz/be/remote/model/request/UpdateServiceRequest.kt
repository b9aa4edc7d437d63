/*
 * Sends the vehicle sets as a JSON array of VehicleSetEntity objects. The max_waiting_time and
 * rental_duration values go with it as Long numbers.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.login.VehicleSetEntity

class UpdateServiceRequest(@SerializedName("vehicle_sets")
    var serviceList: List<VehicleSetEntity>, @SerializedName("max_waiting_time")
                           var maxWaitingTime: Long, @SerializedName("rental_duration")
                           var rentalDuration: Long) : BeClientRequest()
