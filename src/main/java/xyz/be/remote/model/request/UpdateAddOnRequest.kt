/*
 * Wraps one AddOnServiceEntity under the JSON key "item", and the field can be reassigned.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.service_configuration.AddOnServiceEntity

class UpdateAddOnRequest(
    @SerializedName("item")
    var addOnServiceEntity: AddOnServiceEntity
) : BeClientRequest()
