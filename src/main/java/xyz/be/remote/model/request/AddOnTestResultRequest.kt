package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * The test an add-on service asks the driver to pass, by its id.
 */
class AddOnTestResultRequest(
    @field:SerializedName("test_id")
    var testId: String
) : BeClientRequest()
