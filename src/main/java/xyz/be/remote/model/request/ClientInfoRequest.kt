/*
 * Gson model holding a nullable locale; FetchContractRequest nests it under "client_info".
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ClientInfoRequest(
    @SerializedName("locale")
    val locale: String?
)
